/*
 * Runs one audio or video call screen from ringing to hang-up. The launch methods pack one of two
 * things into the intent: the callee account, call type and optional VideoBean for an outgoing
 * call, or the AVChatData of an incoming one. init reads these back and sets the SDK parameters;
 * for an outgoing call it also registers the ack and control observers and dials. Accepting, or
 * the callee's agree event, leads to startTalk, which builds an AVChatCharge and starts a
 * one-second tick on the main looper. Every way out goes through hangUp, whose ended flag lets it
 * act once, and which reports billed minutes before finishing.
 */
package com.belmenex.an.kxg.chat.avchat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.http.ResultSubscriber;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.UiActivity;
import com.belmenex.an.kxg.bean.ConfigBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.VideoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.chat.avchat.AVChatProfile;
import com.belmenex.an.kxg.chat.avchat.configs.AVChatCharge;
import com.belmenex.an.kxg.chat.avchat.configs.AVChatConfigs;

import java.util.Locale;

import io.reactivex.disposables.Disposable;
import zzr.com.common.util.ToastUtil2;

/**
 * 音视频通话界面: places an outgoing call or answers an incoming one, runs the billing/snapshot clock
 * (AVChatCharge) once a second while talking, and hangs up.
 */
public class AVChatActivity extends UiActivity implements AVChatCharge.AVChatChargeListener {
    /** Source of an incoming call (App's observer through AVChatProfile). */
    public static final int FROM_BROADCASTRECEIVER = 0;
    /** Source of an outgoing call. */
    public static final int FROM_INTERNAL = 1;

    /**
     * Extra keys shared by the launch methods and init; both sides must use the same strings.
     */
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_CALL_TYPE = "call_type";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_CALL_DATA = "call_data";
    private static final String KEY_VIDEO = "video";

    private TextView nameView;
    private TextView stateView;
    private TextView timeView;
    private TextView diamondView;
    private View acceptView;

    private String account;
    private AVChatType callType;
    private boolean isAnswer;
    /**
     * Stays zero on an outgoing call until call2 succeeds. Observers compare events against it,
     * and hangUp skips hangUp2 while it is zero.
     */
    private long chatId;
    private VideoBean videoBean;
    private UserInfoBean infoBean;
    private AVChatCharge charge;
    /**
     * Elapsed seconds shown by the tick, counted in whole ticks; reportHangup also uses it as the
     * talk length.
     */
    private int seconds;
    /**
     * Only startTalk sets this and only hangUp clears it; tick stops rescheduling once it is
     * false.
     */
    private boolean talking;
    /**
     * Only hangUp sets this and nothing clears it, so one screen serves a single call.
     */
    private boolean ended;
    /**
     * Bound to the main looper so tick runs on the UI thread and can update the views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 拨打: callType is AVChatType.getValue().
     */
    public static void launch(Context context, String account, int callType, int source) {
        // Passes a null VideoBean, so startTalk will build a default one.
        launch(context, account, callType, source, null);
    }

    /**
     * 拨打, billed by videoBean (the can_dial_by_user_no reply); null means no billing.
     */
    public static void launch(Context context, String account, int callType, int source, VideoBean videoBean) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra(KEY_SOURCE, source);
        // init reads this back with getSerializableExtra and casts it to VideoBean.
        intent.putExtra(KEY_VIDEO, videoBean);
        context.startActivity(intent);
    }

    /**
     * 来电
     */
    public static void launch(Context context, AVChatData data, int source) {
        Intent intent = new Intent(context, AVChatActivity.class);
        // NEW_TASK lets the screen be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // No account or call type extras are put here; init takes both from the AVChatData.
        intent.putExtra(KEY_CALL_DATA, data);
        intent.putExtra(KEY_SOURCE, source);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
    }

    @Override
    public int getLayout() {
        return R.layout.avchat_activity;
    }

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    public void init() {
        isRegisterGameObserve = false;
        // The chatting flag stays set for the screen's whole life; hangUp clears it again.
        AVChatProfile.getInstance().setAVChatting(true);
        nameView = (TextView) findViewById(R.id.avchat_name);
        stateView = (TextView) findViewById(R.id.avchat_state);
        timeView = (TextView) findViewById(R.id.avchat_time);
        diamondView = (TextView) findViewById(R.id.avchat_diamond);
        acceptView = findViewById(R.id.avchat_accept);
        findViewById(R.id.avchat_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
        acceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
            }
        });
        // May be null when no user is cached; startTalk then charges against an empty
        // UserInfoBean.
        infoBean = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);

        AVChatConfigs configs = new AVChatConfigs();
        configs.setAvChatParameters();
        AVChatManager.getInstance().setParameters(configs.getAvChatParameters());
        // The hang-up observer serves both directions, while the ack and control observers are
        // registered only for outgoing calls; onDestroy unregisters all three.
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, true);

        // A missing source defaults to FROM_INTERNAL, so only an intent whose source is
        // FROM_BROADCASTRECEIVER takes the answering branch.
        if (getIntent().getIntExtra(KEY_SOURCE, FROM_INTERNAL) == FROM_BROADCASTRECEIVER) {
            isAnswer = true;
            AVChatData data = (AVChatData) getIntent().getSerializableExtra(KEY_CALL_DATA);
            account = data.getAccount();
            callType = data.getChatType();
            // An incoming call already has its chat id, so accept and the hang-up observer can use
            // it at once.
            chatId = data.getChatId();
            stateView.setText(callType == AVChatType.VIDEO ? "邀请你视频通话" : "邀请你语音通话");
        } else {
            account = getIntent().getStringExtra(KEY_ACCOUNT);
            // Any value other than VIDEO's, including a missing extra, becomes AUDIO.
            callType = getIntent().getIntExtra(KEY_CALL_TYPE, AVChatType.AUDIO.getValue()) == AVChatType.VIDEO.getValue()
                    ? AVChatType.VIDEO : AVChatType.AUDIO;
            videoBean = (VideoBean) getIntent().getSerializableExtra(KEY_VIDEO);
            acceptView.setVisibility(View.GONE);
            stateView.setText("正在呼叫...");
            AVChatManager.getInstance().observeCalleeAckNotification(ackObserver, true);
            AVChatManager.getInstance().observeControlNotification(busyObserver, true);
            AVChatManager.getInstance().call2(account, callType, new AVChatNotifyOption(), new AVChatCallback<AVChatData>() {
                @Override
                public void onSuccess(AVChatData data) {
                    chatId = data.getChatId();
                    // The user may have hung up before the SDK returned the id. hangUp then had no
                    // id to end the call with, so the call is ended here.
                    if (ended) {
                        AVChatManager.getInstance().hangUp2(chatId, null);
                    }
                }

                @Override
                public void onFailed(int code) {
                    ToastUtil2.getInstance().show("呼叫失败");
                    // hangUp also finishes the screen, so a failed dial closes it.
                    hangUp();
                }

                @Override
                public void onException(Throwable exception) {
                    // Exceptions are handled like a failure with code -1.
                    onFailed(-1);
                }
            });
        }
        nameView.setText(account);
    }

    private void accept() {
        // Only reachable on an incoming call, because init hides the accept button for outgoing
        // ones.
        AVChatManager.getInstance().accept2(chatId, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                startTalk();
            }

            @Override
            public void onFailed(int code) {
                ToastUtil2.getInstance().show("通话已结束");
                hangUp();
            }

            @Override
            public void onException(Throwable exception) {
                onFailed(-1);
            }
        });
    }

    /**
     * Both sides are connected: the clock starts; billing needs the caller's VideoBean.
     */
    private void startTalk() {
        // Both the accept callback and the ack observer lead here. The guard stops a second call,
        // or a call after hangUp, from starting another clock.
        if (ended || talking) {
            return;
        }
        talking = true;
        acceptView.setVisibility(View.GONE);
        stateView.setText("通话中");
        VideoBean bean = videoBean;
        // Without the caller's VideoBean (the answering side, or an unbilled call) a default is
        // built. It uses charge unit 1 and the cached snapshot interval, or -1 when the config,
        // its cfg or a positive interval is missing. For example, an interval of 30 gives shotTime
        // 30, and 0 gives -1.
        if (bean == null) {
            bean = new VideoBean();
            bean.setCharge_unit(1);
            ConfigBean configBean = (ConfigBean) mACache.getAsObject(AppConstant.configKey);
            bean.setShotTime(configBean != null && configBean.getCfg() != null
                    && configBean.getCfg().getSnapshot_interval() > 0 ? configBean.getCfg().getSnapshot_interval() : -1);
        }
        // AVChatCharge reports back through this activity's onHangup, onUpdateDiamond and
        // onUpgradeVip.
        charge = new AVChatCharge(bean, infoBean != null ? infoBean : new UserInfoBean(), this);
        charge.setTakeTime();
        // post rather than postDelayed, so the first tick shows 00:00 at once.
        handler.post(tick);
    }

    /**
     * Each run shows the elapsed time as mm:ss, hands it and the answering side to AVChatCharge,
     * then reschedules itself one second later. For example, seconds = 75 gives 01:15; minutes are
     * not wrapped, so 3600 shows 60:00.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Stops the loop once hangUp has cleared talking.
            if (!talking) {
                return;
            }
            String time = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
            timeView.setText(time);
            charge.initTime(time, isAnswer);
            // 截图 for moderation, every shotTime seconds (-1: off)
            charge.onShot(isAnswer);
            // Incremented after the display, so at hang-up it equals the number of ticks that ran.
            seconds++;
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Ends the call (own hang-up, reject, the peer's hang-up or a failed charge) and leaves the
     * screen; the caller reports the talked minutes of a billed talk.
     */
    private void hangUp() {
        // Reached from the buttons, the back key, the observers, failed SDK calls, AVChatCharge
        // and onDestroy; the ended flag lets only the first call act.
        if (ended) {
            return;
        }
        ended = true;
        // Read before being cleared, so reportHangup runs only for a call that actually connected.
        boolean talked = talking;
        talking = false;
        handler.removeCallbacks(tick);
        // chatId is zero when an outgoing call has no id yet; call2's onSuccess ends that call
        // later.
        if (chatId != 0) {
            AVChatManager.getInstance().hangUp2(chatId, null);
        }
        // Only the caller's side holds a VideoBean, and only a billed one has a talk number.
        if (talked && videoBean != null && videoBean.getTalk_no() != null) {
            reportHangup();
        }
        AVChatProfile.getInstance().setAVChatting(false);
        finish();
    }

    private void reportHangup() {
        VideoBean bean = new VideoBean();
        bean.setTalk_no(videoBean.getTalk_no());
        bean.setService_id(videoBean.getService_id());
        bean.setUser_id_buy(videoBean.getUser_id_buy());
        // Rounds the talk time up to whole minutes: 61 seconds gives (61 + 59) / 60 = 2, 60 gives
        // 1, and 0 gives 0.
        bean.setTalk_duration((seconds + 59) / 60);
        // The reply carries the user's new diamond balance, which replaces the cached one; a
        // failed request changes nothing.
        ApiRequest.request(ApiRequest.createRequest(bean,
                ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.hangupByUserNo)),
                new TypeToken<BaseRespBean<UserInfoBean>>() {})
                .subscribe(new ResultSubscriber<BaseRespBean<UserInfoBean>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onFail(String errorMessage) {
                    }

                    @Override
                    protected void onCompleted() {
                    }

                    @Override
                    public void onNext(BaseRespBean<UserInfoBean> resp) {
                        if (resp.isOk() && resp.getData() != null) {
                            saveDiamond(resp.getData().getDiamond_qty());
                        }
                    }
                });
    }

    private void saveDiamond(double amount) {
        // Only an already cached user is updated; with none cached the amount is not stored.
        UserInfoBean cached = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        if (cached != null) {
            cached.setDiamond_qty(amount);
            mACache.put(AppConstant.userInfoKey, cached);
        }
    }

    private final Observer<AVChatCommonEvent> hangUpObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent event) {
            // Events for other chats are ignored.
            if (event.getChatId() == chatId) {
                ToastUtil2.getInstance().show("对方已挂断");
                hangUp();
            }
        }
    };

    private final Observer<AVChatCalleeAckEvent> ackObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent event) {
            if (event.getChatId() == chatId) {
                // Any answer other than agree, such as a reject, ends the call.
                if (event.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                    startTalk();
                } else {
                    hangUp();
                }
            }
        }
    };

    /** The callee can't take the call (control command 9, which App sends back during a call). */
    private final Observer<AVChatControlEvent> busyObserver = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent event) {
            if (event.getChatId() == chatId && event.getControlCommand() == 9) {
                ToastUtil2.getInstance().show("对方正忙");
                hangUp();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back never just leaves the screen; it ends the call first.
        hangUp();
    }

    @Override
    protected void onDestroy() {
        // Ends the call if the screen is destroyed some other way; after a normal hangUp the ended
        // flag makes this do nothing.
        hangUp();
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, false);
        AVChatManager.getInstance().observeCalleeAckNotification(ackObserver, false);
        AVChatManager.getInstance().observeControlNotification(busyObserver, false);
        super.onDestroy();
    }

    @Override
    public void onHangup() {
        // AVChatCharge's request to end the call takes the same path as a user hang-up.
        hangUp();
    }

    @Override
    public void onUpdateDiamond(double amount) {
        // Shows the balance AVChatCharge reports and keeps the cached user in step with it.
        diamondView.setText("剩余钻石: " + amount);
        saveDiamond(amount);
    }

    @Override
    public void onUpgradeVip(UserInfoBean userInfoBean) {
        ToastUtil2.getInstance().show("恭喜你升级为会员");
    }
}
