/*
 * Lets the user bind the account that withdrawals are paid to, choosing Alipay, WeChat or a
 * savings bank card, and shows the account's review status. initView reads the cached user and
 * shows the first type with an unfilled status. initPresenter then requests the saved binding only
 * when a user was found, and setBankData fills the form from it. submitBinding validates the
 * inputs and sends a HostBank built for the chosen payType. Leaving by the back arrow, the back
 * key or a successful submit returns RESULT_OK to the caller.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.bean.HostBank;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.HostBankContract;
import com.belmenex.an.kxg.ui.mine.model.HostBankModel;
import com.belmenex.an.kxg.ui.mine.presenter.HostBankPresenter;
import com.belmenex.an.kxg.widget.dialog.ListMenuDialog;

import java.util.Arrays;

import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

import io.reactivex.disposables.Disposable;

/**
 * 提现账号绑定页面（支付宝、微信或储蓄银行卡）
 */

public class HostBankActivity extends BaseActivity<HostBankPresenter, HostBankModel>
        implements HostBankContract.View {
    @BindView(R.id.card_bind_state)
    TextView mState;
    @BindView(R.id.card_bind_type)
    TextView mType;
    @BindView(R.id.card_bind_number)
    EditText mNumber;
    @BindView(R.id.card_bind_name)
    EditText mUserName;
    @BindView(R.id.card_bind_address)
    EditText mBankName;
    @BindView(R.id.card_bind_bank_layout)
    LinearLayout mBankLayout;
    @BindView(R.id.card_bind_submit)
    Button mSubmit;

    /**
     * Order matters. payType is the index here plus one, so 1 is Alipay, 2 is WeChat and 3 is the
     * savings card, the same mapping setBankData uses for zf_type.
     */
    String[] paymentTypes = {"支付宝", "微信", "储蓄银行卡"};
    /**
     * Defaults to 1 to match the type that initView displays.
     */
    private int payType = 1;
    private UserInfoBean userInfo;
    private LoadingDialog loadingDialog;

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult();
            }
        });
        setTitle("银行卡绑定");
    }

    private void finishWithResult() {
       setResult(RESULT_OK);
       finish();
    }

    /**
     * Sets RESULT_OK before closing, so the caller sees the same result as from the back arrow.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_host_bank;
    }

    /**
     * Without a cached user no request is sent, and the form keeps its defaults.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        if(userInfo != null){
            mPresenter.setBankRequest(HostBankModel.getReqBankData(userInfo.getUser_id()));
        }
    }

    @Override
    public void initView() {
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        setTypeText(paymentTypes[0]);
        updateState(0);
    }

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
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismissLoading();
        ToastUtil2.getInstance().showToast(msg);
    }

    @Override
    public void setBankData(BaseRespBean data) {
        loadingDialog.dismissLoading();
        HostBank bean = (HostBank) data.getData();
        // The three accounts are written into the same field in turn, and each non-empty one
        // overwrites the last. With both a bank number and an Alipay account stored, the Alipay
        // account is shown.
        if (bean != null){
            fillAccountNumber(bean.getBank_no());
            fillAccountNumber(bean.getWx_account());
            fillAccountNumber(bean.getZfb_account());
            // zf_type 3 gives position 2 and shows the bank layout; 0 gives -1 and hides it. The
            // type text and payType change only when zf_type is positive.
            setBankLayoutVisible(bean.getZf_type() - 1);
            if (bean.getZf_type() > 0){
                payType = bean.getZf_type();
                setTypeText(paymentTypes[bean.getZf_type() - 1]);
            }
            mUserName.setText(bean.getUser_name());
            mBankName.setText(bean.getBank_name());
            updateState(bean.getStatus());
        }
    }

    /**
     * 6 locks every input and the submit button, 0 means nothing has been filled in, and any other
     * value is shown as under review. Nothing here enables the views again.
     */
    private void updateState(int status) {
        String tip;
        if (status == 6) {
            tip = "审核通过";
            mType.setEnabled(false);
            mNumber.setEnabled(false);
            mUserName.setEnabled(false);
            mBankName.setEnabled(false);
            mSubmit.setEnabled(false);
        } else if (status == 0) {
            tip = "未填写";
        } else {
            tip = "正在审核";
        }
        mState.setText(tip);
    }

    private void fillAccountNumber(String bank_no) {
        if (!StringUtil.isEmpty(bank_no)) {
            mNumber.setText(bank_no);
        }
    }

    @Override
    public void setSubmitData(BaseRespBean data) {
        loadingDialog.dismissLoading();
        ToastUtil2.getInstance().showToast("提交成功");
        finishWithResult();
    }

    @OnClick({R.id.card_bind_type, R.id.card_bind_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_bind_type:
                showTypeDialog();
                break;
            case R.id.card_bind_submit:
                submitBinding();
                break;
        }
    }

    /**
     * The account and name are checked before the login check, so an empty form asks for the
     * account even when there is no user. The bank name is required only for payTypes other than 1
     * and 2, and that check returns before any request is sent.
     */
    private void submitBinding() {
        String number = mNumber.getText().toString().trim();
        String userName = mUserName.getText().toString().trim();
        String bankName = mBankName.getText().toString().trim();
        if (StringUtil.isEmpty(number)) {
            ToastUtil2.getInstance().showToast("请输入你要提现的账号");
        } else if (StringUtil.isEmpty(userName)) {
            ToastUtil2.getInstance().showToast("请输入你的真实姓名");
        } else if (userInfo == null) {
            ToastUtil2.getInstance().showToast("请先登录");
        } else {
            HostBank bean = new HostBank();
            bean.setUser_id(userInfo.getUser_id());
            bean.setZf_type(payType);
            bean.setUser_name(userName);
            if (payType == 1) {
                bean.setZfb_account(number);
            } else if (payType == 2) {
                bean.setWx_account(number);
            } else {
                bean.setBank_no(number);
                if (StringUtil.isEmpty(bankName)) {
                    ToastUtil2.getInstance().showToast("请输入你的开户行名称");
                    return;
                }
                bean.setBank_name(bankName);
            }
            mPresenter.setSubmitRequest(HostBankModel.getReqSubmitData(bean));
        }
    }

    /**
     * Choosing a type stores position + 1 as payType and clears all inputs, so an account typed
     * for the old type is not submitted under the new one.
     */
    private void showTypeDialog() {
        new ListMenuDialog(this, Arrays.asList(paymentTypes), new ListMenuDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String content, int position, Dialog dialog) {
                payType = position + 1;
                setTypeText(content);
                setBankLayoutVisible(position);
                clearInputs();
                dialog.dismiss();
            }
        }
        ).show();
    }

    // 只有储蓄银行卡需要填写开户行
    private void setBankLayoutVisible(int position) {
        // Positions 0 and 1 (Alipay, WeChat) hide the layout, as does the -1 that setBankData
        // passes for zf_type 0; position 2 shows it.
        mBankLayout.setVisibility(position < 2 ? View.GONE : View.VISIBLE);
    }

    private void setTypeText(String content) {
        mType.setText(content);
    }

    /**
     * Also clears the bank name, even when its layout is hidden.
     */
    public void clearInputs() {
        mNumber.setText("");
        mUserName.setText("");
        mBankName.setText("");
    }
}
