/*
 * Lets the signed-in user edit their own profile. initView reads the cached UserInfoBean and
 * fillUserInfo copies it into the form. The click handlers open an image selector, an album
 * screen, a date picker and an address picker, and these write back into the form and into the
 * province and city fields. The save menu item runs submitUpdate, which checks the required fields
 * and passes a request to the presenter. The presenter's callbacks dismiss the shared loading
 * dialog, cache the user under AppConstants.USER_INFO and post it on mRxManager under updateType.
 * A picked photo takes the same route through onActivityResult, uploadPhoto and setPhotoData.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.a.a_2;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.yuyh.library.imgsel.ImgSelActivity;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.AlbumBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.UpdateInfoContract;
import com.belmenex.recreat.ui.mine.model.UpdateInfoModel;
import com.belmenex.recreat.ui.mine.presenter.UpdatePresenter;
import com.belmenex.recreat.util.AssetsUtil;
import com.belmenex.recreat.util.ImgSelUtil;
import com.belmenex.recreat.util.PictureGilde;
import com.belmenex.recreat.util.UpPhotoUtil;
import com.belmenex.recreat.widget.CusDeleteEditText;

import java.util.ArrayList;

import zzr.com.common.base.BaseActivity;
import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil;
import zzr.com.common.widget.loading.view.LoadingDialog;

/**
 * 更新个人信息的界面
 */

public class UpdateInfoActivity extends BaseActivity<UpdatePresenter, UpdateInfoModel> implements UpdateInfoContract.View {

    //用户信息更新消息的标签
    public static String updateType = "update";

    @BindView(R.id.update_info_avatar)
    ImageView mInfoAvatar;
    @BindView(R.id.update_info_camera)
    FrameLayout mInfoCamera;
    @BindView(R.id.update_info_album)
    TextView mInfoAlbum;
    @BindView(R.id.update_info_edit_nickname)
    CusDeleteEditText InfoEditNickname;
    @BindView(R.id.update_info_edit_birthday)
    TextView InfoEditBirthday;
    @BindView(R.id.update_info_edit_motto)
    CusDeleteEditText InfoEditMotto;
    @BindView(R.id.update_info_edit_address)
    TextView InfoEditAddress;
    @BindView(R.id.update_info_edit_phone)
    TextView mPhone;
    private LoadingDialog loadingDialog;


    /**
     * Built once in initView and passed to the image selector each time the camera area is tapped.
     */
    private com.yuyh.library.imgsel.b_2 imgSelConfig;
    /**
     * The same value is handed to the selector and checked in onActivityResult, so results with
     * any other request code are ignored.
     */
    private int requestCode = 1200;
    /**
     * Province and city are kept apart from the address text because submitUpdate sends these two
     * fields, not the displayed string.
     */
    private String province;
    private String city;
    /**
     * The cached profile. uploadPhoto reads its user number and id, and setPhotoData changes its
     * avatar URLs in place.
     */
    private UserInfoBean userInfo;

    @Override
    protected int getMenuRes() {
        // This menu resource supplies the action_submit item that onOptionsMenu renames and
        // onOptionsSelected sends to submitUpdate.
        return R.menu.submit_menu;
    }

    @Override
    public void onOptionsMenu(Menu menu) {
        super.onOptionsMenu(menu);

        MenuItem item = menu.findItem(R.id.action_submit);
        item.setTitle("保存");
    }

    @Override
    public void onOptionsSelected(MenuItem item) {
        super.onOptionsSelected(item);
        switch (item.getItemId()) {
            case R.id.action_submit:
                // Only the submit item is handled here; every other item is left to the base
                // class.
                submitUpdate();
                break;
        }
    }


    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("编辑资料");


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_info;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    public void initView() {

        // Set up before any click can open the selector, which needs this config.
        imgSelConfig = ImgSelUtil.initImageConfig2(this);

        //填充信息
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstants.USER_INFO);
        // Must run after userInfo is assigned. With no cached entry it does nothing, so the form
        // stays empty and province and city stay null.
        fillUserInfo();
    }

    private void fillUserInfo() {
        if (userInfo != null) {
            InfoEditNickname.setText(userInfo.getNickname());
            // Puts the cursor after the last character; for a five-character nickname the
            // selection index is 5.
            InfoEditNickname.setSelection(userInfo.getNickname().length());//让光标总在最后

            InfoEditBirthday.setText(userInfo.getBirthday());
            InfoEditMotto.setText(userInfo.getSign_info());

            // With no province, only the city is shown. Otherwise they are joined by one space,
            // e.g. province "Guangdong" and city "Shenzhen" give "Guangdong Shenzhen", the same
            // format the address picker writes.
            if (StringUtil.isEmpty(userInfo.getProvince())) {
                InfoEditAddress.setText(userInfo.getCity());
            } else {
                InfoEditAddress.setText(userInfo.getProvince() + " " + userInfo.getCity());
            }

            // Copied from the cache so a save made without opening the address picker sends the
            // stored province and city again.
            province = userInfo.getProvince();
            city = userInfo.getCity();

            mPhone.setText(userInfo.getTele_no());

            PictureGilde.onHeaderImage(mInfoAvatar, userInfo.getUrl());

        }


    }

    @OnClick({R.id.update_info_camera, R.id.update_info_album,
            R.id.update_info_edit_birthday,  R.id.update_info_edit_address})
    public void onViewClicked(View view) {
        // Chooses the action by view id. These four ids are the ones the ViewBinding class wires
        // to this method.
        switch (view.getId()) {
            case R.id.update_info_camera:
                openImageSelector();
                break;
            case R.id.update_info_album://相册
                start(AlbumActivity.class);
                break;
            case R.id.update_info_edit_birthday:
                showBirthdayPicker();
                break;

            case R.id.update_info_edit_address:
                showAddressPicker();
                break;

        }
    }
    //地址选择
    private void showAddressPicker() {
        // The province list is fetched again each time the picker opens.
        final ArrayList<Province> province = AssetsUtil.getProvinces(this);
        a_2 picker = new a_2(this, province);

        picker.c(true);
        picker.a(true);
        picker.b(true);
        picker.a(new a_2.b_2() {
            @Override
            public void a(Province province, City city, County county) {
                // Stores the area names of the chosen province and city; the county argument is
                // not used.
                UpdateInfoActivity.this.province = province.getAreaName();
                UpdateInfoActivity.this.city = city.getAreaName();
                InfoEditAddress.setText(UpdateInfoActivity.this.province + " " + UpdateInfoActivity.this.city);
            }
        });

        picker.m();

    }

    //展示日期选择
    private void showBirthdayPicker() {
        // The dialog always starts on year 1994, month index 1 (February, because months count
        // from zero) and day 1, whatever birthday is currently shown.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // DatePicker months start at zero, so one is added. Nothing is zero-padded: 5
                // March 1994 becomes "1994-3-5".
                String text = year + "-" + (month + 1) + "-" + dayOfMonth;
                InfoEditBirthday.setText(text);

            }
        }, 1994, 1, 1).show();
    }

    /**
     * 打开图片选择器选取照片
     */
    private void openImageSelector() {
        ImgSelActivity.a(this, imgSelConfig, requestCode);
    }

    @Override
    public void showStartDialog(a.a.b.b_2 disposable) {
        // All requests share one dialog, and every result callback below dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Text and cancelable flag are applied on every call because the one dialog instance is
        // reused across requests.
        loadingDialog.setLoadingText(getString(R.string.in_the_load)).setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void showErrorMsg(String msg) {
        // Dismissed before the toast so the failed request no longer blocks the form.
        loadingDialog.dismiss();
        ToastUtil.getInstance().showToast(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismiss();
        ToastUtil.getInstance().showToast(msg);
    }

    //设置头像
    @Override
    public void setPhotoData(BaseRespBean data) {
        loadingDialog.dismiss();
        // The payload is cast to AlbumBean. Only the thumbnail is shown, but userInfo keeps both
        // the full and the thumbnail URL.
        AlbumBean albumBean = (AlbumBean) data.getData();
        //展示ui
        PictureGilde.onHeaderImage(mInfoAvatar, albumBean.getUrl_thum());
        //更新对象
        userInfo.setUrl(albumBean.getUrl());
        // The changed object is cached and posted at once, so the new avatar is stored even if the
        // form is never saved.
        userInfo.setUrl_thum(albumBean.getUrl_thum());
        //保存缓存
        mACache.put(AppConstants.USER_INFO, userInfo);

        //发送更新消息
        mRxManager.post(updateType, userInfo);
    }

    //更新个人信息
    @Override
    public void setUpdateData(BaseRespBean data) {
        loadingDialog.dismiss();
        // The UserInfoBean returned by the server replaces the cached entry as a whole; the local
        // userInfo is not edited.
        UserInfoBean userInfoBean = (UserInfoBean) data.getData();
        //保存缓存
        mACache.put(AppConstants.USER_INFO, userInfoBean);
        ToastUtil.getInstance().showToast("保存成功");
        mRxManager.post(updateType, userInfoBean);
        // The screen closes only on success. Failures arrive through showErrorMsg and leave the
        // form open with its edits.
        finish();
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Cancelled results and results without data are ignored.
        if (requestCode == reqCode) {
            if (resultCode == RESULT_OK && data != null) {
                // Each path under "result" is uploaded on its own. Picking n images starts n
                // requests, and each success calls setPhotoData, so the avatar shown at the end
                // comes from the last callback.
                ArrayList<String> imgPaths = data.getStringArrayListExtra("result");
                for (String path : imgPaths) {
                    uploadPhoto(path);
                }
            }
        }
    }

    //上传图片
    private void uploadPhoto(String path) {
        // The request is built by UpPhotoUtil from the cached user number and id, the MAIN_PICT
        // kind and the local file path.
        BaseReqBean reqBean = UpPhotoUtil.getReqData(userInfo.getUser_no(), userInfo.getUser_id(), UpPhotoUtil.MAIN_PICT, "", path, AppConstants.PHOTO_UPLOAD_PARAM);
        mPresenter.setPhotoRequest(reqBean);
    }

    //更新个人信息
    private void submitUpdate() {
        // Values come from the form widgets, so typed edits are included, not only picker results.
        String birthday = InfoEditBirthday.getText().toString();
        String nickname = InfoEditNickname.getText().toString();
        String motto = InfoEditMotto.getText().toString();
        String address = InfoEditAddress.getText().toString();
        //非空判断
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.getInstance().showToast("昵称不能为空");
        } else if (TextUtils.isEmpty(motto)) {
            ToastUtil.getInstance().showToast("签名不能为空");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtil.getInstance().showToast("请选择地址");
        } else {

            // Sends the separate province and city fields rather than the address text; the phone
            // number is not part of the request.
            BaseReqBean reqBean = UpdateInfoModel.getReqUpdateData(userInfo.getUser_id(),birthday,nickname,
                    province,city,motto);
            mPresenter.setUpdateRequest(reqBean);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and wires onViewClicked, which fillUserInfo
        // and every click handler depend on.
        ButterKnife.bind(this);
    }
}
