/*
 * Shows a three-column grid of gifts taken from the local cache, lets the user pick one, and sends
 * one unit of it to the receiver named in the launching intent. onCreate reads the receiver and
 * the cached user, shows the balance, then builds the grid and fills it from the cached gift list.
 * A tap stores selectedPosition and flags the tapped gift as selected. The send button checks that
 * a gift is chosen and that the balance is above zero, otherwise offering a recharge dialog. After
 * a successful response the cached balance is reduced and posted on the bus, and the gift's code,
 * name and price go back to the caller as RESULT_OK before the screen closes.
 */
package com.belmenex.an.kxg.ui.converse.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.http.ResultSubscriber;
import com.http.bus.RxSubscriptionManager;
import io.reactivex.disposables.Disposable;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.bean.Gift;
import com.belmenex.an.kxg.bean.GiftsBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.chat.constant.ChatIntentKeys;
import com.belmenex.an.kxg.ui.converse.ui.adapter.SelectedGiftAdapter;
import com.belmenex.an.kxg.ui.mine.ui.activity.RechargeActivity;
import com.belmenex.an.kxg.ui.mine.ui.fragment.MineFragment;
import com.belmenex.an.kxg.util.AmountUtil;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.util.GiftUtil;
import com.belmenex.an.kxg.widget.recycler.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.util.ToastUtil2;
import zzr.com.common.util.ACache;

/**
 * 礼物选择面板
 */

public class GiftSelectedActivity extends FragmentActivity {
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.gift_selected_recy)
    RecyclerView mRecy;
    @BindView(R.id.gift_selected_price)
    TextView giftSelectedPrice;
    @BindView(R.id.gift_selected_send)
    Button giftSelectedSend;

    private Unbinder unbinder;
    private UserInfoBean userInfo;
    private List<Gift> gifts;
    private SelectedGiftAdapter giftAdapter;
    public RxSubscriptionManager eventBus;
    /**
     * -1 means no gift chosen yet; onViewClicked refuses to send while it holds this value, and
     * sendGift, returnSelectedGift and deductBalance all index gifts with it.
     */
    private int selectedPosition = -1;
    private ACache dataCache;
    String receiverNo;

    /**
     * Launches from a fragment so that fragment's onActivityResult receives the chosen gift under
     * requestCode; receiverNo travels in the intent and is read back in onCreate.
     */
    public static void start(Fragment fragment, int requestCode, String receiverNo) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), GiftSelectedActivity.class);
        intent.putExtra(ChatIntentKeys.receiverNo, receiverNo);
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**去除Title栏*/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature is requested before any content is set, because Android rejects window
        // feature requests once setContentView has run.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_selected);
        unbinder = ButterKnife.bind(this);
        dataCache = ACache.get(this);
        eventBus = new RxSubscriptionManager();
        receiverNo = getIntent().getStringExtra(ChatIntentKeys.receiverNo);
        // A cached user object is required here: it is dereferenced on the next line to show the
        // balance, and later for the sender number and balance checks.
        userInfo = (UserInfoBean) dataCache.getAsObject(AppConstant.userInfoKey);
        giftSelectedPrice.setText("余额：" + AmountUtil.getAmount(userInfo.getDiamond_qty()) + " " + AmountUtil.getAmountUnit());
        initData();
    }

    /**
     * setupRecycler must run first because it creates the gifts list and the adapter that
     * loadGifts fills.
     */
    public void initData() {
        setupRecycler();
        loadGifts();
    }

    private void loadGifts() {
        /**加载缓存的礼物列表数据*/
        GiftsBean giftsBean = (GiftsBean) dataCache.getAsObject(AppConstant.giftListKey);
        // When the cache holds no list or an empty one, the grid stays empty and the send button
        // can only show the choose-a-gift toast.
        if (giftsBean != null && giftsBean.getGifts() != null && giftsBean.getGifts().size() > 0) {
            gifts.addAll(giftsBean.getGifts());
            giftAdapter.setData(gifts);
            giftAdapter.notifyDataSetChanged();
        }
    }

    private void setupRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecy.setLayoutManager(layoutManager);
        // The adapter is given this same list instance, so gifts added later by loadGifts are what
        // the grid shows.
        gifts = new ArrayList<>();
        giftAdapter = new SelectedGiftAdapter(gifts, this);
        mRecy.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener(itemClickListener);
        mRecy.setItemAnimator(new DefaultItemAnimator());
        mRecy.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_10), true));
    }

    /**
     * Every gift whose name equals the tapped one is flagged and all others cleared, so for names
     * [Rose, Car, Rose] a tap on position 2 selects positions 0 and 2 while selectedPosition
     * becomes 2; a full refresh is used because any row may have changed.
     */
    BaseRecycAdapter.OnItemClickListener itemClickListener = new BaseRecycAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            selectedPosition = position;
            for (int i = 0; i < gifts.size(); i++) {
                if (gifts.get(i).getName().equals(gifts.get(position).getName())) {
                    gifts.get(i).setSelected(true);
                } else {
                    gifts.get(i).setSelected(false);
                }
            }
            giftAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 返回礼物数据
     */
    private void returnSelectedGift() {
        // The price is put as a String built by concatenation, so the caller must read it with
        // getStringExtra; setResult comes before finish so the result reaches the caller.
        Intent intent = new Intent();
        intent.putExtra(ChatIntentKeys.giftCode, gifts.get(selectedPosition).getCode());
        intent.putExtra(ChatIntentKeys.giftName, gifts.get(selectedPosition).getName());
        intent.putExtra(ChatIntentKeys.giftPrice, "" + gifts.get(selectedPosition).getDiamond_qty());
        setResult(RESULT_OK, intent);
        finish();
    }


    @OnClick({R.id.image_close, R.id.gift_selected_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                finish();
                break;
            case R.id.gift_selected_send:
                // Selection is checked before balance, so with nothing chosen the recharge dialog
                // never appears.
                if (selectedPosition == -1) {
                    ToastUtil2.getInstance().show("请先选择你要发送的礼物");
                } else {
                    // Only a zero or negative balance opens the recharge dialog; a positive
                    // balance below the gift's price still goes on to sendGift.
                    if (userInfo.getDiamond_qty() <= 0) {
                        CircleDialogUtil.onChooseDialog(this, "你的帐户余额不足，请前往充值", rechargeClickListener, null);
                    } else {
                        sendGift();
                    }
                }
                break;
        }
    }

    /**
     * 赠送礼物
     */
    private void sendGift() {
        // A fresh Gift copies only code, name and price from the selected item and fixes the count
        // at one, leaving the grid's item untouched.
        Gift gift = new Gift();
        gift.setCode(gifts.get(selectedPosition).getCode());
        gift.setName(gifts.get(selectedPosition).getName());
        gift.setDiamond_qty(gifts.get(selectedPosition).getDiamond_qty());
        gift.setGift_cnt(1);
        // GiftUtil builds the request from the sender's user_no, receiverNo and the gift; the
        // subscriber gets onStart with the Disposable, then onNext with the response or onFail
        // with a message.
        GiftUtil.getData(GiftUtil.getSendGiftData(userInfo.getUser_no(), receiverNo, gift)).subscribe(new ResultSubscriber() {
            Disposable disposable;

            @Override
            public void onNext(Object result) {
                BaseRespBean respBean = (BaseRespBean) result;
                handleSendResult(respBean);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable disposable) {
                this.disposable = disposable;
            }

            @Override
            protected void onFail(String e) {
                if (disposable.isDisposed()) {
                    disposable.dispose();
                }
                ToastUtil2.getInstance().show(e);
            }

            // The balance is deducted and cached before returnSelectedGift finishes the screen; a
            // response that is not ok only shows its message and keeps the panel open.
            public void handleSendResult(BaseRespBean respBean) {
                if (respBean.isOk()) {
                    deductBalance();
                    returnSelectedGift();
                    ToastUtil2.getInstance().show("发送成功");
                } else {
                    ToastUtil2.getInstance().show(respBean.getMessage());
                }

            }
        });
    }

    /**
     * 扣取余额
     */
    private void deductBalance() {
        // Example: balance 100 and gift price 20 leave 80, which is written back under the user
        // info key and posted so subscribers on MineFragment's amount tag receive the updated
        // user.
        double currentBalance = userInfo.getDiamond_qty();
        currentBalance -= gifts.get(selectedPosition).getDiamond_qty();
        userInfo.setDiamond_qty(currentBalance);
        dataCache.put(AppConstant.userInfoKey, userInfo);
        eventBus.post(MineFragment.busAmountTag, userInfo);
    }

    View.OnClickListener rechargeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Recharge opens without a result; userInfo is read only in onCreate, so this panel
            // keeps showing the old balance after returning.
            Intent intent = new Intent(GiftSelectedActivity.this, RechargeActivity.class);
            startActivity(intent);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings and clears the bus subscriptions; the null checks cover an
        // onCreate that stopped before assigning them.
        if (unbinder != null) unbinder.unbind();
        if (eventBus != null) eventBus.clear();
    }
}
