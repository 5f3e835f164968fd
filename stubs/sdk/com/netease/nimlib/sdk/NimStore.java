// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-memory state behind the services: who is logged in, each account's messages, recent
 * contacts and inbox of events not yet delivered, and the registered observers. NIMClient.init
 * starts a fresh one. Events for the logged-in account are posted to the main looper; events for
 * another account wait in its inbox until it logs in, so one process can play both sides.
 */
public final class NimStore {
    private static NimStore current = new NimStore();

    public static NimStore get() {
        return current;
    }

    static void reset() {
        current = new NimStore();
    }

    public String account;
    public StatusCode status = StatusCode.UNLOGIN;
    /** Whether incoming messages would raise status-bar notifications (none are shown here). */
    public boolean notificationEnabled = true;
    public String chattingAccount;
    public MsgAttachmentParser attachmentParser;
    public IMMessageFilter messageFilter;
    /** AVChat calls by chat id (held here so that init clears them too). */
    public final Map<Long, Object> calls = new HashMap<>();

    private final Map<String, List<IMMessage>> messages = new HashMap<>();
    private final Map<String, Map<String, RecentContact>> recents = new HashMap<>();
    private final Map<String, List<Runnable>> inboxes = new HashMap<>();
    private final Map<String, List<Observer<?>>> observers = new HashMap<>();

    /** The messages kept for an account, in the order they were stored. */
    public List<IMMessage> messages(String account) {
        List<IMMessage> list = messages.get(account);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(account, list);
        }
        return list;
    }

    /** An account's recent contacts by contact id. */
    public Map<String, RecentContact> recents(String account) {
        Map<String, RecentContact> map = recents.get(account);
        if (map == null) {
            map = new LinkedHashMap<>();
            recents.put(account, map);
        }
        return map;
    }

    public void observe(String event, Observer<?> observer, boolean register) {
        List<Observer<?>> list = observers.get(event);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(event, list);
        }
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    /** Calls the observers of an event now. */
    @SuppressWarnings("unchecked")
    public <T> void notify(String event, T value) {
        List<Observer<?>> list = observers.get(event);
        if (list == null) {
            return;
        }
        for (Observer<?> observer : new ArrayList<>(list)) {
            ((Observer<T>) observer).onEvent(value);
        }
    }

    /** Runs the task (posted) when the account is the logged-in one, else at its next login. */
    public void deliver(String account, Runnable task) {
        if (account != null && account.equals(this.account)) {
            post(task);
        } else if (account != null) {
            List<Runnable> inbox = inboxes.get(account);
            if (inbox == null) {
                inbox = new ArrayList<>();
                inboxes.put(account, inbox);
            }
            inbox.add(task);
        }
    }

    public void login(String newAccount) {
        if (!newAccount.equals(account)) {
            chattingAccount = null;
        }
        account = newAccount;
        status = StatusCode.LOGINED;
        List<Runnable> inbox = inboxes.remove(newAccount);
        if (inbox != null) {
            for (Runnable task : inbox) {
                post(task);
            }
        }
    }

    public void logout(StatusCode reason) {
        account = null;
        chattingAccount = null;
        status = reason;
    }

    /**
     * For a server in the same process (the backend stand-in): a custom notification pushed to an
     * account, delivered as one sent by the given sender.
     */
    public static void pushCustomNotification(final String from, final String to, final String content) {
        post(new Runnable() {
            @Override
            public void run() {
                final CustomNotification in = new CustomNotification();
                in.setSessionId(from);
                in.setSessionType(SessionTypeEnum.P2P);
                in.setContent(content);
                final NimStore store = get();
                store.deliver(to, new Runnable() {
                    @Override
                    public void run() {
                        store.notify("customNotification", in);
                    }
                });
            }
        });
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static <T> List<T> list(T item) {
        List<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    /** A request whose outcome is known at once; the callback gets it on the main looper. */
    public static final class Future<T> implements InvocationFuture<T> {
        private final int code;
        private final T result;

        private Future(int code, T result) {
            this.code = code;
            this.result = result;
        }

        public static <T> Future<T> success(T result) {
            return new Future<>(ResponseCode.RES_SUCCESS, result);
        }

        public static <T> Future<T> failed(int code) {
            return new Future<>(code, null);
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            post(new Runnable() {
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
}
