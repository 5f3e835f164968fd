/*
 * Holds the string codes that name server calls and builds the basic request bean for them. Module
 * names live in the nested ModuleNames class and action names in the outer class. A caller picks
 * one of each and passes both to createActionBean, as RequestBuilder does with configModule plus
 * refreshCash and with userModule plus home. The method adds the current user number and token, so
 * each bean it returns carries identity read at the moment of the call. Only the string values
 * reach the bean; the Java field names never do.
 */
package com.belmenex.an.kxg.api;

import com.belmenex.an.kxg.bean.base.ActionBean;
import com.belmenex.an.kxg.util.UserInfoUtil;

/**
 * 请求信息相关类
 */
public class ActionNames {

    //模块名
    public static class ModuleNames {
        //用户模块
        public static String userModule = "user";
        //通用全局配置下载模块
        public static String configModule = "config";
        //服务模块
        public static String serviceModule = "service";
        //礼物模块
        public static String giftModule = "gift";
        //文件模块
        public static String fileModule = "file";
        //支付模块
        public static String paymentModule = "payment";
        //游戏模块
        public static String gameModule = "game";
    }

    /**
     * Most values are the field name in lower case with underscores, as appInfoNew becomes
     * appinfo_new. Only the value is handed to setAction, so a field can be renamed freely, while
     * editing a value changes every request that uses it.
     */
    public static String appInfoNew = "appinfo_new";
    /**
     * 手机号未注册
     */
    public static String teleNoRegister = "tele_no_register";
    /**
     * 验证码获取
     */
    public static String validCodeGet = "validcode_get";
    /**
     * 用户忘记密码
     */
    public static String userPwdForget = "user_pwd_forget";
    /**
     * 手机号是否被注册
     */
    @Deprecated
    public static String teleNoIsRegister = "tele_no_is_register";
    /**
     * 通用配置获取
     */
    public static String configGet = "config_get";

    /**
     * 通用用户余额刷新
     */
    public static String refreshCash = "refresh_cash";

    /**
     * 通用用户登录
     */
    @Deprecated
    public static String userLogin = "user_login";

    /**
     * 通过验证码直接登录
     */
    public static String loginByValicode = "login_by_valicode";

    /**
     * 查询可选服务列表
     */
    public static String serviceAllList = "service_all_list";
    /**
     * 男用户列表
     */
    @Deprecated
    public static String maleUserList = "male_user_list";
    /**
     * Unlike maleUserList just above, this field is not deprecated, so using it raises no compiler
     * warning.
     */
    public static String userList = "user_list";
    /**
     * 附件删除
     */
    public static String fileDeleteByFileId = "file_delete_by_file_id";
    /**
     * 照片墙
     */

    public static String filesGetByMyUserId = "files_get_by_my_user_id";

    /**
     * 服务发布——新增
     */
    public static String serviceNew = "service_new";

    /**
     * 服务发布——修改
     */
    public static String serviceUpdate = "service_update";
    public static String subjectGet = "subject_get";
    @Deprecated
    public static String servicesGetByUserId = "services_get_by_user_id";
    /**
     * 服务－已发布列表——查询
     */
    public static String servicesGetMine = "services_get_mine";

    /**
     * 未关闭服务—— 查询
     */
    public static String serviceUnfinishedList = "service_unfinished_list";

    /**
     * 服务发布-已发布列表——点击删除
     */
    public static String serviceClose = "service_close";


    /**
     * 服务－详细信息 查询
     */
    public static String serviceAllInfoGetBySrvId = "service_all_info_get_by_srv_id";
    /**
     * 求评价单中的详细信息
     */
    @Deprecated
    public static String reviewGetBySrvId = "review_get_by_srv_id";

    /**
     * 收到的礼物列表
     */
    public static String giftReceiveByUserId = "gift_receive_by_user_id";


    /**
     * 获取礼物列表
     */
    public static String giftListGet = "gift_list_get";

    /**
     * 派发礼物
     */
    public static String giftSend = "gift_send";

    /**
     * 评价保存
     */
    public static String reviewSave = "review_save";

    /**
     * 通过订单获取评价单
     */
    @Deprecated
    public static String reviewGetByOrderId = "review_get_by_order_id";
    /**
     * 用户基本信息更新
     */
    public static String userBaseUpdate = "user_base_update";

    /**
     * 版本检测及更新
     */
    public static String versionCheck = "version_check";

    /**
     * 用户密码修改
     */
    public static String userPwdChg = "user_pwd_chg";

    /**
     * 实名认证信息获取
     */
    public static String identityGetByUserId = "identity_get_by_user_id";

    /**
     * 上传或保存实名认证信息
     */
    public static String identitySave = "identity_save";
    /**
     * 银行卡信息获取
     */
    public static String bankGetByUserId = "bank_get_by_user_id";
    /**
     * 银行卡信息保存或更新
     */
    public static String bankSaveByUserId = "bank_save_by_user_id";
    /**
     * 银行卡确认
     */
    @Deprecated
    public static String bankConfirmByBankId = "bank_confirm_by_bank_id";

    /**
     * 支出明细
     */
    @Deprecated
    public static String orderPayListByUserId = "order_pay_list_by_user_id";

    /**
     * 收入明细
     */
    @Deprecated
    public static String orderIncomeListByUserId = "order_income_list_by_user_id";

    /**
     * 资金账单
     */
    public static String moneyBill = "money_bill";

    /**
     * 收入明细
     */
    @Deprecated
    public static String orderIncomeO2oListByUserId = "order_income_o2o_list_by_user_id";
    /**
     * 支出明细
     */
    @Deprecated
    public static String orderPayO2oListByUserId = "order_pay_o2o_list_by_user_id";


    /**
     * 订单列表
     */
    public static String orderList = "order_list";

    /**
     * 订单详情（订单ID）
     */
    public static String orderDetailGetByOrderId = "order_detail_get_by_order_id";

    /**
     * 订单详情（单号）
     */
    public static String orderDetailGetByTalkNo = "order_detail_get_by_talk_no";

    /**
     * 订单服务完成—订单完成
     */
    public static String orderHadBeenServed = "order_had_been_served";

    /**
     * 点击取消订单
     */
    public static String orderCancelled = "order_cancelled";

    /**
     * 确认付款
     */
    public static String orderConfirmPayMoney = "order_confirm_pay_money";

    /**
     * 服务查询（服务ID）
     */
    @Deprecated
    public static String serviceGetBySrvId = "service_get_by_srv_id";

    /**
     * 付费服务下单
     */
    public static String orderSave = "order_save";

    /**
     * 订单关系查询
     */
    public static String servicesGetBySelfUserNoOtherUserNo = "services_get_by_self_user_no_other_user_no";

    /**
     * 用户详细信息 ID
     */
    public static String userinfoGetByUserId = "userinfo_get_by_user_id";

    /**
     * 通过用户ID登录
     */
    public static String loginByUserId = "login_by_user_id";

    /**
     * 用户详细信息 NO(远程客户端)
     */
    public static String userinfoGetByUserNo = "userinfo_get_by_user_no";

    /**
     * 关注列表查询
     */
    public static String concernListGetByUserId = "concern_list_get_by_user_id";

    /**
     * 关注删除
     */
    public static String concernDelete = "concern_delete";

    /**
     * 关注新增
     */
    public static String concernAddnew = "concern_addnew";


    /**
     * 服务搜索列表
     */
    public static String serviceSearchList = "service_search_list";

    /**
     * 计时状态下获取剩余时间
     */
    public static String remainMinuteGetUserIdSrvId = "remain_minute_get_user_id_srv_id";

    /**
     * 计时状态下消费
     */
    public static String talkingConsumeAmount = "talking_consume_amount";

    /**
     * 计时状态下心跳
     */
    public static String talkingConsumeHeartbeat = "talking_consume_heartbeat";

    /**
     * 视频聊天
     */
    public static String videoServiceByUserNo = "video_service_by_user_no";

    /**
     * 意见反馈
     */
    public static String feedbackAddnew = "feedback_addnew";

    /**
     * 视频免打扰
     */
    public static String userVideoDisturb = "user_video_disturb";


    /**
     * 语音免打扰
     */
    public static String userAudioDisturb = "user_audio_disturb";


    /**
     * 推送免打扰
     */
    public static String userPushDisturb = "user_push_disturb";


    /**
     * 钻石充值单价列表-查询
     */
    public static String diamondListGet = "diamond_list_get";

    /**
     * 支付宝支付签名获取
     */
    public static String payZhifubaoSignGet = "pay_zhifubao_sign_get";

    /**
     * 微信充值/支付
     */
    public static String payWxPrepayidGet = "pay_wx_prepayid_get";

    /**
     * 微信支付成功同步
     */
    public static String wxPaySuccSynByApp = "wx_pay_succ_syn_by_app";

    /**
     * 支付宝支付成功同步
     */
    public static String zfbPaySuccSynByApp = "zfb_pay_succ_syn_by_app";

    /**
     * No module is tied to an action string in this class; the caller chooses it, so the same
     * string can be paired with any ModuleNames entry.
     */
    public static String orderChatmsgCharge = "order_chatmsg_charge";

    /**
     * 提现申请
     */
    public static String withdrawalRequest = "withdrawal_request";

    /**
     * 提现记录
     */
    public static String withdrawalListGetByUserId = "withdrawal_list_get_by_user_id";

    /**
     * 佣金记录
     */
    public static String commissionListGetByUserId = "commission_list_get_by_user_id";

    /**
     * 用户关系新增
     */
    public static String linkAddnew = "link_addnew";

    /**
     * 照片墙
     */
    public static String filesGetByUserNo = "files_get_by_user_no";


    /**
     * 黑名单新增
     */
    public static String blackAddnew = "black_addnew";

    /**
     * 黑名单删除
     */
    public static String blackDelete = "black_delete";

    /**
     * 黑名单列表
     */
    public static String blackListGetByUserId = "black_list_get_by_user_id";

    /**
     * RequestBuilder.buildHomeRequest pairs this value with ModuleNames.userModule and attaches a
     * UserInfoBean as request data.
     */
    public static String home = "home";

    /**
     * 富豪榜单
     */
    @Deprecated
    public static String richPeopleList = "rich_people_list";

    /**
     * The strings from invite through gameWinCtrl have no doc comments; ModuleNames offers
     * gameModule, but nothing in this class binds them to it.
     */
    public static String invite = "invite";

    public static String confirmInvite = "confirm_invite";

    public static String cardShow = "card_show";

    public static String prepare = "prepare";

    public static String updateBet = "update_bet";

    public static String confirmBet = "confirm_bet";

    public static String gameQuit = "game_quit";

    public static String gameWinCtrl = "game_win_ctrl";

    /**
     * 会员购买列表
     */
    public static String memberListGet = "member_list_get";

    /**
     *用户是否能拨打
     */
    public static String canDialByUserNo = "can_dial_by_user_no";

    /**
     *结束通话金额变更
     */
    public static String videoConsumeByUserNo = "video_consume_by_user_no";

    /**
     * 结束通话挂断
     */
    public static String hangupByUserNo = "hangup_by_user_no";

    /**
     * 用户详细信息展示
     */
    public static String showUserDetail = "show_user_detail";

    /**
     * 推送普通消息
     */
    public static String sendMsgGroup = "send_msg_group";


    /**
     * 用户分组
     */
    public static String groupUser = "group_user";

    /**
     * 排行榜
     */
    public static String rank = "rank";

    public static String myFamily = "my_family";

    /**
     * 谁访问我了
     */
    public static String whoVisitMe = "who_visit_me";

    public static String reviewEnum = "review_enum";

    /**
     * This value spells userno with no underscore, while userinfo_get_by_user_no splits it, so the
     * values do not follow one naming rule and must be kept exactly as written.
     */
    public static String reviewGetByUserno = "review_get_by_userno";

    /**
     * 构建一个基本的请求
     */
    public static ActionBean createActionBean(String moduleName, String actionName) {
        // A new ActionBean is made on every call, so a caller may change the returned bean without
        // affecting beans built before or after it.
        ActionBean actionBean = new ActionBean();
        // Neither argument is checked; moduleName and actionName are handed to the setters as
        // given, null included.
        actionBean.setModule(moduleName);
        actionBean.setAction(actionName);
        // User number and token are fetched from UserInfoUtil on every call rather than cached, so
        // each bean holds the values current when it was built, and a later login or token change
        // reaches only beans built after it.
        actionBean.setUser_no(UserInfoUtil.getUserNo());
        actionBean.setToken(UserInfoUtil.getToken());
        // This method sets only module, action, user number and token; request data, where needed,
        // is added afterwards by ApiRequest.buildWithData, as RequestBuilder shows.
        return actionBean;
    }
}
