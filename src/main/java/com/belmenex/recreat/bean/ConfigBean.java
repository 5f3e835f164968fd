/*
 * Bundles the settings one configuration carries: a single CfgBean of call, chat and snapshot
 * options, a list of ad entries, and a list of priced subject entries. The root and all three
 * nested types implement Serializable, as default Java serialization requires of each object
 * reachable from the root. Apart from one toString, every method reads or writes one field, and
 * lists are stored as passed, not copied.
 */
package com.belmenex.recreat.bean;

import java.io.Serializable;
import java.util.List;

public class ConfigBean implements Serializable {

    /**
     * Null until setCfg runs, so reading any cfg setting needs a null check first.
     */
    private CfgBean cfg;
    private List<AdsBean> ads;
    private List<SubjectsBean> subjects;

    public CfgBean getCfg() {
        return cfg;
    }

    public void setCfg(CfgBean cfg) {
        this.cfg = cfg;
    }

    public List<AdsBean> getAds() {
        return ads;
    }

    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectsBean> subjects) {
        this.subjects = subjects;
    }

    /**
     * One ad: a picture URL, a type string, a website, comment text and a numeric id. Nothing here
     * interprets the type or checks the URLs.
     */
    public static class AdsBean implements Serializable {

        private String pict_url;
        private String type;
        private String website;
        private String comments;
        private int ad_id;

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }
    }

    /**
     * One priced subject with three separate double prices (price, price1, price2). No method here
     * relates them or picks one, so callers choose which applies. Because they are doubles, sums
     * can carry binary rounding error; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    public static class SubjectsBean implements Serializable{

        private int ser_id;
        private double price1;
        private double price;
        private String title;
        private int charge_unit;
        private double price2;
        private String unit;
        private boolean is_o2o;
        /**
         * Unlike the other fields, whose accessors use get or isIs names, this flag uses isSeleted
         * and setSeleted. It starts false for each new instance.
         */
        private boolean isSeleted;

        public boolean isSeleted() {
            return isSeleted;
        }

        public void setSeleted(boolean seleted) {
            isSeleted = seleted;
        }

        public int getSer_id() {
            return ser_id;
        }

        public void setSer_id(int ser_id) {
            this.ser_id = ser_id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCharge_unit() {
            return charge_unit;
        }

        public void setCharge_unit(int charge_unit) {
            this.charge_unit = charge_unit;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public double getPrice1() {
            return price1;
        }

        public void setPrice1(double price1) {
            this.price1 = price1;
        }

        public double getPrice2() {
            return price2;
        }

        public void setPrice2(double price2) {
            this.price2 = price2;
        }

        public boolean isIs_o2o() {
            return is_o2o;
        }

        public void setIs_o2o(boolean is_o2o) {
            this.is_o2o = is_o2o;
        }

        /**
         * Delegates to Object.toString, so the result is the class name and hash code, not any
         * field values.
         */
        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * One set of call, recording and snapshot options. Unset numbers read 0 and flags read false,
     * so snapshot_interval and free_chat_num are both 0 when nothing has been set.
     */
    public static class CfgBean implements Serializable {

        private String slogan;
        private double chat_msg_diamond;
        private boolean is_dial_video;
        private boolean is_dial_audio;
        private boolean is_record;
        private int snapshot_interval;
        /**
         * Both addresses are plain strings, and nothing here parses them or checks their format.
         */
        private String cur_srv_ip;
        private String snapshot_ip;
        private int free_chat_num;
        private boolean is_video_talk;

        /**
         * This getter is named after the field itself, is_video_talk, unlike the isIs_ getters for
         * the other flags.
         */
        public boolean is_video_talk() {
            return is_video_talk;
        }

        public void setIs_video_talk(boolean is_video_talk) {
            this.is_video_talk = is_video_talk;
        }

        public double getChat_msg_diamond() {
            return chat_msg_diamond;
        }

        public void setChat_msg_diamond(double chat_msg_diamond) {
            this.chat_msg_diamond = chat_msg_diamond;
        }

        public int getFree_chat_num() {
            return free_chat_num;
        }

        public void setFree_chat_num(int free_chat_num) {
            this.free_chat_num = free_chat_num;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public boolean isIs_dial_video() {
            return is_dial_video;
        }

        public void setIs_dial_video(boolean is_dial_video) {
            this.is_dial_video = is_dial_video;
        }

        public boolean isIs_dial_audio() {
            return is_dial_audio;
        }

        public void setIs_dial_audio(boolean is_dial_audio) {
            this.is_dial_audio = is_dial_audio;
        }

        public boolean isIs_record() {
            return is_record;
        }

        public void setIs_record(boolean is_record) {
            this.is_record = is_record;
        }

        public int getSnapshot_interval() {
            return snapshot_interval;
        }

        public void setSnapshot_interval(int snapshot_interval) {
            this.snapshot_interval = snapshot_interval;
        }

        public String getCur_srv_ip() {
            return cur_srv_ip;
        }

        public void setCur_srv_ip(String cur_srv_ip) {
            this.cur_srv_ip = cur_srv_ip;
        }

        public String getSnapshot_ip() {
            return snapshot_ip;
        }

        public void setSnapshot_ip(String snapshot_ip) {
            this.snapshot_ip = snapshot_ip;
        }
    }
}
