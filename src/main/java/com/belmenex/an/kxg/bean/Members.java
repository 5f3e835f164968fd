/*
 * VIP plan list reply; each Member carries an id, a title, a description and a price, all
 * read-only.
 */
package com.belmenex.an.kxg.bean;

import java.util.List;

/**
 * VIP plan list reply.
 */
public class Members {

    /**
     * Not initialised here, so it is null when the reply has none.
     */
    private List<Member> member;

    public List<Member> getMember() {
        return member;
    }

    /**
     * One VIP plan.
     */
    public static class Member {

        private int member_id;
        private String title;
        private String description;
        /**
         * A bare double, with no currency or unit stored alongside it.
         */
        private double price;

        public int getMember_id() {
            return member_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public double getPrice() {
            return price;
        }
    }
}
