/*
 * Runs the phone registration screen: the user enters a phone number, asks for an SMS code, picks
 * a gender and submits, or registers with one tap and sends no phone or code. The click handler
 * checks input and passes request objects built by RegisterModel to the presenter. Results come
 * back through the RegisterContract.View callbacks below, which close the loading dialog and then
 * show a message, start the resend countdown, or store the returned user and open MainActivity.
 * The phone, code and gender fields carry the latest input from the click into buildUserInfo, so
 * every register path must set them before requestRegister runs.
 */
package com.belmenex.an.kxg.ui.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.main.contract.RegisterContract;
import com.belmenex.an.kxg.ui.main.helper.AutoLoginHelper;
import com.belmenex.an.kxg.ui.main.model.RegisterModel;
import com.belmenex.an.kxg.ui.main.presenter.RegisterPresenter;
import com.belmenex.an.kxg.util.CountTimerUtil;
import com.belmenex.an.kxg.util.SharedUtil;
import com.belmenex.an.kxg.widget.CusDeleteEditText;
import com.belmenex.an.kxg.widget.CusPhoneEditText;

import io.reactivex.disposables.Disposable;

import zzr.com.common.util.DeviceInfo;
import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

public class RegisterActivity extends BaseActivity<RegisterPresenter, RegisterModel>
        implements RegisterContract.View {

    @BindView(R.id.register_phone)  CusPhoneEditText registerPhone;
    @BindView(R.id.register_code_send)  TextView mCodeSend;
    @BindView(R.id.register_code)   CusDeleteEditText registerCode;
    @BindView(R.id.register_male)   RadioButton registerMale;
    @BindView(R.id.register_female) RadioButton registerFemale;
    @BindView(R.id.register) Button mRegister;
    @BindView(R.id.register_gender) RadioGroup registerGender;
    @BindView(R.id.register_gologin)    TextView registerGologin;
    @BindView(R.id.agreement)   LinearLayout agreement;
    @BindView(R.id.one_login)
    Button oneLogin;

    /**
     * Replaced by a new dialog on every showStartDialog call; each result callback dismisses the
     * dialog stored last.
     */
    private LoadingDialog loadingDialog;
    /**
     * Drives the countdown on the send-code label, built in initView with 60000 ms total and 1000
     * ms ticks, which gives 60 one-second steps.
     */
    private CountTimerUtil countTimer;

    /**
     * Always "M" or "F", set by initView and genderListener and copied into the request by
     * buildUserInfo.
     */
    private String gender;
    /**
     * Latest phone and code read by onViewClicked; one-tap registration resets both to empty
     * strings.
     */
    private String phone;
    private String code;


    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        setTitle("注册");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        // Must exist before setSmsData runs, because that callback starts this timer.
        countTimer = new CountTimerUtil(mCodeSend,60000,1000);
        registerGender.setOnCheckedChangeListener(genderListener);
        // The listener is attached before this check, and the next two lines still set the white
        // male color and "M" directly, so the default does not depend on the listener firing.
        registerMale.setChecked(true);
        registerMale.setTextColor(getResources().getColor(R.color.white));
        gender = "M";
    }


    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model; every request sent from the click handler
        // goes through the presenter set up here.
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void showStartDialog(Disposable d) {
         loadingDialog = new LoadingDialog(this);
        // Cancelable, so the user can dismiss the dialog while a request is pending.
        loadingDialog.setMessage(getString(R.string.in_the_load))
                .setCancelable(true);
        loadingDialog.show();
    }

    @Override
    public void showErrorMsg(String message) {
        loadingDialog.dismiss();
        ToastUtil2.getInstance().show(message);
    }

    @Override
    public void showIsEmptyMsg(String message) {
        loadingDialog.dismiss();
        ToastUtil2.getInstance().show(message);
    }

    @Override
    public void setSmsData(BaseRespBean smsData) {
        loadingDialog.dismiss();
        // The countdown starts only after the SMS request succeeds, not when the button is
        // clicked.
        countTimer.start();
        ToastUtil2.getInstance().show("验证码已发送,请注意查收");
    }

    @Override
    public void setRegisterData(BaseRespBean registerData) {
        loadingDialog.dismiss();
        // The payload is cast to UserInfoBean, so the response must carry a user for the cache and
        // login calls below.
        UserInfoBean userInfo = (UserInfoBean) registerData.getData();

        mACache.put(AppConstant.userInfoKey,userInfo);
        AutoLoginHelper.callLogin(userInfo,mACache,this);
        // StartActivity reads this flag on the next launch and chooses auto-login instead of the
        // register or login screen.
        SharedUtil.getInstance(this).put(AppConstant.isLogin,true);

        startNewTask(MainActivity.class);
        // Closes the registration screen so it is not left behind MainActivity.
        finish();
    }




    @OnClick({R.id.register_code_send,R.id.register, R.id.register_gologin, R.id.agreement,
    R.id.one_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_code_send:
                // Re-read on every click so the SMS request uses the number shown now; an empty
                // value stops the request with a toast.
                phone = registerPhone.getTextReplaceString();
                if (StringUtil.isEmpty(phone)){
                    ToastUtil2.getInstance().show("请输入手机号码后再获取验证码！");
                    return;
                }
                //发送手机验证码
                mPresenter.setSmsRequest(RegisterModel.getSms(phone,AppConstant.validCodeRegister));
                break;
            case R.id.register:
                phone = registerPhone.getTextReplaceString();
                if (StringUtil.isEmpty(phone)){
                    ToastUtil2.getInstance().show("请输入手机号码！");
                    return;
                }
                // The code is trimmed, so a code of only spaces counts as empty and is rejected.
                code = registerCode.getText().toString().trim();
                if (StringUtil.isEmpty(code)){
                    ToastUtil2.getInstance().show("请输入验证码！");
                    return;
                }
                requestRegister();
                break;
            case R.id.agreement:
                Intent intent = new Intent(this,PactActivity.class);
                // PactActivity receives the path of an HTML file bundled in the app's assets
                // through its EXTRA_URL extra.
                intent.putExtra(PactActivity.EXTRA_URL, "file:///android_asset/service_declaration_zh.html");
                startActivity(intent);
                break;
            case R.id.register_gologin:
                startNewTask(LoginActivity.class);
                break;
            case R.id.one_login:
                //一键注册
                phone = "";
                code = "";
                requestRegister();
                break;
        }
    }

    /**
     * 发送注册请求
     */
    private void requestRegister() {
        // Builds the user from the current fields and hands the register request to the presenter;
        // the result arrives in setRegisterData.
        mPresenter.setRegisterRequest(RegisterModel.getRegisterData(buildUserInfo()));
    }

    /**
     * 构建注册的user信息
     */
    private UserInfoBean buildUserInfo() {
        UserInfoBean userInfo = new UserInfoBean();
        // The cast assumes the stored value is an Integer; the default 0 is sent when no device id
        // was saved.
        userInfo.setDvc_id((int) SharedUtil.getInstance(this).get(AppConstant.deviceId,0));
        userInfo.setTele_no(phone);
        userInfo.setGender(gender);
        userInfo.setLogin_ip(DeviceInfo.getIpAddress());
        userInfo.setProvince(mACache.getAsString(AppConstant.province));
        userInfo.setCity(mACache.getAsString(AppConstant.city));
        userInfo.setAddress(mACache.getAsString(AppConstant.address));
        // Coordinates were cached as strings through String.valueOf(double), so they are parsed
        // back here; a missing or empty string leaves that coordinate unset on the bean.
        String longitude = mACache.getAsString(AppConstant.longitude);
        String latitude = mACache.getAsString(AppConstant.latitude);
        if (!TextUtils.isEmpty(longitude)){
            userInfo.setLongitude(Double.parseDouble(longitude));
        }
        if (!TextUtils.isEmpty(latitude)){
            userInfo.setLatitude(Double.parseDouble(latitude));
        }
        userInfo.setValid_code(code);
        return userInfo;
    }

    /**
     * Keeps gender in step with the checked button and makes the checked one's text white. Any
     * other id, such as -1 when the group is cleared, changes nothing.
     */
    RadioGroup.OnCheckedChangeListener genderListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId){
                case R.id.register_male:
                    registerMale.setTextColor(getResources().getColor(R.color.white));
                    registerFemale.setTextColor(getResources().getColor(R.color.black_text_color));
                    gender = "M";
                    break;
                case R.id.register_female:
                    registerMale.setTextColor(getResources().getColor(R.color.black_text_color));
                    registerFemale.setTextColor(getResources().getColor(R.color.white));
                    gender = "F";
                    break;
            }
        }
    };



}
