package com.belmenex.an.kxg.ui.converse.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.ConfigBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.chat.attachment.GiftAttachment;
import com.belmenex.recreat.chat.extension.ChatExtension;
import com.belmenex.recreat.chat.extension.ChatExtensionImpl;
import com.belmenex.recreat.chat.module.ChatInputPanel;
import com.belmenex.recreat.chat.module.ChatMessageList;
import com.belmenex.recreat.chat.module.ChatMessageProvider;
import com.belmenex.recreat.chat.module.ChatSendInterceptor;
import com.belmenex.recreat.ui.converse.helper.MessageDeductionHelper;
import com.belmenex.recreat.ui.converse.helper.MessageTipHelper;
import com.belmenex.recreat.ui.converse.helper.OrderChatHelper;
import com.belmenex.recreat.ui.converse.ui.activity.ChatActivity;
import com.belmenex.recreat.ui.converse.ui.activity.GiftSeeActivity;
import com.belmenex.recreat.ui.converse.ui.binder.BaseMessageBinder;
import com.belmenex.recreat.ui.converse.ui.binder.MessageAVChatBinder;
import com.belmenex.recreat.ui.converse.ui.binder.MessageAudioBinder;
import com.belmenex.recreat.ui.converse.ui.binder.MessageGiftBinder;
import com.belmenex.recreat.ui.converse.ui.binder.MessageImageBinder;
import com.belmenex.recreat.ui.converse.ui.binder.MessageTextBinder;
import com.belmenex.recreat.ui.converse.ui.binder.MessageTipBinder;
import com.belmenex.recreat.ui.converse.ui.binder.MessageVideoBinder;
import com.belmenex.recreat.ui.mine.ui.fragment.MineFragment;
import com.belmenex.recreat.util.CircleDialogUtil;
import com.belmenex.recreat.util.ContactsUtil;
import com.belmenex.recreat.util.SharedUtil;
import com.belmenex.recreat.widget.ActionDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Consumer;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.MultiTypeAsserts;

import zzr.com.common.base.UiFragment;
import zzr.com.common.util.DateUtil;
import zzr.com.common.util.LogUtil;
import zzr.com.common.util.ToastUtil;
import zzr.com.common.widget.xr.SwipeRefreshHelper;

public class ChatFragment extends UiFragment {
    protected ChatInputPanel inputPanel;

    @BindView(R.id.order_recy)
    RecyclerView orderRecy;
    @BindView(R.id.order_chat_top)
    LinearLayout orderChatTop;
    @BindView(R.id.order_chat_direction)
    ImageView orderChatDirection;
    @BindView(R.id.rec)
    RecyclerView mRec;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private ChatMessageList messageList;
    int scrollState;
    private List<String> menuItems;

    private List<IMMessage> messages;
    private MultiTypeAdapter adapter;
    private ChatMessageProvider messageProvider;
    private ConfigBean config;
    private UserInfoBean userInfo;
    private String sessionId;
    private int pageIndex = 1;
    private boolean isOrderChat;
    private ActionDialog actionDialog;
    private OrderChatHelper orderChatHelper;
    MessageDeductionHelper deductionHelper;

    @Override
    protected int getLayout() {
        return R.layout.fragment_chat;
    }

    @Override
    public void init() {
        initData();
        initList();
        registerRxBus();
        registerObservers(true);

    }

    /**
     * 注册rxBus监听
     */
    private void registerRxBus() {
        //Item长按监听
        mRxManager.on(BaseMessageBinder.ONLONGCLICKLISTENER, new Consumer<Object>() {
            @Override
            public void accept(Object position) throws Exception {
                showMessageMenu((int) position);
            }
        });
        //item点击监听-打开礼物
        mRxManager.on(BaseMessageBinder.ONITEMCLICKLISTENER, new Consumer<IMMessage>() {
            @Override
            public void accept(IMMessage imMessage) throws Exception {
                openGift(imMessage);
            }
        });
        //item-clear 清除聊天记录
        mRxManager.on(ChatActivity.clearMessageKey, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                //--清除服务器数据-----
                NIMClient.getService(MsgService.class).clearChattingHistory(sessionId, SessionTypeEnum.P2P);
                messages.clear();
                refreshList();
            }
        });
        mRxManager.on(BaseMessageBinder.ON_HEADER_LEFT_LICKLISTENER, new Consumer<IMMessage>() {
            @Override
            public void accept(IMMessage imMessage) throws Exception {
            }
        });
        mRxManager.on(BaseMessageBinder.ON_HEADER_RIGHTI_CKLISTENER, new Consumer<IMMessage>() {
            @Override
            public void accept(IMMessage imMessage) throws Exception {
            }
        });
    }

    /**
     * 打开礼物界面
     */
    private void openGift(IMMessage imMessage) {
        if (imMessage != null && imMessage.getAttachment() instanceof GiftAttachment) {
            GiftAttachment attachment = ((GiftAttachment) imMessage.getAttachment());
            GiftSeeActivity.start(getActivity(), attachment.getGiftImage(), attachment.getGiftName());
        }
    }

    /**
     * 消息操作
     */
    private void showMessageMenu(final int position) {
        menuItems = new ArrayList<>();
        menuItems.add("删除");
        if (messages.get(position).getMsgType() == MsgTypeEnum.text || messages.get(position).getMsgType() == MsgTypeEnum.audio) {
            menuItems.add("撤回");
        }
        actionDialog = new ActionDialog(getActivity(), menuItems, new ActionDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                if (menuItems.get(0).equals(s)) {
                    NIMClient.getService(MsgService.class).deleteChattingHistory(messages.get(position));
                    messages.remove(position);
                    refreshList();
                } else {
                    revokeMessage2(position);
                }
                actionDialog.dismiss();
            }
        });
        actionDialog.show();
    }

    private void revokeMessage2(final int position) {
        NIMClient.getService(MsgService.class).revokeMessage(messages.get(position)).setCallback(new RequestCallbackWrapper() {
            @Override
            public void onResult(int i, Object o, Throwable throwable) {
                switch (i) {
                    case ResponseCode.RES_SUCCESS:
                        MessageTipHelper.getInstance().onRevokeMessage(messages.get(position));
                        messages.remove(position);
                        refreshList();
                        break;
                    case ResponseCode.RES_OVERDUE:
                        ToastUtil.getInstance().show("发送时间超过2分钟的消息，不能被撤回");
                        break;
                    default:
                        ToastUtil.getInstance().show("撤回失败,请稍后再试");
                        break;
                }
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initList() {
        //RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRec.setLayoutManager(manager);
        mRec.setItemAnimator(new DefaultItemAnimator());
        mRec.addOnScrollListener(scrollListener);
        initAdapter();
        loadHistory(false);
        initRefresh();
        //MessageList
        messageList = new ChatMessageList(messageProvider, mRec, messages);
    }

    private void initRefresh() {
        SwipeRefreshHelper.init(swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex++;
                loadHistory(true);
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 初始化列表Adapter
     */
    private void initAdapter() {
        adapter = new MultiTypeAdapter();
        adapter.register(IMMessage.class)
                .to(
                        new MessageTextBinder(mRxManager),
                        new MessageImageBinder(mRxManager),
                        new MessageAudioBinder(mRxManager),
                        new MessageVideoBinder(mRxManager),
                        new MessageAVChatBinder(mRxManager),
                        new MessageGiftBinder(mRxManager),
                        new MessageTipBinder()
                )
                .withClassLinker(new ClassLinker<IMMessage>() {
                    @Override
                    public Class<? extends ItemViewBinder<IMMessage, ?>> index(IMMessage message) {
                        return message.getMsgType() == MsgTypeEnum.text ? MessageTextBinder.class :
                                message.getMsgType() == MsgTypeEnum.image ? MessageImageBinder.class :
                                        message.getMsgType() == MsgTypeEnum.audio ? MessageAudioBinder.class :
                                                message.getMsgType() == MsgTypeEnum.video ? MessageVideoBinder.class :
                                                        message.getMsgType() == MsgTypeEnum.avchat ? MessageAVChatBinder.class :
                                                                message.getMsgType() == MsgTypeEnum.custom ? MessageGiftBinder.class :
                                                                        message.getMsgType() == MsgTypeEnum.tip ? MessageTipBinder.class :
                                                                                MessageTextBinder.class;

                    }
                });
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
        registerObservers(false);
        orderChatHelper.CustomNotifitcation(false);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        userInfo = ((UserInfoBean) mACache.getAsObject(AppConstants.USER_INFO));
        config = ((ConfigBean) mACache.getAsObject(AppConstants.CONFIG));
        sessionId = getArguments().getString(AppConstants.SESSION_ID);
        isOrderChat = getArguments().getBoolean(AppConstants.IS_ORDER_CHAT);
        messageProvider = new ChatMessageProvider(getActivity(), sessionId, SessionTypeEnum.P2P, sendInterceptor);
        inputPanel = new ChatInputPanel(messageProvider, rootView, getExtensions());
        orderChatHelper = new OrderChatHelper(getActivity(), userInfo, sessionId, orderRecy, orderChatTop, orderChatDirection, isOrderChat);
        deductionHelper = new MessageDeductionHelper(userInfo, config, mRxManager, sessionId);
        messages = new ArrayList<>();
        freeChatNum = config.getCfg().getFree_chat_num();
    }

    /**
     * 获取聊天额外工具
     */
    private List<ChatExtension> getExtensions() {
        List<ChatExtension> list = new ArrayList<>();
        list.add(new ChatExtensionImpl(this));
        return list;
    }

    /**
     * RecyclerView监听拖动滑动
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (scrollState == 1)
                if (dy <= 0) {
                    inputPanel.collapse(true);
                }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            scrollState = newState;
        }
    };

    /**
     * 获取聊天消息
     */
    private void loadHistory(final boolean isRefresh) {
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, pageIndex * 20, true).setCallback(new RequestCallbackWrapper() {
            @Override
            public void onResult(int i, Object o, Throwable throwable) {
                replaceMessages((List<IMMessage>) o);
                updateAdapter();
                if (!isRefresh) scrollToBottom();
            }
        });
    }

    private void replaceMessages(List<IMMessage> o) {
        messages.clear();
        if (o != null) {
            Iterator iterator = o.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    IMMessage imMessage = (IMMessage) iterator.next();
                    messages.add(imMessage);
                }
            }
        }
    }

    private void updateAdapter() {
        if (messages != null && messages.size() > 0) {
            adapter.setItems(messages);
            MultiTypeAsserts.assertAllRegistered(adapter, messages);
            MultiTypeAsserts.assertHasTheSameAdapter(mRec, adapter);
            refreshList();
        }
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    private void scrollToBottom() {
        mRec.scrollToPosition(adapter.getItemCount() - 1);
    }

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        //接收消息
        service.observeReceiveMessage(receiveObserver, register);
        //消息回执监听
        service.observeMessageReceipt(receiptObserver, register);
        //消息状态变化监听
        service.observeMsgStatus(statusObserver, register);
        //消息撤回监听
        service.observeRevokeMessage(revokeObserver, register);
    }

    //消息撤回观察者
    Observer<IMMessage> revokeObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if (message == null || !sessionId.equals(message.getSessionId())) {
                return;
            }
            LogUtil.debug("监听消息撤回 " + message.getUuid());
            int index = findIndex(message.getUuid());
            //删除撤回的信息
            if (index != -1) {
                messages.remove(index);
                NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                //刷新列表数据
                refreshList();
            }
        }
    };
    //消息状态变化观察者
    Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            updateAttachment(message);
        }
    };
    Observer<List<IMMessage>> receiveObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (imMessages != null && !imMessages.isEmpty()) {
                refreshMessageList();
                messageList.onIncomingMessage(sessionId, imMessages);
                updateAdapter();
                scrollToBottom();
            }
        }
    };
    private Observer<List<MessageReceipt>> receiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            receiveReceipt();
        }
    };
    ChatSendInterceptor sendInterceptor = new ChatSendInterceptor() {
        @Override
        public boolean onSendMessage(IMMessage imMessage) {
            if (imMessage.getMsgType() == MsgTypeEnum.text || imMessage.getMsgType() == MsgTypeEnum.audio) {
                //文本/音频消息 限制发送数量
                if (AppConstants.USER_TYPE_FREE.equals(userInfo.getUser_type())) {
                    //该用户类型免费发送
                    sendMessage2(imMessage);
                } else {
                    if (ContactsUtil.isUser(sessionId)) {
                        sendMessage2(imMessage);
                        return true;
                    }
                    //未配置免费次数 不收费
                    if (freeChatNum == -1) {
                        sendMessage2(imMessage);
                        return true;
                    }
                    //配置表diamond<=0 不收费
                    if (config.getCfg().getChat_msg_diamond() <= 0) {
                        Log.d("ChatFragment", "---diamond--1-" + config.getCfg().getChat_msg_diamond());
                        sendMessage2(imMessage);
                        return true;
                    }
                    Log.d("ChatFragment", "---diamond--2-" + config.getCfg().getChat_msg_diamond());
                    //是否超过发言免费次数
                    checkDeduction(imMessage);
                }
            } else {
                //不限制发送数量
                sendMessage2(imMessage);
            }
            return true;
        }

        @Override
        public void scrollToBottom() {
            messageList.scrollToPosition(adapter.getItemCount() - 1);
        }
    };
    private int freeNum = 1;
    private int freeChatNum = -1;

    private void updateAttachment(IMMessage message) {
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
        messageProvider.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (position >= 0) {
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }


    /**
     * 检查是否收费 然后发送
     */
    private void checkDeduction(final IMMessage iMMessage) {
        long sendMessageTime = (Long) SharedUtil.getInstance(getActivity()).get(AppConstants.LAST_SEND_TIME, -1L);//发送消息的时间
        int elapsed = DateUtil.daysBetween(iMMessage.getTime(), sendMessageTime);
        int oldFreeNum = (int) SharedUtil.getInstance(getActivity()).get(AppConstants.SEND_COUNT, -1);
        if (elapsed > 0) {
            freeNum = 1;
        } else {
            freeNum = oldFreeNum;
        }
        Log.d("ChatFragment", "-------freeNum = " + freeNum);
        //免费/收费
        if (freeNum > freeChatNum) {
            Log.d("ChatFragment", "-------扣费");
            if (freeNum == freeChatNum + 1) {
                //显示提示弹窗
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
            Log.d("ChatFragment", "-------不扣费");
            //免费（未超过免费次数）
            sendMessage2(iMMessage);
        }
    }

    private void sendMessage2(IMMessage iMMessage) {
        NIMClient.getService(MsgService.class).sendMessage(iMMessage, false);
        messageList.onMessageSend(iMMessage);
        updateAdapter();
        scrollToBottom();
        //保存发出消息的次数以及时间
        freeNum += 1;
        SharedUtil.getInstance(getActivity()).put(AppConstants.SEND_COUNT, freeNum);
        SharedUtil.getInstance(getActivity()).put(AppConstants.LAST_SEND_TIME, iMMessage.getTime());
    }

    /**
     * 扣费接口
     */
    private void deductAndSend(final IMMessage iMMessage) {
        deductionHelper.call().subscribe(new Consumer<BaseRespBean>() {
            @Override
            public void accept(BaseRespBean respBean) throws Exception {
                Log.d("ChatFragment", "-------请求服务器扣费");
                if (respBean.isOk()) {
                    UserInfoBean user = (UserInfoBean) respBean.getData();
                    if (user != null) {
                        userInfo.setDiamond_qty(user.getDiamond_qty());
                        mACache.put(AppConstants.USER_INFO, userInfo);
                        mRxManager.post(MineFragment.busAmountKey, userInfo);
                    }
                    //发送本地消息
                    sendMessage2(iMMessage);
                } else {
                    ToastUtil.getInstance().show(respBean.getMessage());
                }
            }
        });
    }

    /**
     * 收消息，处理状态变化
     */
    private void refreshMessageList() {
        messageList.refresh();
    }

    /**
     * 收到已读回执
     */
    private void receiveReceipt() {
        messageList.receiveReceipt();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        inputPanel.onActivityResult(requestCode, resultCode, data);
    }


}
