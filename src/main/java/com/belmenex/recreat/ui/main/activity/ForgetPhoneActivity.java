/*
 * Collects a phone number for password recovery and checks it with the server before moving on.
 * `init` pre-fills the field from the cached user profile. `nextStep` strips spaces and validates
 * the number. `checkRegister` then asks `RegisterModel` whether the number is registered and opens
 * `ForgetActivity` only for registered numbers. A "more" dialog leads to the login-input or
 * registration screens. `dispatchTouchEvent` hides the soft keyboard when a press lands outside
 * the focused `EditText`.
 */
package com.belmenex.recreat.ui.main.activity;

import io.reactivex.functions.Consumer;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.SmsBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.main.model.RegisterModel;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.widget.CusPhoneEditText;

import com.belmenex.an.kxg.base.UiActivity;
import zzr.com.common.util.PhoneUtil;
import zzr.com.common.utils.StatusBarUtil;
import zzr.com.common.util.ToastUtil;

public class ForgetPhoneActivity extends UiActivity {

    @BindView(R.id.forget_phone_number)
    CusPhoneEditText mNumber;
    @BindView(R.id.forget_phone_next)
    Button mNext;
    @BindView(R.id.forget_more)
    TextView mMore;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;

    private UserInfoBean userInfo;

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor("#FFF0F0F0"), 30);
        this.setToolBackgroundRes(R.color.white);
        this.setBackIcon(R.drawable.icon_gray_back);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_forget_phone;
    }

    @Override
    public void init() {
        // Yields null when no profile is cached, so the field then keeps its layout contents.
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getTele_no())) {
            mNumber.setText(userInfo.getTele_no());
            // The cursor is moved after the text only when the stored number has 13 or fewer
            // characters. Longer values keep the default selection.
            if (userInfo.getTele_no().length() <= 13) {
                mNumber.setSelection(mNumber.getText().length());
            }
        }
    }

    @OnClick({R.id.forget_phone_next, R.id.forget_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_phone_next:
                nextStep();
                break;
            case R.id.forget_more:
                showMoreDialog();
                break;
        }
    }

    private void nextStep() {
        // Spaces are removed before validation, so an input shown as "138 0013 8000" is checked
        // and sent as "13800138000".
        String phone = mNumber.getText().toString().replace(" ","");
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(
"请输入手机号码");
        } else if (!PhoneUtil.isMobile(phone)) {
            ToastUtil.show(
"你输入的手机号格式有误");
        } else {
            checkRegister(phone);
        }
    }

    private void checkRegister(String phone) {
        // The request built by `getSms(phone, true)` is passed through `isRegister`. The first
        // consumer handles a response and the second handles any error with one generic network
        // toast.
        RegisterModel.isRegister(RegisterModel.getSms(phone, true))
                .subscribe(new Consumer<BaseRespBean<SmsBean>>() {
                               @Override
                               public void accept(BaseRespBean<SmsBean> t) throws Exception {
                                   handleSmsResponse(t);
                               }

                               public void handleSmsResponse(BaseRespBean<SmsBean> object) throws Exception {
                                   SmsBean data = object.getData();
                                   // A response with null data gives the user no feedback and no
                                   // navigation.
                                   if (data != null) {
                                       // Only a registered number continues, and `ForgetActivity`
                                       // receives the space-free number.
                                       if (data.is_register()) {
                                           ForgetActivity.start(ForgetPhoneActivity.this, phone);
                                       } else {
                                           ToastUtil.show(
"当前手机号未注册,请输入已注册的手机号!");
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   ToastUtil.show("网络异常,请稍后重试");
                               }
                           }
                );
    }

    private void showMoreDialog() {
        CircleDialogUtil.onButtonDialog(this, new String[]{"登录账号", "注册账号"}, moreItemClickListener);
    }

    /**
     * Positions follow the order of the array in `showMoreDialog`: 0 opens login input, 1 opens
     * registration, and any other position does nothing.
     */
    AdapterView.OnItemClickListener moreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                //登录
                case 0:
                    startNewTask(LoginInputActivity.class);
                    break;
                //注册
                case 1:
                    startNewTask(RegisterNickActivity.class);
                    break;
            }

        }
    };

    // true when the touch lies outside the focused EditText
    public boolean shouldHideKeyboard(View v, MotionEvent event) {
        // A null focus or a focused view that is not an `EditText` returns false, so the keyboard
        // is left alone.
        if (v != null && (v instanceof EditText)) {
            // `getLocationInWindow` gives window-relative coordinates, which are compared with the
            // event's x and y. For example, a field at left 40 with width 200 has right 240. A
            // press at x 250 is outside and returns true, while x 100 inside its vertical band
            // returns false. The comparisons are strict, so a press exactly on an edge counts as
            // outside.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press-down can hide the keyboard. That event then goes through the normal
        // `Activity` dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // hide the soft keyboard when tapping outside the input field
            if (shouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // `v` is non-null here because `shouldHideKeyboard` returns true only for a
                    // non-null `EditText`.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to `onTouchEvent` only when no view
        // consumed them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
