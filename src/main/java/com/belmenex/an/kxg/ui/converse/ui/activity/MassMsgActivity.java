/*
 * Lets the user pick friends from a list and send all of them one text message through
 * MassMsgPresenter. initView reads the cached user, restores the last sent text as a draft and
 * builds the list; initPresenter wires presenter, view and model and requests the friend list for
 * that user's number, which uses the userInfo initView set. The presenter answers through the
 * contract callbacks: setMassListData fills the list and setMassSendData closes the screen.
 * Tapping a row toggles its selected flag, and the input row shows only while at least one friend
 * is selected.
 */
package com.belmenex.an.kxg.ui.converse.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.converse.contract.MassMsgContract;
import com.belmenex.an.kxg.ui.converse.model.MassMsgModel;
import com.belmenex.an.kxg.ui.converse.presenter.MassMsgPresenter;
import com.belmenex.an.kxg.ui.converse.ui.adapter.MassMsgAdapter;
import com.belmenex.an.kxg.widget.recycler.decoration.DefaultDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

public class MassMsgActivity extends BaseActivity<MassMsgPresenter, MassMsgModel> implements MassMsgContract.View {
    @BindView(R.id.mass_msg_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.mass_msg_input)
    EditText massMsgInput;
    @BindView(R.id.mass_msg_send)
    Button massMsgSend;
    @BindView(R.id.mass_msg_input_layout)
    LinearLayout massMsgInputLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private List<UserInfoBean> users;
    private UserInfoBean userInfo;
    private MassMsgAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Key for the draft text; it is written only when send is pressed and read back in initView.
     */
    private final String cacheKey = "edit_send_content";

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("消息群发");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mass_msg;
    }

    @Override
    public void initView() {
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        String cacheDraft = mACache.getAsString(cacheKey);
        // The restored text is whatever passed the checks in the last send attempt, since this
        // class caches nothing else under the key.
        massMsgInput.setText(cacheDraft);
        setupRecycler();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        mPresenter.setMassListRequest(MassMsgModel.setMassListReqData(userInfo.getUser_no()));
    }

    private void setupRecycler() {
        users = new ArrayList<>();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new DefaultDividerDecoration());
        adapter = new MassMsgAdapter(users, this);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
    }


    /**
     * Each tap flips the row's flag, refreshes only that row, then recounts selections to show or
     * hide the input row.
     */
    BaseRecycAdapter.OnItemClickListener itemClickListener = new BaseRecycAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, final int position) {
            UserInfoBean userInfo = users.get(position);
            if (userInfo.isSelected()) {
                userInfo.setSelected(false);
            } else {
                userInfo.setSelected(true);
            }
            adapter.notifyItemChanged(position);
            updateInputVisibility();
        }
    };

    /**
     * Example: selecting two friends shows the input row, deselecting one keeps it, deselecting
     * both hides it.
     */
    private void updateInputVisibility() {
        if (countSelected() > 0) {
            massMsgInputLayout.setVisibility(View.VISIBLE);
        } else {
            massMsgInputLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.mass_msg_send)
    public void onViewClicked() {
        List<String> friends = getSelectedUserNos();
        if (friends.size() < 1) {
            ToastUtil2.getInstance().show("最少选择一个好友才能群发");
            return;
        }
        // Trimming makes a whitespace-only message count as empty and be rejected.
        String masstext = massMsgInput.getText().toString().trim();
        if (StringUtil.isEmpty(masstext)) {
            ToastUtil2.getInstance().show("发送的消息内容不能为空");
            return;
        }
        // The text is cached before the request is made, so it survives as a draft even if sending
        // fails.
        mACache.put(cacheKey, masstext);//缓存群发消息内容
        mPresenter.setMassSendRequest(MassMsgModel.setMassSendReqData(userInfo.getUser_no(), friends, masstext));
    }

    @Override
    public void showStartDialog(Disposable disposable) {
        // A new non-cancelable dialog is made per request, and the dismiss calls close the most
        // recently created one.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText(getString(R.string.in_the_load)).setCanCancel(false);
        loadingDialog.showDialog();
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismissDialog();
        ToastUtil2.getInstance().show(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismissDialog();
        ToastUtil2.getInstance().show(msg);
    }

    /**
     * Scans the whole list each call; updateInputVisibility only needs whether the count is above
     * zero.
     */
    private int countSelected() {
        int count = 0;
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).isSelected()) {
                count++;
            }
        }
        return count;
    }

    private List<String> getSelectedUserNos() {
        List<String> userNos = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).isSelected()) {
                userNos.add(users.get(i).getUser_no());
            }
        }
        return userNos;
    }

    @Override
    public void setMassSendData(BaseRespBean data) {
        loadingDialog.dismissDialog();
        finish();
        ToastUtil2.getInstance().show("发送成功");
    }

    @Override
    public void setMassListData(BaseRespBean data) {
        loadingDialog.dismissDialog();
        // The response data is cast to Services and its users appended to the existing list.
        Services services = (Services) data.getData();
        users.addAll(services.getUsers());
        adapter.notifyDataSetChanged();
        // Rechecked after loading because rows may arrive already flagged as selected.
        updateInputVisibility();
    }
}
