/*
 * Lets the user publish or update a service: it loads subjects from the server, shows them in a
 * three-column grid, and keeps one selected subject with a chosen price. initView reads the cached
 * user and the optional ServiceBean from the intent, initPresenter asks for the subject list, and
 * setServiceData fills the grid and preselects either the subject matching the ServiceBean or the
 * first one. Tapping a subject or picking a price from the dialog writes that price into the
 * selected subject. The submit menu item sends the subject through the presenter, and success
 * returns RESULT_OK and closes the screen.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.Subject;
import com.belmenex.an.kxg.bean.SubjectsBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.ReleaseSubContract;
import com.belmenex.an.kxg.ui.mine.model.ReleaseModel;
import com.belmenex.an.kxg.ui.mine.presenter.ReleasePresenter;
import com.belmenex.an.kxg.ui.mine.ui.adapter.ReleaseTypeAdapter;
import com.belmenex.an.kxg.util.AmountUtil;
import com.belmenex.an.kxg.widget.recycler.decoration.GridSpacingItemDecoration;
import com.belmenex.an.kxg.widget.dialog.MenuDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

/**
 * 发布服务
 */

public class ReleaseSubActivity extends BaseActivity<ReleasePresenter, ReleaseModel> implements ReleaseSubContract.View {

    @BindView(R.id.release_type_rec)
    RecyclerView mTypeRec;
    @BindView(R.id.release_price)
    TextView releasePrice;
    @BindView(R.id.release_price_layout)
    LinearLayout releasePriceLayout;
    private ReleaseTypeAdapter typeAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Subjects from the server, empty until setServiceData runs; it is the same list object the
     * adapter displays, so it is filled in place and never replaced.
     */
    private List<Subject> subjects;
    /**
     * Index into subjects of the current selection; applyPrice writes into the subject at this
     * index, so it must be set before selectSubject is called.
     */
    private int selectedPosition;
    /**
     * Dialog labels for the selected subject's prices, index for index with getPrices(), so a
     * dialog position is also a price index.
     */
    private List<String> priceLabels;
    private UserInfoBean userInfo;
    /**
     * Null when the intent carries none; when present, it decides the preselected subject and the
     * ser_id stamped on submit.
     */
    private ServiceBean serviceBean;
    private boolean fromHost;

    @Override
    protected int getMenuRes() {
        return R.menu.submit_menu;
    }

    @Override
    public void onOptionsMenu(Menu menu) {
        super.onOptionsMenu(menu);
        menu.findItem(R.id.action_submit).setTitle("提交");
    }

    @Override
    public void onOptionsSelected(MenuItem item) {
        super.onOptionsSelected(item);
        switch (item.getItemId()) {
            case R.id.action_submit:
                submitRelease();
                break;
        }
    }

    /**
     * Does nothing while the subject list is empty. When an existing service was passed in, the
     * selected subject gets its service id. The request is built from the user id, that subject
     * (which already holds the chosen price in diamond_qty) and the fromHost flag.
     */
    private void submitRelease() {
        if (subjects.isEmpty()) {
            return;
        }
        if (serviceBean != null) {
            subjects.get(selectedPosition).setSer_id(serviceBean.getService_id());
        }
        mPresenter.setRequest(ReleaseModel.getReqPicData(userInfo.getUser_id(), subjects.get(selectedPosition), fromHost));
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("发布服务");
    }

    @Override
    public void onBackPressed() {
        // The caller gets RESULT_OK on back as well as after a successful submit.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_subject;
    }

    @Override
    public void initPresenter() {
        // Reads userInfo, so the cached user must already have been loaded by initView when this
        // runs.
        mPresenter.setVM(this, mModel);
        mPresenter.setServiceRequest(ReleaseModel.getServiceReqData(userInfo.getUser_no()));
    }

    @Override
    public void initView() {
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        // Both extras use keys from HostSubActivity; fromHost is false when the extra is absent.
        serviceBean = (ServiceBean) getIntent().getSerializableExtra(HostSubActivity.detailsTypeKey);
        fromHost = getIntent().getBooleanExtra(HostSubActivity.isUpdateKey,false);
        initTypeList();
        // The price row is hidden for users flagged as free and shown for all others.
        if (userInfo.isIs_free()) {
            releasePriceLayout.setVisibility(View.GONE);
        } else {
            releasePriceLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initTypeList() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mTypeRec.setLayoutManager(manager);
        subjects = new ArrayList<>();
        typeAdapter = new ReleaseTypeAdapter(subjects, this);
        mTypeRec.setAdapter(typeAdapter);
        // The decoration's span count of 3 matches the layout manager's columns so the gaps line
        // up.
        mTypeRec.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_10), true));
        typeAdapter.setOnItemClickListener(typeClickListener);
    }

    @Override
    public void showStartDialog(Disposable d) {
        // A new dialog is made for each request; the dismiss calls in the callbacks below act on
        // the latest one, so they assume this ran first.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.in_the_load)).setCancelOutside(true);
        loadingDialog.showDialog();
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismissDialog();
        ToastUtil2.getInstance().showToast(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismissDialog();
    }

    @Override
    public void setData(BaseRespBean rimRespBeen) {
        loadingDialog.dismissDialog();
        ToastUtil2.getInstance().showToast("成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setServiceData(BaseRespBean serviceRespBeen) {
        loadingDialog.dismissDialog();
        // The response data is cast to SubjectsBean, and its subjects are appended to the list the
        // adapter already holds.
        SubjectsBean subjectsBean = (SubjectsBean) serviceRespBeen.getData();
        subjects.addAll(subjectsBean.getSubjects());
        typeAdapter.notifyDataSetChanged();
        // Because subjects was empty before addAll, index i in the response is the same index in
        // subjects. The loop does not break: if several subjects share the id, each is marked
        // selected and selectedPosition ends at the last one. If none match, nothing is selected
        // and selectedPosition keeps its value. Example: ServiceBean subject_id 7 with response
        // ids [3, 7, 9] gives selectedPosition 1.
        if (serviceBean != null && serviceBean.getService_id() > 0) {
            for (int i = 0; i < subjectsBean.getSubjects().size(); i++) {
                if (serviceBean.getSubject_id() == subjectsBean.getSubjects().get(i).getSubject_id()) {
                    selectedPosition = i;
                    selectSubject(subjectsBean.getSubjects().get(i));
                }
            }
        } else {
            // With no existing service the first subject is preselected; this relies on
            // selectedPosition still being 0, so that applyPrice writes into that same subject.
            selectSubject(subjectsBean.getSubjects().get(0));
        }
    }

    BaseRecycAdapter.OnItemClickListener typeClickListener = new BaseRecycAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // selectedPosition is set before selectSubject so that applyPrice stores the price in
            // the tapped subject; every other subject is cleared so only one stays selected.
            selectedPosition = position;
            for (int i = 0; i < subjects.size(); i++) {
                if (position == i) {
                    selectSubject(subjects.get(i));
                } else {
                    subjects.get(i).setSelected(false);
                }
            }
            typeAdapter.notifyDataSetChanged();
        }
    };

    private void selectSubject(Subject subject) {
        subject.setSelected(true);
        // The first price is the default, so each subject needs at least one price; the labels are
        // rebuilt for the dialog.
        applyPrice(subject.getPrices().get(0));
        buildPriceLabels(subject.getPrices());
    }

    private void applyPrice(Subject.Price price) {
        // The displayed text is AmountUtil's formatted amount and unit followed by the price's own
        // unit, while the raw price is what gets stored for submission.
        String showText = AmountUtil.getAmount(price.getPrice()) + AmountUtil.getAmountUnit() + price.getUnit();
        showPrice(showText);
        subjects.get(selectedPosition).setDiamond_qty(price.getPrice());
    }

    private void showPrice(String showText) {
        releasePrice.setText(showText);
    }

    private void buildPriceLabels(List<Subject.Price> prices) {
        priceLabels = new ArrayList<>();
        for (int i = 0; i < prices.size(); i++) {
            // Labels use the raw price rather than AmountUtil; for example, price 50 with unit min
            // gives 50钻/min.
            String label = prices.get(i).getPrice() + "钻/" + prices.get(i).getUnit();
            priceLabels.add(label);
        }
    }

    @OnClick({R.id.release_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.release_price:
                showPriceDialog();
                break;
        }
    }

    private void showPriceDialog() {
        new MenuDialog(ReleaseSubActivity.this, priceLabels, new MenuDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String content, int position, Dialog dialog) {
                // The dialog position indexes the selected subject's prices because priceLabels
                // was built from that same list.
                applyPrice(subjects.get(selectedPosition).getPrices().get(position));
            }
        }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the price text's click to onViewClicked.
        ButterKnife.bind(this);
    }
}
