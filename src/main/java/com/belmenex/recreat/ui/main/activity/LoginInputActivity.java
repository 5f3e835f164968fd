/*
 * Login form screen: a phone field whose switch slides a password panel, a list of earlier
 * accounts ending in a "new account" row, and a login button. initView must call initRecycler
 * before loadAccounts, because initRecycler creates the account list and adapter that loadAccounts
 * fills. doLogin validates the input, encrypts the password and hands the request to the
 * presenter. Results return through the LoginContract.View methods: showStartDialog opens a
 * loading dialog, the error methods close it, and setLoginData caches the user, sets isLogin to
 * true and opens MainActivity as a new task. isPasswordMode records whether the switch is open.
 */
package com.belmenex.recreat.ui.main.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.PhoneAccount;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.main.activity.MainActivity;

import com.belmenex.an.kxg.ui.main.contract.LoginContract;
import com.belmenex.an.kxg.widget.recycler.decoration.ListDividerDecoration;
import com.belmenex.an.kxg.ui.main.adapter.PhoneAdapter;
import com.belmenex.an.kxg.ui.main.model.LoginModel;
import com.belmenex.an.kxg.ui.main.presenter.LoginPresenter;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.recreat.util.PhoneRepeat;
import com.belmenex.an.kxg.util.SharedUtil;
import com.belmenex.recreat.widget.CusPwdEditText;
import com.belmenex.recreat.widget.CusSwitchEditText;

import java.util.ArrayList;

import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter.OnItemClickListener;
import com.belmenex.an.kxg.base.BaseActivity;
import zzr.com.common.util.EncryptUtil;
import zzr.com.common.util.PhoneUtil;
import zzr.com.common.utils.StatusBarUtil;
import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil;
import zzr.com.common.widget.loading.view.LoadingDialog;

import io.reactivex.disposables.Disposable;

/**
 * 登录输入页面
 */

public class LoginInputActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {

    @BindView(R.id.input_phone)
    CusSwitchEditText mPhone;
    @BindView(R.id.input_recy)
    RecyclerView mRecy;
    @BindView(R.id.input_switch_layout)
    LinearLayout mSwitchLayout;
    @BindView(R.id.input_phone_password)
    CusPwdEditText mPassword;
    @BindView(R.id.input_login)
    Button mLogin;
    @BindView(R.id.input_pwd_layout)
    LinearLayout mPwdLayout;
    @BindView(R.id.input_login_more)
    TextView inputMore;
    private PhoneAdapter adapter;
    private ArrayList<PhoneAccount> accounts;
    private LoadingDialog loadingDialog;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private boolean isPasswordMode;

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor("#FFF0F0F0"), 30);
        setToolBackgroundRes(R.color.white);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_login;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model, so the request made in doLogin can report
        // back through the View methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        fillPhoneFromIntent();
        bindPwdTouch();
        initInputs();
        initRecycler();
        loadAccounts();
    }

    /**
     * The intent extra wins. If it is empty, the cached user's phone is used. If neither exists,
     * the field stays blank.
     */
    private void fillPhoneFromIntent() {
        String account = getIntent().getStringExtra(AppConstant.loginInputPhoneNum);
        if (StringUtil.isEmpty(account)) {
            UserInfoBean userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
            if (userInfo != null && !StringUtil.isEmpty(userInfo.getTele_no())) {
                setPhoneText(userInfo.getTele_no());
            }
        } else {
            setPhoneText(account);
        }
    }

    private void setPhoneText(String account) {
        mPhone.setText(account);
        // The caret moves to the end only for text of at most 13 characters. For example, a
        // 13-character value puts the caret at 13, and a 14-character value keeps the default
        // selection.
        if (account.length() <= 13) {
            mPhone.getEditText().setSelection(mPhone.getEditText().length());
        }
    }

    private void bindPwdTouch() {
        mPwdLayout.setOnTouchListener(blockTouchListener);
    }

    /**
     * Returning true consumes every touch on the password panel's own area, so those touches don't
     * pass up to its parent views.
     */
    View.OnTouchListener blockTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };

    /**
     * Saved accounts come from the cache first, and a delete-free "new account" row is appended
     * last. itemClickListener treats the last position as that row.
     */
    private void loadAccounts() {
        accounts.addAll(PhoneRepeat.getRepeatList(mACache));
        PhoneAccount imgItem = new PhoneAccount();
        imgItem.setDelete(false);
        imgItem.setDoc("使用新账号登录");
        accounts.add(imgItem);
        adapter.setData(accounts);
        adapter.notifyDataSetChanged();
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecy.setLayoutManager(manager);
        // The adapter is given this same list. loadAccounts and the delete listener change it and
        // then refresh the adapter.
        accounts = new ArrayList<>();
        adapter = new PhoneAdapter(accounts, this);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnCallListener(accountDeleteListener);
        mRecy.setAdapter(adapter);
        mRecy.addItemDecoration(new ListDividerDecoration(this, 1));
    }

    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The last position is the appended "new account" row, which clears both fields. Any
            // other row copies its phone in. Either way, the keyboard then opens on the phone
            // field.
            if (accounts.size() - 1 == position) {
                //清空账号
                mPhone.setText("");
                mPassword.setText("");
            } else {
                String telNo = accounts.get(position).getPhone();
                mPhone.setText(telNo);
            }
            onPhoneTouched(phoneEdit);
        }
    };

    private void initInputs() {
        // ADJUST_PAN pans the window instead of resizing it. ALWAYS_HIDDEN keeps the keyboard
        // closed on entry, so it opens only through showKeyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mPhone.setOnSwitchListener(switchListener);
        phoneEdit = mPhone.getEditText();
        passwordEdit = mPassword.getEditText();
        phoneEdit.setOnTouchListener(focusTouchListener);
        passwordEdit.setOnTouchListener(focusTouchListener);
    }

    /**
     * On finger lift this resets the panel and schedules the keyboard. Returning false lets the
     * EditText still handle the touch itself, for example placing the caret.
     */
    View.OnTouchListener focusTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    onPhoneTouched((EditText) v);
                    break;
            }
            return false;
        }
    };

    PhoneAdapter.OnCallListener accountDeleteListener = new PhoneAdapter.OnCallListener() {
        @Override
        public void onItemClick(View v, int position) {
            // The remaining list is written back to the cache under phoneAccount, so deletions
            // last beyond this screen.
            accounts.remove(position);
            adapter.setData(accounts);
            adapter.notifyDataSetChanged();
            mACache.put(AppConstant.phoneAccount, accounts);
        }
    };

    /**
     * The 500 ms delay equals translateLayout's animation length. A slide started by
     * resetSwitchLayout has therefore finished before the keyboard is requested.
     */
    private void onPhoneTouched(EditText editText) {
        resetSwitchLayout();
        mPhone.setCloseVisi(false);
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(editText);
            }
        }, 500);
    }

    private void resetSwitchLayout() {
        if (isPasswordMode) {
            // The height minus itself is 0, so this animates the panel back to translationY 0.
            translateLayout(mPwdLayout.getHeight() - mPwdLayout.getHeight());
        }
    }

    /**
     * onOpen slides the password panel down by the switch layout's height; for example, with a 200
     * px layout, translationY goes to 200. onClose returns it to 0. Both update isPasswordMode and
     * hide the keyboard first.
     */
    CusSwitchEditText.SwitchListener switchListener = new CusSwitchEditText.SwitchListener() {
        @Override
        public void onOpen() {
            isPasswordMode = true;
            hideKeyboard();
            translateLayout(mSwitchLayout.getHeight());
        }

        @Override
        public void onClose() {
            isPasswordMode = false;
            hideKeyboard();
            translateLayout(mPwdLayout.getHeight() - mPwdLayout.getHeight());
        }
    };

    private void translateLayout(float height) {
        // translationY is absolute, so each call animates from wherever the panel currently is to
        // the given value, over 500 ms with ease in and out.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mPwdLayout, "translationY", height);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() returns null when no view has focus, so the decor view's token is used then.
        View focusView = getCurrentFocus();
        if (focusView == null) {
            focusView = getWindow().getDecorView();
        }
        inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showKeyboard(EditText editText) {
        // Focus comes first so the input method attaches to this field. The flag 0 passed below
        // asks for no special behaviour.
        editText.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    @Override
    public void showStartDialog(Disposable d) {
        // A new dialog is made on each call. It can't be cancelled, so it stays up until a result
        // method dismisses it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.in_the_login)).setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void showErrorMsg(String msg) {
        // Precondition: showStartDialog must already have set loadingDialog, otherwise this
        // dismiss is called on null.
        loadingDialog.dismiss();
        ToastUtil.show(msg);
    }

    @Override
    public void showIsEmptyMsg(String isEmpty) {
        loadingDialog.dismiss();
    }

    @Override
    public void setLoginData(BaseRespBean respBean) {
        loadingDialog.dismiss();
        // The response data is cast to UserInfoBean. The phone is added to the saved-account list,
        // and the user is stored under userInfoKey, which fillPhoneFromIntent reads on later
        // visits.
        UserInfoBean infoBean = (UserInfoBean) respBean.getData();
        PhoneRepeat.savePhone(mACache, infoBean);
        mACache.put(AppConstant.userInfoKey, infoBean);
        SharedUtil.getInstance(this).put(AppConstant.isLogin, true);
        // The previous task is replaced by MainActivity, and this screen is then finished.
        startNewTask(MainActivity.class);
        finish();
    }

    @OnClick({R.id.input_login, R.id.input_login_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.input_login:
                doLogin();
                break;
            case R.id.input_login_more:
                CircleDialogUtil.onButtonDialog(this, new String[]{"注册账号", "忘记密码"}, moreItemListener);
                break;
        }
    }

    private void doLogin() {
        // Every space is removed from the phone, for example "12 34 5" becomes "12345". The
        // password is only trimmed at its ends.
        String tel = phoneEdit.getText().toString().replace(" ", "");
        String pwd = passwordEdit.getText().toString().trim();
        // Checks run in order: empty phone, empty password, then phone format. The first failure
        // shows a toast and stops.
        if (TextUtils.isEmpty(tel)) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请输入你的账号密码");
            return;
        }
        if (!PhoneUtil.isMobile(tel)) {
            ToastUtil.show("你输入的手机号格式有误");
            return;
        }

        // Only the encrypted password enters the request. The stored deviceId, defaulting to 0, is
        // passed as the login flag.
        String pwdAmi = EncryptUtil.encrypt(pwd);
        int loginFlag = (int) SharedUtil.getInstance(this).get(AppConstant.deviceId, 0);
        mPresenter.setLoginRequest(LoginModel.getLogin(loginFlag, tel, pwdAmi));
    }

    @Override
    public void setSmsData(BaseRespBean respBean) {
    }


    /**
     * Position 0 opens registration as a new task. Position 1 opens the forgotten-password screen
     * on top.
     */
    AdapterView.OnItemClickListener moreItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:
                    startNewTask(RegisterNickActivity.class);
                    break;
                case 1:
                    start(ForgetPhoneActivity.class);
                    break;
            }
        }
    };
}
