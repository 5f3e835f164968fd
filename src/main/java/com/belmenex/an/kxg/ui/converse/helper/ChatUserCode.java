package com.belmenex.an.kxg.ui.converse.helper;

/**
 * 简单说明: 给对方用户发送的信息
 **/
public class ChatUserCode {
    // 接听
    public static String ANSWER = "answer";
    // 无应答
    public static String NOANSWER = "noanswer";
    // 拒绝
    public static String REJECT = "reject";
    // 忙线
    public static String BUSY = "busy";
    // 消息
    public static String MSG = "msg";
}
