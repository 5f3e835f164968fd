/*
 * Drives a collapsible panel above a chat. The panel lists the orders between the current user and
 * the chat partner, or the partner's services when there are no orders. The constructor hides the
 * panel for system users; for everyone else it sets up the toggle icon and list, loads data and
 * starts observing custom notifications. initData chooses the list content: a ScaleAdapter over
 * the orders, or an OrderChatAdapter over the services through onNullNotify. Completing a service,
 * placing an order and the three watched notification codes each reload through initData.
 * CustomNotifitcation(false) removes the observer registered here.
 */
package com.belmenex.recreat.ui.converse.helper;

import a.a.d.f;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.an.kxg.bean.Orders;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.recreat.bean.SubDetailsBean;
import com.belmenex.recreat.bean.SubjectBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.converse.model.OrderChatModel;
import com.belmenex.recreat.ui.converse.ui.adapter.OrderChatAdapter;
import com.belmenex.recreat.ui.converse.ui.adapter.ScaleAdapter;
import com.belmenex.recreat.ui.subject.ui.activity.SubjectDetailsActivity;
import com.belmenex.recreat.ui.subject.ui.fragment.SubjectFragment;
import com.belmenex.recreat.util.CircleDialogUtil;
import com.belmenex.recreat.util.Cusnotification;
import com.belmenex.recreat.util.VideoUtil;

import zzr.com.common.util.ToastUtil;

public class OrderChatHelper {
    RecyclerView mRecy;
    FragmentActivity activity;
    LinearLayout layoutTop;
    ImageView imageView;
    /**
     * true while the panel is fully shown; the icon's click listener flips it after each animation
     * starts.
     */
    boolean isOpen = true;
    String account;
    /**
     * Assigned only in onNullNotify. onCallVideoListener reads its data to find the tapped
     * service.
     */
    OrderChatAdapter chatAdapter;

    /**
     * The current user as passed in; its balance and id are read on every request and click.
     */
    UserInfoBean infoBean;

    /**
     * For system users only the visibility is set: no listener, list, data load or observer.
     */
    public OrderChatHelper(FragmentActivity activity, UserInfoBean infoBean, String account, RecyclerView mRecy, LinearLayout layoutTop, ImageView imageView, boolean isOpen) {
        this.mRecy = mRecy;
        this.layoutTop = layoutTop;
        this.imageView = imageView;
        this.account = account;
        this.infoBean = infoBean;
        this.activity = activity;
        if (AppConstants.USER_TYPE_SYSTEM.equals(infoBean.getUser_type()))
            layoutTop.setVisibility(View.GONE);
        else {
            this.imageView.setImageResource(R.drawable.icon_top);
            this.imageView.setOnClickListener(listener);
            initRecy();
            initData();
            CustomNotifitcation(true);
        }
    }

    //自定义通知监听
    public void CustomNotifitcation(boolean register) {
        // Passing true adds the observer and passing false removes the same instance.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(observer, register);
    }

    Observer<CustomNotification> observer = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            //刷新数据列表
            int cuscode = Cusnotification.getData(customNotification.getContent()).getCode();
            if (cuscode == Cusnotification.Cuscode.Code_5011 || cuscode == Cusnotification.Cuscode.Code_5012 || cuscode == Cusnotification.Cuscode.Code_5013) {
                initData();
            }
        }
    };


    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isOpen) {
                // Collapsing moves the panel up by its height minus the icon's height, so the icon
                // stays in view. For example, a 300 px panel with a 60 px icon moves to -240.
                float translationY = -(layoutTop.getHeight() - imageView.getHeight());
                initAnim(translationY);
                imageView.setImageResource(R.drawable.icon_down);
                // mutate() gives this view its own drawable state, so dimming the background alpha
                // to 50 of 255 does not change other views sharing that drawable.
                imageView.getBackground().mutate().setAlpha(50);
            } else {
                // This evaluates to 0, which moves the panel back to its resting position.
                float translationY = layoutTop.getHeight() - layoutTop.getHeight();
                initAnim(translationY);
                imageView.setImageResource(R.drawable.icon_top);
                imageView.getBackground().mutate().setAlpha(255);
            }
            isOpen = !isOpen;
        }
    };

    private void initAnim(float translationY) {
        // With a single target value, the animator runs from the panel's current translation to
        // that value over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(layoutTop, "translationY", new float[]{translationY});
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    private void initRecy() {
        // A one-column vertical grid, so orders and services stack as a single list.
        GridLayoutManager layoutManager = new GridLayoutManager(mRecy.getContext(), 1, GridLayoutManager.VERTICAL, false);
        layoutManager.c(true);
        layoutManager.d(true);
        mRecy.setLayoutManager(layoutManager);
        mRecy.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Fetches the orders between the current user and the chat account. A failed response only
     * shows its message, and the panel keeps its current content.
     */
    private void initData() {
        OrderChatModel.getData(OrderChatModel.getReqData(infoBean.getUser_id(), account)).subscribe(new f<BaseRespBean>() {
            @Override
            public void accept(BaseRespBean respBean) throws Exception {
                if (respBean.isOk()) {
                    Orders order = (Orders) respBean.getData();
                    if (order.getOrders() != null && order.getOrders().size() > 0) {
                        layoutTop.setVisibility(View.VISIBLE);
                        ScaleAdapter adapter = new ScaleAdapter(order.getOrders(), mRecy.getContext(), infoBean.getUser_id());
                        adapter.setOnCallListener(new ScaleAdapter.OnCallListener() {
                            @Override
                            public void onItemClick(View v, int position, int type) {
                                // position indexes the same order list the ScaleAdapter was built
                                // from. The row's type and its order_id go to onServerComplete.
                                onServerComplete(type, order.getOrders().get(position).getOrder_id());
                            }

                            @Override
                            public void onItemHeaderClick(View v, OrderBean bean) {
                                startSubDetails(activity, bean.getService_id());
                            }
                        });
                        // Each reload puts in a new adapter, replacing any earlier orders or
                        // services list.
                        mRecy.setAdapter(adapter);
                    } else {
                        //没有订单则查询服务列表
                        onNullNotify();
                    }
                } else ToastUtil.getInstance().show(respBean.getMessage());
            }
        });
    }

    /**
     * 查看服务详情
     */
    private void startSubDetails(FragmentActivity activity, int serviceId) {
        Intent intent = new Intent(activity, SubjectDetailsActivity.class);
        intent.putExtra(SubjectFragment.serviceIdKey, serviceId);
        // setFlags replaces any other flags. With CLEAR_TOP, an existing SubjectDetailsActivity in
        // the task is brought forward and the activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    //标记服务完成
    private void onServerComplete(int type, int order_id) {
        // Reports the order as complete with the row's type. On success it shows a toast and
        // reloads, so the list reflects the new state.
        OrderChatModel.getCompleteData(OrderChatModel.getReqCompleteData(infoBean.getUser_id(), type, order_id)).subscribe(new f<BaseRespBean>() {
            @Override
            public void accept(BaseRespBean data) throws Exception {
                if (data.isOk()) {
                    ToastUtil.getInstance().show("成功");
                    initData();
                } else ToastUtil.getInstance().show(data.getMessage());
            }
        });
    }

    private void onNullNotify() {
        // Called when there are no orders, to fetch the services the chat account offers.
        OrderChatModel.getNullData(OrderChatModel.getReqNullData(infoBean.getUser_id(), account)).subscribe(new f<BaseRespBean>() {
            @Override
            public void accept(BaseRespBean baseRespBean) throws Exception {
                if (baseRespBean.isOk()) {
                    SubjectBean subjectBean = (SubjectBean) baseRespBean.getData();
                    // A null result or an empty service list hides the panel entirely.
                    if (subjectBean != null && subjectBean.getServices() != null && subjectBean.getServices().size() > 0) {
                        layoutTop.setVisibility(View.VISIBLE);
                        chatAdapter = new OrderChatAdapter(subjectBean.getServices(), mRecy.getContext());
                        mRecy.setAdapter(chatAdapter);
                        chatAdapter.setOnCallListener(onCallVideoListener);
                    } else layoutTop.setVisibility(View.GONE);
                } else ToastUtil.getInstance().show(baseRespBean.getMessage());
            }
        });
    }

    /**
     * Handles taps on service rows. A balance of zero or less opens the recharge dialog before
     * anything else is checked. Otherwise an o2o service is ordered, and any other service starts
     * a video call through VideoUtil.
     */
    OrderChatAdapter.OnCallListener onCallVideoListener = new OrderChatAdapter.OnCallListener() {
        @Override
        public void onItemClick(View v, int position) {
            SubjectBean.ServicesBean bean = chatAdapter.getData().get(position);
            if (infoBean.getDiamond_qty() <= 0)
                CircleDialogUtil.startRecharge(activity);
            else {
                if (bean.isIs_o2o()) {
                    onPleaseOrder(bean);
                } else {
                    SubDetailsBean subDetailsBean = new SubDetailsBean();
                    subDetailsBean.setDiamond_qty(bean.getDiamond_qty());
                    subDetailsBean.setCharge_unit(bean.getCharge_unit());
                    // This local infoBean shadows the field and describes the service provider:
                    // their user_id from the service and the chat account as user_no.
                    UserInfoBean infoBean = new UserInfoBean();
                    infoBean.setUser_id(bean.getUser_id());
                    infoBean.setUser_no(account);
                    subDetailsBean.setUser(infoBean);
                    VideoUtil.loadData(activity, subDetailsBean);
                }
            }
        }

        /**
         * 查看服务详情
         */
        @Override
        public void onItemHeaderClick(View v, SubjectBean.ServicesBean bean) {
            startSubDetails(activity, bean.getService_id());
        }
    };

    /**
     * Places an order for an o2o service. It sends the provider's id, the current user's id, and
     * the service's unit, charge unit, title and diamond price.
     */
    private void onPleaseOrder(SubjectBean.ServicesBean bean) {
        // A successful order shows a toast and reloads the panel.
        OrderChatModel.getOrderData(OrderChatModel.getReqOrderBean(bean.getUser_id(), infoBean.getUser_id(), bean.getUnit(), bean.getCharge_unit(), bean.getTitle(), bean.getDiamond_qty())).subscribe(new f<BaseRespBean>() {
            @Override
            public void accept(BaseRespBean respBean) throws Exception {
                if (respBean.isOk()) {
                    ToastUtil.getInstance().show("下单成功");
                    initData();
                } else ToastUtil.getInstance().show(respBean.getMessage());
            }
        });
    }
}
