/*
 * Holds the module names and action names used to label requests. The nested class groups the
 * module names, the outer fields name single actions, and getActionBean pairs one of each with the
 * current token. Every value is public, static and not final, so code anywhere can reassign one,
 * and every request built after that carries the new text.
 */
package com.belmenex.recreat.util;

import com.belmenex.recreat.bean.base.ActionBean;

public class ActionUtil {
    /**
     * Nothing in this class ties an action to a module. Callers pass both, as getLogin in
     * AutoLoginUtil does with USER and USER_LOGIN.
     */
    public static class Module {
        public static String USER = "user";
        public static String CONFIG = "config";
        public static String SERVICE = "service";
        public static String GIFT = "gift";
        public static String FILE = "file";
        public static String PAYMENT = "payment";
    }

    /**
     * Each field holds the lower-case text of its own name, for example USER_LOGIN is
     * "user_login". This holds for every action and module field here, so a search for either
     * spelling leads to the other.
     */
    public static String APPINFO_NEW = "appinfo_new";
    public static String TELE_NO_REGISTER = "tele_no_register";
    public static String VALIDCODE_GET = "validcode_get";
    public static String USER_PWD_FORGET = "user_pwd_forget";
    public static String TELE_NO_IS_REGISTER = "tele_no_is_register";
    public static String CONFIG_GET = "config_get";
    public static String USER_LOGIN = "user_login";
    public static String SERVICE_ALL_LIST = "service_all_list";
    public static String FILE_DELETE_BY_FILE_ID = "file_delete_by_file_id";
    public static String SERVICE_NEW = "service_new";
    public static String SERVICE_UPDATE = "service_update";
    public static String SERVICES_GET_BY_USER_ID = "services_get_by_user_id";
    public static String SERVICES_GET_MINE = "services_get_mine";
    public static String SERVICE_CLOSE = "service_close";
    public static String SERVICE_ALL_INFO_GET_BY_SRV_ID = "service_all_info_get_by_srv_id";
    /**
     * This value, like every other action name, is sent exactly as
     * written.
     */
    public static String REVIEW_GET_BY_SRV_ID = "review_get_by_srv_id";
    public static String GIFT_RECEIVE_BY_USER_ID = "gift_receive_by_user_id";
    public static String GIFT_LIST_GET = "gift_list_get";
    public static String GIFT_SEND = "gift_send";
    public static String REVIEW_SAVE = "review_save";
    public static String USER_BASE_UPDATE = "user_base_update";
    public static String VERSION_CHECK = "version_check";
    public static String USER_PWD_CHG = "user_pwd_chg";
    public static String IDENTITY_GET_BY_USER_ID = "identity_get_by_user_id";
    public static String IDENTITY_SAVE = "identity_save";
    /**
     * Bank actions come as three separate names, one each for lookup, save and confirm. Each of
     * these is sent as its own request rather than combined into one.
     */
    public static String BANK_GET_BY_USER_ID = "bank_get_by_user_id";
    public static String BANK_SAVE_BY_USER_ID = "bank_save_by_user_id";
    public static String BANK_CONFIRM_BY_BANK_ID = "bank_confirm_by_bank_id";
    /**
     * Order actions are split by direction (pay or income) and by the o2o variant, giving four
     * list names. A caller must choose the one matching the list it shows.
     */
    public static String ORDER_PAY_LIST_BY_USER_ID = "order_pay_list_by_user_id";
    public static String ORDER_INCOME_LIST_BY_USER_ID = "order_income_list_by_user_id";
    public static String ORDER_INCOME_O2O_LIST_BY_USER_ID = "order_income_o2o_list_by_user_id";
    public static String ORDER_PAY_O2O_LIST_BY_USER_ID = "order_pay_o2o_list_by_user_id";
    public static String ORDER_HAD_BEEN_SERVED = "order_had_been_served";//服务完成，已就绪
    public static String ORDER_CANCELLED = "order_cancelled";
    public static String ORDER_CONFIRM_PAY_MONEY = "order_confirm_pay_money";//确认支付（扣款）
    public static String SERVICE_GET_BY_SRV_ID = "service_get_by_srv_id";
    public static String ORDER_SAVE = "order_save";
    public static String SERVICE_UNFINISHED_LIST = "service_unfinished_list";
    public static String SERVICES_GET_BY_USER_NO = "services_get_by_user_no";
    public static String USERINFO_GET_BY_USER_ID = "userinfo_get_by_user_id";
    public static String CONCERN_LIST_GET_BY_USER_ID = "concern_list_get_by_user_id";
    public static String CONCERN_DELETE = "concern_delete";
    public static String CONCERN_ADDNEW = "concern_addnew";

    public static String SERVICE_SEARCH_LIST = "service_search_list";
    public static String REMAIN_MINUTE_GET_USER_ID_SRV_ID = "remain_minute_get_user_id_srv_id";//获取剩余时间(以分钟为单位)
    /**
     * The charged-call amount and heartbeat are distinct action names. The amount request and the
     * heartbeat request are built separately.
     */
    public static String TALKING_CONSUME_AMOUNT = "talking_consume_amount";//收费通话中，结算金额
    public static String TALKING_CONSUME_HEARTBEAT = "talking_consume_heartbeat";//收费通话中，发送心跳包
    public static String FEEDBACK_ADDNEW = "feedback_addnew";//建议反馈

    /**
     * The remaining actions carry short notes in the project's own language. Which module a caller
     * pairs each with is decided at the call site.
     */
    public static String USER_VIDEO_DISTURB = "user_video_disturb";//免打扰
    public static String PAY_ZHIFUBAO_SIGN_GET = "pay_zhifubao_sign_get";//生成签名串
    public static String DIAMOND_LIST_GET = "diamond_list_get";//充值档次列表
    public static String ZFB_PAY_SUCC_SYN_BY_APP = "zfb_pay_succ_syn_by_app";//同步支付宝充值结果
    public static String ORDER_CHATMSG_CHARGE = "order_chatmsg_charge";//文字聊天收费
    public static String WITHDRAWAL_REQUEST = "withdrawal_request";//提现申请
    public static String WITHDRAWAL_LIST_GET_BY_USER_ID = "withdrawal_list_get_by_user_id";//获取提现记录

    /**
     * Creates a new ActionBean on each call and reads the token from UserInfoUtil at that moment.
     * A request built before login carries whatever token was stored then; one built after a token
     * change picks up the new token. Any strings are accepted for module and action; they are not
     * checked against the constants above.
     */
    public static ActionBean getActionBean(String module, String action) {
        ActionBean actionBean = new ActionBean();
        actionBean.setModule(module);
        actionBean.setAction(action);
        actionBean.setToken(UserInfoUtil.getToken());
        return actionBean;
    }
}
