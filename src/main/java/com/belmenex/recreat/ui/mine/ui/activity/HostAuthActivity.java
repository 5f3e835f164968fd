/*
 * Shows and edits the user's identity verification. On start it requests the saved record for the
 * cached user, then fills the name, the number and the two photo previews, and locks editing when
 * the record's status is 6. Tapping the front or back image opens the image selector, and each
 * picked path is uploaded; the upload reply stores the returned file id and shows the preview. The
 * submit menu item checks the inputs and both file ids, then sends them with the record id.
 * showStartDialog creates the loading dialog that every reply callback dismisses.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.AlbumBean;
import com.belmenex.recreat.bean.HostAuth;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.HostAuthContract;
import com.belmenex.recreat.ui.mine.model.HostAuthModel;
import com.belmenex.recreat.ui.mine.presenter.HostAuthPresenter;
import com.belmenex.recreat.util.ImgSelUtil;
import com.belmenex.recreat.util.PictureGilde;
import com.belmenex.recreat.util.UpPhotoUtil;
import com.belmenex.recreat.widget.CusDeleteEditText;

import io.reactivex.disposables.Disposable;
import zzr.com.common.base.BaseActivity;
import zzr.com.common.util.ToastUtil;
import zzr.com.common.widget.loading.view.LoadingDialog;

/*********************************
 * 身份认证页
 *********************************/
public class HostAuthActivity extends BaseActivity<HostAuthPresenter, HostAuthModel> implements HostAuthContract.View {

    @BindView(R.id.host_auth_state)
    TextView hostAuthState;             //身份状态
    @BindView(R.id.host_auth_name)
    CusDeleteEditText hostAuthName;     //姓名
    @BindView(R.id.host_auth_card)
    CusDeleteEditText hostAuthCard;     //身份证号
    @BindView(R.id.host_auth_card_just)
    ImageView hostAuthCardJust;         //证件正面照片
    @BindView(R.id.host_auth_card_back)
    ImageView hostAuthCardBack;         //身份证反面

    /**
     * Built once in initView and reused for both pickers, so the front and back photos use the
     * same selector settings.
     */
    private ImgSelConfig imgSelConfig;
    /**
     * These codes tell onActivityResult which side was picked; only 1001 maps to the front, and
     * any other code is treated as the back.
     */
    private int REQUEST_ALBUM_CODE_CARD_FACE = 1001; //选择照片的请求CODE
    private int REQUEST_ALBUM_CODE_CARD_BACK = 1002; //选择照片的请求CODE

    /**
     * Null until showStartDialog first runs; every reply callback calls dismissLoading on it, so a
     * reply before showStartDialog would throw NullPointerException.
     */
    private LoadingDialog loadingDialog;

    /**
     * Sent as the file property on upload and compared with each returned file in setData to
     * choose the preview.
     */
    private String CARD_FACE_PROPERTY = "card_face";        //身份照片-正面
    private String CARD_BACK_PROPERTY = "card_back";         //身份照片-反面
    private String UP_PHOTO_TYPE = "identity_pict";    //图片上传类型-身份

    /**
     * -1 means no file id is known; submitAuth refuses to send while either side is -1, and
     * setData or a successful upload replaces it.
     */
    private int cardFaceId = -1;              //身份证 正面照片ID
    private int cardBackId = -1;              //身份证 反面照片ID

    /**
     * 0 until setData loads the saved record; it is sent with both photo uploads and with the
     * final submission.
     */
    private int identityId = 0;             //身份Id
    /**
     * Copied from the server in updateAuthState; a value of 6 blocks further submission.
     */
    private int authStatus = -1;            //授权的状态 -1未认证提交

    /**
     * initPresenter, the upload requests and submitAuth all dereference it, so initView must have
     * set it before any of them run.
     */
    private UserInfoBean userInfo;

    /**
     * Kept in a field so onDestroy can unregister the same instance that initView registered.
     */
    private Observer<CustomNotification> customNotificationObserver;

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

        if (item.getItemId() == R.id.action_submit) {
            //提交认证
            submitAuth();
        }
    }

    /******************
     * 提交身份认证
     ******************/
    private void submitAuth() {
        String scName = hostAuthName.getText().toString().trim();
        String scCard = hostAuthCard.getText().toString().trim();


        // Checks run in order and only the first failure is shown; for example, a filled name with
        // an empty number and no photos shows only the number prompt.
        if (TextUtils.isEmpty(scName)) {
            ToastUtil.getInstance().showToast("请输入姓名");
        } else if (TextUtils.isEmpty(scCard)) {
            ToastUtil.getInstance().showToast("请输入银行卡号");
        } else if (cardFaceId == -1) {
            ToastUtil.getInstance().showToast("请先上传银行卡正面照片");
        } else if (cardBackId == -1) {
            ToastUtil.getInstance().showToast("请先上传银行卡反面照片");
        } else if (authStatus == 6) {
            ToastUtil.getInstance().showToast("当前身份审核通过，不能再次提交");
        } else {
            // 提交审核
            mPresenter.setSubmitRequest(HostAuthModel.getSubmitData(userInfo.getUser_id(), identityId, scName, scCard, cardFaceId, cardBackId));
        }
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle(getString(R.string.setting_host_auth));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_host_auth;
    }

    @Override
    public void initPresenter() {
        // The request reads userInfo, so initView must already have loaded the cached user;
        // otherwise getUser_id throws NullPointerException.
        mPresenter.setVM(this, mModel);
        mPresenter.setRequest(HostAuthModel.getReqData(userInfo.getUser_id()));
    }

    @Override
    public void initView() {
        // 初始化 图片选择器
        imgSelConfig = ImgSelUtil.initCardConfig(this);

        // 获取用户信息
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstants.USER_INFO);

        // Each notification is forwarded to handleNotification, whose body is empty.
        customNotificationObserver = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification message) {
                handleNotification(message);
            }

            // 收到的自定义通知暂不处理
            public void handleNotification(CustomNotification message) {
            }
        };
        // true registers the observer; onDestroy passes false with the same instance to remove it.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, true);
    }

    @Override
    protected void onDestroy() {
        // Skips unregistering when initView never created the observer.
        if (customNotificationObserver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, false);
        }
        super.onDestroy();
    }

    @Override
    public void showStartDialog(Disposable disposable) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText(getString(R.string.in_the_load)).setCanCancel(false);
        loadingDialog.showLoading();
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismissLoading();
        ToastUtil.getInstance().showToast(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismissLoading();
    }

    @Override
    public void setData(BaseRespBean data) {
        loadingDialog.dismissLoading();

        HostAuth hostAuth = (HostAuth) data.getData();

        // 更新审核状态
        updateAuthState(hostAuth);

        // 回显已提交的姓名和证件号
        String name = hostAuth.getIdentity_name();
        hostAuthName.setText(name);
        hostAuthName.setSelection(hostAuthName.getText().length());

        String scCard = hostAuth.getIdentity_no();
        hostAuthCard.setText(scCard);
        hostAuthCard.setSelection(hostAuthCard.getText().length());


        // When the server returns ids other than -1, submission can proceed without new uploads.
        cardFaceId = hostAuth.getCard_face_id();       //银行卡正面
        cardBackId = hostAuth.getCard_back_id();       //银行卡反面
        identityId = hostAuth.getIdentity_id();      //审核记录Id

        // A file whose property is card_back fills the back preview; every other property,
        // including null, fills the front preview.
        if (null != hostAuth.getFiles() && hostAuth.getFiles().size() > 0) {
            for (AlbumBean albumBean : hostAuth.getFiles()) {
                if (CARD_BACK_PROPERTY.equals(albumBean.getFile_property())) { // 反面
                    PictureGilde.onPreViewImage(hostAuthCardBack, albumBean.getUrl());
                } else { // 正面
                    PictureGilde.onPreViewImage(hostAuthCardJust, albumBean.getUrl());
                }
            }
        }
    }

    /*******************
     * 更新审核状态
     * @param hostAuth
     ******************/
    private void updateAuthState(HostAuth hostAuth) {

        authStatus = hostAuth.getStatus();

        // Status 2 shows pending, 6 locks the inputs and both images, and -1 clears the label; any
        // other value, such as 3, shows the rejected text.
        if (authStatus == 2) { // 待审核
            hostAuthState.setText("正在审核");
        } else if (authStatus == 6) { // 审核通过
            hostAuthState.setText("审核通过");
            hostAuthState.setTextColor(getResources().getColor(R.color.main_color));

            // 设置不可以修改
            hostAuthName.setEnabled(false);
            hostAuthCard.setEnabled(false);
            hostAuthName.setTextColor(getResources().getColor(R.color.gray_text_color));
            hostAuthCard.setTextColor(getResources().getColor(R.color.gray_text_color));

            // Disabled image views get no clicks, so the picker can't be opened again.
            hostAuthCardJust.setEnabled(false);
            hostAuthCardBack.setEnabled(false);
        } else if (authStatus == -1) { // 未认证
            hostAuthState.setText("");
        } else { // 未通过
            hostAuthState.setText("审核未通过");
        }
    }

    @Override
    public void setSubmitData(BaseRespBean data) {
        loadingDialog.dismissLoading();
        ToastUtil.getInstance().showToast("提交成功");
        finish();
    }

    @Override
    public void setPhotoAData(BaseRespBean data) {
        loadingDialog.dismissLoading();
        // 照片上传成功
        AlbumBean albumBean = (AlbumBean) data.getData();
        // Only a reply with a non-empty url updates the id; otherwise cardFaceId keeps its
        // previous value.
        if (!TextUtils.isEmpty(albumBean.getUrl())) {
            cardFaceId = albumBean.getFile_id();
            PictureGilde.onPreViewImage(hostAuthCardJust, albumBean.getUrl());
        }
    }

    @Override
    public void setPhotoBData(BaseRespBean data) {
        loadingDialog.dismissLoading();

        // 照片上传成功
        AlbumBean albumBean = (AlbumBean) data.getData();
        if (!TextUtils.isEmpty(albumBean.getUrl())) {
            cardBackId = albumBean.getFile_id();
            PictureGilde.onPreViewImage(hostAuthCardBack, albumBean.getUrl());
        }
    }

    @OnClick({R.id.host_auth_card_just, R.id.host_auth_card_back})
    public void onViewClicked(View view) {
        // Both image views share this handler; the request code chosen here later tells
        // onActivityResult which side to upload.
        switch (view.getId()) {
            // 身份证正面认证照
            case R.id.host_auth_card_just:
                ImgSelActivity.startActivity(this, imgSelConfig, REQUEST_ALBUM_CODE_CARD_FACE);
                break;
            // 身份证反面认证照
            case R.id.host_auth_card_back:
                ImgSelActivity.startActivity(this, imgSelConfig, REQUEST_ALBUM_CODE_CARD_BACK);
                break;
        }
    }

    //处理照片方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so the ids stay untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            // Each returned path starts its own upload; with several paths, whichever reply
            // arrives last sets the stored id.
            for (String path : pathList) {
                if (REQUEST_ALBUM_CODE_CARD_FACE == requestCode) {
                    // Sends the user number rather than the user id, together with the current
                    // identityId and the card_face property.
                    mPresenter.setPhotoARequest(UpPhotoUtil.getReqData(userInfo.getUser_no(), identityId, UP_PHOTO_TYPE, CARD_FACE_PROPERTY, path, AppConstants.PHOTO_UPLOAD_PARAM));
                } else {
                    mPresenter.setPhotoBRequest(UpPhotoUtil.getReqData(userInfo.getUser_no(), identityId, UP_PHOTO_TYPE, CARD_BACK_PROPERTY, path, AppConstants.PHOTO_UPLOAD_PARAM));
                }
            }
        }
    }



}
