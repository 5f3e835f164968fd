/*
 * Lets the user type text and submit it either as general feedback or as a complaint about another
 * user. The choice is made in initView from the intent extra under userNoKey, which also sets the
 * title. Pressing the submit menu item runs submit, which sends one of two presenter requests.
 * Either success callback shows a toast and closes the screen.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.IdeaContract;
import com.belmenex.an.kxg.ui.mine.model.IdeaModel;
import com.belmenex.an.kxg.ui.mine.presenter.IdeaPresenter;
import com.belmenex.an.kxg.widget.CusNumEditText;

import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;
import io.reactivex.disposables.Disposable;

public class IdeaActivity extends BaseActivity<IdeaPresenter, IdeaModel> implements IdeaContract.View {

    @BindView(R.id.idea_content)
    CusNumEditText ideaContent;
    private UserInfoBean userInfo;//用户对象
    private LoadingDialog loadingDialog;
    /**
     * The reported user_no; null when the intent has no extra, which selects feedback.
     */
    private String reportType;//null是意见反馈 其他的是投诉
    /**
     * Callers opening a complaint put the reported user's user_no under this key.
     */
    public static String userNoKey="user_no";

    @Override
    protected int getMenuRes() {
        return R.menu.submit_menu;
    }

    @Override
    public void onOptionsMenu(Menu menu) {
        super.onOptionsMenu(menu);
        // The submit menu item is relabelled; its click is routed to submit in onOptionsSelected.
        menu.findItem(R.id.action_submit).setTitle("提交");//设置右边的按钮
    }

    @Override
    public void onOptionsSelected(MenuItem item) {
        super.onOptionsSelected(item);
        switch (item.getItemId()) {
            case R.id.action_submit:
                submit();
                break;
        }
    }
//提交请求

    private void submit() {
        String idea = ideaContent.getText();
        // Null or empty text only shows a toast; no request is sent.
        if (TextUtils.isEmpty(idea)) {
            ToastUtil2.getInstance().show("请输入内容");
        } else {
            // Without a cached user the submit does nothing and shows nothing.
            if(userInfo!=null){
                if(reportType!=null){//是投诉
                    // The title changes here to a shorter complaint title than the one initView
                    // set.
                    setTitle("投诉");
                    mPresenter.setReportRequest(IdeaModel.getReportReq(userInfo.getUser_id(),reportType,idea));
                }else{
                    setTitle("意见反馈");
                    mPresenter.setIdeaRequest(IdeaModel.getReqIdea(userInfo.getUser_id(), idea));
                }

            }
        }
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_idea;
    }

    @Override
    public void initView() {
        // The reported user_no is read from the extra under userNoKey; when the extra is missing the
        // value is null, which means feedback.
        reportType = getIntent().getStringExtra(userNoKey);
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);//获取用户对象
        if(reportType!=null){//是投诉
            setTitle("投诉用户");
        }else{
            setTitle("意见反馈");
        }
    }

    @Override
    public void initPresenter() {
        // No request is sent on start; the only requests come from submit.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showStartDialog(Disposable disposable) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.in_the_load)).setCancelable(false);
        loadingDialog.show();//显示
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismiss();
        ToastUtil2.getInstance().show(msg);
    }

    /**
     * An empty result triggers no action on this screen.
     */
    @Override
    public void showIsEmptyMsg(String msg) {

    }

    @Override
    public void setIdeaData(BaseRespBean bean) {
        // Feedback and complaint successes behave identically: dismiss, toast, finish.
        loadingDialog.dismiss();
        ToastUtil2.getInstance().show("提交成功");
        finish();
    }

    @Override
    public void setReportData(BaseRespBean bean) {
        loadingDialog.dismiss();
        ToastUtil2.getInstance().show("提交成功");
        finish();
    }
}
