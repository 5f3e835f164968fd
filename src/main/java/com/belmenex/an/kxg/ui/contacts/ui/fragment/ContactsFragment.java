/*
 * Shows the contact list in one RecyclerView, with secretary entries first and friends after them,
 * and picks the row binder for each item by its user type. initView reads the cached user and
 * builds the recycler. initPresenter binds the presenter, requests the list, and requests it again
 * whenever an add-friend event arrives. Presenter callbacks dismiss the loading dialog that
 * showStartDialog created, then replace the adapter items. Unfollowing goes through a confirm
 * dialog, and the row is removed only when the delete response arrives.
 */
package com.belmenex.an.kxg.ui.contacts.ui.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseFragment;
import com.belmenex.an.kxg.bean.Contacts;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.contacts.contract.ContactsContract;
import com.belmenex.an.kxg.ui.contacts.model.ContactsModel;
import com.belmenex.an.kxg.ui.contacts.presenter.ContactsPresenter;
import com.belmenex.an.kxg.ui.contacts.ui.binder.ContractFriendBinder;
import com.belmenex.an.kxg.ui.contacts.ui.binder.ContractSystemBinder;
import com.belmenex.an.kxg.ui.converse.ui.activity.ChatActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.AnchorInfoActivity;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.util.GetUserInfoUtil;
import com.belmenex.an.kxg.widget.recycler.decoration.DefaultDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

/**
 * 联系人fragment
 */
public class ContactsFragment extends BaseFragment<ContactsPresenter, ContactsModel> implements ContactsContract.View {

  /**
   * Assigned by ContactsFragment_ViewBinding from R.id.contacts_rec; it is null before binding and
   * after unbind.
   */
  @BindView(R.id.contacts_rec)
  RecyclerView mRec;
  private MultiTypeAdapter adapter;
  private ContractSystemBinder systemBinder;
  private ContractFriendBinder friendBinder;
  private LoadingDialog loadingDialog;
  /**
   * Rebuilt as a new list on every list response; setDelData removes from it, so a list response
   * must have arrived first.
   */
  private List<UserInfoBean> contactList;
  private UserInfoBean currentUser;
  /**
   * Set just before each delete request and read by setDelData; a later confirm overwrites it.
   */
  private UserInfoBean pendingDelUser;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_contacts;
  }

  @Override
  public void initView() {
    // The cached user is read before initPresenter loads and subscribes, so loadContacts can use
    // its id; with no cached user nothing is ever requested.
    currentUser = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
    initRecycler();
  }

  /**
   * Without a cached user this does nothing, so neither the first load nor an add-friend reload
   * sends a request.
   */
  private void loadContacts() {
    if (currentUser != null) {
      mPresenter.setListRequest(ContactsModel.getReqListData(currentUser.getUser_id()));
    }
  }

  /**
   * 订阅添加好友事件，更新关注列表
   */
  private void subscribeAddFriendEvent() {
    // Every ADD_FRIEND event reloads the whole list, and its string payload is ignored.
    mRxManager.on(GetUserInfoUtil.ADD_FRIEND, new Consumer<String>() {
      @Override
      public void accept(String event) throws Exception {
        loadContacts();
      }
    });
  }

  /** 初始化联系人列表 */
  private void initRecycler() {
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    mRec.setLayoutManager(manager);
    mRec.addItemDecoration(new DefaultDividerDecoration());
    mRec.setItemAnimator(new DefaultItemAnimator());
    adapter = new MultiTypeAdapter();
    systemBinder = new ContractSystemBinder();
    friendBinder = new ContractFriendBinder();
    systemBinder.setOnItemClickListener(new ContractSystemBinder.OnItemClickListener() {
      @Override
      public void onItemClick(View view, UserInfoBean userInfoBean) {
        // Secretary rows open a chat with the tapped user's user_no.
        ChatActivity.start(getActivity(), false, userInfoBean.getUser_no(), null);
      }
    });
    // Friend rows open the anchor info page on tap, and ask to unfollow on the delete action.
    friendBinder.setOnItemClickListener(new ContractFriendBinder.OnItemClickListener() {
      @Override
      public void onItemClick(View view, UserInfoBean userInfoBean) {
        AnchorInfoActivity.start(getActivity(), userInfoBean.getUser_no());
      }

      @Override
      public void onItemDelClick(View view, UserInfoBean userInfoBean) {
        showCancelConcernDialog(userInfoBean);
      }
    });
    // 绑定对应的item
    adapter.register(UserInfoBean.class).to(systemBinder, friendBinder).withClassLinker(new ClassLinker<UserInfoBean>() {
      // A user_type equal to AppConstant.secretary gets the system row; any other value, including
      // null, gets the friend row, because equals is called on the constant.
      @Override
      public Class<? extends ItemViewBinder<UserInfoBean, ?>> index(UserInfoBean userInfoBean) {
        // 秘书类型显示系统条目，其余显示好友条目
        return AppConstant.secretary.equals(userInfoBean.getUser_type())
            ? ContractSystemBinder.class : ContractFriendBinder.class;
      }
    });
    mRec.setAdapter(adapter);
  }

  @Override
  public void initPresenter() {
    // The view and model must be set before loadContacts, because the request goes through the
    // presenter.
    mPresenter.setVM(this, mModel);
    loadContacts();
    subscribeAddFriendEvent();
  }

  @Override
  public void showStartDialog(Disposable mDisposable) {
    // A new dialog is made on each request start, and the field keeps the latest one, which is the
    // one the callbacks dismiss.
    loadingDialog = new LoadingDialog(getActivity());
    loadingDialog.setMessage(getString(R.string.in_the_load)).setCancelable(false);
    loadingDialog.show();
  }

  @Override
  public void showErrorMsg(String s) {
    // 提示错误信息并关闭加载框
    ToastUtil2.getInstance().showToast(s);
    loadingDialog.dismiss();
  }

  @Override
  public void showIsEmptyMsg(String s) {
    // An empty response only closes the dialog, and the rows already shown stay on screen.
    loadingDialog.dismiss();
  }

  @Override
  public void setListData(BaseRespBean contactsBaseRespBean) {
    loadingDialog.dismiss();
    // The response data is cast to Contacts, and the whole object is also cached under
    // AppConstant.contactsSecretary.
    Contacts contacts = (Contacts) contactsBaseRespBean.getData();
    mACache.put(AppConstant.contactsSecretary, contacts);
    // 拼接联系人列表
    contactList = new ArrayList<>();
    // 秘书
    if (contacts.getSecretarys() != null && contacts.getSecretarys().size() > 0) {
      contactList.addAll(contacts.getSecretarys());
      // 记录秘书数量
      systemBinder.setCount(contacts.getSecretarys().size());
    }
    // 好友
    if (contacts.getUsers() != null && contacts.getUsers().size() > 0) {
      contactList.addAll(contacts.getUsers());
    }
    // The adapter gets the new list and every row is redrawn.
    adapter.setItems(contactList);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void setDelData(BaseRespBean baseRespBean) {
    loadingDialog.dismiss();
    // This removes the first element equal to pendingDelUser; if none matches, the list stays as
    // it was but is still redrawn.
    contactList.remove(pendingDelUser);
    adapter.setItems(contactList);
    adapter.notifyDataSetChanged();
  }

  /** 显示取消关注的弹框 */
  private void showCancelConcernDialog(final UserInfoBean user) {
    // The confirm listener starts the delete; null is passed as the third argument.
    CircleDialogUtil.onChooseDialog(getActivity(), "你正在取消关注，是否继续", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Removal waits for the delete response, so the row stays in contactList if the request
        // fails.
        pendingDelUser = user;
        // The delete is keyed by the user's concern_id, not by user id or user_no.
        mPresenter.setDelRequest(ContactsModel.getReqDelData(user.getConcern_id()));
      }
    }, null);
  }
}
