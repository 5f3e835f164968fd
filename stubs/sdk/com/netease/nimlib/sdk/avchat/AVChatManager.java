// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.avchat;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;

/**
 * Calls with no media engine behind them: a call from the logged-in account reaches the callee's
 * incoming-call observers when the callee is logged in (now or at its next login); accept,
 * hang-up, snapshot and control commands answer through their callbacks; an accept reaches the
 * caller's callee-ack observers; a hang-up reaches the peer's hang-up observers and leaves a
 * call-record message (from the caller) in both sides' sessions; a control command reaches the
 * peer's control observers, and the callee's busy (9) ends the unanswered call as rejected.
 */
public class AVChatManager {
    private static final AVChatManager instance = new AVChatManager();
    private static long nextChatId = 1;
    private static final byte BUSY = 9;

    public static AVChatManager getInstance() {
        return instance;
    }

    private static final class Call {
        final long chatId;
        final String caller;
        final String callee;
        final AVChatType type;
        final String extra;
        final long time = System.currentTimeMillis();
        boolean accepted;
        long acceptedTime;
        boolean ended;

        Call(long chatId, String caller, String callee, AVChatType type, String extra) {
            this.chatId = chatId;
            this.caller = caller;
            this.callee = callee;
            this.type = type;
            this.extra = extra;
        }

        boolean has(String account) {
            return caller.equals(account) || callee.equals(account);
        }
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        NimStore.get().observe("incomingCall", observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        NimStore.get().observe("hangUp", observer, register);
    }

    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
        NimStore.get().observe("control", observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        NimStore.get().observe("calleeAck", observer, register);
    }

    /** Engine settings; there is no engine here, so they are only kept. */
    public void setParameters(AVChatParameters parameters) {
        this.parameters = parameters;
    }

    private AVChatParameters parameters;

    public void call2(String account, AVChatType callType, AVChatNotifyOption notifyOption, AVChatCallback<AVChatData> callback) {
        final NimStore store = NimStore.get();
        if (store.account == null || TextUtils.isEmpty(account)) {
            answer(callback, ResponseCode.RES_FORBIDDEN, null);
            return;
        }
        // Chat ids here count up from 1 within the process, while the real SDK gets them from its
        // server.
        final Call call = new Call(nextChatId++, store.account, account, callType,
                notifyOption == null ? null : notifyOption.extendMessage);
        store.calls.put(call.chatId, call);
        store.deliver(account, new Runnable() {
            @Override
            public void run() {
                if (!call.ended) {
                    store.notify("incomingCall", new AVChatData(call.chatId, call.caller, call.type, call.extra, call.time));
                }
            }
        });
        answer(callback, ResponseCode.RES_SUCCESS, new AVChatData(call.chatId, account, callType, call.extra, call.time));
    }

    public void accept2(long chatId, AVChatCallback<Void> callback) {
        Call call = open(chatId);
        if (call == null || !call.callee.equals(NimStore.get().account)) {
            answer(callback, ResponseCode.RES_ENONEXIST, null);
            return;
        }
        call.accepted = true;
        call.acceptedTime = System.currentTimeMillis();
        final NimStore store = NimStore.get();
        final AVChatCalleeAckEvent event = new AVChatCalleeAckEvent(chatId, call.callee, AVChatEventType.CALLEE_ACK_AGREE);
        store.deliver(call.caller, new Runnable() {
            @Override
            public void run() {
                store.notify("calleeAck", event);
            }
        });
        answer(callback, ResponseCode.RES_SUCCESS, null);
    }

    public void hangUp2(long chatId, AVChatCallback<Void> callback) {
        final NimStore store = NimStore.get();
        Call call = open(chatId);
        if (call == null || !call.has(store.account)) {
            answer(callback, ResponseCode.RES_ENONEXIST, null);
            return;
        }
        call.ended = true;
        AVChatRecordState state = call.accepted ? AVChatRecordState.Success
                : store.account.equals(call.caller) ? AVChatRecordState.Canceled : AVChatRecordState.Rejected;
        int duration = call.accepted ? (int) ((System.currentTimeMillis() - call.acceptedTime) / 1000) : 0;
        MsgServiceImpl.saveCallRecord(call.caller, call.callee, new AVChatAttachment(call.type, state, duration));
        toPeer(call, "hangUp", new AVChatCommonEvent(chatId, store.account));
        answer(callback, ResponseCode.RES_SUCCESS, null);
    }

    /** The call the logged-in account is in (placed, or accepted), else 0. */
    public long getCurrentChatId() {
        String me = NimStore.get().account;
        for (Object value : NimStore.get().calls.values()) {
            Call call = (Call) value;
            if (!call.ended && (call.caller.equals(me) || (call.accepted && call.callee.equals(me)))) {
                return call.chatId;
            }
        }
        return 0;
    }

    /** Takes a snapshot of the account's video; possible only during a call. */
    public boolean takeSnapshot(String account) {
        // No video frame is captured here: the result only tells whether a call is open. The real
        // SDK takes an actual snapshot.
        return getCurrentChatId() != 0;
    }

    public void sendControlCommand(long chatId, byte command, AVChatCallback<Void> callback) {
        final NimStore store = NimStore.get();
        Call call = open(chatId);
        if (call == null || !call.has(store.account)) {
            answer(callback, ResponseCode.RES_ENONEXIST, null);
            return;
        }
        if (command == BUSY && !call.accepted && store.account.equals(call.callee)) {
            call.ended = true;
            MsgServiceImpl.saveCallRecord(call.caller, call.callee, new AVChatAttachment(call.type, AVChatRecordState.Rejected, 0));
        }
        toPeer(call, "control", new AVChatControlEvent(chatId, store.account, command));
        answer(callback, ResponseCode.RES_SUCCESS, null);
    }

    /** Hands the event to the other side of the logged-in account's call. */
    private static void toPeer(Call call, final String event, final Object value) {
        final NimStore store = NimStore.get();
        store.deliver(store.account.equals(call.caller) ? call.callee : call.caller, new Runnable() {
            @Override
            public void run() {
                store.notify(event, value);
            }
        });
    }

    private static Call open(long chatId) {
        Call call = (Call) NimStore.get().calls.get(chatId);
        return call == null || call.ended ? null : call;
    }

    private static <T> void answer(final AVChatCallback<T> callback, final int code, final T result) {
        if (callback == null) {
            return;
        }
        NimStore.post(new Runnable() {
            @Override
            public void run() {
                if (code == ResponseCode.RES_SUCCESS) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }
}
