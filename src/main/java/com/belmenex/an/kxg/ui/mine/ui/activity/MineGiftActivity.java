/*
 * Shows the logged-in user's gifts in a three-column grid. initView builds the grid and
 * initPresenter wires the presenter, then requests gifts by the cached user's id. Without a cached
 * user, no request is sent. The presenter's callbacks dismiss the loading dialog from
 * showStartDialog and then show a toast or hand the gift list to the adapter.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.bean.Gift;
import com.belmenex.an.kxg.bean.GiftsBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.GiftContract;
import com.belmenex.an.kxg.ui.mine.model.GiftModel;
import com.belmenex.an.kxg.ui.mine.presenter.GiftPresenter;
import com.belmenex.an.kxg.ui.mine.ui.adapter.MineGiftAdapter;
import com.belmenex.an.kxg.widget.recycler.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;
import io.reactivex.disposables.Disposable;

/**
 * 我的礼物
 */
public class MineGiftActivity extends BaseActivity<GiftPresenter, GiftModel> implements GiftContract.View {
    @BindView(R.id.gift_rec_view)
    RecyclerView mRecView;
    List<Gift> gifts;
    MineGiftAdapter adapter;
    LoadingDialog loadingDialog;

    @Override
    protected int getMenuRes() {
        // Returns 0, so no menu resource is supplied for this screen.
        return 0;
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("我的礼物");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_gift;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
        // The cached user is read here and kept only locally; it is used for this one request.
        UserInfoBean userInfo= (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        if(userInfo!=null){
            mPresenter.setRequest(GiftModel.getReqData(userInfo.getUser_id()));
        }
    }

    @Override
    public void initView() {
        setupRecycler();
    }

    private void setupRecycler(){
        // Three columns with vertical scrolling; the spacing decoration below must use the same
        // span count.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRecView.setLayoutManager(manager);
        gifts=new ArrayList<>();
        adapter = new MineGiftAdapter(gifts, this);
        mRecView.setAdapter(adapter);
        mRecView.setItemAnimator(new DefaultItemAnimator());
        // The spacing is the dp_10 dimension converted to pixels, and the span count 3 matches the
        // layout manager.
        mRecView.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_10), true));
        // Marks the list's own size as not changing with adapter content.
        mRecView.setHasFixedSize(true);
        // Nested scrolling is turned off for this list.
        mRecView.setNestedScrollingEnabled(false);
    }

    @Override
    public void showStartDialog(Disposable disposable) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.in_the_load)).setCancelable(false);
        loadingDialog.show();//显示
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismiss();
        ToastUtil2.getInstance().show(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismiss();
        // An empty result is reported only as a toast; the grid keeps whatever it held.
        ToastUtil2.getInstance().show(msg);
    }

    @Override
    public void setData(BaseRespBean bean) {
        loadingDialog.dismiss();
        GiftsBean data = (GiftsBean) bean.getData();
        // The adapter gets the response's gift list directly; the gifts list made in setupRecycler
        // is not refilled.
        adapter.setData(data.getGifts());
        adapter.notifyDataSetChanged();
    }
}
