/*
 * Runs a two-player card-flip game screen. The room number and rival account come from the intent,
 * the cached user info feeds the header, and two ten-card grids are built. On each resume the
 * activity registers itself with GameStatusObserver as the play listener and asks a new GameHelper
 * to ready the room. Server events then arrive through the PlayGameService callbacks.
 * onPrepareEvent opens a round by resetting the tap counter, setting the bet, restarting the
 * countdown and either refreshing the cards or asking for a recharge. onObtainCardEvent writes a
 * revealed number into the owning side's grid. onResultEvent shows the compare values, the winner
 * and the new balance. Taps on your own cards request card numbers through the observer, and
 * TollTimerHelper drives the countdown label.
 */
package com.belmenex.an.kxg.ui.converse.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.UiActivity;
import com.belmenex.an.kxg.bean.GameBean;
import com.belmenex.an.kxg.bean.GameCardBean;
import com.belmenex.an.kxg.bean.GamePlayers;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.chat.helper.ChatHelper;
import com.belmenex.an.kxg.ui.converse.helper.GameHelper;
import com.belmenex.an.kxg.ui.converse.helper.GameServiceStatus;
import com.belmenex.an.kxg.ui.converse.helper.GameStatusObserver;
import com.belmenex.an.kxg.ui.converse.ui.adapter.GameFlipAdapter;
import com.belmenex.an.kxg.ui.subject.helper.TollTimerHelper;
import com.belmenex.an.kxg.util.AmountUtil;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.util.GildeUtil;
import com.belmenex.an.kxg.widget.EasyFlipView;
import com.belmenex.an.kxg.widget.VerticalButton;
import com.belmenex.an.kxg.widget.recycler.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import zzr.com.common.util.ToastUtil2;

public class GameActivity extends UiActivity implements GameServiceStatus.PlayGameService {

    @BindView(R.id.game_countdown)
    TextView mCountdown;
    @BindView(R.id.game_self_siphon)
    Button mSelfSiphon;
    @BindView(R.id.rival_recycler)
    RecyclerView mRivalRecy;
    @BindView(R.id.self_recycler)
    RecyclerView mSelfRecy;
    @BindView(R.id.game_setting_bet)
    Button mSettingBet;
    @BindView(R.id.game_rival_result)
    TextView mTvRivalResult;
    @BindView(R.id.game_self_result)
    TextView mTvSelfResult;
    @BindView(R.id.game_rival_avatar)
    ImageView mRivalAvatar;
    @BindView(R.id.game_rival_nickname)
    TextView mTvRivalNickname;
    @BindView(R.id.game_self_avatar)
    ImageView mSelfAvatar;
    @BindView(R.id.game_self_diamond)
    TextView mSelfDiamond;
    @BindView(R.id.game_finish)
    Button mGameFinish;
    @BindView(R.id.game_setting_rule)
    Button mSettingRule;
    @BindView(R.id.game_current_bet)
    TextView mTvCurrentBet;
    @BindView(R.id.game_vertical_self)
    VerticalButton mVerticalSelf;
    @BindView(R.id.game_vertical_rival)
    VerticalButton mVerticalRival;
    /**
     * Intent extra key for the room number; it is written in start() and read back in init().
     */
    private static String roomNumKey = "room_num";

    private GameHelper gameHelper;
    private String roomNo;
    private String rivalUserNo;

    /*计时*/
    private TollTimerHelper timerHelper;

    /*界面刷新*/
    private UserInfoBean userInfo;
    private List<GameCardBean> rivalCards, selfCards;
    private int spanCount = 5;
    private GameFlipAdapter rivalAdapter, selfAdapter;
    private String selfNickname, rivalNickname;
    /**
     * Holds the bet for the current round and is replaced by bet_qty on every prepare event. It is
     * also handed to the bet dialog as the current value.
     */
    private int currentBet = 1;
    /**
     * Counts how many card requests this round has sent; onPrepareEvent sets it back to 0.
     */
    int flippedCount = 0;
    /**
     * Mirrors flippedCount under countKey. Before any prepare event the key is absent, which lets
     * onItemClick tell a round that has not opened yet from a count of 0.
     */
    private Map<String, Integer> countMap = new Hashtable<>();
    private String countKey = "count";

    /**
     * The userNo passed here becomes rivalUserNo in init(), so callers pass the opponent's
     * account, not their own.
     */
    public static void start(Context context, String roomNo, String userNo) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra(roomNumKey, roomNo);
        intent.putExtra(AppConstant.chatAccount, userNo);
        context.startActivity(intent);
    }

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_game;
    }

    @Override
    public void init() {

        roomNo = getIntent().getStringExtra(roomNumKey);
        rivalUserNo = getIntent().getStringExtra(AppConstant.chatAccount);
        // userInfo must be in the cache before showUserInfo runs, because that method calls
        // getNickname and getUrl on it without a null check.
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);

        timerHelper = new TollTimerHelper();
        // The listener is attached before any startCountdown call, so every tick reaches the
        // countdown label.
        timerHelper.setOnTimerListener(timerListener);

        /*刷新头像等用户信息*/
        showUserInfo();
        /*初始化卡片*/
        setupRivalCards();
        setupSelfCards();
    }

    /**
     * 刷新自己和对手的头像和昵称
     */
    @SuppressLint("SetTextI18n")
    private void showUserInfo() {
        selfNickname = userInfo.getNickname();
        // Shows the balance with two decimals plus the unit; showResult rewrites this label after
        // each round.
        mSelfDiamond.setText(AmountUtil.getDecima2(userInfo.getDiamond_qty()) + AmountUtil.getAmountUnit());

        rivalNickname = ChatHelper.getUserNickname(rivalUserNo);
        mTvRivalNickname.setText(rivalNickname);
        // The bet label reads 0 until the first prepare event supplies the real bet.
        mTvCurrentBet.setText(String.valueOf(0));

        GameStatusObserver.getInstance().getUserInfoAvatar(rivalUserNo, mRivalAvatar);
        GildeUtil.onHeaderImage(mSelfAvatar, userInfo.getUrl());
    }

    /**
     * 初始化对手的卡片
     */
    private void setupRivalCards() {
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        mRivalRecy.setLayoutManager(manager);
        rivalCards = new ArrayList<>();
        // Creates ten placeholder cards numbered 0 to 9, all flipped; with spanCount 5 they form
        // two rows of five. onObtainCardEvent later overwrites a card's number using the server's
        // card_seq as the index.
        for (int i = 0; i < 10; i++) {
            GameCardBean bean = new GameCardBean();
            bean.setNumber(i);
            bean.setFlipped(true);
            rivalCards.add(bean);
        }

        rivalAdapter = new GameFlipAdapter(rivalCards, this, GameFlipAdapter.Both.RIVAL);
        mRivalRecy.setAdapter(rivalAdapter);
        mRivalRecy.addItemDecoration(new GridSpacingItemDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen.dp_10), true));
    }

    /**
     * 初始化自己的卡片
     */
    private void setupSelfCards() {
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        mSelfRecy.setLayoutManager(manager);
        selfCards = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            GameCardBean bean = new GameCardBean();
            bean.setNumber(i);
            bean.setFlipped(true);
            selfCards.add(bean);
        }

        selfAdapter = new GameFlipAdapter(selfCards, this, GameFlipAdapter.Both.SELF);
        mSelfRecy.setAdapter(selfAdapter);
        mSelfRecy.addItemDecoration(new GridSpacingItemDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen.dp_10), true));

        // Only your own grid gets a select listener, so taps on the rival grid start no request
        // here.
        selfAdapter.setOnSelectedListener(cardSelectListener);
    }

    /**
     * 点击卡片翻转
     */
    GameFlipAdapter.OnSelectedListener cardSelectListener = new GameFlipAdapter.OnSelectedListener() {
        @Override
        public void onItemClick(EasyFlipView v, List<GameCardBean> b, int p) {
            // countMap stays empty until the first onPrepareEvent. A tap before then is refused.
            // The limit is two requests per round, counted here, not in
            // the adapter.
            if (countMap.containsKey(countKey) && countMap.get(countKey) < 2) {
                // isChecked stops a second request for the same card. For example, tapping card 3
                // makes the count 1, tapping card 3 again changes nothing, and tapping card 7
                // makes it 2. Any further tap that round shows the toast.
                if (!b.get(p).isChecked()) {
                    GameBean bean = new GameBean();
                    bean.setUser_no(userInfo.getUser_no());
                    bean.setRoom_no(roomNo);
                    // The adapter position (0 to 9) is sent as card_seq; the reply's card_seq is
                    // used as a list index in onObtainCardEvent.
                    bean.setCard_seq(p);
                    GameStatusObserver.getInstance().obtainCardNumber(bean);

                    // The card is marked checked as soon as the request is sent, before any reply,
                    // so a quick double tap still counts once.
                    b.get(p).setChecked(true);
                    flippedCount++;
                    countMap.put(countKey, flippedCount);
                }
            } else {
                ToastUtil2.getInstance().show("这种情况下,请不要碰我");
            }
        }
    };

    /**
     * 开启倒计时
     */
    public void startCountdown(int sec) {
        // Both branches set the schedule and start the timer. The first also cancels a countdown
        // that is still running, so it is replaced rather than run twice. For example, a result
        // event with 10 seconds arriving while 3 remain restarts the count at 10.
        if (timerHelper.isUsing()) {
            timerHelper.onTimerCancel();
            timerHelper.setSchedule(sec);
            timerHelper.startTiming(false, 1);
        } else {
            timerHelper.setSchedule(sec);
            timerHelper.startTiming(false, 1);
        }
    }

    /**
     * The two vertical buttons send the same request and differ only in is_win: false for the
     * rival button, true for the self button.
     */
    @OnClick({R.id.game_finish, R.id.game_setting_bet, R.id.game_setting_rule, R.id.game_vertical_rival, R.id.game_vertical_self})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.game_finish:
                gameHelper.onBackWarn(roomNo, userInfo.getUser_no());
                break;
            case R.id.game_setting_bet:
                GameBean bean = new GameBean();
                bean.setUser_no(userInfo.getUser_no());
                bean.setRoom_no(roomNo);
                // The dialog gets the room, your user number and the bet now in force.
                gameHelper.getUpdateBetDialog(bean, currentBet);
                break;
            case R.id.game_setting_rule:
                gameHelper.onRuleWarn();
                break;
            case R.id.game_vertical_rival:
                GameBean bean1 = new GameBean();
                bean1.setUser_no(userInfo.getUser_no());
                bean1.setRoom_no(roomNo);
                bean1.setIs_win(false);
                GameStatusObserver.getInstance().isSelfControl(bean1);
                break;
            case R.id.game_vertical_self:
                GameBean bean2 = new GameBean();
                bean2.setUser_no(userInfo.getUser_no());
                bean2.setRoom_no(roomNo);
                bean2.setIs_win(true);
                GameStatusObserver.getInstance().isSelfControl(bean2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        isRegisterGameObserve = false;
        super.onResume();
        // Registration and a new GameHelper happen on every resume. gameHelper stays null until
        // the first onResume, and the click and event handlers use it.
        GameStatusObserver.getInstance().setPlayObserve(this);
        gameHelper = new GameHelper(this);
        gameHelper.readyGame(roomNo, userInfo.getUser_no());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerHelper != null) {
            // Stops ticks and sets the schedule to 0 so no further onSchedule calls update the
            // label.
            timerHelper.onTimerCancel();
            timerHelper.setSchedule(0);
        }

        if (gameHelper != null) {
            gameHelper = null;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen goes through onBackWarn, the same path as the
        // finish button.
        gameHelper.onBackWarn(roomNo, userInfo.getUser_no());
    }

    /**
     * 倒计时更新时间
     */
    TollTimerHelper.OnTimerListener timerListener = new TollTimerHelper.OnTimerListener() {
        @Override
        public void onSchedule(int sec) {
            // A negative value means the countdown has run out: the timer is stopped and reset,
            // and the label shows "V S". The view checks guard against ticks that arrive while the
            // views are null.
            if (sec < 0) {
                timerHelper.onTimerCancel();
                timerHelper.setSchedule(0);
                if (mCountdown != null) {
                    mCountdown.setText("V S");
                }
            } else {
                if (mCountdown != null) {
                    mCountdown.setText(String.valueOf(sec));
                }
            }
        }
    };

    @Override
    public void onObtainCardEvent(GameBean bean) {
        // obtainCard can return null, in which case the event is ignored. The card goes to your
        // grid only when the event's user number matches yours; any other user number updates the
        // rival grid.
        GamePlayers.Card card = gameHelper.obtainCard(bean);
        if (card != null) {
            int pos = card.getCard_seq();
            int num = card.getCard_num();
            if (userInfo.getUser_no().equals(bean.getUser_no())) {
                selfCards.get(pos).setFlipped(true);
                selfCards.get(pos).setNumber(num);
                selfAdapter.setData(selfCards);
                // Only the changed position is redrawn after the list is handed back to the
                // adapter.
                selfAdapter.notifyItemChanged(pos);
            } else {
                rivalCards.get(pos).setFlipped(true);
                rivalCards.get(pos).setNumber(num);
                rivalAdapter.setData(rivalCards);
                rivalAdapter.notifyItemChanged(pos);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResultEvent(GameBean b) {
        // The result is shown first, then the countdown restarts with the timeout carried by the
        // same event.
        showResult(b);
        startCountdown(b.getTimeout_sec());
    }

    @Override
    public void onPrepareEvent(GameBean b) {
        // Putting the key with 0 opens a new round for taps, allowing up to two card requests.
        flippedCount = 0;
        countMap.put(countKey, flippedCount);
        currentBet = b.getBet_qty();
        /*刷新当前底注*/
        if (mTvCurrentBet != null) {
            mTvCurrentBet.setText(String.valueOf(currentBet));
        }
        /*清空上一局结果*/
        if (mTvSelfResult != null) {
            mTvSelfResult.setText("");
        }
        if (mTvRivalResult != null) {
            mTvRivalResult.setText("");
        }

        startCountdown(b.getTimeout_sec());
        /*余额不足则弹窗,余额不低于底注则进入下一局*/
        if (userInfo != null && userInfo.getDiamond_qty() >= currentBet) {
            gameHelper.onRefreshCardUi(selfCards, rivalCards, selfAdapter, rivalAdapter);
        } else {
            CircleDialogUtil.startRecharge(this);
        }
    }

    @Override
    public void onTimeOutEvent(GameBean b) {
        if (gameHelper != null) {
            gameHelper.onTimeOutDialog(b);
        }
    }

    @Override
    public void onUpdateBetEvent(GameBean b) {
        // Your own user number is stamped on the incoming bet request before the helper shows the
        // reply dialog.
        b.setUser_no(userInfo.getUser_no());
        gameHelper.onRespUpdateBetDialog(b);
    }

    @Override
    public void onRefuseBetEvent(GameBean b) {
        ToastUtil2.getInstance().show("对方拒绝修改底注");
    }

    @Override
    public void onConfirmBetEvent(GameBean b) {
        ToastUtil2.getInstance().show("对方同意修改底注,下一局开始使用新的底注");
    }

    @Override
    public void onGamequitEvent(GameBean b) {
        gameHelper.onRivalQuitWarn();
    }

    /**
     * 展示输赢,刷新钻石余额
     */
    private void showResult(GameBean b) {
        String won = "";
        // Each entry matching your user number updates the balance label, userInfo and the cache,
        // so the next prepare check uses the new balance. Every other entry writes the rival's
        // label, so with more than one other entry the last one shown wins.
        for (GamePlayers bean : b.getPlayers()) {
            if (userInfo.getUser_no().equals(bean.getUser_no())) {
                mSelfDiamond.setText(AmountUtil.getDecima2(bean.getDiamond_qty()) + AmountUtil.getAmountUnit());
                userInfo.setDiamond_qty(bean.getDiamond_qty());
                mACache.put(AppConstant.userInfoKey, userInfo);

                String selfWon = "个位值 " + String.valueOf(bean.getCmp_value());
                mTvSelfResult.setText(selfWon);
            } else {
                String rivalWon = "个位值 " + String.valueOf(bean.getCmp_value());
                mTvRivalResult.setText(rivalWon);
            }
        }

        // The winner value "equal" means a draw; any other value is compared with your user number
        // to choose the win or lose text.
        if (!"equal".equals(b.getWinner())) {
            if (userInfo.getUser_no().equals(b.getWinner())) {
                won = "胜利了,恭喜你赢得本局比赛,再接再厉哦,加油！！！";
            } else {
                won = "失败了,不要气馁,你一定行的,加油！！！";
            }
        } else {
            won = "棋逢对手,真厉害,下一局再战";
        }
        ToastUtil2.getInstance().show(won);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind fills the @BindView fields and wires the @OnClick handler. Code that touches those
        // views before this call sees null fields.
        ButterKnife.bind(this);
    }
}
