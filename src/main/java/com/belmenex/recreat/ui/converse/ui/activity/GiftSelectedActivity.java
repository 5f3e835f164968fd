/*
 * Lets the user pick one gift from a three-column grid filled from the list cached under
 * AppConstants.KEY_GIFTS, shows the cached balance, and sends the chosen gift to the session
 * passed by the starter. Sending needs a selection and a positive balance. On a successful
 * response the activity lowers the cached balance by the gift price, posts the new user info on
 * its RxManager, and returns code, name and price to the starting fragment before finishing.
 * setupRecyclerView must create the list and adapter before loadGifts fills them.
 */
package com.belmenex.recreat.ui.converse.ui.activity;

import a.a.d.f;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.widget.GridSpacingItemDecoration;
import com.belmenex.recreat.bean.GiftBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.chat.attachment.GiftAttachment;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.ui.converse.ui.adapter.SelectedGiftAdapter;
import com.belmenex.recreat.ui.mine.ui.activity.RechargeActivity;
import com.belmenex.recreat.ui.mine.ui.fragment.MineFragment;
import com.belmenex.recreat.util.AmountUtil;
import com.belmenex.recreat.util.CircleDialogUtil;
import com.belmenex.recreat.util.GiftUtil;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.adapter.BaseRecyclerAdapter.ItemClickListener;
import zzr.com.common.net.rx.RxManager;
import zzr.com.common.util.ACache;
import zzr.com.common.util.ToastUtil;

public class GiftSelectedActivity extends FragmentActivity {

    /**
     * size is used as the request code, so the fragment's onActivityResult gets it back unchanged.
     * The snap chat id travels under KEY_SESSION_ID and becomes sessionId.
     */
    public static void start(Fragment fragment, int size, String snapChatId) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), GiftSelectedActivity.class);
        intent.putExtra(GiftAttachment.KEY_SESSION_ID, snapChatId);
        fragment.startActivityForResult(intent, size);
    }


    String sessionId;
    private ACache dataStore;
    public RxManager eventBus;

    private Unbinder unbinder;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.gift_selected_recy)
    RecyclerView mRecy;
    @BindView(R.id.gift_selected_price)
    TextView giftSelectedPrice;
    @BindView(R.id.gift_selected_send)
    Button giftSelectedSend;

    private UserInfoBean userInfo;
    private SelectedGiftAdapter adapter;
    private List<GiftBean.Gifts> gifts;
    /**
     * -1 means nothing is chosen yet, and onViewClicked refuses to send in that state.
     */
    private int selectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_selected);

        // Bound after setContentView so the layout's views exist to be looked up.
        unbinder = ButterKnife.bind(this);
        dataStore = ACache.get(this);
        eventBus = new RxManager();
        sessionId = getIntent().getStringExtra(GiftAttachment.KEY_SESSION_ID);
        // userInfo is read once. Its balance feeds both the label and the send check, and
        // deductBalance updates this same object.
        userInfo = (UserInfoBean) dataStore.getAsObject(AppConstants.KEY_USER_INFO);
        giftSelectedPrice.setText("余额：" + AmountUtil.getAmount(userInfo.getDiamond_qty()) + " " + AmountUtil.getAmountUnit());
        initData();

    }

    public void initData() {
        setupRecyclerView();

        loadGifts();
    }

    private void loadGifts() {
        GiftBean data = (GiftBean) dataStore.getAsObject(AppConstants.KEY_GIFTS);
        if (data != null) {

            // With no cache entry or an empty list, the grid stays empty and no gift can be
            // selected.
            if (data.getGifts() != null && data.getGifts().size() > 0) {
                gifts.addAll(data.getGifts());
                adapter.setData(gifts);
                adapter.notifyDataSetChanged();
            }
        }

    }

    private void setupRecyclerView() {


        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        layoutManager.c(true);
        layoutManager.d(true);
        mRecy.setLayoutManager(layoutManager);

        // Created here, before loadGifts runs, because the adapter keeps this list and loadGifts
        // adds into it.
        gifts = new ArrayList<>();

        adapter = new SelectedGiftAdapter(gifts, this);
        mRecy.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        mRecy.setItemAnimator(new DefaultItemAnimator());
        // 项间距
        mRecy.a(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_10), true));

    }

    ItemClickListener itemClickListener = new ItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {

            // Selection goes by name, not index: every gift whose name equals the clicked one is
            // marked. With names A, B, A, a click on position 2 marks positions 0 and 2, and
            // selectedPosition stays 2.
            selectedPosition = position;
            for (int i = 0; i < gifts.size(); i++) {
                if (gifts.get(i).getName().equals(gifts.get(position).getName())) {
                    gifts.get(i).setSelected(true);
                } else {
                    gifts.get(i).setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
        }

    };

    private void returnSelectedGift() {
        Intent i = new Intent();
        i.putExtra(GiftAttachment.KEY_GIFT_CODE, gifts.get(selectedPosition).getCode());
        i.putExtra(GiftAttachment.KEY_GIFT_NAME, gifts.get(selectedPosition).getName());
        // The price goes out as a string built by concatenation, the form GiftSeeActivity reads
        // with Double.parseDouble.
        i.putExtra(GiftAttachment.KEY_GIFT_PRICE, gifts.get(selectedPosition).getDiamond_qty() + "");
        setResult(RESULT_OK, i);
        finish();
    }

    @OnClick({R.id.image_close, R.id.gift_selected_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                finish();
                break;
            case R.id.gift_selected_send:
                if (selectedPosition == -1) {
                    ToastUtil.getInstance().show("请先选择你要发送的礼物");
                    return;
                }
                // Only a balance of zero or less opens the recharge prompt; the gift price is not
                // compared with the balance here.
                if(userInfo.getDiamond_qty()<=0){
                    CircleDialogUtil.onChooseDialog(this, "你的帐户余额不足，请前往充值",rechargeClickListener,null);
                    return;
                }
                sendGift();
                break;
        }
    }

    /**
     * 充值
     */
    View.OnClickListener rechargeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent=new Intent(GiftSelectedActivity.this, RechargeActivity.class);
            startActivity(intent);
        }
    };

    private void sendGift() {
        // A fresh Gifts object carries the selected gift's code, name and price with a count of 1,
        // so each tap sends one gift.
        GiftBean.Gifts gift = new GiftBean.Gifts();
        gift.setCode(gifts.get(selectedPosition).getCode());
        gift.setName(gifts.get(selectedPosition).getName());
        gift.setDiamond_qty(gifts.get(selectedPosition).getDiamond_qty());
        gift.setGift_cnt(1);
        GiftUtil.getData(GiftUtil.getSendGiftData(userInfo.getUser_no(), sessionId, gift)).subscribe(new f() {
            @Override
            public void accept(Object o) throws Exception {
                handleSendResult((BaseRespBean) o);
            }

            public void handleSendResult(BaseRespBean baseRespBean) throws Exception {
                // On success, the balance is deducted and stored before returnSelectedGift
                // finishes the activity. A failed response only shows the server message and
                // leaves the balance and the screen as they were.
                if (baseRespBean.isOk()) {
                    deductBalance();
                    returnSelectedGift();
                    ToastUtil.getInstance().show("发送成功");

                } else {
                    ToastUtil.getInstance().show(baseRespBean.getMessage());

                }
            }
        }, new f() {
            @Override
            public void accept(Object o) throws Exception {
                handleSendError((Throwable) o);
            }

            public void handleSendError(Throwable throwable) throws Exception {
                // Any error reaching this callback shows the same fixed text, and the balance and
                // selection stay untouched.
                ToastUtil.getInstance().show("发送失败");
            }
        });

    }

    private void deductBalance() {

        // For example, a balance of 100 and a gift price of 30 give 70. That value is written back
        // to the cache under KEY_USER_INFO and posted under MineFragment.busAmountKey.
        double amount = userInfo.getDiamond_qty() - gifts.get(selectedPosition).getDiamond_qty();

        userInfo.setDiamond_qty(amount);

        dataStore.put(AppConstants.KEY_USER_INFO, userInfo);

      eventBus.post(MineFragment.busAmountKey,userInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings and the RxManager created in onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (eventBus != null) {
            eventBus.clear();
        }
    }
}
