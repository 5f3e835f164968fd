/*
 * Shows review labels for a target and lets the user post up to two of them as a comment.
 * initPresenter asks the presenter for the label list, and setLoadData appends the result to the
 * reviews list that the adapter shows. Each tap toggles a label's selection. The submit menu item
 * sends the selected label ids with the cached user number and the intent's target number. The
 * loading dialog is created in showStartDialog and dismissed in every result callback, so those
 * callbacks expect showStartDialog to have run first.
 */
package com.belmenex.an.kxg.ui.subject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.bean.ReviewBean;
import com.belmenex.an.kxg.bean.Reviews;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.subject.contract.AddCommentContract;
import com.belmenex.an.kxg.ui.subject.model.AddCommentModel;
import com.belmenex.an.kxg.ui.subject.presenter.AddCommentPresenter;
import com.belmenex.an.kxg.ui.subject.ui.adapter.ReviewLabelAdapter;
import com.belmenex.an.kxg.widget.label.TabLabelLayout;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

public class AddCommActivity extends BaseActivity<AddCommentPresenter, AddCommentModel>
        implements AddCommentContract.View {

    @BindView(R.id.comment_container)
    TabLabelLayout commentContainer;

    private UserInfoBean userInfo;
    private String targetNo;
    private LoadingDialog loadingDialog;
    private List<ReviewBean> reviews;
    private ReviewLabelAdapter adapter;

    /**
     * Bus tag of a posted review; recreat BalanceFragment reloads its list on it.
     */
    public static String commentEventKey = "comment";


    /**
     * The target number is stored under the "toNo" extra, and initView reads it back under the
     * same key.
     */
    public static void start(Context context , String toNo) {
        Intent intent = new Intent(context , AddCommActivity.class);
        intent.putExtra("toNo",toNo);
        context.startActivity(intent);
    }

    @Override
    protected int getMenuRes() {
        return R.menu.submit_menu;
    }

    @Override
    public void onOptionsMenu(Menu menu) {
        super.onOptionsMenu(menu);
        // Replaces the title of the shared submit menu item with this screen's publish label.
        menu.findItem(R.id.action_submit).setTitle("发布");
    }

    @Override
    public void onOptionsSelected(MenuItem item) {
        super.onOptionsSelected(item);

        switch (item.getItemId()){
            case R.id.action_submit :
                submitComment();
                break;
            default :
                break;
        }

    }

    /**
     * Builds the selected label ids in list order, with commas only between entries, e.g. selected
     * ids 3 and 7 give "3,7". If nothing is selected the string is empty, so a toast is shown and
     * no request is sent.
     */
    private void submitComment() {
        //发布评论
        StringBuffer stringBuffer = new StringBuffer();
        //已选中的标签数
        int count = 0;
        for (int i = 0; i < reviews.size(); i++) {
            if (reviews.get(i).isSelected()) {
                if (count > 0) {
                    stringBuffer.append(",");
                }
                stringBuffer.append(reviews.get(i).getRvw_enum_id());
                count++;
            }
        }
        if (StringUtil.isEmpty(stringBuffer.toString())) {
            ToastUtil2.getInstance().showToast("请点击你要发布的内容");
        } else {
            // The presenter reports the result of the submit request through setSubmitData.
            mPresenter.setSubmitRequest(
                    AddCommentModel.getSubmitReqData(userInfo.getUser_no(), targetNo, stringBuffer.toString()));
        }

    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("发布评论");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_edit;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // The load request goes out as soon as the presenter is wired, so setLoadData needs
        // reviews and adapter from setupList to exist when the result arrives.
        mPresenter.setLoadRequest(AddCommentModel.getLoadReqData());
    }

    @Override
    public void initView() {
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        targetNo = getIntent().getStringExtra("toNo");
        setupList();
    }
    /**
     * The adapter is given the same list instance, so later additions and selection changes show
     * after notifyDataSetChanged.
     */
    private void setupList() {
        reviews = new ArrayList<>();
        adapter = new ReviewLabelAdapter(this , reviews);
        commentContainer.setAdapter(adapter);
        commentContainer.setOnItemClickListener(itemListener);
    }

    // at most two labels may be selected at once
    TabLabelLayout.OnItemClickListener itemListener = new TabLabelLayout.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Deselecting is always allowed, and selecting depends on the current count, e.g. with
            // two labels chosen, a tap on a third only shows a toast.
            if (reviews.get(position).isSelected()){
                reviews.get(position).setSelected(false);
            }else {
                if (countSelected() < 2){
                    reviews.get(position).setSelected(true);
                }else {
                    ToastUtil2.getInstance().showToast("最多只能选择两个");
                }
            }

            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Scans the whole list on each call, so each tap costs one pass over the labels.
     */
    public int countSelected() {
        int count = 0;
        for (int i = 0; i < reviews.size(); i++) {
            if (reviews.get(i).isSelected()){
                count += 1;
            }
        }
        return count;
    }

    @Override
    public void showStartDialog(io.reactivex.disposables.Disposable d) {
        // Each request start creates a new dialog, and the callbacks dismiss only the most recent
        // one held in the field.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.in_the_load))
        .setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismiss();
        ToastUtil2.getInstance().showToast(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {loadingDialog.dismiss();}

    @Override
    public void setLoadData(BaseRespBean bean) {
        loadingDialog.dismiss();
        // The labels are appended rather than replacing the list, and the payload is cast to
        // Reviews.
        Reviews data = (Reviews) bean.getData();
        reviews.addAll(data.getRvw_enums());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setSubmitData(BaseRespBean bean) {
        loadingDialog.dismiss();
        ToastUtil2.getInstance().showToast("发布成功");
        // Closes the screen once the post succeeds.
        finish();
    }
}
