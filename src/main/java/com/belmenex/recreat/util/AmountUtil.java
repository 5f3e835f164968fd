/*
 * Turns money-like doubles into text with DecimalFormat. getAmount drops the fraction, while the
 * balance and recharge helpers keep exactly two decimals. getAmountUnit and getCharge supply the
 * unit label and the per-minute figure.
 */
package com.belmenex.recreat.util;

import java.text.DecimalFormat;

public class AmountUtil {


    public static String getAmount(double price) {
        return decima0(price);
    }


    public static String getMineBanalce(double price) {
        return decima2(price);
    }

    public static String getRechargePrice(double price) {
        return decima2(price);
    }

    private static String decima2(double price) {
        // The pattern always prints at least one integer digit and two decimals, so 5 gives
        // "5.00". Rounding is half-even, so 0.125 gives "0.12". The separator follows the default
        // locale.
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(price);
    }

    private static String decima0(double price) {
        DecimalFormat df = new DecimalFormat("######0");
        return df.format(price);
    }

    public static String getAmountUnit() {
        return "钻";
    }

    public static String getCharge(int diamond_per_minute) {
        // A rate of 1 gives an empty string, so only the unit is shown. Any other rate, including
        // 0, prints as a number.
        return diamond_per_minute == 1 ? "" : String.valueOf(diamond_per_minute);
    }
}
