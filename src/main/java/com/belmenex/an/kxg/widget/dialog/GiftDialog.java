/*
 * Shows a full-screen gift picker for sending one gift to targetUserId. onCreate builds the frame
 * and binds the gift views, then sets up a three-column grid, then fills the grid from the cached
 * gift list and shows the cached diamond balance. A grid tap records selectedIndex and marks the
 * matching gift. The send button checks for a selection and a positive balance before sendGift
 * makes the request. On a successful response the balance is deducted locally, cached and posted
 * on eventBus, the target gets a custom message, and the dialog closes.
 */
package com.belmenex.an.kxg.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.http.ResultSubscriber;
import com.http.bus.RxSubscriptionManager;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.bean.Gift;
import com.belmenex.an.kxg.bean.GiftsBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.converse.ui.adapter.SelectedGiftAdapter;
import com.belmenex.an.kxg.ui.mine.ui.fragment.MineFragment;
import com.belmenex.an.kxg.util.AmountUtil;
import com.belmenex.an.kxg.util.Cusnotification;
import com.belmenex.an.kxg.util.CustomMessage;
import com.belmenex.an.kxg.util.GiftUtil;
import com.belmenex.an.kxg.widget.recycler.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import zzr.com.common.util.ACache;
import zzr.com.common.util.ToastUtil2;

public class GiftDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private String targetUserId;
    private ACache cache;
    private UserInfoBean userInfo;

    private ViewGroup rootView;
    private LinearLayout itemsContainer;
//礼物item
    private ImageView closeButton;
    private RecyclerView giftRecycler;
    private TextView priceText;
    private Button sendButton;

    /**
     * Created in initRecycler and handed to the adapter, so gifts that refreshData appends show up
     * through this same list.
     */
    private List<Gift> gifts;
    private SelectedGiftAdapter adapter;

    /**
     * Index into gifts of the last tapped item. It stays -1 until a tap, and the send button
     * treats -1 as no selection.
     */
    private int selectedIndex=-1;

    /**
     * Carries the updated user info to listeners after a successful send, under
     * MineFragment.busAmountTag.
     */
    public RxSubscriptionManager eventBus;

    public GiftDialog(Context context,String targetUserId) {
        super(context, R.style.dialog_default_style);
        this.context = context;
        this.targetUserId=targetUserId;
        // The cache supplies both the gift list and the user info read in refreshData, and
        // deductBalance writes the user info back to it.
        cache= ACache.get(context);
        eventBus=new RxSubscriptionManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initContentView binds giftRecycler and priceText, initRecycler creates
        // gifts and the adapter, and refreshData needs all of them.
        initContentView();

        initRecycler();

        refreshData();
    }

    @SuppressLint("SetTextI18n")
    private void refreshData(){
        // A missing or empty cached list leaves the grid empty. Gifts are appended to the list
        // that initRecycler just created.
        GiftsBean bean= (GiftsBean) cache.getAsObject(AppConstant.giftListKey);
        if(bean!=null&&bean.getGifts()!=null&&bean.getGifts().size()>0){
            gifts.addAll(bean.getGifts());
            adapter.setData(gifts);
            adapter.notifyDataSetChanged();
        }

        // userInfo stays null when nothing is cached, and the send button then reports an empty
        // balance.
        userInfo= (UserInfoBean) cache.getAsObject(AppConstant.userInfoKey);
        if(userInfo!=null){
            priceText.setText("余额："+AmountUtil.getAmount(userInfo.getDiamond_qty())+" "+AmountUtil.getAmountUnit());
        }
    }


    /**
     * adapter:初始化礼物视图列表
     */
    private void initRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, OrientationHelper.VERTICAL, false);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        giftRecycler.setLayoutManager(gridLayoutManager);
        gifts = new ArrayList<>();

        adapter = new SelectedGiftAdapter(gifts, context);
        giftRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        giftRecycler.setItemAnimator(new DefaultItemAnimator());

        // Three columns match the span count given to the layout manager above, with a 10dp gap
        // that also covers the outer edges.
        int spanCount = 3;
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        boolean includeEdge = true;
        giftRecycler.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));

    }

    BaseRecycAdapter.OnItemClickListener itemClickListener = new BaseRecycAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Every gift whose name equals the tapped one is marked selected, so two gifts with
            // the same name would both highlight, while selectedIndex keeps only the tapped
            // position.
            selectedIndex=position;
            for (int i = 0; i < gifts.size(); i++) {
                if(gifts.get(i).getName().equals(gifts.get(position).getName())){
                    gifts.get(i).setSelected(true);
                }else {
                    gifts.get(i).setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    };


    /**
     * dialog :初始化礼物列表视图
     */
    private void initContentView() {
        // The window fills the screen, and the gift panel sits inside the shared menu_dialog
        // frame.
        GiftDialog.this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView = (ViewGroup) View.inflate(context, R.layout.menu_dialog, null);
        itemsContainer = (LinearLayout) rootView.findViewById(R.id.menu_dialog_items_root);
        // This local rootView shadows the field. It holds the gift panel, which is bound and added
        // to the frame, while this.rootView (the frame) becomes the content.
        View rootView=View.inflate(context,R.layout.dialog_gift_item,null);
        bindViews(rootView);
        itemsContainer.addView(rootView);
        this.setContentView(this.rootView);
    }

    private void bindViews(View rootView){
        closeButton= (ImageView) rootView.findViewById(R.id.dialog_gift_close);
        giftRecycler= (RecyclerView) rootView.findViewById(R.id.dialog_gift_recy);
        priceText= (TextView) rootView.findViewById(R.id.dialog_gift_price);
        sendButton= (Button) rootView.findViewById(R.id.dialog_gift_send);

        closeButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_gift_close:
                dismiss();
                break;
            case R.id.dialog_gift_send:
                if(selectedIndex==-1){
                    ToastUtil2.getInstance().show("请先选择你要发送的礼物");
                }else {
                    // Only rejects a zero or negative balance; a positive balance below the gift
                    // price still reaches sendGift. No cached user info is treated as no balance.
                    if(userInfo==null||userInfo.getDiamond_qty()<=0){
                        ToastUtil2.getInstance().show("你的帐户余额不足，请前往充值");
                    }else {
                        sendGift();
                    }
                }
                break;
        }
    }

    private void sendGift(){
        Gift gift=new Gift();
        // A fresh Gift copies the selected gift's code, name and price with a count of 1, so the
        // list entry's selected flag is not carried over.
        gift.setCode(gifts.get(selectedIndex).getCode());
        gift.setName(gifts.get(selectedIndex).getName());
        gift.setDiamond_qty(gifts.get(selectedIndex).getDiamond_qty());
        gift.setGift_cnt(1);
        GiftUtil.getData(GiftUtil.getSendGiftData(userInfo.getUser_no(),targetUserId,gift)).subscribe(new ResultSubscriber() {

            // Set in onStart so that onFail can dispose the subscription if it is still active.
            Disposable disposable;

            @Override
            public void onNext(Object o) {
                onResponse((BaseRespBean)o);
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onStart(Disposable disposable) {

                this.disposable=disposable;

            }

            @Override
            protected void onFail(String message) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }

                ToastUtil2.getInstance().show(message);
            }

            public void onResponse(BaseRespBean value){
                // Only an ok response changes local state. Otherwise the server message is shown
                // and the dialog stays open for another try.
                if (value.isOk()) {
                    deductBalance();
                    notifySendGift();
                    GiftDialog.this.dismiss();
                    ToastUtil2.getInstance().show("发送成功");

                } else {
                    ToastUtil2.getInstance().show(value.getMessage());

                }
            }
        });

    }


    private void deductBalance(){

        // Subtracts the price of one gift: a balance of 100 and a price of 30 give 70, which is
        // cached and then posted for other screens.
        double total=userInfo.getDiamond_qty()-gifts.get(selectedIndex).getDiamond_qty();

        userInfo.setDiamond_qty(total);

        cache.put(AppConstant.userInfoKey,userInfo);

        //eventbus通知钻石余额变更
        eventBus.post(MineFragment.busAmountTag,userInfo);
    }


    private void notifySendGift(){
        Cusnotification cusnotification=new Cusnotification();
        cusnotification.setCode(Cusnotification.Cuscode.Code_5021);

        // The text uses the sender's nickname and the gift price formatted by AmountUtil, and the
        // message goes only to targetUserId.
        cusnotification.setMessage(userInfo.getNickname()+"给你发礼物了,价值"+ AmountUtil.getAmount(gifts.get(selectedIndex).getDiamond_qty())+ AmountUtil.getAmountUnit());

        CustomMessage.sendCustomMessage(cusnotification,targetUserId);
    }

}
