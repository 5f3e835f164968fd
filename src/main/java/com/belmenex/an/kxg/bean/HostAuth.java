/*
 * Holder for an identity record: its id, the owning user id, an identity number and name, ids for
 * a card face and back, two URLs and a status, plus a list of AlbumBean files. It only stores and
 * returns values. Nothing checks that the file list, the two card ids and the two URLs agree with
 * each other.
 */
package com.belmenex.an.kxg.bean;

import java.util.List;

public class HostAuth {

    private int identity_id;
    private int user_id;
    /**
     * A String, so leading zeros and non-digit characters survive, unlike the int ids around it.
     */
    private String identity_no;
    private String identity_name;
    /**
     * Both card ids are ints that default to 0 when unset, so 0 cannot be told apart from a real
     * id of 0.
     */
    private int card_face_id;
    private int card_back_id;
    private String url_a;
    private String url_b;
    private int status;
    private List<AlbumBean> files;

    public List<AlbumBean> getFiles() {
        return files;
    }

    public void setFiles(List<AlbumBean> files) {
        this.files = files;
    }

    public int getIdentity_id() {
        return identity_id;
    }

    public void setIdentity_id(int identity_id) {
        this.identity_id = identity_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getIdentity_no() {
        return identity_no;
    }

    public void setIdentity_no(String identity_no) {
        this.identity_no = identity_no;
    }

    public String getIdentity_name() {
        return identity_name;
    }

    public void setIdentity_name(String identity_name) {
        this.identity_name = identity_name;
    }

    public int getCard_face_id() {
        return card_face_id;
    }

    public void setCard_face_id(int card_face_id) {
        this.card_face_id = card_face_id;
    }

    public int getCard_back_id() {
        return card_back_id;
    }

    public void setCard_back_id(int card_back_id) {
        this.card_back_id = card_back_id;
    }

    public String getUrl_a() {
        return url_a;
    }

    public void setUrl_a(String url_a) {
        this.url_a = url_a;
    }

    public String getUrl_b() {
        return url_b;
    }

    public void setUrl_b(String url_b) {
        this.url_b = url_b;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
