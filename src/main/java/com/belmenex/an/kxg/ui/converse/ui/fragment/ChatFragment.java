/*
 * Drives a one-to-one chat screen. init builds the helpers from cached user info and config, then
 * the message list, then registers the IM observers, which onDestroy unregisters. The shared
 * messages list is read and changed by the adapter, MessageReceiptHelper and the observers, and
 * each change is followed by refreshList. History loads in windows of 20 per page. Text and audio
 * go through sendMessage, which may pass through checkDeduction and deductAndSend before
 * sendMessage2 sends the message and updates the per-day counter kept in SharedUtil.
 */
package com.belmenex.an.kxg.ui.converse.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.UiFragment;
import com.belmenex.an.kxg.bean.ConfigBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.chat.action.ChatPlugin;
import com.belmenex.an.kxg.chat.action.GameAction;
import com.belmenex.an.kxg.chat.action.GiftAction;
import com.belmenex.an.kxg.chat.action.ImageAction;
import com.belmenex.an.kxg.chat.constant.ChatIntentKeys;
import com.belmenex.an.kxg.chat.input.ChatContext;
import com.belmenex.an.kxg.chat.input.InputPanel;
import com.belmenex.an.kxg.chat.input.MessageReceiptHelper;
import com.belmenex.an.kxg.chat.input.MessageSender;
import com.belmenex.an.kxg.ui.converse.helper.ChatServiceHelper;
import com.belmenex.an.kxg.ui.converse.helper.MessageDeductionHelper;
import com.belmenex.an.kxg.ui.converse.helper.MessageTipHelper;
import com.belmenex.an.kxg.ui.converse.ui.activity.GiftSeeActivity;
import com.belmenex.an.kxg.ui.converse.ui.binder.BaseMessageBinder;
import com.belmenex.an.kxg.ui.converse.ui.binder.MessageAVChatBinder;
import com.belmenex.an.kxg.ui.converse.ui.binder.MessageAudioBinder;
import com.belmenex.an.kxg.ui.converse.ui.binder.MessageGiftBinder;
import com.belmenex.an.kxg.ui.converse.ui.binder.MessageImageBinder;
import com.belmenex.an.kxg.ui.converse.ui.binder.MessageTextBinder;
import com.belmenex.an.kxg.ui.converse.ui.binder.MessageTipBinder;
import com.belmenex.an.kxg.ui.mine.ui.fragment.MineFragment;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.util.GetUserInfoUtil;
import com.belmenex.an.kxg.util.SharedUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.functions.Consumer;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

import zzr.com.common.util.ToastUtil;

/**
 * Chat with one account: the message list, the input panel with its plugins, the order/service
 * panel on top, read receipts, and the charge for text and voice messages beyond the daily free
 * count.
 */
public class ChatFragment extends UiFragment implements MessageSender, BaseMessageBinder.MessageBinderListener {
    /**
     * Built in initData with the plugin list; it gets activity results from onActivityResult and
     * is collapsed by scrollListener when the list is dragged.
     */
    protected InputPanel inputPanel;

    @BindView(R.id.order_chat_recy)
    RecyclerView orderRecy;
    @BindView(R.id.order_chat_top)
    LinearLayout orderChatTop;
    @BindView(R.id.order_chat_direction)
    ImageView orderChatDirection;
    @BindView(R.id.fragment_chat_rec)
    RecyclerView mRec;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Last state reported to scrollListener, so onScrolled can react only while the user is
     * dragging, not while the list is settling.
     */
    int scrollState;

    /**
     * The same instance is handed to the adapter and to MessageReceiptHelper, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<IMMessage> messages;
    private MultiTypeAdapter adapter;
    private ChatContext chatContext;
    private MessageReceiptHelper receiptHelper;
    private ConfigBean config;
    private UserInfoBean userInfo;
    private String sessionId;
    /**
     * Number of pages to show: loadHistory asks for pageIndex * 20 messages, so page 3 reloads the
     * newest 60, not just the next 20.
     */
    private int pageIndex = 1;
    private ChatServiceHelper serviceHelper;
    MessageDeductionHelper deductionHelper;
    /**
     * Count of messages sent today, as used by checkDeduction; it restarts at 1 on a new day, and
     * sendMessage2 increments and stores it after each send.
     */
    private int freeNum = 1;
    /**
     * Daily free allowance read from config in initData; a value of -1 makes sendMessage skip
     * charging entirely.
     */
    private int freeChatNum = -1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_chat;
    }

    @Override
    public void init() {
        // Order matters: initList needs the list and chatContext from initData, and observers come
        // last so incoming events find receiptHelper already created.
        initData();
        initList();
        registerObservers(true);
    }

    /**
     * 打开礼物界面
     */
    private void openGift(IMMessage imMessage) {
        // Only attachments implementing ChatIntentKeys carry a gift code and price; taps on other
        // messages do nothing.
        if (imMessage != null && imMessage.getAttachment() instanceof ChatIntentKeys) {
            ChatIntentKeys attachment = (ChatIntentKeys) imMessage.getAttachment();
            GiftSeeActivity.start(getActivity(), attachment.getCode(), attachment.getPrice());
        }
    }

    /**
     * 消息操作：删除，文本/语音可撤回
     */
    private void showMessageMenu(final int position) {
        final List<String> menuItems = new ArrayList<>();
        menuItems.add("删除");
        // The second entry exists only for text and audio; other types get a one-item menu, so
        // which can then only be 0.
        if (messages.get(position).getMsgType() == MsgTypeEnum.text || messages.get(position).getMsgType() == MsgTypeEnum.audio) {
            menuItems.add("撤回");
        }
        new AlertDialog.Builder(getActivity())
                .setItems(menuItems.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes the message from local history and from the list at the same
                        // position, then redraws.
                        if (which == 0) {
                            NIMClient.getService(MsgService.class).deleteChattingHistory(messages.get(position));
                            messages.remove(position);
                            refreshList();
                        } else {
                            revokeMessage(position);
                        }
                    }
                })
                .show();
    }

    private void revokeMessage(final int position) {
        // On success the message is handed to MessageTipHelper before it is removed from the list;
        // RES_OVERDUE is reported to the user as the two-minute revoke limit, and any other code
        // as a generic failure.
        NIMClient.getService(MsgService.class).revokeMessage(messages.get(position)).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable throwable) {
                switch (code) {
                    case ResponseCode.RES_SUCCESS:
                        MessageTipHelper.getInstance().onRevokeMessage(messages.get(position));
                        messages.remove(position);
                        refreshList();
                        break;
                    case ResponseCode.RES_OVERDUE:
                        ToastUtil.show("发送时间超过2分钟的消息，不能被撤回");
                        break;
                    default:
                        ToastUtil.show("撤回失败,请稍后再试");
                        break;
                }
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRec.setLayoutManager(manager);
        mRec.setItemAnimator(new DefaultItemAnimator());
        mRec.addOnScrollListener(scrollListener);
        initAdapter();
        // Created after the adapter and before loadHistory, because the history callback calls
        // sendReceipt and scrollToBottom goes through this helper.
        receiptHelper = new MessageReceiptHelper(chatContext, mRec, messages);
        loadHistory(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh widens the window by one page and reloads with isRefresh true,
                // so the list does not jump to the bottom; the spinner stops at once instead of
                // waiting for the query.
                pageIndex++;
                loadHistory(true);
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 初始化列表Adapter：按消息类型选择条目
     */
    private void initAdapter() {
        adapter = new MultiTypeAdapter();
        // One class, IMMessage, maps to six binders; the ClassLinker below chooses one per message
        // by its type.
        adapter.register(IMMessage.class)
                .to(
                        new MessageTextBinder(this),
                        new MessageImageBinder(this),
                        new MessageAudioBinder(this),
                        new MessageAVChatBinder(this),
                        new MessageGiftBinder(this),
                        new MessageTipBinder()
                )
                .withClassLinker(new ClassLinker<IMMessage>() {
                    @Override
                    public Class<? extends ItemViewBinder<IMMessage, ?>> index(IMMessage message) {
                        // Worked case: an image message gets MessageImageBinder, custom gets
                        // MessageGiftBinder, tip gets MessageTipBinder, and text as well as any
                        // type not listed here falls through to MessageTextBinder.
                        return message.getMsgType() == MsgTypeEnum.image ? MessageImageBinder.class :
                                message.getMsgType() == MsgTypeEnum.audio ? MessageAudioBinder.class :
                                        message.getMsgType() == MsgTypeEnum.avchat ? MessageAVChatBinder.class :
                                                message.getMsgType() == MsgTypeEnum.custom ? MessageGiftBinder.class :
                                                        message.getMsgType() == MsgTypeEnum.tip ? MessageTipBinder.class :
                                                                MessageTextBinder.class;
                    }
                });
        // The adapter shows this same list, so in-place edits appear after each notify call.
        adapter.setItems(messages);
        mRec.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置当前正在聊天的sessionId，没有消息提醒
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, SessionTypeEnum.P2P);
    }

    @Override
    public void onPause() {
        super.onPause();
        //取消当前正在聊天的sessionId，有消息提醒
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerObservers(true) in init, so the SDK stops calling into this
        // fragment's list once it is destroyed.
        registerObservers(false);
        serviceHelper.CustomNotifitcation(false);
        receiptHelper.release();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both objects come from the cache; config is dereferenced just below and in sendMessage,
        // so they must already be cached before this screen opens.
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        config = (ConfigBean) mACache.getAsObject(AppConstant.configKey);
        // The peer account from the arguments; it is the P2P session id for every query, observer
        // filter and send here.
        sessionId = getArguments().getString(AppConstant.chatAccount);
        messages = new ArrayList<>();
        chatContext = new ChatContext(getActivity(), sessionId, SessionTypeEnum.P2P, this);
        // rootView must already be inflated here; the plugins reach InputPanel in getPlugins
        // order.
        inputPanel = new InputPanel(chatContext, rootView, getPlugins());
        serviceHelper = new ChatServiceHelper(getActivity(), userInfo, sessionId, orderRecy, orderChatTop, orderChatDirection);
        deductionHelper = new MessageDeductionHelper(userInfo, config, mRxManager, sessionId);
        freeChatNum = config.getCfg().getFree_chat_num();
    }

    /**
     * 输入面板"更多"中的插件，顺序决定请求码
     */
    private List<ChatPlugin> getPlugins() {
        List<ChatPlugin> plugins = new ArrayList<>();
        plugins.add(new ImageAction(getActivity(), this));
        plugins.add(new GiftAction(this));
        plugins.add(new GameAction(this, sessionId, userInfo.getUser_no()));
        return plugins;
    }

    /**
     * RecyclerView拖动时收起输入面板
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Collapses the input panel only during a user drag with dy <= 0, that is when the
            // content moves toward older messages or stays put.
            if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING && dy <= 0) {
                inputPanel.dismissPanel(true);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            scrollState = newState;
        }
    };

    /**
     * 获取聊天消息，每页20条
     */
    private void loadHistory(final boolean isRefresh) {
        // Each call reloads the whole window of pageIndex * 20 messages instead of appending one
        // page, which is why the callback clears the list first.
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, pageIndex * 20, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable throwable) {
                        // On a failed query result is null, and the list ends up empty before the
                        // redraw.
                        messages.clear();
                        if (result != null) {
                            messages.addAll(result);
                        }
                        refreshList();
                        // Read receipts are sent after every reload, but only the first load
                        // (isRefresh false) scrolls to the last item.
                        receiptHelper.sendReceipt();
                        if (!isRefresh) scrollToBottom();
                    }
                });
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    private void scrollToBottom() {
        // For an empty list the position is -1; the scroll is delayed through receiptHelper.
        receiptHelper.scrollToPositionDelayed(adapter.getItemCount() - 1);
    }

    private void registerObservers(boolean register) {
        // One flag registers or unregisters all four observers, which keeps init and onDestroy
        // symmetric.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(receiveObserver, register);
        service.observeMessageReceipt(receiptObserver, register);
        service.observeMsgStatus(statusObserver, register);
        service.observeRevokeMessage(revokeObserver, register);
    }

    //消息撤回观察者：删除被撤回的消息
    Observer<RevokeMsgNotification> revokeObserver = new Observer<RevokeMsgNotification>() {
        @Override
        public void onEvent(RevokeMsgNotification notification) {
            IMMessage message = notification.getMessage();
            // Ignores revokes from other sessions; a revoked message is removed from the list and
            // from local history only when its uuid is found among the loaded messages.
            if (message == null || !sessionId.equals(message.getSessionId())) {
                return;
            }
            int index = findIndex(message.getUuid());
            if (index != -1) {
                messages.remove(index);
                NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                refreshList();
            }
        }
    };
    //消息状态变化观察者
    Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // Every status change is passed on; updateAttachment ignores all but avchat messages.
            updateAttachment(message);
        }
    };
    Observer<List<IMMessage>> receiveObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (imMessages != null && !imMessages.isEmpty()) {
                // The batch goes to receiptHelper together with sessionId before the redraw, the
                // read receipt and the scroll, so the list change comes before
                // notifyDataSetChanged.
                receiptHelper.addSessionMessages(sessionId, imMessages);
                refreshList();
                receiptHelper.sendReceipt();
                scrollToBottom();
            }
        }
    };
    //已读回执：刷新消息状态
    private Observer<List<MessageReceipt>> receiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            // Any batch of receipts only triggers a full redraw; the list itself is not changed
            // here.
            refreshList();
        }
    };

    /**
     * 文本/语音消息：免费用户、小秘书会话、未配置免费次数或单价为0时免费发送，否则检查收费
     */
    @Override
    public boolean sendMessage(IMMessage imMessage) {
        // Worked case: with free_chat_num 5 and a positive chat_msg_diamond, a text from a
        // non-free user to an account for which GetUserInfoUtil.isUser is false goes to
        // checkDeduction; non-text, non-audio types always go straight to sendMessage2.
        if (imMessage.getMsgType() == MsgTypeEnum.text || imMessage.getMsgType() == MsgTypeEnum.audio) {
            if (userInfo.isIs_free() || GetUserInfoUtil.isUser(sessionId) || freeChatNum == -1
                    || config.getCfg().getChat_msg_diamond() <= 0) {
                sendMessage2(imMessage);
            } else {
                checkDeduction(imMessage);
            }
        } else {
            sendMessage2(imMessage);
        }
        // Returns true in every case, including while a charge dialog is pending or after a charge
        // fails later.
        return true;
    }

    @Override
    public void onInputChanged() {
        scrollToBottom();
    }

    private void updateAttachment(IMMessage message) {
        // Only avchat updates are merged: the stored copy takes the new attachment if its own is
        // an AVChatAttachment or AudioAttachment, and the row is redrawn either way.
        if (message.getMsgType() == MsgTypeEnum.avchat) {
            int index = findIndex(message.getUuid());
            if (index >= 0 && index < messages.size()) {
                IMMessage update = messages.get(index);
                if (update.getAttachment() instanceof AVChatAttachment || update.getAttachment() instanceof AudioAttachment) {
                    update.setAttachment(message.getAttachment());
                }
                refreshItem(index);
            }
        }
    }

    /**
     * Linear scan by uuid that returns the first match or -1; callers check for -1 before touching
     * the list.
     */
    private int findIndex(String uuid) {
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getUuid(), uuid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 在主线程刷新单条消息
     */
    private void refreshItem(final int position) {
        // Posted through the chat context's activity because RecyclerView adapters must be
        // notified on the main thread.
        chatContext.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 检查是否收费然后发送：每天前 free_chat_num 条免费，用完时提示一次
     */
    private void checkDeduction(final IMMessage iMMessage) {
        SharedUtil shared = SharedUtil.getInstance(getActivity());
        // Missing values default to -1; a stored time of -1 never matches today, so the count
        // restarts at 1. Worked case with free_chat_num 3: the first send of the day sees 1 and
        // goes out free, stored as 2; the third sees 3 and is still free; the fourth sees 4, which
        // is 3 + 1, and shows the confirm dialog; the fifth sees 5 and is charged with no dialog.
        // Cancelling the dialog sends nothing and keeps the stored count, so the next message asks
        // again.
        long sendMessageTime = (Long) shared.get(AppConstant.chatTimeMessage, -1L);
        int oldFreeNum = (int) shared.get(AppConstant.chatTimeMessageCount, -1);
        // The new message's time is compared with the time of the last stored send.
        freeNum = isSameDay(iMMessage.getTime(), sendMessageTime) ? oldFreeNum : 1;
        if (freeNum > freeChatNum) {
            if (freeNum == freeChatNum + 1) {
                CircleDialogUtil.onChooseDialog(getActivity(), "免费消息已用完，每条会扣除\"" + config.getCfg().getChat_msg_diamond() + "钻\",是否继续？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deductAndSend(iMMessage);
                    }
                }, null);
            } else {
                deductAndSend(iMMessage);
            }
        } else {
            sendMessage2(iMMessage);
        }
    }

    private static boolean isSameDay(long time1, long time2) {
        // Compares year and day of year in the device's default time zone; 23:59 and 00:01 the
        // next day count as different days.
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(time2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private void sendMessage2(IMMessage iMMessage) {
        // Sends, adds the message to the list through receiptHelper, redraws and scrolls, then
        // stores the incremented counter and this message's time; this runs for every send, free
        // or charged, text or not.
        NIMClient.getService(MsgService.class).sendMessage(iMMessage, false);
        receiptHelper.addMessage(iMMessage);
        refreshList();
        scrollToBottom();
        //保存发出消息的次数以及时间
        freeNum += 1;
        SharedUtil.getInstance(getActivity()).put(AppConstant.chatTimeMessageCount, freeNum);
        SharedUtil.getInstance(getActivity()).put(AppConstant.chatTimeMessage, iMMessage.getTime());
    }

    /**
     * 扣费后记录联系并发送；服务器拒绝扣费（余额不足）时提示充值
     */
    private void deductAndSend(final IMMessage iMMessage) {
        // Charges first and sends only after the server accepts. On success the new diamond
        // balance is cached and posted under MineFragment's bus tag, a record call is made and the
        // message is sent. A refused charge opens the recharge dialog with the server's message,
        // and an error leaves the message unsent with a toast.
        deductionHelper.callDeduction().subscribe(new Consumer<BaseRespBean<UserInfoBean>>() {
            @Override
            public void accept(BaseRespBean<UserInfoBean> respBean) throws Exception {
                if (respBean.isOk()) {
                    UserInfoBean user = respBean.getData();
                    if (user != null) {
                        userInfo.setDiamond_qty(user.getDiamond_qty());
                        mACache.put(AppConstant.userInfoKey, userInfo);
                        mRxManager.post(MineFragment.busAmountTag, userInfo);
                    }
                    MessageDeductionHelper.callRecord(userInfo.getUser_no(), sessionId, "pp");
                    sendMessage2(iMMessage);
                } else {
                    CircleDialogUtil.startRecharge(getActivity(), respBean.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.show("发送失败,请稍后再试");
            }
        });
    }

    @Override
    public void onItem(IMMessage item, int position) {
        // A tap opens gift details only for messages that carry a gift attachment.
        openGift(item);
    }

    @Override
    public void onLongItem(IMMessage item, int position) {
        // The adapter position indexes messages directly, since the adapter shows that list.
        showMessageMenu(position);
    }

    @Override
    public void onRightAvatar(IMMessage item) {
    }

    @Override
    public void onLeftAvatar(IMMessage item) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the input panel's plugins receive results of the activities they started.
        inputPanel.dispatchActivityResult(requestCode, resultCode, data);
    }
}
