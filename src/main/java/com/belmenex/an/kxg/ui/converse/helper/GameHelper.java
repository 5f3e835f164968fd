/*
 * Drives the client side of a card game played against one opponent inside a chat session. Player
 * actions (ready, reveal a card, quit, change the bet, answer a bet change) become GameBean
 * requests handed to the GameStatusObserver singleton. The other methods count or sum flipped
 * cards, pick the player's own card out of a server response, show the game's dialogs, and reset
 * both hands for a new round. The stored activity backs every dialog and is finished when the game
 * ends, while mBetNumber holds the bet being edited in the bet dialog.
 */
package com.belmenex.an.kxg.ui.converse.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.bean.GameBean;
import com.belmenex.an.kxg.bean.GameCardBean;
import com.belmenex.an.kxg.bean.GamePlayers;
import com.belmenex.an.kxg.ui.converse.ui.adapter.GameFlipAdapter;

import java.util.List;

import zzr.com.common.util.ToastUtil2;

/**
 * 简单说明: 游戏控制
 **/
public class GameHelper {
    private String TAG = getClass().getSimpleName();
    private Activity context;
    /**
     * The bet being edited, kept between 1 and 10 by the dialog buttons. It keeps its value
     * between dialogs until getUpdateBetDialog sets it from its bet argument.
     */
    private int mBetNumber;

    public GameHelper(Activity activity) {
        mBetNumber = 1;
        this.context = activity;
    }

    public void readyGame(String sessionId, String u_no) {
        GameBean bean = new GameBean();
        bean.setRoom_no(sessionId);
        bean.setUser_no(u_no);
        // 请服务器下发卡牌
        GameStatusObserver.getInstance().onReadyStartCard(bean);
        // The toast appears right after the request is handed off, before any reply arrives.
        ToastUtil2.getInstance().show("服务器正在准备，请稍后");
    }

    /**
     * 自己选择
     */
    public void onSelfSelected(List<GameCardBean> cardlist, int position, String sessionId, String u_no) {
        // 判断自己已经翻了几章牌了
        int checkNumber = 0;
        // Counts the cards already revealed in this hand before deciding whether another may be
        // opened.
        for (GameCardBean cardBean : cardlist) {
            if (cardBean.isFlipped()) {
                // 已经翻开的
                checkNumber++;
            }
        }
        // Tapping a card that is already flipped only shows a toast, whatever the count.
        if (cardlist.get(position).isFlipped()) {
            ToastUtil2.getInstance().show("这种情况下,请不要碰我");
        } else {
            // At most two cards per hand may be revealed. With 0 or 1 flipped, the request goes
            // out; with 2, the player is told they are finished.
            if (checkNumber < 2) {
                // 发送索取号码信息
                GameBean bean = new GameBean();
                bean.setUser_no(u_no);
                bean.setRoom_no(sessionId);
                bean.setCard_seq(position);
                // 客户端发送牌序号，如：0,1代表前2张牌
                GameStatusObserver.getInstance().obtainCardNumber(bean);
            } else {
                ToastUtil2.getInstance().show("你已经翻完了哟");
            }
        }
    }

    /**
     * 游戏结果
     */
    public String getCardResult(List<GameCardBean> sessionList) {
        int total = 0;
        // Sums only flipped cards: flipped 3 and 7 with one face-down card give "10", and an empty
        // list gives "0". Cards reset by onRefreshCardUi hold -1 but are skipped because they are
        // face down.
        for (GameCardBean cardBean : sessionList) {
            if (cardBean.isFlipped()) {
                // 拿到自己的牌总值
                total += cardBean.getNumber();
            }
        }
        return String.valueOf(total);
    }

    public GamePlayers.Card obtainCard(GameBean bean) {
        // Starting from an empty Card means a response with no matching player or sequence returns
        // a blank card rather than null.
        GamePlayers.Card gameCard = new GamePlayers.Card();
        List<GamePlayers> players = bean.getPlayers();
        for (GamePlayers player : players) {
            // Picks the player whose user_no equals the request's, then the card whose sequence
            // equals the requested card_seq. If several cards match, the last one wins.
            if (bean.getUser_no().equals(player.getUser_no())) {
                // 是自己
                List<GamePlayers.Card> cards = player.getCards();
                for (GamePlayers.Card card : cards) {
                    if (bean.getCard_seq() == card.getCard_seq()) {
                        gameCard = card;
                    }
                }
            }
        }
        return gameCard;
    }

    /**
     * 游戏快结束主动退出导致判输
     */
    public void onBackWarn(final String sessionId, final String u_no) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Not cancelable, so the player must press one of the two buttons to leave the dialog.
            builder.setCancelable(false);
            builder.setTitle("温馨提示");
            builder.setMessage("如果你处于选牌状态时退出，我们将判定对方直接胜出,请谨慎操作！");
            builder.setPositiveButton("不退出", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            });
            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // 退出游戏，并提醒对方退出
                    GameBean bean = new GameBean();
                    bean.setUser_no(u_no);
                    bean.setRoom_no(sessionId);
                    // The quit request is sent before the activity finishes, so it goes out even
                    // though the screen closes.
                    GameStatusObserver.getInstance().onQuitGame(bean);
                    dialog.dismiss();
                    dialog.cancel();
                    context.finish();
                }
            });
            builder.show();
        }
    }

    /**
     * 游戏说明
     */
    public void onRuleWarn() {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("比数字游戏规则");
            // The rule text comes from the game_rule string resource.
            builder.setMessage(context.getResources().getString(R.string.game_rule));
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            });
            builder.show();
        }
    }

    // 对方主动退出:游戏结束
    public void onRivalQuitWarn() {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("温馨提示");
            builder.setMessage("对方退出游戏");
            // Confirming ends the game by finishing the activity. The dialog stays cancelable, and
            // dismissing it any other way leaves the activity open.
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    dialog.cancel();
                    // 终止游戏
                    context.finish();
                }
            });
            builder.show();
        }
    }

    /**
     * 长时间没有操作游戏结束dialog
     */
    public void onTimeOutDialog(GameBean gameBean) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Not cancelable, so the only way out is the button that finishes the activity.
            builder.setCancelable(false);
            builder.setTitle("温馨提示");
            builder.setMessage("由于一方长时间没有操作，系统判断为超时");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    dialog.cancel();
                    // 终止游戏
                    context.finish();
                }
            });
            builder.show();
        }
    }

    /**
     * 回复是否可以更新底注
     */
    public void onRespUpdateBetDialog(final GameBean gameBean) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("邀请提示");
            builder.setMessage("对方想要更改底注为" + gameBean.getBet_qty_new() + ",是否同意");
            builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    dialog.cancel();
                    // 同意
                    gameBean.setIs_confirm(true);
                    GameStatusObserver.getInstance().onUpdateBetRespond(gameBean);
                }
            });
            builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    dialog.cancel();
                    gameBean.setIs_confirm(false);
                    GameStatusObserver.getInstance().onUpdateBetRespond(gameBean);
                }
            });
            builder.show();
        }
    }

    /**
     * 底注变更
     */
    public void getUpdateBetDialog(final GameBean bean, int bet) {
        if (context != null) {
            // Seeds the counter from the current bet. The buttons then change mBetNumber, and only
            // the positive button sends the result.
            this.mBetNumber = bet;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View changeView = LayoutInflater.from(context).inflate(R.layout.bet_dialog, null);
            builder.setView(changeView);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    dialog.cancel();
                    // Reads mBetNumber at click time, so it sends whatever value the minus and
                    // plus buttons left.
                    bean.setBet_qty(mBetNumber);
                    GameStatusObserver.getInstance().onUpdateBet(bean);
                }
            });
            // With a null listener, cancelling only closes the dialog and sends nothing.
            builder.setNegativeButton("取消", null);
            builder.show();
            // The views come from changeView, which was inflated and set on the builder above, so
            // they can be wired after show.
            TextView bet_title = (TextView) changeView.findViewById(R.id.bet_dialog_title);
            final TextView mTvContent = (TextView) changeView.findViewById(R.id.bet_dialog_content);
            Button reduce = (Button) changeView.findViewById(R.id.bet_num_reduce);
            Button increase = (Button) changeView.findViewById(R.id.bet_num_increase);
            bet_title.setText("底注变更");
            mTvContent.setText(String.valueOf(mBetNumber));
            reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lower limit is 1: at 1 the minus button only shows a toast. For example,
                    // starting from 3, one minus tap gives 2.
                    if (mBetNumber > 1) {
                        mBetNumber--;
                        mTvContent.setText(String.valueOf(mBetNumber));
                    } else {
                        ToastUtil2.getInstance().show("最少需要1个钻石的赌注");
                    }
                }
            });

            increase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The upper limit is 10: at 10 the plus button only shows a toast. For
                    // example, starting from 9, two plus taps give 10 and then a toast.
                    if (mBetNumber < 10) {
                        mBetNumber++;
                        mTvContent.setText(String.valueOf(mBetNumber));
                    } else {
                        ToastUtil2.getInstance().show("最多只能使用10个钻石的赌注");
                    }
                }
            });
        }
    }

    /**
     * 刷新游戏扑克显示
     */
    public void onRefreshCardUi(List<GameCardBean> cardlist, List<GameCardBean> othercardlist, GameFlipAdapter SessionAdapter, GameFlipAdapter OtherAdapter) {
        // Each card is turned face down, unchecked and set to number -1, and its row is redrawn.
        // The lists and adapters must correspond item for item, because index i notifies the same
        // position in its adapter.
        for (int i = 0; i < cardlist.size(); i++) {
            cardlist.get(i).setFlipped(false);
            cardlist.get(i).setChecked(false);
            cardlist.get(i).setNumber(-1);
            SessionAdapter.notifyItemChanged(i);
        }
        for (int j = 0; j < othercardlist.size(); j++) {
            othercardlist.get(j).setFlipped(false);
            othercardlist.get(j).setChecked(false);
            othercardlist.get(j).setNumber(-1);
            OtherAdapter.notifyItemChanged(j);
        }
    }
}
