package com.belmenex.an.kxg.ui.converse.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.UiFragment;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.chat.helper.ChatHelper;
import com.belmenex.an.kxg.chat.helper.ChatListeners;
import com.belmenex.an.kxg.ui.converse.ui.activity.ChatActivity;
import com.belmenex.an.kxg.ui.converse.ui.adapter.ConverseAdapter;
import com.belmenex.an.kxg.widget.recycler.decoration.DefaultDividerDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lists recent sessions newest first and keeps them in sync through the SDK observers below. Each
 * full refresh posts the total unread count under MESSAGE_NUMBER_KEY.
 */
public class ConverseFragment extends UiFragment {
  public static String MESSAGE_NUMBER_KEY = "converse_message_number";
  @BindView(R.id.converse_rec) RecyclerView mRec;
  @BindView(R.id.tv_empty) TextView tvEmpty;
  private ConverseAdapter adapter;
  private List<RecentContact> contacts;
  private List<RecentContact> pendingContacts;
  ConverseAdapter.OnDeleteItemListener deleteListener = new ConverseAdapter.OnDeleteItemListener() {
    @Override
    public void onClick(View view, int position) {
      deleteContact(position);
    }
  };
  BaseRecycAdapter.OnItemClickListener clickListener = new BaseRecycAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(View view, int position) {
      ChatActivity.start(getActivity(),true, contacts.get(position).getContactId(), null);
    }
  };
  private Comparator<RecentContact> timeComparator = new Comparator<RecentContact>() {
    @Override
    public int compare(RecentContact o1, RecentContact o2) {
      return compareByTime(o1,o2);
    }

    // Orders rows newest first by returning only -1, 0 or 1 from the sign of the long difference,
    // since that difference does not fit the int result. Example: lhs 2000, rhs 1000 gives diff
    // 1000, so lhs sorts first (-1).
    public int compareByTime(RecentContact lhs, RecentContact rhs) {
      final long time1=lhs.getTime();
      final long time2=rhs.getTime();
      long diff=time1-time2;
      if(diff==0) return 0;
      else return (diff>0 ? -1 : 1);
    }
  };
  private ChatListeners.TypingListener chatEventListener;

    @Override
    protected int getLayout() {
        return R.layout.fragment_converse;
    }

    @Override
    public void init() {
        // Must run before the load and the observer registration, because their callbacks use the
        // list and adapter created here.
        initRecycler();


        // Passing true is required; with false no query is made.
        loadRecentContacts(true);
        registerObservers(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same observer and listener instances that init registered, so those
        // fields must not be reassigned.
        registerObservers(false);
    }

    private void initRecycler() {

        contacts = new ArrayList<>();
        adapter = new ConverseAdapter(contacts, getActivity());
        mRec.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRec.addItemDecoration(new DefaultDividerDecoration());
        mRec.setAdapter(adapter);
        adapter.setOnItemClickListener(clickListener);
        adapter.setOnDeleteItemListener(deleteListener);
    }

    /**
     * Shows the hint only when the list is empty. It also notifies the adapter of a full change,
     * so list edits should end here through refreshAll.
     */
    private void refreshEmptyView() {
        tvEmpty.setText("你会话列表是空的，快去找主播聊天吧");
        if(contacts.size()<=0){
            tvEmpty.setVisibility(View.VISIBLE);
        }else{
            tvEmpty.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Deletes the session at position and its P2P chat history through the SDK, then removes the
     * row locally and reposts the unread total.
     */
    private void deleteContact(final int position) {
        NIMClient.getService(MsgService.class).deleteRecentContact(contacts.get(position)); // 删除会话列表
        NIMClient.getService(MsgService.class).clearChattingHistory(contacts.get(position).getContactId(), SessionTypeEnum.P2P); // 删除聊天记录
        contacts.remove(position);
        refreshAll(true);
    }

  /**
   * Does nothing when delay is false. Results arrive later, in the callback.
   */
  private void loadRecentContacts(boolean delay) {
    if (delay) {
      NIMClient.getService(MsgService.class).queryRecentContacts()
          .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
              handleResult(code, recents, exception);
            }

            public void handleResult(int code, List<RecentContact> recents, Throwable exception) {
              // On failure or a null list, the current rows stay as they are.
              if (code == ResponseCode.RES_SUCCESS && recents != null) {
                // The result is parked and applied only while the fragment is attached, because
                // applying it touches views and the adapter. Otherwise it stays pending.
                pendingContacts = recents;
                if (isAdded()) {
                  applyPendingContacts();
                }
              }
            }
          });
    }
  }

  /**
   * Replaces the whole list with the pending snapshot and clears it, so it is applied once. If
   * nothing is pending, the list ends up empty.
   */
  private void applyPendingContacts() {
    contacts.clear();
    if (pendingContacts != null) {
      contacts.addAll(pendingContacts);
      pendingContacts = null;
    }
    refreshAll(true);
  }

  /**
   * Example: unread counts 2, 0 and 5 post 7. Session-change events pass false and do not repost
   * the count.
   */
  private void refreshAll(boolean updateTray) {
    sortContacts(contacts);
    refreshEmptyView();
    if (updateTray) {
      int allUnreadCount = 0;
      for (RecentContact contact : contacts) {
        allUnreadCount += contact.getUnreadCount();
      }
      // Total unread count is posted under MESSAGE_NUMBER_KEY.
      mRxManager.post(MESSAGE_NUMBER_KEY,allUnreadCount);
    }
  }

  private void sortContacts(List<RecentContact> contacts) {
    if(contacts.size()==0) return;
    Collections.sort(contacts,timeComparator);

  }

  private void registerObservers(boolean register) {
    MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
    service.observeReceiveMessage(messageObserver, register);
    service.observeRecentContact(contactObserver, register);
    service.observeMsgStatus(statusObserver, register);
    service.observeRecentContactDeleted(deletedObserver, register);
    if (register) {
      registerChatListener();
    } else {
      unregisterChatListener();
    }
  }

  //订阅聊天会话事件
  private void registerChatListener() {
    // Created once and reused, so unregisterChatListener removes the same instance that was
    // registered.
    if (chatEventListener == null) {
      chatEventListener = new ChatListeners.TypingListener() {
        @Override
        public void onChanged(List<String> sessionIds) {
          refreshAll(false);
        }
      };
    }
    ChatHelper.registerListener(chatEventListener);
  }

  // 取消订阅聊天会话事件
  private void unregisterChatListener() {
    if (chatEventListener != null) {
      ChatHelper.unregisterListener(chatEventListener);
    }
  }

  /**
   * Rows match on contact id plus session type. The old row is removed and the new one appended,
   * and the sort in refreshAll restores order. A later duplicate in items replaces an earlier one.
   */
  private void mergeContacts(List<RecentContact> items) {
    for (RecentContact item : items) {
      int index = -1;
      for (int i = 0; i < contacts.size(); i++) {
        if (item.getContactId().equals(contacts.get(i).getContactId())
            && item.getSessionType() == (contacts.get(i).getSessionType())) {
          index = i;
          break;
        }
      }

      if (index >= 0) {
        contacts.remove(index);
      }
      contacts.add(item);
    }

    // The per-session message cache is dropped after every merge.
    sessionMessages.clear();

    refreshAll(true);
  }

  /**
   * Returns the row whose latest message has this uuid, or -1. TextUtils.equals treats two nulls
   * as equal.
   */
  private int indexOfMessage(String uuid) {
    for (int i = 0; i < contacts.size(); i++) {
      if (TextUtils.equals(contacts.get(i).getRecentMessageId(), uuid)) {
        return i;
      }
    }

    return -1;
  }

  /**
   * Posts the update to the UI thread whatever thread calls it. getActivity() must be non-null at
   * call time.
   */
  protected void notifyItemChangedAt(final int i) {
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        adapter.notifyItemChanged(i);
      }
    });
  }

  // 监听消息变化
  private Map<String, Set<IMMessage>> sessionMessages = new HashMap<>();
  /**
   * Groups received messages per session id. The HashSet keeps equal messages only once, and a
   * null list is ignored.
   */
  private Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
    @Override
    public void onEvent(List<IMMessage> imMessages) {
      cacheMessages(imMessages);
    }

    public void cacheMessages(List<IMMessage> messages) {
      if (messages == null) {
        return;
      }

      Set<IMMessage> cacheMessages = null;
      for (IMMessage message : messages) {
        cacheMessages = sessionMessages.get(message.getSessionId());
        if (cacheMessages == null) {
          cacheMessages = new HashSet<IMMessage>();
          sessionMessages.put(message.getSessionId(), cacheMessages);
        }

        cacheMessages.add(message);
      }
    }
  };

  // 监听在线最近会话变化
  Observer<List<RecentContact>> contactObserver = new Observer<List<RecentContact>>() {
    @Override
    public void onEvent(List<RecentContact> messages) {
      handleContacts(messages);
    }

    public void handleContacts(List<RecentContact> contacts) {
      mergeContacts(contacts);
    }
  };

  // 状态监听
  Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
    @Override
    public void onEvent(IMMessage imMessage) {
      handleStatus(imMessage);
    }

    public void handleStatus(IMMessage msg) {
      // Only a status change for a row's latest message updates that row. Other messages are
      // ignored.
      int index = indexOfMessage(msg.getUuid());
      if (index >= 0 && index < contacts.size()) {
        RecentContact item = contacts.get(index);
        item.setMsgStatus(msg.getStatus());
        notifyItemChangedAt(index);
      }
    }
  };

  // 会话删除监听
  Observer<RecentContact> deletedObserver = new Observer<RecentContact>() {
    @Override
    public void onEvent(RecentContact contact) {
      handleDeleted(contact);
    }

    // A null contact means every session was deleted, so the whole list is cleared.
    public void handleDeleted(RecentContact contact) {
      if (contact != null) {
        for (RecentContact item : contacts) {
          if (TextUtils.equals(item.getContactId(), contact.getContactId())
              && item.getSessionType() == contact.getSessionType()) {
            contacts.remove(item);
            refreshAll(true);
            // Returning right after the remove stops the for-each loop from continuing over the
            // modified list, which would throw ConcurrentModificationException.
            return;
          }
        }
      } else {
        contacts.clear();
        refreshAll(true);
      }
    }
  };


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

  }
}
