/*
 * Reply holding a list of entries, each with a diamond amount, creation and transfer times kept as
 * strings, and an int status code.
 */
package com.belmenex.an.kxg.bean;

import java.util.List;

/**
 * Withdrawal or commission list reply.
 */
public class Deposits {

    /**
     * Nothing here initialises the list, so it stays null when the reply lacks it.
     */
    private List<Withdrawals> withdrawals;

    public List<Withdrawals> getWithdrawals() {
        return withdrawals;
    }

    /**
     * One entry; status 6 means paid.
     */
    public static class Withdrawals {

        private double diamond_qty;
        private String created_time;
        private String transfer_time;
        /**
         * Defaults to 0 when the reply has no status.
         */
        private int status;

        public double getDiamond_qty() {
            return diamond_qty;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getTransfer_time() {
            return transfer_time;
        }

        public int getStatus() {
            return status;
        }
    }
}
