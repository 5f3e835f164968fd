/*
 * Shows a paged list of the cached user's orders, filtered by a finished flag and a sell flag from
 * the fragment arguments; a bus event can change the sell flag. Pull-to-refresh and load-more each
 * wait one second and then call requestOrders, which builds a request with the current offset and
 * passes it to the presenter. The presenter answers through setListData, showIsEmptyMsg or
 * showErrorMsg. Each uses the refreshing flag to choose between replacing and appending rows and
 * which loading indicator to stop. Confirm and cancel taps in the adapter also go to the
 * presenter, and each success reloads the list from the start.
 */
package com.belmenex.an.kxg.ui.mine.ui.fragment;

import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseFragment;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.an.kxg.bean.Orders;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.OrderContract;
import com.belmenex.an.kxg.ui.mine.model.OrderModel;
import com.belmenex.an.kxg.ui.mine.presenter.OrderPresenter;
import com.belmenex.an.kxg.ui.mine.ui.activity.OrderDetailsActivity;
import com.belmenex.an.kxg.ui.mine.ui.adapter.OrderAdapter;
import com.belmenex.an.kxg.ui.subject.ui.activity.AnchorInfoActivity;
import com.belmenex.an.kxg.widget.recycler.decoration.SpaceItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.util.ToastUtil2;

public class OrderFragment extends BaseFragment<OrderPresenter, OrderModel> implements OrderContract.View {

    public String finishKey = "is_finish";

    public static String sellKey = "is_sell";

    public static String orderIdKey = "order_id";

    /**
     * Puts both flags into the arguments bundle. readArguments reads them back with
     * getArguments(), so a fragment built without this bundle fails in initView.
     */
    public OrderFragment newInstance(boolean isFinish, boolean isSell) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(finishKey, isFinish);
        bundle.putBoolean(sellKey, isSell);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView() {
        // The default empty text is set before any request, and showErrorMsg may replace it later.
        tvEmpty.setText("你还没有订单记录呢，快去下单试试！");
        readArguments();
        setupRecycler();
        // The sell listener is registered after setupRecycler because its handler calls
        // mRecy.refresh().
        mRxManager.on(sellKey, sellChangeSubscriber);
    }


    private void readArguments() {
        // userInfo may be null here, so setupRecycler checks it before reading the free flag.
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        finished = getArguments().getBoolean(finishKey);
        sell = getArguments().getBoolean(sellKey);
    }

    private UserInfoBean userInfo;

    /**
     * A new sell value is stored and the list refreshed, so the next request and setListData's
     * adapter.setIsSell both use it.
     */
    Consumer<Boolean> sellChangeSubscriber = new Consumer<Boolean>() {
        @Override
        public void accept(Boolean aBoolean) throws Exception {
            onSellChange(aBoolean);
        }

        public void onSellChange(Boolean isSell) throws Exception {
            sell = isSell;
            mRecy.refresh();
        }
    };

    private boolean finished;

    private boolean sell;

    /**
     * The adapter receives the orders list object that the reply handlers later fill and clear.
     * The free flag is false when no cached user info exists.
     */
    private void setupRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecy.setLayoutManager(manager);
        mRecy.setRefreshProgressStyle(22);
        mRecy.setLoadingMoreProgressStyle(11);
        mRecy.setArrowImageView(R.drawable.icon_font_downgrey);
        mRecy.getDefaultFootView().setLoadingHint("宝宝正在努力加载...");
        mRecy.getDefaultFootView().setNoMoreHint("亲，已经到底了哦！");
        mRecy.setItemAnimator(new DefaultItemAnimator());
        int leftRight = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mRecy.addItemDecoration(new SpaceItemDecoration(leftRight));
        mRecy.setLoadingListener(loadingListener);
        orders = new ArrayList<>();
        adapter = new OrderAdapter(orders, getActivity(), finished, userInfo != null && userInfo.isIs_free());
        adapter.setIsSell(sell);

        mRecy.setAdapter(adapter);
        mRecy.setLimitNumberToCallLoadMore(3);

        adapter.setOnCompleteListener(completeListener);

        adapter.setOnItemClickListener(itemClickListener);
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // Refresh resets offset and sets refreshing only inside the delayed runnable, so a
            // reply to an earlier load-more that arrives during the one-second delay is still
            // handled as a load-more.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    offset = 0;
                    refreshing = true;
                    requestOrders(sell);
                }
            }, 1000);
        }

        @Override
        public void onLoadMore() {
            // Load-more takes the offset from the rows already shown, before the delay; for
            // example, with 20 rows loaded the next request asks for rows from offset 20.
            offset = orders.size();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    refreshing = false;
                    requestOrders(sell);
                }
            }, 1000);
        }
    };


    private void requestOrders(boolean sell) {
        // Without cached user info or a presenter nothing is requested, so none of the reply
        // callbacks runs for that attempt.
        if (userInfo != null && mPresenter != null) {
            mPresenter.setListRequest(OrderModel.getReqListData(userInfo.getUser_id(), sell, finished, offset));
        }
    }

    private List<OrderBean> orders;

    @Override
    public void initPresenter() {
        // A refresh starts here only if the recycler view has already been bound; that refresh
        // makes the first request through the loading listener.
        mPresenter.setVM(this, mModel);
        if (mRecy != null) {
            mRecy.refresh();
        }
    }

    private int offset;

    @Override
    public void showStartDialog(Disposable disposable) {

    }

    @Override
    public void showErrorMsg(String message) {
        // Stops whichever indicator the latest request started. The error text replaces the empty
        // text only when no rows are shown, so rows already loaded stay visible after a failure.
        if (mRecy != null) {
            if (refreshing) {
                mRecy.refreshComplete();
            } else {
                mRecy.loadMoreComplete();
            }
        }
        if (tvEmpty != null) {
            if (orders.size() <= 0) {
                tvEmpty.setText(message);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showIsEmptyMsg(String message) {
        if (mRecy != null) {
            // An empty refresh clears the rows and shows the empty text. An empty load-more keeps
            // the rows and marks the list as having no more pages.
            if (refreshing) {
                orders.clear();
                adapter.setData(orders);
                adapter.notifyDataSetChanged();
                mRecy.refreshComplete();
            } else {
                mRecy.setNoMore(true);
            }
        }
        if (tvEmpty != null) {
            if (orders.size() <= 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
    }


    @BindView(R.id.order_recy)
    XRecyclerView mRecy;
    private OrderAdapter adapter;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @Override
    public void setListData(BaseRespBean response) {
        if (tvEmpty != null) {
            tvEmpty.setVisibility(View.GONE);
        }
        // A refresh replaces the rows and a load-more appends to them. The local orders below is
        // the response wrapper; this.orders is the shown list.
        if (refreshing) {
            orders.clear();
        }
        Orders orders = (Orders) response.getData();
        this.orders.addAll(orders.getOrders());
        adapter.setIsSell(sell);
        adapter.setData(this.orders);
        adapter.notifyDataSetChanged();
        if (mRecy != null) {
            if (refreshing) {
                mRecy.refreshComplete();
            } else {
                // Only a load-more that brings zero rows sets no-more; a refresh never sets it
                // here.
                if (orders.getOrders().size() > 0) {
                    mRecy.loadMoreComplete();
                } else {
                    mRecy.setNoMore(true);
                }
            }
        }
    }

    OrderAdapter.OnCompleteListener completeListener = new OrderAdapter.OnCompleteListener() {
        @Override
        public void onClick(View view, int pos, OrderBean order) {
            // Confirms the order using the current user id and sell flag; a success arrives in
            // setCompleteData.
            mPresenter.setCompleteRequest(OrderModel.getReqCompleteData(userInfo.getUser_id(), sell, order));
        }

        @Override
        public void onCloseClick(View view, int pos, OrderBean order) {
            mPresenter.setCancelRequest(OrderModel.getReqCancelData(order));
        }

        @Override
        public void onHeaderClick(View view, int pos, OrderBean order) {
            // The header tap does nothing for an order with no user; otherwise it opens that
            // user's profile by user number.
            if (order.getUser() != null) {
                AnchorInfoActivity.start(getActivity(), order.getUser().getUser_no());
            }
        }
    };

    @Override
    public void setCompleteData(BaseRespBean response) {
        ToastUtil2.getInstance().show("确认成功");
        if (mRecy != null) {
            mRecy.refresh();
        }
    }

    @Override
    public void setCancelData(BaseRespBean response) {
        ToastUtil2.getInstance().show("取消成功");
        if (mRecy != null) {
            mRecy.refresh();
        }
    }

    BaseRecycAdapter.OnItemClickListener itemClickListener = new BaseRecycAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
            // The tapped position is used as an index into the same orders list the adapter was
            // given.
            intent.putExtra(orderIdKey, orders.get(position).getOrder_id());
            startActivity(intent);
        }
    };

    /**
     * Set to true by the refresh runnable and to false by the load-more runnable. It keeps the
     * value of the latest request, and all three reply handlers read it.
     */
    private boolean refreshing;
}
