/*
 * Loads the current user's saved identity record, lets them edit the name and card number, choose
 * and upload photos of the card's front and back, and submit everything for review. initView reads
 * the cached user and the image selector config, and initPresenter then uses that user to request
 * the saved record. The presenter answers through setData, setPhotoAData, setPhotoBData and
 * setSubmitData, and each of these dismisses the loading dialog opened in showStartDialog. The
 * uploaded photo ids, the record id and the review status live in fields that these callbacks and
 * submit share.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.bean.HostAuth;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.HostAuthContract;
import com.belmenex.an.kxg.ui.mine.model.HostAuthModel;
import com.belmenex.an.kxg.ui.mine.presenter.HostAuthPresenter;
import com.belmenex.an.kxg.util.GildeUtil;
import com.belmenex.an.kxg.util.ImgSelUtil;
import com.belmenex.an.kxg.util.UploadFileUtil;
import com.belmenex.an.kxg.widget.CusDeleteEditText;

import java.util.ArrayList;

import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

import io.reactivex.disposables.Disposable;

/**
 * 身份认证页面：填写姓名、银行卡号并上传银行卡正反面照片
 */

public class HostAuthActivity extends BaseActivity<HostAuthPresenter, HostAuthModel>
        implements HostAuthContract.View {
    @BindView(R.id.host_auth_state)
    TextView hostAuthState;
    @BindView(R.id.host_auth_name)
    CusDeleteEditText hostAuthName;
    @BindView(R.id.host_auth_card)
    CusDeleteEditText hostAuthCard;
    @BindView(R.id.host_auth_card_just)
    ImageView hostAuthCardJust;
    @BindView(R.id.host_auth_card_back)
    ImageView hostAuthCardBack;
    /**
     * Id of the saved identity record. It stays 0 until setData copies it from the server, and it
     * is sent with every photo upload and with the final submit.
     */
    private int identityId = 0;
    //认证状态
    private int authStatus = -1;
    private ImgSelConfig imgSelConfig;


    /**
     * The two request codes tell onActivityResult whether the selector was opened for the front
     * image or the back image.
     */
    private int requestCodeCardJust = 1001;
    private int requestCodeCardBack = 1002;
    private UserInfoBean userInfo;
    private LoadingDialog loadingDialog;

    @Override
    protected int getMenuRes() {
        return R.menu.submit_menu;
    }

    @Override
    public void onOptionsMenu(Menu menu) {
        super.onOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_submit);
        item.setTitle("提交");
    }

    @Override
    public void onOptionsSelected(MenuItem item) {
        super.onOptionsSelected(item);
        if (item.getItemId() == R.id.action_submit) {
            submit();
        }
    }


    /**
     * Property tags attached to each upload; setData compares returned files against
     * cardBackProperty to decide which image view shows each one.
     */
    private String cardFaceProperty = "card_face";
    private String cardBackProperty = "card_back";
    private String identityPictProperty = "identity_pict";
    /**
     * -1 means no photo of that side is known yet. submit will not send until both hold a file id
     * from setData or from an upload response.
     */
    private int cardFaceId = -1;
    private int cardBackId = -1;

    /**
     * Checks run in a fixed order and only the first failure is shown. For example, an approved
     * record (status 6) with an empty name reports the missing name, not the approval. The request
     * is sent only when every check passes.
     */
    private void submit() {
        String name = hostAuthName.getText().toString().trim();
        String number = hostAuthCard.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil2.getInstance().showToast("请输入姓名");
        } else if (TextUtils.isEmpty(number)) {
            ToastUtil2.getInstance().showToast("请输入银行卡号");
        } else if (cardFaceId == -1) {
            ToastUtil2.getInstance().showToast("请先上传银行卡正面照片");
        } else if (cardBackId == -1) {
            ToastUtil2.getInstance().showToast("请先上传银行卡反面照片");
        } else if (authStatus == 6) {
            ToastUtil2.getInstance().showToast("当前身份审核通过，不能再次提交");
        } else {
            mPresenter.setSubmitRequest(HostAuthModel.getSubmitData(userInfo.getUser_id(), identityId, name, number, cardFaceId, cardBackId));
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

    /**
     * Reads userInfo, so it depends on initView having already loaded the cached user. This first
     * request fetches the saved record, and the answer arrives in setData.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        mPresenter.setRequest(HostAuthModel.getReqData(userInfo.getUser_id()));
    }

    @Override
    public void initView() {
        imgSelConfig = ImgSelUtil.initCardConfig(this);
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
    }

    /**
     * Builds a new non-cancelable dialog for each request. The field holds only the latest dialog,
     * and that is the one the callbacks below dismiss.
     */
    @Override
    public void showStartDialog(Disposable d) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.in_the_load)).setCancelEnabled(false);
        loadingDialog.showLoading();
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismissLoading();
        ToastUtil2.getInstance().showToast(msg);
    }

    @Override
    public void showIsEmptyMsg(String isEmptyMsg) {
        loadingDialog.dismissLoading();
    }

    /**
     * Restores the form from the saved record in this order: status first, so an approved record
     * is locked; then the text, with the cursor moved to the end; then the ids that submit checks.
     */
    @Override
    public void setData(BaseRespBean result) {
        loadingDialog.dismissLoading();
        HostAuth data = (HostAuth) result.getData();
        applyAuthStatus(data);
        hostAuthName.setText(data.getIdentity_name());
        hostAuthName.setSelection(hostAuthName.getText().length());
        hostAuthCard.setText(data.getIdentity_no());
        hostAuthCard.setSelection(hostAuthCard.getText().length());
        cardFaceId = data.getCard_face_id();
        cardBackId = data.getCard_back_id();
        identityId = data.getIdentity_id();
        // Any file whose property is not card_back is shown as the front image, so a file with any
        // other property, or none, lands in the front view.
        if (data.getFiles() != null && data.getFiles().size() > 0) {
            for (AlbumBean bean : data.getFiles()) {
                if (cardBackProperty.equals(bean.getFile_property())) {
                    GildeUtil.onPreViewImage(hostAuthCardBack,bean.getUrl());
                } else {
                    GildeUtil.onPreViewImage(hostAuthCardJust,bean.getUrl());
                }
            }
        }
    }

    /**
     * Maps the server status to the label. 2 is under review, 6 is approved, -1 clears the label,
     * and every other value reads as rejected. For 6, both text fields and both image views are
     * disabled, so no new photo can be picked. Nothing here enables them again.
     */
    private void applyAuthStatus(HostAuth data) {
        authStatus = data.getStatus();
        if (authStatus == 2) {
            hostAuthState.setText("正在审核");
        } else if (authStatus == 6) {
            hostAuthState.setText("审核通过");
            hostAuthState.setTextColor(getResources().getColor(R.color.main_color));
            hostAuthName.setEnabled(false);
            hostAuthCard.setEnabled(false);
            hostAuthName.setTextColor(getResources().getColor(R.color.gray_text_color));
            hostAuthCard.setTextColor(getResources().getColor(R.color.gray_text_color));
            hostAuthCardJust.setEnabled(false);
            hostAuthCardBack.setEnabled(false);
        } else if (authStatus == -1) {
            hostAuthState.setText("");
        } else {
            hostAuthState.setText("审核未通过");
        }
    }

    /**
     * Submission succeeded, so the screen closes without reloading the record.
     */
    @Override
    public void setSubmitData(BaseRespBean result) {
        loadingDialog.dismissLoading();
        ToastUtil2.getInstance().showToast("提交成功");
        finish();
    }

    /**
     * Takes the new front photo id only when the response carries a non-empty URL; otherwise
     * cardFaceId keeps its previous value.
     */
    @Override
    public void setPhotoAData(BaseRespBean data) {
        loadingDialog.dismissLoading();
        AlbumBean bean = (AlbumBean) data.getData();
        if (!TextUtils.isEmpty(bean.getUrl())) {
            cardFaceId = bean.getFile_id();
            GildeUtil.onPreViewImage(hostAuthCardJust,bean.getUrl());
        }
    }

    /**
     * Same as setPhotoAData, but for the back image and cardBackId.
     */
    @Override
    public void setPhotoBData(BaseRespBean data) {
        loadingDialog.dismissLoading();
        AlbumBean bean = (AlbumBean) data.getData();
        if (!TextUtils.isEmpty(bean.getUrl())) {
            cardBackId = bean.getFile_id();
            GildeUtil.onPreViewImage(hostAuthCardBack,bean.getUrl());
        }
    }

    /**
     * Both card images open the same selector config. Only the request code differs, and it
     * decides which upload runs when the selector returns.
     */
    @OnClick({R.id.host_auth_card_back, R.id.host_auth_card_just})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.host_auth_card_back:
                ImgSelActivity.startActivity(this,imgSelConfig,requestCodeCardBack);
                break;
            case R.id.host_auth_card_just:
                ImgSelActivity.startActivity(this,imgSelConfig,requestCodeCardJust);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is handled. Each path in the "result" list
        // triggers its own upload, and any request code other than requestCodeCardJust is treated
        // as the back photo.
        if (resultCode == RESULT_OK && data != null){
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            for (String path: pathList){
                if (requestCodeCardJust == requestCode){
                    mPresenter.setPhotoARequest(UploadFileUtil.getReqData(userInfo.getUser_no(),identityId,identityPictProperty,cardFaceProperty,path, AppConstant.identityId));
                }else{
                    mPresenter.setPhotoBRequest(UploadFileUtil.getReqData(userInfo.getUser_no(),identityId,identityPictProperty,cardBackProperty,path,AppConstant.identityId));
                }
            }
        }
    }
}
