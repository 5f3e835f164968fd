/*
 * Lets the user change their password. Tapping the submit menu item reads three input fields and
 * checks them in a fixed order: each must be non-empty, and the two new entries must match. Only
 * then are the passwords encrypted and passed to the presenter, together with the cached user's
 * phone number. The presenter reports back through the View callbacks: showStartDialog opens a
 * loading dialog that cannot be cancelled, and each result callback closes it and shows a toast.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.contract.BaseContract;
import com.belmenex.recreat.ui.mine.model.ResetPwdModel;
import com.belmenex.recreat.ui.mine.presenter.ResetPwdPresenter;
import com.belmenex.an.kxg.widget.CusDeleteEditText;

import io.reactivex.disposables.Disposable;
import com.belmenex.an.kxg.base.BaseActivity;
import zzr.com.common.util.EncryptUtil;
import zzr.com.common.util.ToastUtil;
import zzr.com.common.widget.loading.view.LoadingDialog;

public class ResetPassActivity extends BaseActivity<ResetPwdPresenter, ResetPwdModel> implements BaseContract.View {

    @BindView(R.id.reset_old_pass)
    CusDeleteEditText mOldPass;
    @BindView(R.id.reset_new_pass)
    CusDeleteEditText mNewPass;
    @BindView(R.id.reset_new_again_pass)
    CusDeleteEditText mAgainPass;

    /**
     * Loaded from the cache in initView; submitPasswords reads the phone number from it, so
     * initView must run before a submit.
     */
    private UserInfoBean userInfo;
    /**
     * Replaced on every showStartDialog call; the result callbacks dismiss whichever dialog was
     * created last, so they rely on showStartDialog having run first.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getMenuRes() {
        return R.menu.submit_menu;
    }

    @Override
    public void onOptionsMenu(Menu menu) {
        super.onOptionsMenu(menu);
        // Runs after the base handling, so this title replaces whatever title the submit item had
        // before.
        menu.findItem(R.id.action_submit).setTitle("提交");
    }

    @Override
    public void onOptionsSelected(MenuItem item) {
        super.onOptionsSelected(item);
        if (item.getItemId() == R.id.action_submit) {
            submitPasswords();
        }
    }

    /**
     * Only the first failed check is shown and nothing is sent. For example, old "abc", new "x1",
     * again "x2" passes all three empty checks and stops at the mismatch. Inputs are trimmed
     * first, so a field holding only spaces counts as empty, and leading or trailing spaces in a
     * password are dropped before encryption.
     */
    private void submitPasswords() {
        String oldPass = mOldPass.getText().toString().trim();
        String newPass = mNewPass.getText().toString().trim();
        String againPass = mAgainPass.getText().toString().trim();
        if (TextUtils.isEmpty(oldPass)) {
            ToastUtil.show("请输入旧密码");
        } else if (TextUtils.isEmpty(newPass)) {
            ToastUtil.show("请输入新密码");
        } else if (TextUtils.isEmpty(againPass)) {
            ToastUtil.show("请再次输入新密码");
        } else if (!newPass.equals(againPass)) {
            ToastUtil.show("两次新密码不一致，请重新输入");
        } else {
            // Only the old and new passwords are encrypted and sent; the repeat entry is used just
            // for the match check above.
            String encOld = EncryptUtil.encrypt(oldPass);
            String encNew = EncryptUtil.encrypt(newPass);
            // The request is keyed by the cached user's phone number, not by anything typed on
            // this screen.
            mPresenter.setRequest(ResetPwdModel.getReqData(userInfo.getTele_no(), encOld, encNew));
        }

    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("重置密码");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pass;
    }

    @Override
    public void initView() {
        // The cast assumes the entry stored under AppConstant.userInfoKey holds a UserInfoBean.
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this activity as its view and mModel as its model, so it can call
        // the View methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showStartDialog(Disposable request) {

        // Cancelling is turned off so the user cannot dismiss the dialog while the request runs.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText(getString(R.string.in_the_load)).setCanCancel(false);
        loadingDialog.showLoading();
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismissLoading();
        ToastUtil.show(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismissLoading();
        ToastUtil.show(msg);
    }

    @Override
    public void setData(BaseRespBean bean) {
        // Any response that reaches setData counts as success; the bean's contents are not read.
        loadingDialog.dismissLoading();
        ToastUtil.show("重置成功");
    }
}
