/*
 * Resets a forgotten password for a phone number passed in the launching Intent. Opening the
 * screen requests an SMS code and starts a one-second countdown that disables the resend link.
 * Submitting sends the code, phone and encrypted password through the presenter. A Timer thread
 * decrements the shared secondsLeft counter and posts messages to a main-thread Handler, which
 * updates the link. Presenter callbacks close the loading dialog and show a toast, and success
 * moves to the login screen.
 */
package com.belmenex.recreat.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.main.contract.ForgetContract;
import com.belmenex.recreat.ui.main.model.ForgetModel;
import com.belmenex.an.kxg.ui.main.model.RegisterModel;
import com.belmenex.recreat.ui.main.presenter.ForgetPresenter;
import com.belmenex.an.kxg.widget.CusDeleteEditText;
import com.belmenex.recreat.widget.CusPwdEditText;

import java.util.Timer;
import java.util.TimerTask;

import com.belmenex.an.kxg.base.BaseActivity;
import zzr.com.common.util.EncryptUtil;
import zzr.com.common.utils.StatusBarUtil;
import zzr.com.common.util.ToastUtil;
import zzr.com.common.widget.loading.view.LoadingDialog;

import io.reactivex.disposables.Disposable;

public class ForgetActivity extends BaseActivity<ForgetPresenter, ForgetModel> implements ForgetContract.View {
  /**
   * Key under which start() stores the phone number and initView() reads it back.
   */
  public static String PHONE_EXTRA = "phone";
  @BindView(R.id.forget_code_number) CusDeleteEditText mEditCode;
  @BindView(R.id.forget_code_send) TextView mCodeSend;
  @BindView(R.id.forget_phone_pass) CusPwdEditText mPhonePass;
  @BindView(R.id.forget_pwd) Button mForget;
  @BindView(R.id.forget_show_phone) TextView showPhone;
  private String phone;
  /**
   * Shared between the Timer thread, which decrements it, and the Handler, which displays it;
   * reset to 60 on each resend.
   */
  private int secondsLeft = 60;
  private Timer countdownTimer;
  private LoadingDialog loadingDialog;

  /**
   * @param context 上下文
   * @param phone   手机号码
   */
  public static void start(Context context, String phone) {
    Intent intent = new Intent(context, ForgetActivity.class);
    intent.putExtra(PHONE_EXTRA, phone);
    context.startActivity(intent);
  }

  @Override
  protected int getMenuRes() {
    return 0;
  }

  @Override
  protected void setStatusBar() {
    StatusBarUtil.setColor(this, Color.parseColor("#FFF0F0F0"), 30);
    setToolBackgroundRes(R.color.white);
    setBackIcon(R.drawable.icon_gray_back);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_forget;
  }

  @Override
  public void initView() {
    phone = getIntent().getStringExtra(PHONE_EXTRA);
    showPhone.setText(getString(R.string.code_send_by) + phone);
    countdownTimer = new Timer();
    // The first tick fires after 100 ms and lowers the counter to 59, so the link shows 59 at once
    // and is re-enabled after about 60 seconds.
    countdownTimer.schedule(new CountdownTask(), 100, 1000);
  }

  @Override
  public void initPresenter() {
    // The presenter needs the view and model before any request, and the code SMS is then
    // requested as soon as the screen opens.
    mPresenter.setVM(this, mModel);
    requestSms();
  }

  /**
   * 发送验证码
   */
  private void requestSms() {
    mPresenter.setSmsRequest(RegisterModel.getSms(phone, false));
  }


  @OnClick({R.id.forget_code_send, R.id.forget_pwd})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.forget_code_send:
        // Resending cancels the old Timer so two tasks cannot decrement the same counter. A
        // cancelled Timer cannot be scheduled again, so a new one is made. With delay 0 the first
        // tick shows 59 immediately.
        secondsLeft = 60;
        if (countdownTimer != null) {
          countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        countdownTimer.schedule(new CountdownTask(), 0, 1000);
        requestSms();
        break;
      case R.id.forget_pwd:
        submitReset();
        break;
    }
  }

  /**
   * 提交重设密码
   */
  private void submitReset() {
    String code = mEditCode.getText().toString();
    String pass = mPhonePass.getText();
    // The code is checked before the password, so if both are empty only the code message shows.
    // The password is encrypted before it leaves the screen.
    if (TextUtils.isEmpty(code)) {
      ToastUtil.show("请输入正确的验证码");
    } else if (TextUtils.isEmpty(pass)) {
      ToastUtil.show("请输入你的账号密码");
    } else {
      String rsaPass = EncryptUtil.encrypt(pass);
      mPresenter.setForgetRequest(ForgetModel.getForgetReqData(code, phone, rsaPass));
    }
  }

  @Override
  public void showStartDialog(Disposable mState) {

    // A new dialog is made for each request and dismissed by whichever result callback follows.
    loadingDialog = new LoadingDialog(this);
    loadingDialog.setMessage(getString(R.string.in_the_load)).setCancelable(false);
    loadingDialog.show();
  }

  @Override
  public void showErrorMsg(String msg) {
    loadingDialog.dismiss();
    ToastUtil.show(msg);
  }

  @Override
  public void showIsEmptyMsg(String msg) {
    loadingDialog.dismiss();
    ToastUtil.show(msg);
  }

  @Override
  public void setForgetData(BaseRespBean baseRespBean) {
    loadingDialog.dismiss();
    ToastUtil.show("修改成功");
    // After a successful reset the user goes to the login screen and this one closes.
    startNewTask(LoginInputActivity.class);
    finish();
  }

  @Override
  public void setSmsData(BaseRespBean baseRespBean) {
    loadingDialog.dismiss();
    ToastUtil.show("验证码已发送,请注意查收");
  }

  @Override
  protected void onDestroy() {
    if (countdownTimer != null) {
      countdownTimer.cancel();
    }
    // Cancelling stops new ticks, and clearing the queue drops ticks already posted, so none reach
    // the views after destruction.
    timerHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  /**
   * Created on the main thread, so messages sent from the Timer thread are handled on the thread
   * that may change views.
   */
  Handler timerHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
        if (secondsLeft > 0) {
          String data = getString(R.string.second);
          // The field may already be unbound and null when a late tick arrives.
          if(mCodeSend!=null){
            mCodeSend.setText(secondsLeft + data);
            mCodeSend.setEnabled(false);
          }
        } else {
          if(mCodeSend!=null){
            mCodeSend.setEnabled(true);
            mCodeSend.setText(R.string.agin_send);
          }
        }
      }
    }
  };

  /**
   * Runs on the Timer's own thread, so it only changes the counter and passes display work to the
   * Handler as message 1.
   */
  public class CountdownTask extends TimerTask {
    @Override
    public void run() {
      secondsLeft--;
      Message msg = timerHandler.obtainMessage();
      msg.what = 1;
      timerHandler.sendMessage(msg);
    }
  }

}
