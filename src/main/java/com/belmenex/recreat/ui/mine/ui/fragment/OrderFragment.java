/*
 * Lists the signed-in user's orders of one type and lets the user confirm, cancel or chat about
 * each one. On first visibility, loadOrders reads the cached user and the type from the arguments
 * and requests the list; the list, adapter and pull-to-refresh are set up after that. The
 * presenter reports back through OrderContract.View: setListData replaces the rows,
 * setCompleteData reloads them after a confirm, and setCancelData only shows a toast. The row
 * callbacks send a confirm request, send a cancel request or open a chat. A confirm request goes
 * out only when the row's process value matches the one expected for the fragment's order type.
 */
package com.belmenex.recreat.ui.mine.ui.fragment;

import io.reactivex.disposables.Disposable;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.widget.DividerDecoration;
import com.belmenex.an.kxg.bean.Orders;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.converse.ui.activity.ChatActivity;
import com.belmenex.recreat.ui.mine.contract.OrderContract;
import com.belmenex.recreat.ui.mine.model.OrderModel;
import com.belmenex.recreat.ui.mine.presenter.OrderPresenter;
import com.belmenex.recreat.ui.mine.ui.activity.OrderActivity;
import com.belmenex.recreat.ui.mine.ui.adapter.OrderAdapter;
import com.belmenex.recreat.util.Cusnotification;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.base.BaseFragment;
import zzr.com.common.util.ToastUtil;
import zzr.com.common.widget.loading.view.LoadingDialog;

public class OrderFragment extends BaseFragment<OrderPresenter, OrderModel> implements OrderContract.View {
    /**
     * Arguments key for the order type; newInstance writes it and loadOrders reads it.
     */
    public static String orderTypeKey = "order_type";

    /**
     * Read from the cache in loadOrders and reused for every later request. A cached user must
     * exist, because its ID is read without a null check.
     */
    UserInfoBean userInfo;
    @BindView(R.id.order_fragment_recycler)
    RecyclerView mRecy;
    private OrderAdapter adapter;

    private String orderType;
    private List<OrderBean> orders;
    private LoadingDialog loadingView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private int selectedPosition;


    public static OrderFragment newInstance(String orderType) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString(orderTypeKey, orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView() {
        // Default empty-state text. showIsEmptyMsg makes it visible without changing it, while
        // showErrorMsg overwrites it with the error.
        tvEmpty.setText("你还没有订单记录呢，快去下单试试！");
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // loadOrders must run first because it sets orderType, which initRecyclerView hands to the
        // adapter.
        loadOrders();
        initRecyclerView();
        initRefresh();
    }

    private void initRefresh() {
        zzr.com.common.widget.xr.SwipeRefreshUtil.init(refreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner stops at once; the loading dialog from showStartDialog shows
                // the reload's progress instead.
                mPresenter.setListRequest(OrderModel.getReqListData(userInfo.getUser_id(), orderType));
                refreshLayout.setRefreshing(false);

            }
        });
    }


    private void loadOrders() {
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstants.USER_INFO);
        orderType = getArguments().getString(orderTypeKey);
        mPresenter.setListRequest(OrderModel.getReqListData(userInfo.getUser_id(), orderType));

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }


    @Override
    public void showStartDialog(Disposable d) {
        // Each request gets a new dialog stored in loadingView, and the result callbacks dismiss
        // the most recent one.
        loadingView = new LoadingDialog(getActivity());
        loadingView.setMessage(getString(R.string.in_the_load)).setCancel(false);
        loadingView.showDialog();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        loadingView.dismissDialog();
        // tvEmpty becomes null once the binding is cleared, so a result that arrives late skips
        // the update.
        if (tvEmpty != null) {
            tvEmpty.setText(errorMsg);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showIsEmptyMsg(String errorMsg) {
        loadingView.dismissDialog();
        if (tvEmpty != null) {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListData(BaseRespBean respData) {
        if (tvEmpty != null) {
            tvEmpty.setVisibility(View.GONE);
        }
        loadingView.dismissDialog();
        Orders response = (Orders) respData.getData();
        // Clear and then addAll swap the new rows into the same list the adapter holds.
        orders.clear();
        orders.addAll(response.getOrders());

        adapter.setData(orders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setCompleteData(BaseRespBean respData) {
        loadingView.dismissDialog();
        ToastUtil.getInstance().showToast("确认成功");
        // Requests the list again so the confirmed row shows its new state.
        mPresenter.setListRequest(OrderModel.getReqListData(userInfo.getUser_id(), orderType));
    }

    @Override
    public void setCancelData(BaseRespBean respData) {
        loadingView.dismissDialog();
        // Shows a toast only; the list is not requested again here.
        ToastUtil.getInstance().showToast("取消成功");
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.c(true);
        gridLayoutManager.d(true);

        mRecy.setLayoutManager(gridLayoutManager);
        // The list is created here and shared with the adapter; setListData refills this same
        // instance.
        orders = new ArrayList<>();
        adapter = new OrderAdapter(orders, getActivity(), orderType);
        mRecy.setAdapter(adapter);
        mRecy.setItemAnimator(new DefaultItemAnimator());
        mRecy.a(new DividerDecoration(getActivity(), 1));
        adapter.setOnCompleteListener(completeListener);
    }

    OrderAdapter.OnCompleteListener completeListener = new OrderAdapter.OnCompleteListener() {
        @Override
        public void onHeaderClick(View view, int position, OrderBean entity) {
            // Starts a chat with the order's other party, the user the row shows.
            ChatActivity.start(getActivity(), true, entity.getUser().getUser_no(), null);
        }

        @Override
        public void onClick(View view, int position, OrderBean entity) {
            //确认完成
            if (orderType.equals(OrderActivity.orderTypes[0])) {
                // For the first order type, a tap sends a confirm only when the row's process
                // value equals Code_5011; for any other type, the value must equal Code_5012. Rows
                // with any other value ignore the tap.
                if (entity.getProc_value() == Cusnotification.Cuscode.Code_5011) {
                    selectedPosition = position;
                    // Reads the order ID from orders at the tapped position, which is the list the
                    // adapter shows, so it matches entity.
                    mPresenter.setCompleteRequest(OrderModel.getReqCompleteData(userInfo.getUser_id(), orderType, orders.get(position).getOrder_id()));

                }
            } else {
                if (entity.getProc_value() == Cusnotification.Cuscode.Code_5012) {
                    //执行
                    selectedPosition = position;
                    mPresenter.setCompleteRequest(OrderModel.getReqCompleteData(userInfo.getUser_id(), orderType, orders.get(position).getOrder_id()));
                }
            }


        }

        @Override
        public void onCloseClick(View view, int position, OrderBean entity) {
            //取消订单
            ToastUtil.getInstance().showToast("取消订单");
            // Cancels by order ID alone. This toast appears before the request is sent;
            // setCancelData shows the success toast later.
            mPresenter.setCancelRequest(OrderModel.getReqCancelData(entity.getOrder_id()));

        }
    };


}
