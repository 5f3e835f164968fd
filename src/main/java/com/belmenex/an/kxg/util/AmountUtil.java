/*
 * Formats numeric amounts as display strings: the public amount getters all route to one
 * two-decimal DecimalFormat, and the remaining helpers return the unit text and a count label.
 */
package com.belmenex.an.kxg.util;

import java.text.DecimalFormat;

/**
 * 金额帮助类
 */
public class AmountUtil {
    /**
     * 获得数量
     *
     * @param amount 传入数量
     * @return 数量
     */
    public static String getAmount(double amount) {
        return getDecima2(amount);
    }


    public static String getDecima2(double amount) {
        return decima2(amount);
    }

    /**
     * 返回充值金额
     *
     * @return 充值金额
     */
    public static String getRechargePrice(double rechrgeAmount) {
        return decima2(rechrgeAmount);
    }


    /**
     * 去2位小数
     */
    private static String decima2(double amount) {
        // At least one integer digit, exactly two decimals and no grouping: 3.456 gives "3.46" and
        // 0 gives "0.00"; the decimal symbol follows the default locale.
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(amount);
    }

    private static String decima0(double amount) {
        DecimalFormat df = new DecimalFormat("######0");
        return df.format(amount);
    }


    /**
     * 金额单位
     *
     * @return 金额单位
     */
    public static String getAmountUnit() {
        return "钻";
    }


    public static String getCharge(int count) {
        // A count of 1 yields an empty string and any other count its digits, so 3 gives "3".
        return count == 1 ? "" : String.valueOf(count);
    }


}
