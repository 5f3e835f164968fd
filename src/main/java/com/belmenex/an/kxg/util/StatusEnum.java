/*
 * Pairs each account status with an integer code and a Chinese label; the codes start at 2 and
 * skip 9, so match on getValue rather than ordinal (status_new has ordinal 0 but value 2).
 */
package com.belmenex.an.kxg.util;

public enum StatusEnum {

    status_new(2,"新用户"),
    status_review(3,"正在审核的"),
    status_reject(4,"被拒绝的"),
    status_illegal(5,"违规"),
    status_normal(6,"正常的"),
    status_confirm(7,"待用户确认"),
    status_forbit(8,"禁用"),
    status_close(10,"关闭");


    private int value;
    StatusEnum(int value,String message){
        this.value = value;
        this.message=message;
    }
    public final int getValue(){
        return value;
    }


    String message;
    public String getMessage(){
        return message;
    }
}
