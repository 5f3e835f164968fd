/*
 * Application subclass that starts the app's SDKs once per process and keeps a static handle to
 * itself. onCreate stores the instance first, then sets up toasts, Bugly crash reporting, JPush,
 * the NIM SDK, Umeng sharing and the video recorder, in that order. initNimSdk calls
 * NIMClient.init in every process, passing stored credentials when both account and token exist.
 * It registers message filters, observers, the attachment parser and status sync only in the main
 * process. The observers send custom notifications to toasts, revoked messages to MessageTipHelper
 * and incoming calls either to AVChatProfile or back as a control command.
 */
package com.belmenex.an.kxg.app;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.chat.ChatManager;
import com.belmenex.an.kxg.chat.attachment.CustomAttachmentParser;
import com.belmenex.an.kxg.chat.avchat.AVChatProfile;
import com.belmenex.an.kxg.chat.avchat.receiver.PhoneCallStateObserver;
import com.belmenex.an.kxg.chat.manager.AccountManager;
import com.belmenex.an.kxg.chat.manager.ChatSessionManager;
import com.belmenex.an.kxg.chat.manager.ChatStatusManager;
import com.belmenex.an.kxg.chat.util.MessageNotifierInfoProvider;
import com.belmenex.an.kxg.ui.converse.helper.GameStatusObserver;
import com.belmenex.an.kxg.ui.converse.helper.MessageTipHelper;
import com.belmenex.an.kxg.ui.main.activity.MainActivity;
import com.belmenex.an.kxg.util.Cusnotification;
import com.belmenex.an.kxg.util.FileUtil;
import com.belmenex.an.kxg.util.ScreenUtil;
import com.belmenex.an.kxg.util.SharedUtil;
import com.belmenex.an.kxg.util.SystemUtil;

import java.io.File;
import java.util.Map;

import zzr.com.common.util.DeviceInfo;
import zzr.com.common.util.ToastUtil;
import zzr.com.common.util.ToastUtil2;

public class App extends Application {

    /**
     * Set in onCreate and never cleared; it is null until onCreate has run, so static code that
     * runs earlier gets null from getInstance.
     */
    public static App instance;

    public static Context getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {//MultiDex分包
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes from secondary dex files load
        // during the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init call, so code reached from those calls can already use
        // App.getInstance().
        instance = this;
        MultiDex.install(this);
        ToastUtil2.getInstance().init(this);
        ToastUtil.configure(ToastUtil.defaultConfig);
        initBugly();
        initJPush();
        initNimSdk();
        initUmengSdk();
        initVideoRecorder();
    }

    public static void initVideoRecorder() {
        File cropFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // When DeviceUtils.isZte() is true and the DCIM folder is missing, the path is rewritten:
        // a DCIM path of /sdcard/DCIM becomes /sdcard-ext/DCIM/mabeijianxi/. A path without
        // /sdcard/ is left as it is, since replace finds nothing.
        if (DeviceUtils.isZte()) {
            if (cropFile.exists()) {
                JianXiCamera.setVideoCachePath(cropFile + "/mabeijianxi/");
            } else {
                JianXiCamera.setVideoCachePath(cropFile.getPath().replace("/sdcard/", "/sdcard-ext/") + "/mabeijianxi/");
            }
        } else {
            JianXiCamera.setVideoCachePath(cropFile + "/mabeijianxi/");
        }
        JianXiCamera.initialize(false, null);
    }

    private void initUmengSdk() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", DeviceInfo.getChannel(this, getString(R.string.channel)), UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);
        //设置微信AppId，appSecret
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    private void initNimSdk() {
        // 注册小米推送, 参数为在小米推送平台上申请得到的 appId 和 appKey
        NIMPushClient.registerMiPush(this, "kxgxiaomi", "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
        // 注册华为推送
        NIMPushClient.registerHWPush(this, "kxghuawei");

        // Runs in every process; buildLoginInfo returns null when no complete account and token
        // pair is stored.
        NIMClient.init(this, buildLoginInfo(), buildSdkOptions());
        // 以下逻辑只在主进程初始化时执行
        if (isMainProcess()) {
            ChatManager.getInstance().observeSyncStatus(true);
            // 注册消息过滤器
            registerMessageFilter();
            // Reads the stored notification switch under AppConstant.isMsgRemind with a default of
            // true, so notifications stay on until the user has saved a choice.
            boolean isMsgRemind = (Boolean) SharedUtil.getInstance(this).get(AppConstant.isMsgRemind, true);
            NIMClient.toggleNotification(isMsgRemind); //消息开关
            // 注册网络通话来电
            observeIncomingCall(true);
            //撤回消息监听
            observeRevokeMessages();
            //自定义消息监听
            observeCustomNotifications();
            ChatSessionManager.getInstance().init();
            ChatStatusManager.register(true);
            // 注册自定义消息解析器
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachmentParser());
            // 注册游戏召唤全局监听
            GameStatusObserver.getInstance().registerGameReceiveNotice(true);

            // Status sync needs a stored account; TextUtils.isEmpty treats both null and empty as
            // missing, and in either case the sync is skipped.
            if(!TextUtils.isEmpty(AccountManager.getAccount())){
                ChatStatusManager.syncStatus();
            }
        }
    }

    private void initJPush() {
        //极光推送设置debug的log开关
        JPushInterface.setDebugMode(true);
        //极光推送初始化
        JPushInterface.init(this);
    }

    private void initBugly() {
        //bugly 上报
        CrashReport.initCrashReport(getApplicationContext(), AppConstant.crashAppId, true);
    }

    /**
     * 自定义消息监听
     */
    private void observeCustomNotifications() {
        // The final true registers the observer, and every custom notification is then passed to
        // handleCustomNotification.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification customNotification) {

                handleCustomNotification(customNotification);
            }

            public void handleCustomNotification(CustomNotification customNotification) {

                Cusnotification cusnotification = Cusnotification.getData(customNotification.getContent());
                int code = cusnotification.getCode();
                // Only the three codes Code_5011, Code_5012 and Code_5013 show their message as a
                // toast; any other code is parsed and then dropped.
                if (code == Cusnotification.Cuscode.Code_5011 || code == Cusnotification.Cuscode.Code_5012 || code == Cusnotification.Cuscode.Code_5013) {
                    ToastUtil2.getInstance().show(cusnotification.getMessage());
                }
            }
        }, true);
    }

    /**
     * 撤回消息监听
     */
    private void observeRevokeMessages() {
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(new Observer<RevokeMsgNotification>() {
            @Override
            public void onEvent(RevokeMsgNotification revokeMsgNotification) {
                handleRevokeMessage(revokeMsgNotification);
            }

            public void handleRevokeMessage(RevokeMsgNotification revokeMsgNotification) {

                // Revoke events without a message object are ignored rather than passed to
                // MessageTipHelper.
                if (revokeMsgNotification.getMessage() != null) {
                    MessageTipHelper.getInstance().onRevokeMessage(revokeMsgNotification.getMessage());
                }
            }
        }, true);
    }

    /**
     * 注册网络通话来电
     */
    private void observeIncomingCall(boolean register) {
        // The register flag is passed straight to the SDK; onCreate calls this once with true.
        AVChatManager.getInstance().observeIncomingCall(new Observer<AVChatData>() {
            @Override
            public void onEvent(AVChatData data) {
                handleIncomingCall(data);
            }

            public void handleIncomingCall(AVChatData data) {

                String extra = data.getExtra();
                Log.e("App", "Extra Message->  2   " + extra);
                // A call is turned away when the phone line is not idle, when AVChatProfile
                // already reports a chat, or when the SDK has a non-zero current chat id; any one
                // of these is enough.
                if (PhoneCallStateObserver.getInstance().getPhoneCallState() != PhoneCallStateObserver.PhoneCallStateEnum.IDLE
                        || AVChatProfile.getInstance().isAVChatting() || AVChatManager.getInstance().getCurrentChatId() != 0) {
                    Log.e("App", "reject incoming callDeduction data =" + data.toString() + " as local phone is not idle");
                    // The refusal is control command 9 sent for the incoming chat id, and no
                    // screen is opened.
                    AVChatManager.getInstance().sendControlCommand(data.getChatId(), (byte) 9, null);
                } else {
                    Log.e("App", "Extra Message->  1   " + extra);
                    // The busy flag is set before the call screen is launched, so a second call
                    // arriving meanwhile takes the branch above.
                    AVChatProfile.getInstance().setAVChatting(true);
                    AVChatProfile.getInstance().launchActivity(data, 0);
                }
            }
        }, register);
    }

    /**
     * 注册消息过滤器，忽略群头像更新的通知
     */
    private void registerMessageFilter() {
        IMMessageFilter messageFilter = new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // Returns true only for team-update attachments whose changed fields include ICON.
                // An update of name and icon is ignored, while a name-only update or any non-team
                // message is kept.
                if (message.getAttachment() != null && message.getAttachment() instanceof UpdateTeamAttachment) {
                    UpdateTeamAttachment attachment = (UpdateTeamAttachment) message.getAttachment();
                    for (Map.Entry<TeamFieldEnum, Object> field : attachment.getUpdatedFields().entrySet()) {
                        if (field.getKey() == TeamFieldEnum.ICON) {
                            return true;
                        }
                    }
                } else {
                    return false;
                }
                return false;
            }
        };
        NIMClient.getService(MsgService.class).registerIMMessageFilter(messageFilter);
    }


    /**
     * Compares the package name with the current process name. A process declared with its own
     * android:process name differs, so setup guarded by this check runs only in the app's default
     * process.
     */
    public boolean isMainProcess() {
        return getPackageName().equals(SystemUtil.getProcessName(this));
    }

    private SDKOptions buildSdkOptions() {
        SDKOptions options = new SDKOptions();
        configStatusBarNotification(options);
        options.sdkStorageRootPath = FileUtil.getImCofnitDirectory();
        options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY";
        options.preloadAttach = true;
        options.thumbnailSize = getThumbnailSize();
        options.userInfoProvider = new MessageNotifierInfoProvider(this);
        options.sessionReadAck = true;
        return options;
    }


    /**
     * Truncates 0.515625 times the screen width to an int: a 1080-pixel width gives 556.875, which
     * is returned as 556.
     */
    public static int getThumbnailSize() {
        return (int) (0.515625 * ScreenUtil.screenWidth);
    }

    /**
     * 配置状态栏通知栏属性，这里给 SDK 提供本地资源 id
     */
    private void configStatusBarNotification(SDKOptions options) {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class;
        config.notificationSmallIconId = R.mipmap.icon_app_1;
        config.notificationColor = getResources().getColor(R.color.red);

        config.ring = true;
        config.vibrate = true;
        options.statusBarNotificationConfig = config;
    }

    /**
     * 如果已经存在用户登录信息，返回LoginInfo，否则返回null
     */
    private LoginInfo buildLoginInfo() {
        String account = AccountManager.getAccount();
        String token = AccountManager.getToken();

        // Both values must be non-empty; if either is null or empty, the method returns null and
        // NIMClient.init gets no login info.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            return new LoginInfo(account, token);
        }

        return null;
    }
}
