/*
 * One class serves as a profile read from replies, as a Serializable object kept in the cache, and
 * as the param of many user actions, so it mixes three groups of fields. Reply-only values such as
 * token, im_pwd, the counters, status and most is_ flags have only getters. The fields from dvc_id
 * down to user_no_other have only setters, except content. Shared profile fields have both.
 * AVChatHelper reads user_type, diamond_qty and the video-disable fields from the cached copy, so
 * those values are only as current as the last time the cache was written.
 */
package com.belmenex.an.kxg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile: the own profile cached under AppConstant.userInfoKey, other users in lists, and
 * the param of user actions (setter-only fields are request fields).
 */
public class UserInfoBean implements Serializable {

    /**
     * An int that defaults to 0, so an unset user_id cannot be told apart from id 0; user_no, a
     * String, is null when unset instead.
     */
    private int user_id;
    private String user_no;
    /**
     * token and im_pwd have getters only; code that builds this object cannot set them.
     */
    private String token;
    private String im_pwd;
    private String tele_no;
    private String nickname;
    /**
     * "M" or "F".
     */
    private String gender;
    /**
     * Kept as a plain String with no parsing here; its format is whatever the server sends.
     */
    private String birthday;
    private String province;
    private String city;
    private String sign_info;
    private String qq_no;
    private String wx_no;
    /**
     * url_thum and thum_url are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private String url;
    private String url_thum;
    private String url_video;
    private String url_audio;
    private String thum_url;
    /**
     * The balance.
     */
    private double diamond_qty;
    /**
     * visit_me_cnt, fans_cnt and popularity are read-only counters that default to 0.
     */
    private int visit_me_cnt;
    private int fans_cnt;
    private int popularity;
    /**
     * AVChatHelper compares this with AppConstant.secretary to skip the balance check before a
     * call.
     */
    private String user_type;
    /**
     * See AppEnums.StatusEnum.
     */
    private int status;
    private String comments;
    /**
     * Read-only, unlike is_seller, which also has a setter.
     */
    private boolean is_free;
    private boolean is_seller;
    /**
     * The accessors for is_rcv_video, is_rcv_audio and is_video_disable are named is_rcv_video(),
     * is_rcv_audio() and is_video_disable(), not isIs_…, unlike the other flags, so callers must
     * use these exact names.
     */
    private boolean is_rcv_video;
    private boolean is_rcv_audio;
    private boolean is_rcv_push;
    private boolean is_o2o_pay;
    /**
     * AVChatHelper reads this together with the config's is_video_talk to offer an audio call
     * instead of video; video_disable_reason is the text shown in that dialog.
     */
    private boolean is_video_disable;
    private String video_disable_reason;
    private boolean is_upgrade_member;
    private String csm_tag;
    private boolean is_visit;
    /**
     * Serializing this object also serializes video and files, so MediaVideoBean and AlbumBean
     * must be Serializable too, or writing to the cache fails.
     */
    private MediaVideoBean video;
    /**
     * Album pictures of a user page (recreat UserDatailsActivity's banner).
     */
    private List<AlbumBean> files;
    /**
     * black_id and concern_id have both a getter and a setter, and read 0 when unset.
     */
    private int black_id;
    private int concern_id;
    /**
     * last_modified_time and recommend are read-only strings.
     */
    private String last_modified_time;
    private String recommend;
    /**
     * Selection state of a list row.
     */
    private boolean selected;
    /**
     * From here to user_no_other, every field except content has a setter but no getter: each is
     * written for a request and never read back here.
     */
    private int dvc_id;
    private String keyword;
    private String content;
    private String msg;
    /**
     * Doubles default to 0.0, so a location that was never set holds 0.0, 0.0.
     */
    private double latitude;
    private double longitude;
    private String register_type;
    private String login_ip;
    private String address;
    private String valid_code;
    /**
     * EncryptUtil output of the password (recreat register screens).
     */
    private String password;
    private String rvw_id_enus;
    /**
     * An int, so amounts here are whole numbers while diamond_qty is a double.
     */
    private int withdrawal_amt;
    /**
     * The numeric ids (user_id_buy, user_id_from, user_id_to) and the string numbers (user_no_buy,
     * user_no_sell, user_no_fm, user_no_to) are independent; setting one form does not fill the
     * other.
     */
    private int user_id_buy;
    private int user_id_from;
    private int user_id_to;
    private String user_no_buy;
    private String user_no_sell;
    private String user_no_fm;
    private String user_no_to;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * up in this object.
     */
    private List<String> user_no_tos;
    private String user_no_self;
    private String user_no_other;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_no() {
        return user_no;
    }

    public void setUser_no(String user_no) {
        this.user_no = user_no;
    }

    public String getToken() {
        return token;
    }

    public String getIm_pwd() {
        return im_pwd;
    }

    public String getTele_no() {
        return tele_no;
    }

    public void setTele_no(String tele_no) {
        this.tele_no = tele_no;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSign_info() {
        return sign_info;
    }

    public void setSign_info(String sign_info) {
        this.sign_info = sign_info;
    }

    public String getQq_no() {
        return qq_no;
    }

    public void setQq_no(String qq_no) {
        this.qq_no = qq_no;
    }

    public String getWx_no() {
        return wx_no;
    }

    public void setWx_no(String wx_no) {
        this.wx_no = wx_no;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl_thum() {
        return url_thum;
    }

    public void setUrl_thum(String url_thum) {
        this.url_thum = url_thum;
    }

    public String getUrl_video() {
        return url_video;
    }

    public void setUrl_video(String url_video) {
        this.url_video = url_video;
    }

    public String getUrl_audio() {
        return url_audio;
    }

    public void setUrl_audio(String url_audio) {
        this.url_audio = url_audio;
    }

    public String getThum_url() {
        return thum_url;
    }

    public void setThum_url(String thum_url) {
        this.thum_url = thum_url;
    }

    public double getDiamond_qty() {
        return diamond_qty;
    }

    public void setDiamond_qty(double diamond_qty) {
        this.diamond_qty = diamond_qty;
    }

    public int getVisit_me_cnt() {
        return visit_me_cnt;
    }

    public int getFans_cnt() {
        return fans_cnt;
    }

    public int getPopularity() {
        return popularity;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public int getStatus() {
        return status;
    }

    public String getComments() {
        return comments;
    }

    public boolean isIs_free() {
        return is_free;
    }

    public boolean isIs_seller() {
        return is_seller;
    }

    public void setIs_seller(boolean is_seller) {
        this.is_seller = is_seller;
    }

    public boolean is_rcv_video() {
        return is_rcv_video;
    }

    public void setIs_rcv_video(boolean is_rcv_video) {
        this.is_rcv_video = is_rcv_video;
    }

    public boolean is_rcv_audio() {
        return is_rcv_audio;
    }

    public void setIs_rcv_audio(boolean is_rcv_audio) {
        this.is_rcv_audio = is_rcv_audio;
    }

    public boolean isIs_rcv_push() {
        return is_rcv_push;
    }

    public void setIs_rcv_push(boolean is_rcv_push) {
        this.is_rcv_push = is_rcv_push;
    }

    public boolean isIs_o2o_pay() {
        return is_o2o_pay;
    }

    public boolean is_video_disable() {
        return is_video_disable;
    }

    public String getVideo_disable_reason() {
        return video_disable_reason;
    }

    public boolean isIs_upgrade_member() {
        return is_upgrade_member;
    }

    public String getCsm_tag() {
        return csm_tag;
    }

    public boolean isIs_visit() {
        return is_visit;
    }

    public MediaVideoBean getVideo() {
        return video;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object and any copy
     * written to the cache after them.
     */
    public List<AlbumBean> getFiles() {
        return files;
    }


    public int getBlack_id() {
        return black_id;
    }

    public void setBlack_id(int black_id) {
        this.black_id = black_id;
    }

    public int getConcern_id() {
        return concern_id;
    }

    public void setConcern_id(int concern_id) {
        this.concern_id = concern_id;
    }

    public String getLast_modified_time() {
        return last_modified_time;
    }

    public String getRecommend() {
        return recommend;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDvc_id(int dvc_id) {
        this.dvc_id = dvc_id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRegister_type(String register_type) {
        this.register_type = register_type;
    }

    public void setLogin_ip(String login_ip) {
        this.login_ip = login_ip;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setValid_code(String valid_code) {
        this.valid_code = valid_code;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    public void setRvw_id_enus(String rvw_id_enus) {
        this.rvw_id_enus = rvw_id_enus;
    }

    public void setWithdrawal_amt(int withdrawal_amt) {
        this.withdrawal_amt = withdrawal_amt;
    }

    public void setUser_id_buy(int user_id_buy) {
        this.user_id_buy = user_id_buy;
    }

    public void setUser_id_from(int user_id_from) {
        this.user_id_from = user_id_from;
    }

    public void setUser_id_to(int user_id_to) {
        this.user_id_to = user_id_to;
    }

    public void setUser_no_buy(String user_no_buy) {
        this.user_no_buy = user_no_buy;
    }

    public void setUser_no_sell(String user_no_sell) {
        this.user_no_sell = user_no_sell;
    }

    public void setUser_no_fm(String user_no_fm) {
        this.user_no_fm = user_no_fm;
    }

    public void setUser_no_to(String user_no_to) {
        this.user_no_to = user_no_to;
    }

    public void setUser_no_tos(List<String> user_no_tos) {
        this.user_no_tos = user_no_tos;
    }

    public void setUser_no_self(String user_no_self) {
        this.user_no_self = user_no_self;
    }

    public void setUser_no_other(String user_no_other) {
        this.user_no_other = user_no_other;
    }
}
