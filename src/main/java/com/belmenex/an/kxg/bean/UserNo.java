/*
 * Holds a link between two user numbers together with a link type, all stored as text with plain
 * getters and setters.
 */
package com.belmenex.an.kxg.bean;

/**
 * UserNo类直接映射json到javabean，key是API文档中的key
 */
public class UserNo {



    /**
     * link_type : pp
     * user_no_fm : u9876
     * user_no_to : u6543
     */

    private String link_type;
    /**
     * User numbers are Strings because the sample values start with a letter and so cannot be
     * stored as ints.
     */
    private String user_no_fm;
    private String user_no_to;

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getUser_no_fm() {
        return user_no_fm;
    }

    public void setUser_no_fm(String user_no_fm) {
        this.user_no_fm = user_no_fm;
    }

    public String getUser_no_to() {
        return user_no_to;
    }

    public void setUser_no_to(String user_no_to) {
        this.user_no_to = user_no_to;
    }
}
