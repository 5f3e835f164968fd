/*
 * Lets the user enter and submit a bank card for binding. On start it loads the saved card for the
 * cached user, fills in name, bank and number, and uses the record's status to set the label and
 * lock inputs. The submit menu item validates the fields and the stored status. For status 7 it
 * also needs a verification amount and a confirmation dialog before sending. bankId and
 * bankStatus, set when the record loads, go with every submission, and a loading dialog made by
 * showStartDialog is closed by each reply callback.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.HostBank;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.HostBankContract;
import com.belmenex.recreat.ui.mine.model.HostBankModel;
import com.belmenex.recreat.ui.mine.presenter.HostBankPresenter;
import com.belmenex.recreat.util.CircleDialogUtil;
import com.belmenex.recreat.widget.CusDeleteEditText;

import io.reactivex.disposables.Disposable;
import zzr.com.common.base.BaseActivity;
import zzr.com.common.util.ToastUtil;
import zzr.com.common.widget.loading.view.LoadingDialog;

/**************
 * 银行卡绑定
 **************/

public class HostBankActivity extends BaseActivity<HostBankPresenter, HostBankModel> implements HostBankContract.View {


    @BindView(R.id.card_bind_number)
    CusDeleteEditText mBankNumber; // 银行卡号
    @BindView(R.id.card_bind_name)
    CusDeleteEditText mBankName; // 开行名
    @BindView(R.id.card_bind_user_name)
    CusDeleteEditText mUserName; // 用户信息
    @BindView(R.id.card_bind_ver_amount)
    CusDeleteEditText mVerAmount; // 验证金额
    @BindView(R.id.card_bind_state)
    TextView mBindState; // 绑定状态

    /**
     * Read from the cache in initView; initPresenter and submit call getUser_id on it.
     */
    UserInfoBean userInfo;
    private LoadingDialog loadingDialog;
    /**
     * -1 until setBankData runs; submit accepts only -1, 2, 4 or 7 and sends the value with the
     * request.
     */
    int bankStatus = -1;
    /**
     * 0 until a saved card is loaded, then the server's card id.
     */
    int bankId = 0;

    @Override
    protected int getMenuRes() {
        return R.menu.submit_menu;
    }

    @Override
    public void onOptionsMenu(Menu menu) {
        super.onOptionsMenu(menu);
        menu.findItem(R.id.action_submit).setTitle("提交");
    }

    @Override
    public void onOptionsSelected(MenuItem item) {
        super.onOptionsSelected(item);
        if (item.getItemId() == R.id.action_submit) {
            // 提交银行卡绑定
            submit();
        }
    }


    private void submit() {
        String user = mUserName.getText().toString().trim();
        String bankName = mBankName.getText().toString().trim();
        String bankNumber = mBankNumber.getText().toString().trim();
        String verAmount = mVerAmount.getText().toString().trim();

        // Only the first failing check is shown; the amount is checked only later, because only
        // status 7 needs it.
        if (TextUtils.isEmpty(user)) {
            ToastUtil.getInstance().showToast("请输入你的真实姓名");
        } else if (TextUtils.isEmpty(bankName)) {
            ToastUtil.getInstance().showToast("请输入你的银行卡开行名称");
        } else if (TextUtils.isEmpty(bankNumber)) {
            ToastUtil.getInstance().showToast("请输入你的银行卡卡号");
        } else if (bankStatus != -1 && bankStatus != 2 && bankStatus != 7 && bankStatus != 4) {
            ToastUtil.getInstance().showToast("当前审核状态不能提交");
        } else {
            // Status 7 needs an amount and a confirmation; statuses -1, 2 and 4 submit at once
            // with an amount of 0.00.
            if (bankStatus == 7) { // 输入验证金额
                if (TextUtils.isEmpty(verAmount)) {
                    ToastUtil.getInstance().showToast("请输入你的验证金额");
                } else {
                    final double amount;
                    try {
                        // An input like 12.5 parses; text such as 12,5 throws and shows the
                        // invalid-amount toast instead of sending.
                        amount = Double.parseDouble(verAmount);
                    } catch (NumberFormatException e) {
                        ToastUtil.getInstance().showToast("请输入正确的验证金额");
                        return;
                    }
                    // Sending waits for the confirm button; the listener captures the parsed
                    // amount, while bankStatus is read from the field when the button is pressed.
                    CircleDialogUtil.onChooseDialog(this, "请确认你输入的金额" + verAmount, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 提交
                            mPresenter.setSubmitRequest(HostBankModel.getReqSubmitData(userInfo.getUser_id(), bankId, bankNumber, bankName, user, amount, bankStatus));
                        }
                    }, null);
                }
            } else {
                // 提交
                mPresenter.setSubmitRequest(HostBankModel.getReqSubmitData(userInfo.getUser_id(), bankId, bankNumber, bankName, user, 0.00, bankStatus));
            }
        }
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("银行卡绑定");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_host_bank;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // Reads userInfo, so initView must already have set it.
        mPresenter.setBankRequest(HostBankModel.getReqBankData(userInfo.getUser_id()));
    }

    @Override
    public void initView() {
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstants.USER_INFO);
    }

    @Override
    public void showStartDialog(Disposable disposable) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText(getString(R.string.in_the_load)).setCanCancel(false);
        loadingDialog.showLoading();
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismissLoading();
        ToastUtil.getInstance().showToast(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        // An empty result shows its message as well as closing the dialog.
        loadingDialog.dismissLoading();
        ToastUtil.getInstance().showToast(msg);
    }

    @Override
    public void setBankData(BaseRespBean data) {
        loadingDialog.dismissLoading();

        HostBank bankInfo = (HostBank) data.getData();

        mUserName.setText(bankInfo.getUser_name());
        mBankName.setText(bankInfo.getBank_name());
        mBankNumber.setText(bankInfo.getBank_no());

        bankId = bankInfo.getBank_id();
        bankStatus = bankInfo.getStatus();

        // Statuses 2 and 4 leave everything editable, 3 locks name, bank and number, and 7 locks
        // those and shows the amount field. Status 6 locks all four fields; any other status
        // changes no label or lock.
        if (bankInfo.getStatus() == 2) { // 待审核
            mBindState.setText("待审核");
        } else if (bankInfo.getStatus() == 3) { // 审核中
            mBindState.setText("正在审核");
            // 不可以修改
            mUserName.setEnabled(false);
            mBankName.setEnabled(false);
            mBankNumber.setEnabled(false);

            mUserName.setTextColor(getResources().getColor(R.color.gray_text_color));
            mBankName.setTextColor(getResources().getColor(R.color.gray_text_color));
            mBankNumber.setTextColor(getResources().getColor(R.color.gray_text_color));

        } else if (bankInfo.getStatus() == 4) { // 审核失败
            mBindState.setText("审核失败");
        } else if (bankInfo.getStatus() == 6) { // 审核成功
            mBindState.setText("审核成功");
            // 不可以修改
            mUserName.setEnabled(false);
            mBankName.setEnabled(false);
            mBankNumber.setEnabled(false);
            mVerAmount.setEnabled(false);

            mUserName.setTextColor(getResources().getColor(R.color.gray_text_color));
            mBankName.setTextColor(getResources().getColor(R.color.gray_text_color));
            mBankNumber.setTextColor(getResources().getColor(R.color.gray_text_color));
            mVerAmount.setTextColor(getResources().getColor(R.color.gray_text_color));

            mVerAmount.setVisibility(View.VISIBLE);
            // Shows the record's confirm quantity in a disabled field, so it can be read but not
            // edited.
            mVerAmount.setText(String.valueOf(bankInfo.getConfirm_qty()));

        } else if (bankInfo.getStatus() == 7) { // 待验证金额
            mBindState.setText("审核成功,请输入验证金额");
            // 不可以修改
            mUserName.setEnabled(false);
            mBankName.setEnabled(false);
            mBankNumber.setEnabled(false);

            mUserName.setTextColor(getResources().getColor(R.color.gray_text_color));
            mBankName.setTextColor(getResources().getColor(R.color.gray_text_color));
            mBankNumber.setTextColor(getResources().getColor(R.color.gray_text_color));


            mVerAmount.setVisibility(View.VISIBLE);
            // Prefilled from the record and left editable; submit reads whatever the field holds
            // when the status is 7.
            mVerAmount.setText(String.valueOf(bankInfo.getConfirm_qty()));
        }
    }

    @Override
    public void setSubmitData(BaseRespBean data) {
        loadingDialog.dismissLoading();
        ToastUtil.getInstance().showToast("提交成功");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after super.onCreate returns; before this call they are null.
        ButterKnife.bind(this);
    }
}
