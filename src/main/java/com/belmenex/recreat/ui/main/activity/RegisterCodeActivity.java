/*
 * Registration step that shows the phone number stored in mACache by the phone screen, requests an
 * SMS code for it and runs a 60-second countdown on the resend label. initPresenter links the
 * presenter to this view and the model, and the presenter's callbacks drive the toasts and the
 * loading dialog. A successful registration stores the returned user info and sets the login flag.
 * It then opens MainActivity as a new task and closes this screen.
 */
package com.belmenex.recreat.ui.main.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.main.activity.MainActivity;
import com.belmenex.an.kxg.ui.main.contract.RegisterContract;
import com.belmenex.an.kxg.ui.main.model.RegisterModel;
import com.belmenex.an.kxg.ui.main.presenter.RegisterPresenter;
import com.belmenex.an.kxg.util.CountTimerUtil;
import com.belmenex.recreat.util.PhoneRepeat;
import com.belmenex.an.kxg.util.SharedUtil;
import com.belmenex.an.kxg.widget.CusDeleteEditText;

import com.belmenex.an.kxg.base.BaseActivity;
import zzr.com.common.utils.StatusBarUtil;
import zzr.com.common.util.ToastUtil;
import zzr.com.common.widget.loading.view.LoadingDialog;

import io.reactivex.disposables.Disposable;

/**
 * 注册：验证码界面
 */

public class RegisterCodeActivity extends BaseActivity<RegisterPresenter,RegisterModel> implements RegisterContract.View {

    @BindView(R.id.register_code_number)
    CusDeleteEditText mCodeNumber;
    @BindView(R.id.register_code_send)
    TextView mCodeSend;
    @BindView(R.id.register)
    Button mRegister;
    @BindView(R.id.register_show_phone)
    TextView showPhone;

    /**
     * Counts down on mCodeSend: 60000 ms in total with 1000 ms ticks, that is, 60 one-second
     * steps.
     */
    CountTimerUtil countTimer;
    private String phone;
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_code;
    }

    @Override
    protected void setStatusBar() {
         StatusBarUtil.setColor(this, Color.parseColor("#FFF0F0F0"),30);
         setToolBackgroundRes(R.color.white);
         setBackIcon(R.drawable.icon_gray_back);
    }

    @Override
    protected int getMenuRes() {
        return 0;
    }

    /** 初始化 关联presenter和model */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
        // The first code is requested here, and the request depends on phone, which initView reads
        // from mACache.
        requestSmsCode();
    }

    @Override
    public void initView() {
        // Phone number saved by the phone-entry screen under registerPhone.
        phone = mACache.getAsString(AppConstant.registerPhone);
        showPhone.setText(getString(R.string.code_send_by) + phone);
        countTimer = new CountTimerUtil(mCodeSend,60000,1000);
        countTimer.start();
    }

    @Override
    public void showStartDialog(Disposable loadingState) {
        loadingDialog =new LoadingDialog(this);
        loadingDialog
                .setMessage(getString(R.string.in_the_register))
                .setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtil.show(msg);
        dismissLoading();
    }

    /** 显示数据为空的提示 */
    @Override
    public void showIsEmptyMsg(String msg) {
        ToastUtil.show(msg);
        dismissLoading();
    }

    @Override
    public void setSmsData(BaseRespBean result) {
        ToastUtil.show("验证码已发送,请注意查收");
    }

    @Override
    public void setRegisterData(BaseRespBean result) {
        dismissLoading();
        saveUserInfo(result);
    }

    /** 取消loading */
    public void dismissLoading() {
        // The null check covers callbacks that arrive before any dialog was created.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @OnClick({R.id.register_code_send, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.register_code_send:

                // Clicking resend restarts the 60-second countdown before requesting a new code.
                countTimer.start();
                requestSmsCode();

                break;
            case R.id.register:
                submitRegister();

                break;
        }
    }

    private void requestSmsCode(){
        // getSms is built with false here, whereas the phone screen passes true for its
        // registration check.
        mPresenter.setSmsRequest(RegisterModel.getSms(phone,false));
    }

    private void submitRegister(){

        final String code = mCodeNumber.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(getString(R.string.valid_code_isempty));
        } else {
            // RegisterModel assembles the request from mACache, this activity and the trimmed
            // code.
            mPresenter.setRegisterRequest(RegisterModel.getRegisterData(mACache,this,code));
        }
    }

    private void saveUserInfo(BaseRespBean bean){
        // Expects the response data to be a UserInfoBean; it is stored under userInfoKey and the
        // login flag is set before leaving.
        UserInfoBean infoBean = (UserInfoBean) bean.getData();
        PhoneRepeat.savePhone(mACache,infoBean);
        mACache.put(AppConstant.userInfoKey,infoBean);
        SharedUtil.getInstance(this).put(AppConstant.isLogin,true);

        // Calling startNewTask and then finish keeps this screen off the back stack after
        // registering.
        startNewTask(MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
