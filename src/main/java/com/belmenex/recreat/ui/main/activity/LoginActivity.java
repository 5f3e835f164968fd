/*
 * Login screen for a returning user whose profile is cached. It shows the cached avatar and phone
 * number, plus a warning when the launch intent carries `"kick_out"`. `login` validates the
 * password and phone, encrypts the password, adds the stored device id and hands the request to
 * the presenter. The presenter reports back through the `View` callbacks: `showStartDialog` opens
 * a loading dialog and each of the other result callbacks dismisses it. On success, the profile is
 * cached, the login flag is set and `MainActivity` is started.
 */
package com.belmenex.recreat.ui.main.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.main.activity.MainActivity;
import com.belmenex.an.kxg.ui.main.contract.LoginContract;
import com.belmenex.an.kxg.ui.main.model.LoginModel;
import com.belmenex.an.kxg.ui.main.presenter.LoginPresenter;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.util.GildeUtil;
import com.belmenex.an.kxg.util.SharedUtil;
import com.belmenex.recreat.widget.CusPwdEditText;

import com.belmenex.an.kxg.base.BaseActivity;
import zzr.com.common.util.EncryptUtil;
import zzr.com.common.utils.StatusBarUtil;
import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil;
import zzr.com.common.widget.loading.view.LoadingDialog;

public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {
    private LoadingDialog loadingDialog;
    @BindView(R.id.login_head)
    ImageView loginHeader;
    @BindView(R.id.login_phone_number)
    TextView loginPhone;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.login_more)
    TextView loginMore;
    @BindView(R.id.login_phone_password)
    CusPwdEditText loginPwd;
    @BindView(R.id.login_pass_line)
    ImageView loginPassLine;

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor("#FFF0F0F0"), 30);
        this.setToolBackgroundRes(R.color.white);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and model, so the result of `setLoginRequest` returns
        // through the callbacks below.
        this.mPresenter.setVM(this, this.mModel);
    }

    @Override
    public void initView() {
        showKickOutDialog();
        loadUserInfo();
    }

    private void showKickOutDialog() {
        //被挤下来了
        boolean kickOut = getIntent().getBooleanExtra("kick_out", false);
        if (kickOut) {
            CircleDialogUtil.onConfirmDialog(this, "你的账号在另一台设备登录,请注意帐户安全!", null);
        }
    }

    private void loadUserInfo() {
        UserInfoBean userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        // Without a cached profile the phone text stays as in the layout. If that text is empty,
        // `login` stops with the empty-account toast.
        if (userInfo != null) {
            GildeUtil.onHeaderImage(loginHeader, userInfo.getUrl());
            loginPhone.setText(userInfo.getTele_no());
        }

    }

    @OnClick({R.id.login_button, R.id.login_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_button:
                login();
                break;
            case R.id.login_more:
                CircleDialogUtil.onButtonDialog(this, new String[]{"切换账号", "注册账号", "忘记密码"}, moreItemClickListener);
                break;
        }
    }

    /**
     * Positions follow the array order in `onViewClicked`: 0 switches account, 1 registers, 2
     * opens password recovery, and others are ignored.
     */
    AdapterView.OnItemClickListener moreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                //切换账号
                case 0:
                    startNewTask(LoginInputActivity.class);
                    break;
                //注册帐号
                case 1:
                    startNewTask(RegisterNickActivity.class);
                    break;
                //忘记密码
                case 2:
                    start(ForgetPhoneActivity.class);
                    break;
            }
        }
    };

    private void login() {
        String psw = loginPwd.getText();
        String phone = loginPhone.getText().toString();
        // The password is checked first, so when both fields are empty only the password toast
        // appears.
        if (StringUtil.isEmpty(psw)) {
            ToastUtil.show("请填写正确的密码");
            return;
        } else if (StringUtil.isEmpty(phone)) {
            ToastUtil.show("账号不能为空");
            return;
        }
        // Only the encrypted form of the password is passed to the model.
        String passWord = EncryptUtil.encrypt(psw);
        // The device id defaults to 0 when nothing is stored. The stored value is cast to `int`,
        // so it has to be an `Integer`.
        int t = (int) SharedUtil.getInstance(this).get(AppConstant.deviceId, 0);
        mPresenter.setLoginRequest(LoginModel.getLogin(t, phone, passWord));
    }

    @Override
    public void showStartDialog(Disposable disposable) {
        // A new dialog is created for each request. The dismissing callbacks below dereference
        // `loadingDialog`, so they depend on this method having run first.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.in_the_login)).setCancelable(false);
        loadingDialog.showDialog();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        loadingDialog.dismissDialog();
        ToastUtil.show(errorMsg);
    }

    @Override
    public void showIsEmptyMsg(String isEmptyMsg) {
        // An empty result only closes the dialog and shows no message.
        loadingDialog.dismissDialog();
    }

    @Override
    public void setLoginData(BaseRespBean t) {
        loadingDialog.dismissDialog();
        // The raw response's data is cast to `UserInfoBean` and cached under the same key that
        // `loadUserInfo` reads on the next launch.
        UserInfoBean userInfo = (UserInfoBean) t.getData();
        mACache.put(AppConstant.userInfoKey, userInfo);
        SharedUtil.getInstance(this).put(AppConstant.isLogin, true);
        startNewTask(MainActivity.class);
        // Finishing this activity keeps the login screen out of the back stack after
        // `MainActivity` starts.
        finish();
    }

    @Override
    public void setSmsData(BaseRespBean respBean) {
    }
}
