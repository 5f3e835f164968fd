// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.msg;

import android.net.Uri;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Messages through the in-memory store. A sent message is kept for the sender, turns from sending
 * to success on the main looper, and a copy is kept for the receiver and delivered to its
 * observers when it is the logged-in account (now or at its next login).
 */
public final class MsgServiceImpl implements MsgService, MsgServiceObserve {
    /** How long after sending a message can be revoked. */
    private static final long REVOKE_LIMIT = 2 * 60 * 1000;

    private static final Comparator<IMMessage> BY_TIME = new Comparator<IMMessage>() {
        @Override
        public int compare(IMMessage a, IMMessage b) {
            return Long.compare(a.getTime(), b.getTime());
        }
    };

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        final NimStore store = NimStore.get();
        final IMMessageImpl m = (IMMessageImpl) message;
        final String me = store.account;
        if (me == null) {
            m.status = MsgStatusEnum.fail;
            NimStore.post(new Runnable() {
                @Override
                public void run() {
                    store.notify("msgStatus", m);
                }
            });
            return NimStore.Future.failed(ResponseCode.RES_ETIMEOUT);
        }
        m.fromAccount = me;
        m.direct = MsgDirectionEnum.Out;
        m.status = MsgStatusEnum.sending;
        if (m.attachment instanceof FileAttachment) {
            m.attachStatus = AttachStatusEnum.transferring;
        }
        if (!store.messages(me).contains(m)) {
            store.messages(me).add(m);
        }
        notifyRecent(me, touch(me, m, false));
        // Nothing goes over a network: the success status and the receiver's copy come from a task
        // posted in this process, unlike the real SDK, which sends the message to its server.
        NimStore.post(new Runnable() {
            @Override
            public void run() {
                if (m.attachment instanceof FileAttachment) {
                    // The "upload": the receiver reads the sender's file through its url.
                    FileAttachment file = (FileAttachment) m.attachment;
                    if (file.getPath() != null) {
                        // The url is a local file uri of the sender's own path and resolves only
                        // on this device, unlike the real SDK, which uploads the file to its
                        // server and sets a remote url.
                        file.setUrl(Uri.fromFile(new File(file.getPath())).toString());
                    }
                    m.attachStatus = AttachStatusEnum.transferred;
                }
                m.status = MsgStatusEnum.success;
                store.notify("msgStatus", m);
                store.notify("recentContact", NimStore.list(touch(me, m, false)));
                receive(store, m);
            }
        });
        return NimStore.Future.success(null);
    }

    /** Stores the record of a finished call as the caller's message to the callee, on both sides. */
    public static void saveCallRecord(String caller, String callee, MsgAttachment attachment) {
        IMMessageImpl m = new IMMessageImpl(callee, SessionTypeEnum.P2P, MsgTypeEnum.avchat, System.currentTimeMillis());
        m.attachment = attachment;
        sendAs(caller, m);
    }

    /** A message the server sends for an account (call records, mass messages): stored and shown on both sides. */
    public static void sendAs(String from, IMMessage message) {
        final NimStore store = NimStore.get();
        final IMMessageImpl m = (IMMessageImpl) message;
        m.fromAccount = from;
        m.direct = MsgDirectionEnum.Out;
        m.status = MsgStatusEnum.success;
        store.messages(from).add(m);
        final RecentContact contact = touch(from, m, false);
        store.deliver(from, new Runnable() {
            @Override
            public void run() {
                store.notify("receiveMessage", NimStore.list((IMMessage) m));
                store.notify("recentContact", NimStore.list(contact));
            }
        });
        new MsgServiceImpl().receive(store, m);
    }

    private void receive(final NimStore store, IMMessageImpl sent) {
        String to = sent.sessionId;
        if (to == null || to.equals(sent.fromAccount)) {
            return;
        }
        final IMMessageImpl in = sent.received(store.attachmentParser);
        if (store.messageFilter != null && store.messageFilter.shouldIgnore(in)) {
            return;
        }
        store.messages(to).add(in);
        final RecentContact contact = touch(to, in, countsUnread(store, to, in));
        store.deliver(to, new Runnable() {
            @Override
            public void run() {
                store.notify("receiveMessage", NimStore.list((IMMessage) in));
                store.notify("recentContact", NimStore.list(contact));
            }
        });
    }

    private static boolean countsUnread(NimStore store, String owner, IMMessageImpl m) {
        boolean chatting = owner.equals(store.account) && m.sessionId.equals(store.chattingAccount);
        return !chatting && (m.config == null || m.config.enableUnreadCount);
    }

    /** Updates the owner's recent contact for the message's session. */
    private static RecentContact touch(String owner, IMMessageImpl m, boolean countUnread) {
        RecentContactImpl contact = (RecentContactImpl) NimStore.get().recents(owner).get(m.sessionId);
        if (contact == null) {
            contact = new RecentContactImpl(m.sessionId, m.sessionType);
            NimStore.get().recents(owner).put(m.sessionId, contact);
        }
        if (m.uuid.equals(contact.recentMessageId) || m.time >= contact.time) {
            contact.update(m);
        }
        if (countUnread) {
            contact.unreadCount++;
        }
        return contact;
    }

    private static void notifyRecent(String owner, final RecentContact contact) {
        final NimStore store = NimStore.get();
        store.deliver(owner, new Runnable() {
            @Override
            public void run() {
                store.notify("recentContact", NimStore.list(contact));
            }
        });
    }

    private static IMMessageImpl find(String owner, String uuid) {
        for (IMMessage m : NimStore.get().messages(owner)) {
            if (m.getUuid().equals(uuid)) {
                return (IMMessageImpl) m;
            }
        }
        return null;
    }

    @Override
    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        final NimStore store = NimStore.get();
        String me = store.account;
        if (me == null) {
            return NimStore.Future.failed(ResponseCode.RES_ETIMEOUT);
        }
        // The peer's messages to me, up to this one, are now read.
        for (IMMessage m : store.messages(sessionId)) {
            if (me.equals(m.getSessionId()) && m.getDirect() == MsgDirectionEnum.Out
                    && m.getTime() <= message.getTime() && m.getStatus() == MsgStatusEnum.success) {
                m.setStatus(MsgStatusEnum.read);
            }
        }
        final MessageReceipt receipt = new MessageReceipt(me, message.getTime());
        // The read marks and the receipt go straight into the shared in-memory store, unlike the
        // real SDK, which sends the receipt through its server.
        store.deliver(sessionId, new Runnable() {
            @Override
            public void run() {
                store.notify("messageReceipt", NimStore.list(receipt));
            }
        });
        return NimStore.Future.success(null);
    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        final NimStore store = NimStore.get();
        if (store.account == null) {
            return NimStore.Future.failed(ResponseCode.RES_ETIMEOUT);
        }
        final CustomNotification in = new CustomNotification();
        in.setSessionId(store.account);
        in.setSessionType(notification.getSessionType());
        in.setContent(notification.getContent());
        store.deliver(notification.getSessionId(), new Runnable() {
            @Override
            public void run() {
                store.notify("customNotification", in);
            }
        });
        return NimStore.Future.success(null);
    }

    @Override
    public InvocationFuture<Void> revokeMessage(IMMessage message) {
        final NimStore store = NimStore.get();
        String me = store.account;
        if (me == null || message.getDirect() != MsgDirectionEnum.Out) {
            return NimStore.Future.failed(ResponseCode.RES_FORBIDDEN);
        }
        if (System.currentTimeMillis() - message.getTime() > REVOKE_LIMIT) {
            return NimStore.Future.failed(ResponseCode.RES_OVERDUE);
        }
        store.messages(me).remove(find(me, message.getUuid()));
        String peer = message.getSessionId();
        IMMessageImpl theirs = find(peer, message.getUuid());
        if (theirs != null) {
            store.messages(peer).remove(theirs);
            RecentContactImpl contact = (RecentContactImpl) store.recents(peer).get(me);
            if (contact != null && theirs.status == MsgStatusEnum.unread && contact.unreadCount > 0) {
                contact.unreadCount--;
            }
            final RevokeMsgNotification notification = new RevokeMsgNotification(theirs);
            store.deliver(peer, new Runnable() {
                @Override
                public void run() {
                    store.notify("revokeMessage", notification);
                }
            });
        }
        return NimStore.Future.success(null);
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, final boolean notify, long time) {
        final NimStore store = NimStore.get();
        String me = store.account;
        if (me == null) {
            return NimStore.Future.failed(ResponseCode.RES_ETIMEOUT);
        }
        final IMMessageImpl m = (IMMessageImpl) message;
        m.time = time;
        if (m.fromAccount == null) {
            m.fromAccount = me;
        }
        store.messages(me).add(m);
        final RecentContact contact = touch(me, m, m.direct == MsgDirectionEnum.In && countsUnread(store, me, m));
        store.deliver(me, new Runnable() {
            @Override
            public void run() {
                if (notify) {
                    store.notify("receiveMessage", NimStore.list((IMMessage) m));
                }
                store.notify("recentContact", NimStore.list(contact));
            }
        });
        return NimStore.Future.success(null);
    }

    @Override
    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        String me = NimStore.get().account;
        if (me != null) {
            for (IMMessage m : NimStore.get().messages(me)) {
                if (uuids.contains(m.getUuid())) {
                    found.add(m);
                }
            }
        }
        return found;
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        String me = NimStore.get().account;
        if (me == null) {
            return NimStore.Future.failed(ResponseCode.RES_ETIMEOUT);
        }
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        long at = old && anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
        List<IMMessage> session = new ArrayList<>();
        for (IMMessage m : NimStore.get().messages(me)) {
            if (m.getSessionId().equals(anchor.getSessionId()) && !m.getUuid().equals(anchor.getUuid())
                    && (old ? m.getTime() <= at : m.getTime() >= at)) {
                session.add(m);
            }
        }
        Collections.sort(session, BY_TIME);
        int size = session.size();
        List<IMMessage> page = new ArrayList<>(old ? session.subList(Math.max(0, size - limit), size)
                : session.subList(0, Math.min(limit, size)));
        if (!asc) {
            Collections.reverse(page);
        }
        return NimStore.Future.success(page);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        String me = NimStore.get().account;
        if (me == null) {
            return NimStore.Future.failed(ResponseCode.RES_ETIMEOUT);
        }
        List<RecentContact> contacts = new ArrayList<>(NimStore.get().recents(me).values());
        Collections.sort(contacts, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return NimStore.Future.success(contacts);
    }

    @Override
    public void deleteRecentContact(final RecentContact recent) {
        final NimStore store = NimStore.get();
        if (store.account != null && store.recents(store.account).remove(recent.getContactId()) != null) {
            store.deliver(store.account, new Runnable() {
                @Override
                public void run() {
                    store.notify("recentContactDeleted", recent);
                }
            });
        }
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        String me = NimStore.get().account;
        if (me == null || account == null) {
            return;
        }
        for (IMMessage m : NimStore.get().messages(me)) {
            if (account.equals(m.getSessionId()) && m.getStatus() == MsgStatusEnum.unread) {
                m.setStatus(MsgStatusEnum.read);
            }
        }
        RecentContactImpl contact = (RecentContactImpl) NimStore.get().recents(me).get(account);
        if (contact != null && contact.unreadCount > 0) {
            contact.unreadCount = 0;
            notifyRecent(me, contact);
        }
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        NimStore.get().chattingAccount = account;
        clearUnreadCount(account, sessionType);
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        String me = NimStore.get().account;
        if (me == null) {
            return;
        }
        for (Iterator<IMMessage> it = NimStore.get().messages(me).iterator(); it.hasNext(); ) {
            if (it.next().getSessionId().equals(account)) {
                it.remove();
            }
        }
    }

    @Override
    public void deleteChattingHistory(IMMessage message) {
        String me = NimStore.get().account;
        if (me != null) {
            NimStore.get().messages(me).remove(find(me, message.getUuid()));
        }
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        NimStore.get().attachmentParser = parser;
    }

    @Override
    public void registerIMMessageFilter(IMMessageFilter filter) {
        NimStore.get().messageFilter = filter;
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        NimStore.get().observe("receiveMessage", observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        NimStore.get().observe("msgStatus", observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        NimStore.get().observe("recentContact", observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        NimStore.get().observe("recentContactDeleted", observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        NimStore.get().observe("messageReceipt", observer, register);
    }

    @Override
    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        NimStore.get().observe("revokeMessage", observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        NimStore.get().observe("customNotification", observer, register);
    }
}
