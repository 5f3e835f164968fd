/*
 * Shows the signed-in user's contacts in one RecyclerView and lets the user chat with, open or
 * unfollow them. Secretary entries are listed first, then followed users, and each row's binder is
 * chosen by the entry's user type. initView reads the cached user info, builds the list and
 * subscribes to the ADD_FRIEND event. initPresenter wires the presenter and asks for the list,
 * which needs userInfo to be set already. The presenter answers through the ContactsContract.View
 * callbacks here: showStartDialog opens a loading dialog, and the result callbacks close it.
 */
package com.belmenex.recreat.ui.contacts.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.Contacts;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.contacts.contract.ContactsContract;
import com.belmenex.recreat.ui.contacts.model.ContactsModel;
import com.belmenex.recreat.ui.contacts.presenter.ContactsPersenter;
import com.belmenex.recreat.ui.contacts.ui.binder.ContractFriendBinder;
import com.belmenex.recreat.ui.contacts.ui.binder.ContractSystemBinder;
import com.belmenex.recreat.ui.converse.ui.activity.ChatActivity;
import com.belmenex.recreat.ui.mine.ui.activity.UserDatailsActivity;
import com.belmenex.recreat.util.CircleDialogUtil;
import com.belmenex.recreat.util.ContactsUtil;

import java.util.ArrayList;
import java.util.List;

import me.a.a.d;
import me.a.a.f;

import zzr.com.common.base.BaseFragment;
import zzr.com.common.util.ToastUtil;
import zzr.com.common.widget.loading.view.LoadingDialog;

/*
* 联系人列表
* */
public class ContactsFragment extends BaseFragment<ContactsPersenter, ContactsModel> implements ContactsContract.View {
    /**
     * Filled by ContactsFragment_ViewBinding from the contacts_rec view in fragment_contacts.
     */
    @BindView(R.id.contacts_rec)
    RecyclerView mRec;

    private ContractSystemBinder systemBinder;
    private ContractFriendBinder friendBinder;
    private f adapter;
    /**
     * Holds the rows the adapter shows. Each successful load replaces it with a new list, and
     * setDelData removes one entry from it.
     */
    private List<Contacts.Users> contactsList;
    private UserInfoBean userInfo;
    private LoadingDialog loadingDialog;
    /**
     * Set only when the user confirms an unfollow, and cleared in setDelData, so it names at most
     * one row waiting for the server.
     */
    private Contacts.Users pendingUnfollow;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void initView() {
        // loadContacts reads this object's user id, so the user info must already be cached under
        // CACHE_USER_INFO when the fragment starts.
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstants.CACHE_USER_INFO);
        initRecycler();
        observeAddFriend();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        loadContacts();
    }


    @Override
    public void showStartDialog(a.a.b.b_2 disposable) {
        // A new dialog is built for each request, and the field keeps only the latest one for the
        // result callbacks to dismiss.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.in_the_load)).setCancelable(false);
        loadingDialog.show();
    }


    @Override
    public void showErrorMsg(String msg) {
        ToastUtil.getInstance().show(msg);
        loadingDialog.dismiss();
    }


    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismiss();
    }

    @Override
    public void setListData(BaseRespBean data) {
        loadingDialog.dismiss();
        Contacts contacts = (Contacts) data.getData();
        // The whole Contacts result is also cached under CACHE_CONTACTS, so other screens can read
        // it without a new request.
        mACache.put(AppConstants.CACHE_CONTACTS, contacts);
        // A fresh list is built on every load, so rows from an earlier load do not pile up. For
        // example, 2 secretaries and 5 users give 7 rows, and the system binder's count is 2.
        contactsList = new ArrayList<>();
        if (contacts.getSecretarys() != null && contacts.getSecretarys().size() > 0) {
            contactsList.addAll(contacts.getSecretarys());
            // The count is updated only when secretary entries exist.
            systemBinder.setCount(contacts.getSecretarys().size());
        }
        if (contacts.getUsers() != null && contacts.getUsers().size() > 0) {
            contactsList.addAll(contacts.getUsers());
        }
        adapter.a(contactsList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the entry confirmed in confirmUnfollow from contactsList once the server has
     * accepted the request, then pushes the shortened list to the adapter.
     */
    @Override
    public void setDelData(BaseRespBean data) {
        if (pendingUnfollow != null) {
            contactsList.remove(pendingUnfollow);
            pendingUnfollow = null;
        }
        adapter.a(contactsList);
        adapter.notifyDataSetChanged();
    }

    /*
    * 加载列表数据
    * */
    private void loadContacts() {
        // The request is keyed by the cached user's id, and the reply arrives in setListData.
        mPresenter.setListRequest(ContactsModel.getReqListData(userInfo.getUser_id()));
    }

    private void observeAddFriend() {
        // Every ADD_FRIEND event reloads the whole list through loadContacts. The message text is
        // passed on but not read.
        mRxManager.register(ContactsUtil.ADD_FRIEND, new a.a.d.f<String>() {
            @Override
            public void accept(String msg) throws Exception {
                onAddFriendEvent(msg);
            }

            public void onAddFriendEvent(String msg) throws Exception {
                loadContacts();
            }
        });
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRec.setLayoutManager(layoutManager);
        mRec.setItemAnimator(new DefaultItemAnimator());

        adapter = new f();
        systemBinder = new ContractSystemBinder();
        friendBinder = new ContractFriendBinder();

        // Tapping a system row opens a chat with that account's user_no.
        systemBinder.setOnItemClickListener(new ContractSystemBinder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Contacts.Users bean) {
                ChatActivity.start(getActivity(), false, bean.getUser_no(), null);
            }
        });
        friendBinder.setOnItemClickListener(new ContractFriendBinder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Contacts.Users bean) {
                // Tapping a followed user opens their detail screen, passing user_id under
                // UserDatailsActivity.userIdKey.
                Intent intent = new Intent(getActivity(), UserDatailsActivity.class);
                intent.putExtra(UserDatailsActivity.userIdKey, bean.getUser_id());
                startActivity(intent);
            }

            @Override
            public void onItemDelClick(View view, Contacts.Users bean) {
                confirmUnfollow(bean);
            }
        });
        // The chooser returns ContractSystemBinder.class only when user_type equals
        // USER_TYPE_SYSTEM; any other value, null included, gives ContractFriendBinder.class.
        // Calling equals on the constant keeps a null user_type from throwing.
        adapter.a(Contacts.Users.class)
                .a(systemBinder, friendBinder)
                .a(new me.a.a.b_2<Contacts.Users>() {
                    @Override
                    public Class<? extends d<Contacts.Users, ?>> a(Contacts.Users contacts) {
                        return AppConstants.USER_TYPE_SYSTEM.equals(contacts.getUser_type()) ? ContractSystemBinder.class : ContractFriendBinder.class;
                    }
                });
        //绑定数据源
        mRec.setAdapter(adapter);
    }

    /**
     * 确定删除弹框
     */
    private void confirmUnfollow(Contacts.Users users) {
        // The dialog asks whether to go on with the unfollow. Only the confirm action sends a
        // request, and the request carries the entry's concern_id, not its user_id.
        CircleDialogUtil.onChooseDialog(getActivity(), "你正在取消关注，是否继续", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is kept until the server call succeeds, and setDelData then removes it
                // and redraws the list.
                pendingUnfollow = users;
                mPresenter.setDelRequest(ContactsModel.getReqDelData(users.getConcern_id()));
            }
        }, null);
    }


}
