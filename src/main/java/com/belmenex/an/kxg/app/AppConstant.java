/*
 * Shared string keys and numeric settings for the app, added on top of BaseConstant. The string
 * fields are keys, so their values, not their names, are what gets stored or sent.
 */
package com.belmenex.an.kxg.app;

import com.belmenex.an.kxg.base.BaseConstant;

public class AppConstant extends BaseConstant {

    /**
     * bugly appId
     */
    public static String crashAppId = "YOUR_BUGLY_APP_ID";

    /**
     * 请求带参数用到的key
     */
    public static String registerNickName = "register_nick_name";
    public static String registerSex = "register_sex";
    public static String registerPwd = "register_pwd";
    public static String registerPhone = "register_phone";
    public static String loginInputPhoneNum = "login_input_phone_num";
    /*位置相关*/
    public static String province = "province";
    public static String city = "city";
    public static String address = "address";
    public static String longitude = "longitude";
    public static String latitude = "latitude";

    /**
     * deviceId's value uses mixed case, Dvc_id, unlike the lower-case keys around it.
     */
    public static String deviceId = "Dvc_id";

    /*对话相关*/
    public static String chatAccount = "chat_account";
    public static String chatAnchor = "chat_anchor";

    public static String dataKey = "data";
    public static String chatIsAnim = "chat_is_anim";

    /**
     * isMsgRemind is the key App.initNimSdk uses with SharedUtil, with a default of true, to read
     * whether notifications are on.
     */
    public static String isMsgRemind = "ismsgremind";
    public static String videoTypeKey = "video";
    public static String audioTypeKey = "audio";
    public static String userInfoKey = "user_info";
    public static String configKey = "config";
    public static String contacts = "contacts";
    public static String contactsSecretary = "contacts_secretary";
    public static String  giftListKey = "gift_list";

    public static int maxPageSize = 200;
    public static int defaultPageSize = 10;

    /*缓存key*/
    public static String phoneAccount = "phone_account";
    public static String isLogin = "islogin";

    /*状态标志*/
    public static int flagTrue = 1;
    public static int flagFalse = 0;
    //倒计时
    public static int countdownSeconds = 3 * 60;
    /**
     * countdownSeconds just above works out to 3 × 60 = 180 seconds.
     */
    public static String userId = "user_id";
    public static String serviceId = "service_id";
    public static String identityId = "identity_id";
    /**
     * positive, negative and neutral share one pattern: each value equals its field name.
     */
    public static String positive = "positive";
    public static String negative = "negative";
    public static String neutral = "neutral";
    public static String business = "business";
    public static String chatTimeMessage = "chat_time_message";
    public static String chatTimeMessageCount = "chat_time_message_count";
    public static String secretary = "secretary";
    public static String validCodeLogin = "valid_code_login";
    public static String validCodeRegister = "valid_code_register";

}
