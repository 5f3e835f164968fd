/*
 * Shows the cached user's diamond balance, loads the payout account bound to that user, and
 * submits withdrawals. initPresenter requests the account, and setBankData either fills in the
 * account fields or offers a dialog leading to HostBankActivity, whose OK result triggers a
 * reload. The take button validates the typed amount before submitting. setSubmitData subtracts
 * that amount from the cached user object and posts it on the RxManager under
 * MineFragment.busAmountTag.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import com.belmenex.an.kxg.ui.mine.contract.DepositsContract;
import com.belmenex.an.kxg.ui.mine.model.DepositsModel;
import com.belmenex.an.kxg.ui.mine.presenter.DepositsPresenter;
import com.belmenex.an.kxg.ui.mine.ui.fragment.MineFragment;
import com.belmenex.an.kxg.util.AmountUtil;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.widget.CusDeleteEditText;

import io.reactivex.disposables.Disposable;

import zzr.com.common.util.ToastUtil;
import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

public class DepositsActivity extends BaseActivity<DepositsPresenter,DepositsModel> implements DepositsContract.View{

    @BindView(R.id.deposits_surplus)
    TextView depositsSurplus;
    @BindView(R.id.deposits_card)
    TextView depositsCard;
    @BindView(R.id.deposits_name)
    TextView depositsName;

    @BindView(R.id.deposits_number)
    CusDeleteEditText depositsNumber;
    @BindView(R.id.deposits_take)
    Button depositsTake;
    @BindView(R.id.deposits_dec)
    TextView depositsDec;
    @BindView(R.id.deposits_card_type)
    TextView mCardType;
    @BindView(R.id.deposits_bank_name)
    TextView mBankName;
    @BindView(R.id.deposits_bank_layout)
    LinearLayout mBankLayout;

    private UserInfoBean userInfo;

    /**
     * Indexed by zf_type minus one, so types 1, 2 and 3 map to indexes 0, 1 and 2; type 3 is also
     * the only type for which setBankData shows the bank-name row.
     */
    private  String[] payTypes = {"支付宝","微信","储蓄银行卡"};

    private zzr.com.common.widget.loading.view.LoadingDialog loadingDialog;

    @Override
    protected int getMenuRes() {
        return R.menu.deposits_menu;
    }

    @Override
    public void onOptionsMenu(Menu menu) {
        super.onOptionsMenu(menu);
    }

    @Override
    public void onOptionsSelected(MenuItem item) {
        super.onOptionsSelected(item);
        Intent intent;
        // Both items open DepositsDetailsActivity and differ only in the details_type extra:
        // action_comm sends 1 and action_dep sends 0.
        switch (item.getItemId()) {
            case R.id.action_comm:
                intent = new Intent(this,DepositsDetailsActivity.class);
                intent.putExtra("details_type",1);
                startActivity(intent);
                break;
            case R.id.action_dep:
                intent = new Intent(this,DepositsDetailsActivity.class);
                intent.putExtra("details_type",0);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("提现");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposits;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        if (userInfo != null){
            // The balance is shown only when the cache holds a user; otherwise the field keeps its
            // layout text.
            depositsSurplus.setText(AmountUtil.getAmount(userInfo.getDiamond_qty()) + AmountUtil.getAmountUnit());
        }
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
        requestBankData();
    }

    private void requestBankData(){
        // The reply arrives in setBankData, both on start and after a successful return from
        // HostBankActivity.
        mPresenter.setBankRequest(DepositsModel.getReqBankData(userInfo.getUser_id()));
    }


    @Override
    public void showStartDialog(Disposable disposable) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.in_the_load)).setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtil2.getInstance().show(msg);
        loadingDialog.dismiss();
        ToastUtil.print("showErrorMsg");
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismiss();
        ToastUtil.print("showIsEmptyMsg");
    }


    /**
     * Kept in a field so that setSubmitData subtracts the same text that was submitted.
     */
    String amount;
    @OnClick(R.id.deposits_take)
    public void onViewClicked() {

        amount = depositsNumber.getText().toString();

        // Checks run in order, and the first one that fails shows its toast and stops the submit;
        // a balance under 100 is refused whatever amount is typed.
        if (null == userInfo  || userInfo.getDiamond_qty() < 100){
            ToastUtil2.getInstance().show("你的余额不足.不能提现");
        }else if (StringUtil.isEmpty(amount)){
            ToastUtil2.getInstance().show("提现数量不能为空，请输入后再进行操作");
        }else if (Integer.parseInt(amount) == 0){
            ToastUtil2.getInstance().show("提现数量不能为“0”，请重新输入");
        }else if (Integer.parseInt(amount)%100 != 0){
            ToastUtil2.getInstance().show("提现的钻石数量必须是100的倍数，请重新输入");
        }else if (Integer.parseInt(amount) < 100){
            ToastUtil2.getInstance().show("提现额度最低需要100钻");
        }else {
            mPresenter.setSubmitRequest(DepositsModel.getReqSubmitData(userInfo.getUser_id(),Integer.parseInt(amount)));
        }
    }

    @Override
    public void setBankData(BaseRespBean respBean) {
        loadingDialog.dismiss();

        HostBank bank = (HostBank) respBean.getData();

        // A zf_type above 0 counts as a bound account; a null body or a type of 0 or less leads to
        // the bind dialog.
        if ( bank != null && bank.getZf_type()>0){
            ToastUtil.print("setBankData  != null");
            mCardType.setText(payTypes[bank.getZf_type()-1]);
            // Each call overwrites the card text only when its value is non-empty, so the last
            // non-empty of bank number, WeChat account and Alipay account is shown; with both a
            // bank number and an Alipay account set, the Alipay account wins.
            setCardNumber(bank.getBank_no());
            setCardNumber(bank.getWx_account());
            setCardNumber(bank.getZfb_account());
            depositsName.setText(bank.getUser_name());
            if (bank.getZf_type() == 3){
                mBankLayout.setVisibility(View.VISIBLE);
                mBankName.setText(bank.getBank_name());
            }
        }else {
            ToastUtil.print("setBankData   null");
            // The first listener opens HostBankActivity with request code 0, which
            // onActivityResult watches for; the second closes this screen.
            CircleDialogUtil.onChooseDialog(this,"你还没有绑定银行卡,请先前往绑定银行卡", new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    startActivityForResult(HostBankActivity.class,0);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

    }
    
    private void setCardNumber(String cardNumber){
        if (!StringUtil.isEmpty(cardNumber)){
            depositsCard.setText(cardNumber);
        }
    }

    @Override
    public void setSubmitData(BaseRespBean respBean) {
        loadingDialog.dismiss();

        ToastUtil2.getInstance().show("提现成功,请注意查收");

        // Example: a balance of 500 and a request of 300 leave 200 in the cached user object.
        userInfo.setDiamond_qty(userInfo.getDiamond_qty()-Integer.parseInt(amount));

        mRxManager.post(MineFragment.busAmountTag,userInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so the account is reloaded only when HostBankActivity reports
        // success.
        if (requestCode == 0 && resultCode == -1){
            requestBankData();
        }
    }
}
