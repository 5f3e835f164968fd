/*
 * Shows the signed-in user's balance records as a one-column list and reloads them when asked.
 * Setup waits until the fragment is first visible. initData reads the balance type from the
 * arguments, subscribes to the comment event and sends the first request through the presenter;
 * initRecyclerView then builds the list and its adapter. The presenter answers through the
 * BalanceContract.View callbacks: showStartDialog opens a loading dialog, and showErrorMsg,
 * showIsEmptyMsg or setData close it and update either the empty-text view or the list. Row taps
 * open the details screen or the comment screen, passing the row's order and the balance type.
 */
package com.belmenex.recreat.ui.mine.ui.fragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.widget.recycler.decoration.ListDividerDecoration;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.an.kxg.bean.Orders;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.BalanceContract;
import com.belmenex.an.kxg.ui.mine.model.BalanceModel;
import com.belmenex.an.kxg.ui.mine.presenter.BalancePresenter;
import com.belmenex.an.kxg.ui.mine.ui.activity.OrderDetailsActivity;
import com.belmenex.an.kxg.ui.mine.ui.adapter.BalanceAdapter;
import com.belmenex.an.kxg.ui.subject.ui.activity.AddCommActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.BaseFragment;
import zzr.com.common.widget.loading.view.LoadingDialog;

/**
 * 余额
 */

public class BalanceFragment extends BaseFragment<BalancePresenter, BalanceModel> implements BalanceContract.View {
    @BindView(R.id.balance_fragment_rec_view)
    RecyclerView mRecView;
    private BalanceAdapter adapter;

    /**
     * Key used both in the fragment arguments and in the intents sent from row taps, so the opened
     * screens read the balance type under the same name.
     */
    public static String balanceTypeKey = "balance_type";
    /**
     * Intent extra key under which a tapped row's OrderBean is passed, cast to Serializable.
     */
    public static String ordersKey = "orders";
    private String balanceType;
    /**
     * Owned by this fragment and handed to the adapter by reference. setData refills it in place,
     * so the adapter and the click handlers see the same rows at the same positions.
     */
    private List<OrderBean> orderList;


    private LoadingDialog loadingView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Stores the type in the arguments Bundle rather than a field, because Android restores
     * arguments when it recreates the fragment.
     */
    public static BalanceFragment newInstance(String balanceType) {
        BalanceFragment fragment = new BalanceFragment();
        Bundle args = new Bundle();
        args.putString(balanceTypeKey, balanceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_balance;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // initData runs before initRecyclerView. setData needs orderList and adapter, which
        // initRecyclerView creates right after the request is sent.
        initData();
        initRecyclerView();

    }

    private void initData() {
        balanceType = getArguments().getString(balanceTypeKey);

        // Every event posted under AddCommActivity.commentEventKey triggers a fresh load. The
        // payload is cast to String and not otherwise read.
        mRxManager.on(AddCommActivity.commentEventKey, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onCommentEvent((String) o);
            }

            public void onCommentEvent(String commentEventKey) throws Exception {
                loadBalance();
            }
        });

        loadBalance();
    }

    private void loadBalance() {
        // With no cached user, no request is sent, so the loading dialog never opens and the list
        // stays empty.
        UserInfoBean infoBean = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        if (infoBean != null) {
            // Passes the user ID and 0 to the model's request builder; the presenter sends the
            // request and calls back into this view.
            mPresenter.setRequest(BalanceModel.getReqData(infoBean.getUser_id(), 0));
        }
    }

    private void initRecyclerView() {
        // A vertical grid with a single span behaves as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);

        mRecView.setLayoutManager(gridLayoutManager);
        orderList = new ArrayList<>();
        adapter = new BalanceAdapter(orderList, getActivity());
        mRecView.setAdapter(adapter);
        mRecView.setItemAnimator(new DefaultItemAnimator());
        mRecView.addItemDecoration(new ListDividerDecoration(getActivity(), 1));
        adapter.setOnDetailsListener(detailsListener);
        adapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * Opens OrderDetailsActivity for the tapped row. The position indexes orderList, which matches
     * the adapter's rows because both share the same list.
     */
    BaseRecycAdapter.OnItemClickListener itemClickListener = new BaseRecycAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
            intent.putExtra(ordersKey, (Serializable) orderList.get(position));
            intent.putExtra(balanceTypeKey, balanceType);
            startActivity(intent);
        }
    };

    /**
     * Opens AddCommActivity for the row; the comment event subscribed in initData then reloads
     * this list.
     */
    BalanceAdapter.OnDetailsListener detailsListener = new BalanceAdapter.OnDetailsListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(getActivity(), AddCommActivity.class);
            intent.putExtra(ordersKey, (Serializable) orderList.get(position));
            intent.putExtra(balanceTypeKey, balanceType);
            startActivity(intent);


        }
    };

    @Override
    public void showStartDialog(Disposable d) {
        // A new dialog is created for every request and stored in loadingView, so the dismiss
        // calls in the other callbacks close the most recent one.
        loadingView = new LoadingDialog(getActivity());
        loadingView.setMessage(getString(R.string.in_the_load)).setCancelable(false);
        loadingView.showDialog();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        loadingView.dismissDialog();
        // The binding's unbind sets tvEmpty to null, so this check lets a response that arrives
        // after the view is gone skip the text update.
        if (tvEmpty != null) {
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText(errorMsg);
        }
    }

    @Override
    public void showIsEmptyMsg(String errorMsg) {
        loadingView.dismissDialog();
        if (tvEmpty != null) {
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText(errorMsg);

        }
    }

    @Override
    public void setData(BaseRespBean respData) {
        // Hides any earlier error or empty message before the fresh rows are shown.
        if (tvEmpty != null) {
            tvEmpty.setVisibility(View.GONE);
        }
        loadingView.dismissDialog();
        Orders balances = (Orders) respData.getData();


        // Clearing before addAll replaces the rows instead of appending, so a reload triggered by
        // a comment does not duplicate entries.
        orderList.clear();
        orderList.addAll(balances.getOrders());

        adapter.setData(orderList);
        adapter.notifyDataSetChanged();
    }
}
