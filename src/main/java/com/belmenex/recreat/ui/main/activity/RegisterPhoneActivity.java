/*
 * Registration screen that takes a phone number and password, validates them, stores the encrypted
 * password and the phone in mACache, and checks through RegisterModel whether the number is
 * already registered. A registered number leads to a dialog offering to log in with it. A new
 * number continues to RegisterCodeActivity, which reads the stored phone to send the code.
 */
package com.belmenex.recreat.ui.main.activity;

import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.SmsBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.main.model.RegisterModel;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.widget.CusPhoneEditText;
import com.belmenex.recreat.widget.CusPwdEditText;

import com.belmenex.an.kxg.base.UiActivity;
import zzr.com.common.util.EncryptUtil;
import zzr.com.common.util.PhoneUtil;
import zzr.com.common.utils.StatusBarUtil;
import zzr.com.common.util.ToastUtil;

/**
 * 注册：手机号 注册
 */

public class RegisterPhoneActivity extends UiActivity {


    @BindView(R.id.register_phone_number)
    CusPhoneEditText mPhoneNumber;
    @BindView(R.id.register_phone_pass)
    CusPwdEditText mPhonePass;
    @BindView(R.id.register_phone_next)
    Button mNext;



    @Override
    public int getLayout() {
        return R.layout.activity_register_phone;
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

    @Override
    public void init() {

    }


    @OnClick(R.id.register_phone_next)
    public void onViewClicked() {
        // getText on CusPwdEditText is used directly as a String, unlike the phone field's text,
        // which needs toString.
        final String pwdStr = mPhonePass.getText();
        // Spaces are removed before the checks, so "138 0000 0000" becomes "13800000000".
        final String phoneStr = mPhoneNumber.getText().toString().replace(" ","");

        // The checks run in order and stop at the first failure: empty phone, empty password,
        // password shorter than 6 characters, then phone format.
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtil.show("请输入手机号码");
        } else if (TextUtils.isEmpty(pwdStr)) {
            ToastUtil.show("请输入密码");
        } else if (pwdStr.length() < 6) {
            ToastUtil.show("最少输入6位密码");
        } else if (!PhoneUtil.isMobile(phoneStr)) {
            ToastUtil.show("你输入的手机号格式有误");

        } else {
            // The password is cached only in its EncryptUtil form. Both values are written before
            // the check so that the code screen can read the phone.
            String pwdMD5 = EncryptUtil.encrypt(pwdStr);
            mACache.put(AppConstant.registerPwd, pwdMD5);
            mACache.put(AppConstant.registerPhone, phoneStr);
            checkRegistered(phoneStr);
        }

    }

    private void checkRegistered(String phone) {
        // getSms is built with true here, whereas the code screen passes false; the result's data
        // is cast to SmsBean.
        RegisterModel.isRegister(RegisterModel.getSms(phone,true))
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleSmsResult((BaseRespBean) o);
                    }

                    public void handleSmsResult(BaseRespBean result) throws Exception {
                        SmsBean bean = (SmsBean) result.getData();

                        // A null bean ends the flow with no message and no navigation.
                        if(bean!= null){
                            if (bean.is_register()) {
                                showAlreadyRegisteredDialog(phone);
                            } else {
                                start(RegisterCodeActivity.class);
                            }
                        }
                    }
                });
    }

    /**
     * 弹框 提示已经注册
     * @param phone
     */
    public void showAlreadyRegisteredDialog(final String phone){
        CircleDialogUtil.onChooseDialog(this, "这个手机号已经被注册,是否直接去登录？",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RegisterPhoneActivity.this,LoginInputActivity.class);
                        // Hands the entered number to the login screen under loginInputPhoneNum.
                        intent.putExtra(AppConstant.loginInputPhoneNum,phone);

                        startActivity(intent);
                    }
                },null);
    }


}
