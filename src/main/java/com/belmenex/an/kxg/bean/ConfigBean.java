/*
 * Serializable configuration container grouping a list of AdsBean entries, one CfgBean of settings
 * and one MediaVideoBean. The nested classes are static, so each can be created and serialized
 * without an outer ConfigBean. Every class in the tree implements Serializable, so the whole tree
 * serializes as one object, provided the list implementation itself is serializable. Nothing is
 * computed; each getter returns what was last set, or null, 0 or false when nothing was.
 */
package com.belmenex.an.kxg.bean;

import java.io.Serializable;
import java.util.List;

public class ConfigBean implements Serializable {

    private List<AdsBean> ads;
    private CfgBean cfg;
    private MediaVideoBean video;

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

    public MediaVideoBean getVideo() {
        return video;
    }

    public void setVideo(MediaVideoBean video) {
        this.video = video;
    }

    /**
     * One advertisement entry with a picture URL, a type string, a website, comments and an int
     * id. The type string is stored as given, with no set of allowed values checked here.
     */
    public static class AdsBean implements Serializable{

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
     * Flat settings object: server addresses as Strings, several boolean permissions, a slogan, an
     * interval and counts as ints, and a per-message diamond amount as a double.
     */
    public static class CfgBean implements Serializable {

        /**
         * cur_srv_ip and snapshot_ip are plain Strings; no address format is checked, so any text,
         * including null, can be stored.
         */
        private String cur_srv_ip;
        /**
         * 是否允许主播发起视频聊天过程中暂时启用录制
         */
        private boolean is_record;
        /**
         * 是否允许主播发起语音聊天过程中暂时启用摄像头
         */
        private boolean is_dial_video;
        /**
         * 是否允许跟主播发起视频聊天
         */
        private boolean is_video_talk;


        /**
         * 是否允许主播发起语音聊天
         */
        private boolean is_dial_audio;
        private String slogan;
        /**
         * An int that defaults to 0 when the setter is never called.
         */
        private int snapshot_interval;
        /**
         * 是否开放其他游戏
         */
        private boolean is_game;
        private String snapshot_ip;
        /**
         * 聊天发钻石
         */
        private double chat_msg_diamond;
        /**
         * 聊天免费条数
         */
        private int free_chat_num;
        /**
         * Stored as plain text with no URL validation; it is null until set.
         */
        private String share_url_1;
        /**
         * 首充剩余时间
         */
        private int first_charge_second;


        public int getFirst_charge_second() {
            return first_charge_second;
        }

        public void setFirst_charge_second(int first_charge_second) {
            this.first_charge_second = first_charge_second;
        }

        public String getShare_url_1() {
            return share_url_1;
        }

        public void setShare_url_1(String share_url_1) {
            this.share_url_1 = share_url_1;
        }

        /**
         * Most boolean getters here use an isIs_ prefix built from the field name, so a call reads
         * isIs_game() rather than isGame().
         */
        public boolean isIs_game() {
            return is_game;
        }

        public void setIs_game(boolean is_game) {
            this.is_game = is_game;
        }

        /**
         * Unlike the other flags, this getter has no isIs_ prefix, so is_video_talk() is the call
         * to use.
         */
        public boolean is_video_talk() {
            return is_video_talk;
        }

        public void setIs_video_talk(boolean is_video_talk) {
            this.is_video_talk = is_video_talk;
        }

        /**
         * A double, so a fractional per-message amount such as 0.5 can be held, while
         * free_chat_num beside it is a whole-number count.
         */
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
