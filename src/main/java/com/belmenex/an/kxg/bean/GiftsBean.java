package com.belmenex.an.kxg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gift list reply and the param of gift actions; Serializable as the catalogue is cached.
 */
public class GiftsBean implements Serializable {

    /**
     * gifts is read from a reply. The other fields are write-only and are filled for gift actions.
     */
    private List<Gift> gifts;
    private Gift gift;
    /**
     * Stays 0 unless set.
     */
    private int user_id;
    private String user_no_send;
    private String user_no_rcv;

    public List<Gift> getGifts() {
        return gifts;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_no_send(String user_no_send) {
        this.user_no_send = user_no_send;
    }

    public void setUser_no_rcv(String user_no_rcv) {
        this.user_no_rcv = user_no_rcv;
    }
}
