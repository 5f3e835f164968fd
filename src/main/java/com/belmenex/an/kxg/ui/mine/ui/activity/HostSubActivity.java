/*
 * Shows the logged-in user's published services and lets them add, edit, delete or view them.
 * initView reads the cached user and builds the list around the shared services list.
 * initPresenter wires the presenter and sends the first load, which needs userInfo; if no user is
 * cached, no request is sent. The presenter answers through showStartDialog, then setData,
 * showErrorMsg, showIsEmptyMsg or setDeleteData. Tapping a row opens a three-choice dialog, and a
 * create or edit that returns RESULT_OK reloads the whole list.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.HostSubContract;
import com.belmenex.an.kxg.ui.mine.model.HostSubModel;
import com.belmenex.an.kxg.ui.mine.presenter.HostSubPresenter;
import com.belmenex.an.kxg.ui.mine.ui.adapter.HostSubAdapter;
import com.belmenex.an.kxg.ui.subject.ui.activity.AnchorInfoActivity;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.widget.recycler.decoration.DefaultDividerDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;
import io.reactivex.disposables.Disposable;

public class HostSubActivity extends BaseActivity<HostSubPresenter, HostSubModel> implements HostSubContract.View {
    /**
     * Intent extra key under which the ServiceBean being edited is passed to ReleaseSubActivity.
     */
    public static String detailsTypeKey = "HostSubDetailsType";
    /**
     * Boolean extra key: false tells ReleaseSubActivity to create a service, true to edit the one
     * passed under detailsTypeKey.
     */
    public static String isUpdateKey="is_update";
    @BindView(R.id.host_subject_rec)
    RecyclerView mRec;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Created anew in each showStartDialog; every callback dismisses it without a null check, so
     * they rely on showStartDialog having run first.
     */
    private LoadingDialog loadingDialog;
    private HostSubAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so setData and setDeleteData change it in
     * place rather than replacing it.
     */
    private List<ServiceBean> services;
    private UserInfoBean userInfo;
    /**
     * Row index saved when the delete confirmation opens; the confirm click reads it to get the
     * service id, and setDeleteData removes that row.
     */
    private int deletePosition;
    /**
     * One request code is used for both create and edit launches, so onActivityResult reloads
     * after either.
     */
    private int releaseRequestCode = 1;//发布的请求码
    /**
     * Order must match the cases in dialogItemListener: 0 delete, 1 edit, 2 view details.
     */
    private String[] menuItems = {"删除服务", "修改服务", "查看详情"};
    /**
     * Set on each row tap and read later by the dialog choice, since the dialog listener gets only
     * its own position.
     */
    private int selectedPosition = 0;//当前点击的条目位置

    @Override
    protected int getMenuRes() {
        return R.menu.search_menu;
    }

    @Override
    public void onOptionsMenu(Menu menu) {
        super.onOptionsMenu(menu);
        // The search menu item is reused as the add button with a write icon; its click goes to
        // addService.
        menu.findItem(R.id.action_search).setIcon(R.drawable.icon_comment_write);//设置右边的按钮
    }

    @Override
    public void onOptionsSelected(MenuItem item) {
        super.onOptionsSelected(item);
        if (item.getItemId() == R.id.action_search) {
            addService();
        }
    }

    private void addService() {
        // At most two services: with 0 or 1 the create screen opens, with 2 a toast refuses.
        if(services.size()<2){
            Intent intent = new Intent(this, ReleaseSubActivity.class);
            intent.putExtra(isUpdateKey,false);
            startActivityForResult(intent,releaseRequestCode);
        }else{
            ToastUtil2.getInstance().show("最多只能发布2个服务");
        }
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("我的服务");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_host_subject;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        requestData();//请求数据
    }

    @Override
    public void initView() {
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        if (tvEmpty != null) {
            tvEmpty.setText("你还没有服务呢，快去发布服务吧");
        }
        initRecycler();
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
        if (tvEmpty != null) {
            tvEmpty.setText(msg);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismiss();
        if (tvEmpty != null) {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(BaseRespBean bean) {
        loadingDialog.dismiss();//dismiss
        if (tvEmpty != null) {
            tvEmpty.setVisibility(View.GONE);
        }
        // The response replaces the list: clear then addAll keeps the adapter's reference valid.
        Services data = (Services) bean.getData();
        services.clear();
        services.addAll(data.getServices());
        adapter.setData(services);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDeleteData(BaseRespBean bean) {
        loadingDialog.dismiss();
        // Removes the locally held row at deletePosition instead of reloading, then toggles the
        // empty text on the new size, e.g. 1 row left shows the list, 0 shows the text.
        services.remove(deletePosition);
        adapter.setData(services);
        adapter.notifyDataSetChanged();
        if (services.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
        ToastUtil2.getInstance().show("删除成功");
    }

    //初始化recycler

    private void initRecycler() {
        mRec.setLayoutManager(new LinearLayoutManager(this));
        // The services list is created here, so addService, setData and the dialog handlers need
        // initView to have run first.
        services = new ArrayList<>();
        adapter = new HostSubAdapter(services, this);
        mRec.setAdapter(adapter);
        mRec.setItemAnimator(new DefaultItemAnimator());
        mRec.addItemDecoration(new DefaultDividerDecoration());
        adapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * Field initializers run at construction, so this listener exists before initRecycler attaches
     * it.
     */
    BaseRecycAdapter.OnItemClickListener itemClickListener = new BaseRecycAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            selectedPosition = position;
            CircleDialogUtil.onButtonDialog(HostSubActivity.this, menuItems, dialogItemListener);
        }
    };

    //确认删除服务
    private void deleteService(int pos) {
        deletePosition = pos;
        // Only the confirm button sends the delete request; null is passed for the other button.
        CircleDialogUtil.onChooseDialog(this, "你要确定要删除这个条服务吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {//请求删除

                mPresenter.setDeleteRequest(HostSubModel.getReqDeleteData(services.get(deletePosition).getService_id()));
            }
        }, null);
    }

    //对话框条目点击
    AdapterView.OnItemClickListener dialogItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0://删除
                    deleteService(selectedPosition);
                    break;
                case 1://修改
                    Intent intent = new Intent(HostSubActivity.this, ReleaseSubActivity.class);
                    // The selected ServiceBean is cast to Serializable to travel in the intent.
                    intent.putExtra(detailsTypeKey,(Serializable) services.get(selectedPosition));
                    intent.putExtra(isUpdateKey,true);
                    startActivityForResult(intent,releaseRequestCode);
                    break;
                case 2://查看详情
                    // Opens the info page for the cached user's own user_no, whichever row was
                    // tapped.
                    AnchorInfoActivity.start(HostSubActivity.this, userInfo.getUser_no());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed release leaves the list unchanged.
        if (requestCode == releaseRequestCode && resultCode == RESULT_OK) {
            requestData();
        }
    }

    //请求数据
    private void requestData() {
        // No cached user means no request and the loading dialog is never shown.
        if (userInfo != null) {
            mPresenter.setRequest(HostSubModel.getReqData(userInfo.getUser_id()));
        }

    }
}
