/*
 * Screen for writing or editing the review of an order and submitting it. initView reads the order
 * from the intent and prefills an existing review. The submit menu item checks the text and star
 * rating, then asks the presenter to send the request. The presenter's callbacks drive a loading
 * dialog: showStartDialog opens it and each of the other view callbacks dismisses it. On success a
 * comment event is posted through mRxManager before the screen closes.
 */
package com.belmenex.recreat.ui.subject.ui.activity;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.bean.Balance;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.ui.fragment.BalanceFragment;
import com.belmenex.recreat.ui.subject.contract.CommentContract;
import com.belmenex.recreat.ui.subject.model.AddCommentModel;
import com.belmenex.recreat.ui.subject.presenter.AddCommentPresenter;
import com.belmenex.recreat.widget.CusNumEditText;

import a.a.b.b_2;

import zzr.com.common.base.BaseActivity;
import zzr.com.common.util.ToastUtil;
import zzr.com.common.widget.loading.view.LoadingDialog;

public class AddCommActivity extends BaseActivity<AddCommentPresenter, AddCommentModel> implements CommentContract.View{


    /**
     * Posted as both tag and payload in setData once a comment is published.
     */
    public static String commentEventKey = "comment";
    @BindView(R.id.comment_content)
    CusNumEditText mContentText;
    @BindView(R.id.comment_ratingbar)
    SimpleRatingBar mRatingbar;
    private LoadingDialog loadingDialog;
    private String sourceTag;
    private Balance.OrdersBean order;

    @Override
    protected int getMenuRes() {
        return R.menu.submit_menu;
    }

    @Override
    public void onOptionsMenu(Menu menu) {
        super.onOptionsMenu(menu);
        // Renames the submit item to 发布 (Publish) for this screen.
        menu.findItem(R.id.action_submit).setTitle("发布");
    }

    @Override
    public void onOptionsSelected(MenuItem item) {
        super.onOptionsSelected(item);
        switch (item.getItemId()){
            case R.id.action_submit:
                submitComment();
                break;
        }
    }

    private void submitComment() {
        String comment = mContentText.getText().trim();
        if (TextUtils.isEmpty(comment)){
            ToastUtil.getInstance().show("请输入评论内容");
            return;
        }
        // The cast drops any fraction, so 0.5 stars becomes 0 and is rejected below, while 3.7
        // becomes 3.
        int rating = (int) mRatingbar.getRating();
        if (rating==0){
            ToastUtil.getInstance().show("请点触评论星级");
            return;
        }
        // The service id comes from the order's review, so without an order or a review nothing is
        // sent and no message is shown.
        if (order!=null&&order.getReview()!=null){
            mPresenter.setRequest(AddCommentModel.getReqData(order.getReview().getService_id(),comment,rating,order.getOrder_id()));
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
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        order = (Balance.OrdersBean) getIntent().getSerializableExtra(BalanceFragment.ordersKey);
        sourceTag = getIntent().getStringExtra(BalanceFragment.balanceTypeKey);
        // Prefills only when the order already has a review with non-empty content, which turns
        // the screen into an edit of that review.
        if (order!=null&&order.getReview()!=null&&!TextUtils.isEmpty(order.getReview().getContent())){
            mContentText.setText(order.getReview().getContent());
            mRatingbar.setRating(order.getReview().getScore());
        }
    }

    @Override
    public void showStartDialog(b_2 d) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.in_the_load)).setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismiss();
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismiss();
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void setData(BaseRespBean o) {
        loadingDialog.dismiss();
        ToastUtil.getInstance().show("发布成功");
        mRxManager.post(commentEventKey,commentEventKey);
        finish();
    }
}
