/*
 * Pairs each numeric account status with a Chinese label. The codes are 2 to 8 and 10, with
 * nothing for 9. No method maps an int back to a constant, so callers compare against getValue.
 */
package com.belmenex.recreat.util;

/**
 * 2 新用户
 * 3 正在审核的
 * 4 被拒绝的
 * 5 违规
 * 6 正常的
 * 7 待用户确认
 * 8 禁用
 * 10 关闭
 *
 * 枚举类状态说明
 */
public enum StatusEnum {
    status_new(2,"新用户"),status_review(3,"正在审核的"),status_reject(4,"被拒绝的"),status_illegal(5,"违规"),
    status_normal(6,"正常的"),status_confirm(7,"待用户确认"),status_forbit(8,"禁用"),status_close(10,"关闭");

    private int value;
    /**
     * message has package access, unlike value, so code in this package can read it without
     * getMessage.
     */
    String message;

    StatusEnum(int value , String message){
        this.value = value;
        this.message = message;
    }

    public final int getValue(){
        return value;
    }

    public String getMessage() {
        return message;
    }
}
