package com.belmenex.an.kxg.ui.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.bean.PhoneAccount;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.main.adapter.PhoneAdapter;
import com.belmenex.an.kxg.ui.main.contract.LoginContract;
import com.belmenex.an.kxg.ui.main.model.LoginModel;
import com.belmenex.an.kxg.ui.main.model.RegisterModel;
import com.belmenex.an.kxg.ui.main.presenter.LoginPresenter;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.util.CountTimerUtil;
import com.belmenex.an.kxg.util.SharedUtil;
import com.belmenex.an.kxg.widget.CusDeleteEditText;
import com.belmenex.an.kxg.widget.CusPhoneEditText;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

/**
 * Login screen: phone and SMS code. The phones that logged in before are listed under the phone
 * field (tap to fill in, delete icon to forget one, last row for a new account). On success it
 * caches the user, marks the app as logged in and opens MainActivity as a new task. Opened with
 * the extra "kick_out" after another device took over the account.
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel>
        implements LoginContract.View {

    @BindView(R.id.login_phone) CusPhoneEditText loginPhone;
    @BindView(R.id.login_code_send) TextView mCodeSend;
    @BindView(R.id.login_code) CusDeleteEditText loginCode;
    @BindView(R.id.login_button) Button mLogin;
    @BindView(R.id.login_goregister) TextView loginGoRegister;
    @BindView(R.id.login_phone_list) RecyclerView mPhoneList;

    private LoadingDialog loadingDialog;
    private CountTimerUtil countTimer;
    private PhoneAdapter phoneAdapter;
    private ArrayList<PhoneAccount> accounts = new ArrayList<>();

    private String phone;

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        setTitle("登录");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    public void initView() {
        countTimer = new CountTimerUtil(mCodeSend, 60000, 1000);
        if (getIntent().getBooleanExtra("kick_out", false)) {
            CircleDialogUtil.onConfirmDialog(this, "你的账号在另一台设备登录,请注意帐户安全!", null);
        }
        UserInfoBean userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        if (userInfo != null) {
            loginPhone.setText(userInfo.getTele_no());
        }
        initPhoneList();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /** Saved phones, then the "new account" row, which always stays last. */
    private void initPhoneList() {
        ArrayList<PhoneAccount> saved = (ArrayList<PhoneAccount>) mACache.getAsObject(AppConstant.phoneAccount);
        if (saved != null) {
            accounts.addAll(saved);
        }
        PhoneAccount newAccount = new PhoneAccount();
        newAccount.setDoc("使用新账号登录");
        accounts.add(newAccount);
        mPhoneList.setLayoutManager(new LinearLayoutManager(this));
        phoneAdapter = new PhoneAdapter(accounts, this);
        phoneAdapter.setOnItemClickListener(new BaseRecycAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                loginPhone.setText(accounts.get(position).isDelete() ? accounts.get(position).getPhone() : "");
                loginCode.setText("");
            }
        });
        phoneAdapter.setOnCallListener(new PhoneAdapter.OnCallListener() {
            @Override
            public void onItemClick(View v, int position) {
                accounts.remove(position);
                phoneAdapter.notifyDataSetChanged();
                mACache.put(AppConstant.phoneAccount, savedPhones());
            }
        });
        mPhoneList.setAdapter(phoneAdapter);
    }

    private ArrayList<PhoneAccount> savedPhones() {
        return new ArrayList<>(accounts.subList(0, accounts.size() - 1));
    }

    /** The phone goes first in the saved list, once. */
    private void savePhone(String telNo) {
        if (TextUtils.isEmpty(telNo)) {
            return;
        }
        ArrayList<PhoneAccount> saved = savedPhones();
        for (int i = saved.size() - 1; i >= 0; i--) {
            if (telNo.equals(saved.get(i).getPhone())) {
                saved.remove(i);
            }
        }
        PhoneAccount account = new PhoneAccount();
        account.setPhone(telNo);
        account.setDelete(true);
        saved.add(0, account);
        mACache.put(AppConstant.phoneAccount, saved);
    }

    @Override
    public void showStartDialog(Disposable d) {
        loadingDialog = new LoadingDialog(this);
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
        countTimer.start();
        ToastUtil2.getInstance().show("验证码已发送,请注意查收");
    }

    @Override
    public void setLoginData(BaseRespBean loginData) {
        loadingDialog.dismiss();
        UserInfoBean userInfo = (UserInfoBean) loginData.getData();
        mACache.put(AppConstant.userInfoKey, userInfo);
        savePhone(phone);
        SharedUtil.getInstance(this).put(AppConstant.isLogin, true);
        startNewTask(MainActivity.class);
        finish();
    }

    @OnClick({R.id.login_code_send, R.id.login_button, R.id.login_goregister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_code_send:
                phone = loginPhone.getTextReplaceString();
                if (StringUtil.isEmpty(phone)) {
                    ToastUtil2.getInstance().show("请输入手机号码后再获取验证码！");
                    return;
                }
                mPresenter.setSmsRequest(RegisterModel.getSms(phone, AppConstant.validCodeLogin));
                break;
            case R.id.login_button:
                phone = loginPhone.getTextReplaceString();
                if (StringUtil.isEmpty(phone)) {
                    ToastUtil2.getInstance().show("请输入手机号码！");
                    return;
                }
                String code = loginCode.getText().toString().trim();
                if (StringUtil.isEmpty(code)) {
                    ToastUtil2.getInstance().show("请输入验证码！");
                    return;
                }
                int deviceId = (int) SharedUtil.getInstance(this).get(AppConstant.deviceId, 0);
                mPresenter.setLoginRequest(LoginModel.getLogin(deviceId, phone, code));
                break;
            case R.id.login_goregister:
                startNewTask(RegisterActivity.class);
                break;
        }
    }
}
