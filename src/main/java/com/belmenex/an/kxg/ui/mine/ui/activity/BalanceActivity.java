/*
 * Shows the cached user's balance in a list header, with a paged list of orders below it and
 * buttons that open the recharge and deposit screens. The list's pull-to-refresh and load-more
 * listeners each wait one second, set offset and isRefreshing, then ask the presenter for orders
 * from that offset. The view callbacks use isRefreshing to decide whether to replace or append
 * orders, and whether to finish a refresh, finish a load-more or mark the end. The header amount
 * is also updated whenever an event arrives on MineFragment.busAmountTag.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.an.kxg.bean.Orders;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.BalanceContract;
import com.belmenex.an.kxg.ui.mine.model.BalanceModel;
import com.belmenex.an.kxg.ui.mine.presenter.BalancePresenter;
import com.belmenex.an.kxg.ui.mine.ui.adapter.BalanceAdapter;
import com.belmenex.an.kxg.ui.mine.ui.fragment.MineFragment;
import com.belmenex.an.kxg.ui.mine.ui.fragment.OrderFragment;
import com.belmenex.an.kxg.util.AmountUtil;
import com.belmenex.an.kxg.widget.recycler.decoration.ListItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BalanceActivity extends BaseActivity<BalancePresenter, BalanceModel> implements BalanceContract.View{

    @BindView(R.id.balance_recy)
    XRecyclerView mRecy;

    TextView amountText;
    TextView rechargeButton;
    TextView depositsButton;
    private BalanceAdapter adapter;
    private List<OrderBean> orders;
    private UserInfoBean userInfo;
    /**
     * Intent extra key under which an order's talk number is passed to OrderDetailsActivity.
     */
    public static String talkNoKey = "talk_no";

    @Override
    protected int getMenuRes() { return 0; }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("我的余额");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    public void initView() {
        // Read before initRecycler, because building the header shows this user's amount.
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        initRecycler();
        // Updates the header amount with each UserInfoBean posted under this tag.
        mRxManager.on(MineFragment.busAmountTag, new Consumer<UserInfoBean>() {
            @Override
            public void accept(UserInfoBean bean) throws Exception {
                showAmount(bean);
            }
        });
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // Starts a refresh so the first page loads through the refresh listener, with offset 0.
        mRecy.refresh();
    }

    // 加载余额明细
    private void loadBalance() {
        if (userInfo != null) {
            // With no cached user no request is sent, so no view callback will follow.
            mPresenter.setRequest(BalanceModel.getReqData(userInfo.getUser_id(), offset));
        }
    }

    /**
     * Set by the listener that sent the last request; the view callbacks read it to tell a refresh
     * response from a load-more response.
     */
    private boolean isRefreshing;
    // 初始化Recycler
    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BalanceActivity.this);
        mRecy.setLayoutManager(linearLayoutManager);

        mRecy.setRefreshProgressStyle(22);
        mRecy.setLoadingMoreProgressStyle(11);
        mRecy.setArrowImageView(R.drawable.icon_font_downgrey);

        mRecy.getDefaultFootView().setLoadingHint("宝宝正在努力加载...");
        mRecy.getDefaultFootView().setNoMoreHint("亲，已经到底了哦！");
        mRecy.addItemDecoration(new ListItemDecoration());
        mRecy.setLimitNumberToCallLoadMore(3);
        mRecy.setItemAnimator(new DefaultItemAnimator());

        addHeaderView();

        orders = new ArrayList<>();
        adapter = new BalanceAdapter(orders, this);
        mRecy.setAdapter(adapter);
        mRecy.setLoadingListener(loadingListener);
        adapter.setOnItemClickListener(itemClickListener);
    }

    private void addHeaderView() {
        // Inflated against the content view only for layout parameters, then attached as a list
        // header rather than to the content view.
        View header = LayoutInflater.from(this).inflate(R.layout.activity_balance_header_layout, (ViewGroup) findViewById(android.R.id.content), false);
        amountText = header.findViewById(R.id.balance_amount_money);
        rechargeButton = header.findViewById(R.id.balance_recharge);
        depositsButton = header.findViewById(R.id.balance_deposits);
        mRecy.addHeaderView(header);

        showAmount(userInfo);

        rechargeButton.setOnClickListener(clickListener);
        depositsButton.setOnClickListener(clickListener);
    }

    private void showAmount(UserInfoBean bean) {
        if (bean != null) {
            // Diamond quantity, formatted by AmountUtil.getDecima2, is shown as the balance.
            amountText.setText(String.valueOf(AmountUtil.getDecima2(bean.getDiamond_qty())));
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.balance_recharge:
                    start(RechargeActivity.class);
                    break;
                case R.id.balance_deposits:
                    start(DepositsActivity.class);
                    break;
            }
        }
    };

    /**
     * Index of the first order to request: 0 on refresh, otherwise the number already shown; for
     * example, 20 loaded orders make the next page start at 20.
     */
    int offset = 0;
    BaseRecycAdapter.OnItemClickListener itemClickListener = new BaseRecycAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            Intent intent = new Intent(BalanceActivity.this, OrderDetailsActivity.class);
            // Sends the tapped order's id and talk number to the details screen.
            intent.putExtra(OrderFragment.orderIdKey, orders.get(position).getOrder_id());
            intent.putExtra(talkNoKey, orders.get(position).getTalk_no());
            startActivity(intent);
        }
    };

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    // offset is reset inside the delayed task, so it changes only when the request
                    // is actually sent.
                    offset = 0;
                    isRefreshing = true;
                    loadBalance();
                }
            }, 1000);
        }

        @Override
        public void onLoadMore() {
            // Taken before the delay, from the orders currently listed.
            offset = orders.size();
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    isRefreshing = false;
                    loadBalance();
                }
            }, 1000);
        }
    };

    @Override
    public void showStartDialog(Disposable d) {

    }

    @Override
    public void showErrorMsg(String msg) {
        if (mRecy != null) {
            if (isRefreshing) {
                // An error ends whichever progress indicator is running; no message is shown.
                mRecy.refreshComplete();
            }else{
                mRecy.loadMoreComplete();
            }
        }
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        if (mRecy != null) {
            if (isRefreshing) {
                mRecy.refreshComplete();
            }else{
                // An empty load-more response means there are no more pages.
                mRecy.setNoMore(true);
            }
        }
    }

    @Override
    public void setData(BaseRespBean baseRespBean) {
        if (isRefreshing) {
            // A refresh replaces the list; a load-more appends to it.
            orders.clear();
        }

        Orders orderTemp = (Orders) baseRespBean.getData();
        orders.addAll(orderTemp.getOrders());
        adapter.setData(orders);
        adapter.notifyDataSetChanged();
        if (mRecy != null) {
            if (isRefreshing) {
                mRecy.refreshComplete();
            }else{
                // A load-more page with no orders marks the list as ended instead of finishing
                // normally.
                if (orderTemp.getOrders().size() > 0) {
                    mRecy.loadMoreComplete();
                }else {
                    mRecy.setNoMore(true);
                }
            }
        }
    }

}
