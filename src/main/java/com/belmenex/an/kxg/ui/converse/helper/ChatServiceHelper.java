/*
 * Manages the order and service strip shown above a chat with another account. The strip is hidden
 * and nothing is loaded only when infoBean is present and its user type equals
 * AppConstant.secretary. Otherwise, construction sets up the list and the collapse toggle, loads
 * data and registers a custom-notification observer. initData asks the server for orders between
 * the user and the account and shows them with ScaleAdapter; if there are no orders, onShowService
 * lists the account's services with ChatServiceAdapter, or hides the strip when there are none.
 * Clicking an order completes it, clicking a service either opens a purchase or starts a call, and
 * order-related notifications reload everything.
 */
package com.belmenex.an.kxg.ui.converse.helper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.http.ResultSubscriber;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.an.kxg.bean.Orders;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.chat.avchat.configs.AVChatHelper;
import com.belmenex.an.kxg.ui.converse.model.ChatServiceModel;
import com.belmenex.an.kxg.ui.converse.ui.adapter.ChatServiceAdapter;
import com.belmenex.an.kxg.ui.converse.ui.adapter.ScaleAdapter;
import com.belmenex.an.kxg.ui.subject.helper.HostInfoHelper;
import com.belmenex.an.kxg.ui.subject.ui.activity.AnchorInfoActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.BuyActivity;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.util.Cusnotification;
import com.belmenex.an.kxg.widget.recycler.decoration.DefaultDividerDecoration;

import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil2;

/**
 * 聊天管理
 */
public class ChatServiceHelper implements ScaleAdapter.OnCallListener {
    private FragmentActivity activity;
    private UserInfoBean infoBean;
    private String account;
    /**
     * Shows either orders or services, depending on what initData finds. Its adapter is replaced
     * on every reload.
     */
    private RecyclerView mRecycler;
    private LinearLayout layoutTop;
    private ImageView imageView;
    // 开合状态
    private boolean isOpen = true;
    // 接单管理
    private Observer<CustomNotification> observer = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            Cusnotification cus = Cusnotification.getData(notification.getContent());
            Log.e("ChatServiceHelper", cus.getCode() + " 下单之后 " + cus.getMessage());
            int code = cus.getCode();
            // 下单、接单相关通知时刷新
            if (code == Cusnotification.Cuscode.Code_5011 || code == Cusnotification.Cuscode.Code_5012
                    || code == Cusnotification.Cuscode.Code_5013) {
                // Re-runs the order query, which rebuilds the list adapter from scratch.
                initData();
            }
        }
    };

    public ChatServiceHelper(FragmentActivity activity, UserInfoBean infoBean, String account, RecyclerView mRecycler, LinearLayout layoutTop, ImageView imageView) {
        this.mRecycler = mRecycler;
        this.layoutTop = layoutTop;
        this.imageView = imageView;
        this.account = account;
        this.infoBean = infoBean;
        this.activity = activity;
        // Every field must be assigned before init runs, because init reads infoBean, imageView
        // and mRecycler.
        init();
    }

    private void init() {
        // A null infoBean takes the else branch. There initData then does nothing, because it
        // checks infoBean itself.
        if (infoBean != null && !StringUtil.isEmpty(infoBean.getUser_type()) && AppConstant.secretary.equals(infoBean.getUser_type())) {
            showTopLayout(false);
        } else {
            imageView.setImageResource(R.drawable.icon_top);
            // Field initializers, including listener declared further down, run before the
            // constructor body, so listener is already set here.
            imageView.setOnClickListener(listener);
            initRecy();
            initData();
            // Only this branch registers the observer. Calling CustomNotifitcation(false) removes
            // the same observer.
            CustomNotifitcation(true);
        }
    }

    /**
     * 接单管理
     */
    public void CustomNotifitcation(boolean flag) {
        // A flag of true registers the observer with the messaging SDK's MsgServiceObserve
        // service, and false removes it.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(observer, flag);
    }


    private void initRecy() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mRecycler.getContext()));
        // Runs only once per helper, from init, so the divider decoration is never added twice.
        mRecycler.addItemDecoration(new DefaultDividerDecoration());
    }

    private void initData() {
        if (infoBean != null) {
            // The request is built from the current user's id and the chat account.
            ChatServiceModel.getOrderData(ChatServiceModel.getReqOrderData(infoBean.getUser_id(), account))
                    .subscribe(new ResultSubscriber<BaseRespBean>() {
                        @Override
                        protected void onStart(Disposable d) {

                        }

                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseRespBean respBean) {
                            if (respBean.isOk()) {
                                Orders orders = (Orders) respBean.getData();
                                // A non-empty order list takes priority. A null or empty list
                                // falls through to the service list.
                                if (orders.getOrders() != null && orders.getOrders().size() > 0) {
                                    onShowOrder(orders);
                                } else {
                                    onShowService();
                                }
                            } else {
                                ToastUtil2.getInstance().show(respBean.getMessage());
                            }
                        }

                        // Network failures reach this empty handler, so the strip keeps whatever
                        // it showed before.
                        @Override
                        protected void onFail(String message) {

                        }
                    });
        }
    }

    /**
     * 显示订单
     */
    private void onShowOrder(Orders orders) {
        showTopLayout(true);
        // The adapter receives the user id, and this helper is its listener for completion clicks
        // and header clicks.
        ScaleAdapter orderAdapter = new ScaleAdapter(orders.getOrders(), mRecycler.getContext(), infoBean.getUser_id());
        orderAdapter.setOnCallListener(this);
        mRecycler.setAdapter(orderAdapter);
    }

    /**
     * 开启个人服务详情
     */
    private void onStartServiceInfo(FragmentActivity activity, int service_id) {
        AnchorInfoActivity.start(activity, account);
    }

    /**
     * 完成服务
     */
    private void onServerComplete(int position, int order_id) {
        // Sends the clicked position and the order id to the server. Success reloads through
        // initData, and errors are only logged.
        ChatServiceModel.getCompleteData(ChatServiceModel.getReqCompleteData(infoBean.getUser_id(), position, order_id)).subscribe(new Consumer<BaseRespBean>() {
            @Override
            public void accept(BaseRespBean bean) throws Exception {
                if (bean.isOk()) {
                    ToastUtil2.getInstance().show("成功");
                    initData();
                } else {
                    ToastUtil2.getInstance().show(bean.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("ChatServiceHelper", "complete failed", throwable);
            }
        });
    }

    /**
     * 显示服务
     */
    private void onShowService() {
        // Services are requested by the user's number (user_no) and the chat account, whereas
        // orders use user_id.
        ChatServiceModel.getServiceData(ChatServiceModel.getReqServiceData(infoBean.getUser_no(), account))
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onFail(String message) {

                    }

                    @Override
                    public void onNext(BaseRespBean respBean) {
                        if (respBean.isOk()) {
                            final Services subjectBean = (Services) respBean.getData();
                            //********************** 如果为空不显示******************//
                            if (subjectBean == null || subjectBean.getServices() == null || subjectBean.getServices().size() <= 0) {
                                showTopLayout(false);
                            } else {
                                showTopLayout(true);
                                // The current user's is_free flag is passed to the adapter.
                                ChatServiceAdapter adapter = new ChatServiceAdapter(subjectBean.getServices(), mRecycler.getContext(), infoBean.isIs_free());
                                mRecycler.setAdapter(adapter);
                                adapter.setOnItemClickListener(new BaseRecycAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        //加入服务号下单
                                        ServiceBean bean = subjectBean.getServices().get(position);
                                        // o2o services go into the order flow. Other services
                                        // start an outgoing call, with the service's subject type
                                        // as the call type.
                                        if (bean.isIs_o2o()) {
                                            onPleaseOrder(bean);
                                        } else {
                                            onCallAVChat(bean.getSubject_type());
                                        }
                                    }
                                });
                            }
                        } else {
                            ToastUtil2.getInstance().show(respBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 点击下单
     */
    private void onPleaseOrder(ServiceBean serviceBean) {
        // Free users skip the balance check. Other users are sent to recharge when their diamonds
        // are zero or below the service price: a balance of 5 against a price of 8 opens recharge,
        // while 8 against 8 proceeds. A null infoBean also proceeds to ordering.
        if (infoBean != null && !infoBean.isIs_free() && (infoBean.getDiamond_qty() <= 0 || infoBean.getDiamond_qty() < serviceBean.getDiamond_qty())) {
            CircleDialogUtil.startRecharge(activity);
        } else {
            ServiceBean order = HostInfoHelper.getPlaceOrder(serviceBean, infoBean);
            BuyActivity.start(activity, order);
        }
    }

    /**
     * 点击完成
     */
    @Override
    public void onItemClick(View view, OrderBean orderBean, int position) {
        onServerComplete(position, orderBean.getOrder_id());
    }

    /**
     * 头像点击
     */
    @Override
    public void onItemHeaderClick(View view, OrderBean orderBean) {
        onStartServiceInfo(activity, orderBean.getService_id());
    }

    // 控制开合
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Collapsing hides the list and dims the toggle background to alpha 50 of 255. mutate
            // keeps the alpha change from reaching other views that share the same drawable.
            if (isOpen) {
                mRecycler.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.icon_down);
                imageView.getBackground().mutate().setAlpha(50);
            } else {
                mRecycler.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.icon_top);
                imageView.getBackground().mutate().setAlpha(255);
            }
            // isOpen starts true, matching the expanded list and the icon_top image set in init.
            isOpen = !isOpen;
        }
    };


    /**
     * 状态控制
     */
    private void showTopLayout(boolean show) {
        // Hides or shows the whole strip, not only the list that the toggle collapses.
        layoutTop.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 通话，视频
     */
    public void onCallAVChat(String type) {
        // Places an outgoing call from the user's number to the chat account, with type choosing
        // the kind of call.
        AVChatHelper.outCallAVChat(activity, infoBean.getUser_no(), account, type);
    }
}
