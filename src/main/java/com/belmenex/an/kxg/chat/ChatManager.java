/*
 * Tracks the login data sync state that the NIM SDK reports, and queues observers that want to run
 * after that sync. observeSyncStatus registers syncStatusObserver with the SDK. Each status it
 * receives replaces syncStatus, and SYNC_COMPLETED calls every queued observer once and then
 * resets the state. Callers use observeSyncCompleted either to go ahead at once or to wait.
 */
package com.belmenex.an.kxg.chat;

import android.os.Handler;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.ArrayList;
import java.util.List;

public class ChatManager {
    private static final String TAG = ChatManager.class.getSimpleName();
    private Handler handler;
    private Runnable pendingCallback;
    private LoginSyncStatus syncStatus = LoginSyncStatus.NO_BEGIN;
    private List<Observer<Void>> observers = new ArrayList<>();

    /**
     * This is the holder class idiom: the instance is created when SingletonHolder is first
     * loaded, which the JVM does only once, on the first call here.
     */
    public static ChatManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {

        static final ChatManager INSTANCE = new ChatManager();
    }


    /**
     * Returns to NO_BEGIN with no observers, so later observeSyncCompleted calls return true at
     * once until a status other than NO_BEGIN or SYNC_COMPLETED arrives.
     */
    public void resetSyncState() {
        syncStatus = LoginSyncStatus.NO_BEGIN;
        observers.clear();
    }

    /**
     * Adds an observer that is told once the running login data sync completes. Returns true, and
     * adds nothing, when no sync is running.
     */
    public boolean observeSyncCompleted(Observer<Void> observer) {
        if (syncStatus == LoginSyncStatus.NO_BEGIN || syncStatus == LoginSyncStatus.SYNC_COMPLETED) {
            return true;
        }
        observers.add(observer);
        return false;
    }

    public void observeSyncStatus(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(syncStatusObserver, register);
    }

    Observer<LoginSyncStatus> syncStatusObserver = new Observer<LoginSyncStatus>() {
        @Override
        public void onEvent(LoginSyncStatus status) {
            handleSyncStatus(status);
        }

        /**
         * 多端同步执行结果通知
         */
        public void handleSyncStatus(LoginSyncStatus status) {
            syncStatus = status;
            if (status == LoginSyncStatus.SYNC_COMPLETED) {
                // 同步完成时通知所有观察者
                onSyncFinished(false);
            }
        }

    };

    private void onSyncFinished(boolean needDelay) {
        if (pendingCallback != null) {
            handler.removeCallbacks(pendingCallback);
        }
        // Observers receive null because they are typed Void. The list is cleared only afterwards
        // by resetSyncState, so each observer is told once per completed sync.
        for (Observer<Void> observer : observers) {
            observer.onEvent(null);
        }
        resetSyncState();
    }

}
