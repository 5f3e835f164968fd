/*
 * Lets the user publish a service, or edit an existing one, by choosing a subject from the cached
 * config in a three-column grid. The user also picks one of that subject's two prices and uploads
 * a photo through ReleaseHelper; the submit menu item then sends the chosen subject, the photo's
 * file id and the edit flag. When the launching bundle carries a ServicesBean, its subject, price
 * and image are preselected, and its service id is written onto the subject before submitting.
 * selectedSubject is the shared state read by updatePriceOptions, getPriceLabel, setSubjectPrice
 * and the price picker, so a subject must be selected before any of them run. A response delivered
 * to setData closes the screen with RESULT_OK.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import a.a.b.b_2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.a.c_2;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.decoration.GridSpacingItemDecoration;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.AlbumBean;
import com.belmenex.recreat.bean.ConfigBean;
import com.belmenex.recreat.bean.HostSubject;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.ReleaseSubContract;
import com.belmenex.recreat.ui.mine.helper.ReleaseHelper;
import com.belmenex.recreat.ui.mine.model.ReleaseModel;
import com.belmenex.recreat.ui.mine.presenter.ReleasePresenter;
import com.belmenex.recreat.ui.mine.ui.adapter.ReleaseTypeAdapter;
import com.belmenex.recreat.util.AmountUtil;
import com.belmenex.recreat.util.ConfigUtil;
import com.belmenex.recreat.util.PictureGilde;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.adapter.BaseRecyclerAdapter;
import zzr.com.common.base.BaseActivity;
import zzr.com.common.utils.StringUtil;
import zzr.com.common.utils.ToastUtil;
import zzr.com.common.widget.loading.view.LoadingDialog;

/**
 * 发布服务
 */

public class ReleaseSubActivity extends BaseActivity<ReleasePresenter, ReleaseModel> implements ReleaseSubContract.View {

    @BindView(R.id.release_type_rec)
    RecyclerView mTypeRec;
    @BindView(R.id.release_price)
    TextView releasePrice;
    @BindView(R.id.release_edit_picture)
    TextView mEditPicture;
    @BindView(R.id.release_photo)
    ImageView mPhoto;

    private UserInfoBean userInfo;
    private ConfigBean config;
    private ReleaseTypeAdapter typeAdapter;
    private List<ConfigBean.SubjectsBean> subjects;
    /**
     * Holds two labels for selectedSubject: index 0 is built from price1 and index 1 from price2.
     * Both showPricePicker and getPriceLabel map indexes back to the prices in this order.
     */
    private List<String> priceOptions = new ArrayList<>();
    /**
     * An element of config.getSubjects(). Its price is changed by setSubjectPrice and its service
     * id by submitRelease, and it is sent as part of the request.
     */
    private ConfigBean.SubjectsBean selectedSubject;
    /**
     * The image to submit: it comes from the service's file when editing, or from releaseHelper
     * after an upload.
     */
    AlbumBean album;
    private ReleaseHelper releaseHelper;
    private LoadingDialog loadingDialog;
    private HostSubject.ServicesBean service;
    /**
     * Read from the launching bundle, separately from whether a service was passed, and forwarded
     * unchanged to the request.
     */
    private boolean editMode;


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
                // With no image yet, the helper's album is taken. With an existing one, for
                // example a prefilled service image, it is replaced only when the helper has a
                // photo URL, so the old image is kept if nothing new was uploaded.
                if (album == null) {
                    album = releaseHelper.getAlbumBean();
                } else {
                    if (!StringUtil.isEmpty(releaseHelper.getPhotoUrl()))
                        album = releaseHelper.getAlbumBean();
                }
                // Submitting needs an album with a non-empty URL; otherwise only the toast is
                // shown.
                if (album != null && !StringUtil.isEmpty(album.getUrl())) {
                    submitRelease();
                } else {
                    ToastUtil.getInstance().show("图片不能为空,请上传图片");
                }

                break;
        }
    }

    private void submitRelease() {
        if (service != null)
            selectedSubject.setSer_id(service.getService_id());
        mPresenter.setRequest(ReleaseModel.getReqPicData(userInfo.getUser_id(), album.getFile_id(), selectedSubject, editMode));
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("发布服务");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_subject;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        config = (ConfigBean) mACache.getAsObject(AppConstants.APP_CONFIG);
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstants.USER_INFO);
        // The launching intent must carry a bundle under bundleStr, or getBundleExtra returns null
        // and this line throws. A null service means a new service is being created.
        service = (HostSubject.ServicesBean) getIntent().getBundleExtra(bundleStr).getSerializable(HostSubActivity.EXTRA_DETAILS_TYPE);
        if (service != null) {
            // Only a service that has a file prefills album and shows its preview.
            if (service.getFile() != null) {
                album = service.getFile();
                PictureGilde.onPreViewImage(mPhoto, service.getFile().getUrl());
            }
        }
        editMode = getIntent().getBundleExtra(bundleStr).getBoolean(HostSubActivity.EXTRA_IS_UPDATE);
        initSubjects();
        releaseHelper = new ReleaseHelper(userInfo, mPhoto, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the photo request code with RESULT_OK are handled.
        if (ReleaseHelper.RELEASE_PHOTO_CODE == requestCode && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> test = data.getStringArrayListExtra("result");
                for (String sel : test) {
                    Log.d("ReleaseSubActivity", sel + "\n");
                    // Uploads are tagged with 0 unless an edited service has a positive id; for
                    // example, service_id 12 gives upload(sel, 12).
                    int srvId = 0;
                    if (service != null)
                        if (service.getService_id() > 0) {
                            srvId = service.getService_id();
                        }
                    releaseHelper.upload(sel, srvId);
                }
            }
        }
    }

    @Override
    public void showStartDialog(b_2 disposable) {
        loadingDialog = new LoadingDialog(this);
        // Unlike the dialog in RechargeActivity, this loading dialog can be cancelled by the user.
        loadingDialog.setMessage(getString(R.string.in_the_load)).setCancelable(true);
        loadingDialog.show();
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismiss();
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismiss();
    }

    @Override
    public void setData(BaseRespBean result) {
        loadingDialog.dismiss();
        ToastUtil.getInstance().show("成功");
        setResult(RESULT_OK);
        finish();
    }

    private void initSubjects() {
        subjects = new ArrayList<>();
        // If config or its subject list is missing or empty, nothing is selected and
        // selectedSubject stays null, but the grid is still built with the empty list.
        if (config != null && config.getSubjects() != null && config.getSubjects().size() > 0) {
            subjects.addAll(config.getSubjects());
            if (service != null) {
                // Edit path: the grid cell to mark comes from ConfigUtil by title and must be a
                // valid index into subjects. selectedSubject is found by the same title, and the
                // shown label is the one whose price equals the service's diamond_qty.
                int srvDefinesPosition = ConfigUtil.getSrvDefinesPosition(service.getTitle());
                subjects.get(srvDefinesPosition).setSeleted(true);
                selectSubjectByTitle(service.getTitle());
                updatePriceOptions();
                showPrice(getPriceLabel(service.getDiamond_qty()));
                // The subject price is set to the service's own quantity even when it matches
                // neither option, in which case getPriceLabel returned null for the display.
                setSubjectPrice(service.getDiamond_qty());
            } else {
                // New-service path: the first subject is marked and selected, and its price1 label
                // and price1 value become the defaults.
                subjects.get(0).setSeleted(true);
                selectedSubject = config.getSubjects().get(0);
                showPrice(updatePriceOptions());
                setSubjectPrice(selectedSubject.getPrice1());
            }
        }
        initTypeRecycler();
    }


    private void initTypeRecycler() {
        // Three columns, laid out vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        manager.c(true);
        manager.d(true);
        mTypeRec.setLayoutManager(manager);
        typeAdapter = new ReleaseTypeAdapter(subjects, this);
        mTypeRec.setAdapter(typeAdapter);
        // The 3 given to GridSpacingItemDecoration matches the grid's span count.
        mTypeRec.a(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_10), true));
        mTypeRec.setHasFixedSize(true);
        mTypeRec.setNestedScrollingEnabled(false);
        typeAdapter.setOnItemClickListener(typeClickListener);
    }

    /**
     * Uses exact double equality against the selected subject's prices. For example, with price1
     * 50 and price2 100, an input of 100 returns priceOptions.get(1), while 75 returns null. Must
     * run after updatePriceOptions for the same subject.
     */
    public String getPriceLabel(double price) {
        if (price == selectedSubject.getPrice1()) return priceOptions.get(0);
        if (price == selectedSubject.getPrice2()) return priceOptions.get(1);
        return null;
    }

    BaseRecyclerAdapter.OnItemClickListener typeClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // A tap marks cells by title, selects the matching config subject, rebuilds the price
            // labels and resets the price to price1.
            String subTitle = subjects.get(position).getTitle();
            selectSubject(position);
            selectSubjectByTitle(subTitle);
            String defaultPrice = updatePriceOptions();
            showPrice(defaultPrice);
            setSubjectPrice(selectedSubject.getPrice1());
        }
    };

    private void selectSubject(int position) {
        for (int i = 0; i < subjects.size(); i++) {
            // Matches by title, not position, so every subject sharing the tapped title is marked
            // selected and all others are cleared.
            if (subjects.get(position).getTitle().equals(subjects.get(i).getTitle())) {
                subjects.get(i).setSeleted(true);
            } else {
                subjects.get(i).setSeleted(false);
            }
        }
        typeAdapter.notifyDataSetChanged();
    }

    private void selectSubjectByTitle(String title) {
        // Scans the config list rather than subjects. If several titles match, the last one wins;
        // if none matches, the previous selection is kept.
        for (int i = 0; i < config.getSubjects().size(); i++) {
            String subTitle = config.getSubjects().get(i).getTitle();
            if (subTitle.equals(title)) {
                selectedSubject = config.getSubjects().get(i);
            }
        }
    }

    /**
     * Each label is the formatted amount, the amount unit, "/", then charge_unit and unit. Returns
     * the price1 label, or null when nothing is selected, in which case the old options are left
     * in place.
     */
    private String updatePriceOptions() {
        String defaultPrice = null;
        if (selectedSubject != null) {
            priceOptions.clear();
            defaultPrice = AmountUtil.getAmount(selectedSubject.getPrice1()) + AmountUtil.getAmountUnit() + "/" + selectedSubject.getCharge_unit() + selectedSubject.getUnit();
            String price2 = AmountUtil.getAmount(selectedSubject.getPrice2()) + AmountUtil.getAmountUnit() + "/" + selectedSubject.getCharge_unit() + selectedSubject.getUnit();
            priceOptions.add(defaultPrice);
            priceOptions.add(price2);
        }
        return defaultPrice;
    }

    private void setSubjectPrice(double price) {
        selectedSubject.setPrice(price);
    }

    private void showPrice(String defaultPrice) {
        releasePrice.setText(defaultPrice);
    }

    @OnClick({R.id.release_price, R.id.release_edit_picture, R.id.release_photo
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.release_price:
                showPricePicker();
                break;
            case R.id.release_edit_picture://上传图片
                releaseHelper.startImgSel();
                break;
            case R.id.release_photo:
                releaseHelper.startImgSel();
                break;
        }
    }

    private void showPricePicker() {
        // The picker opens only when labels exist; priceOptions itself is created with the field
        // and is not null.
        if (priceOptions != null && priceOptions.size() > 0) {
            c_2<String> picker = new c_2<String>(this, priceOptions);
            picker.e(true);
            picker.a(0);
            picker.d(true);
            picker.a(new c_2.a_2<String>() {
                @Override
                public void a(int index, String price) {
                    showPrice(price);
                    // Index 0 maps to price1 and any other index to price2, matching the order in
                    // which updatePriceOptions adds the labels.
                    if (index == 0) {
                        setSubjectPrice(selectedSubject.getPrice1());
                    } else {
                        setSubjectPrice(selectedSubject.getPrice2());
                    }
                }
            });
            picker.m();
        }
    }
}
