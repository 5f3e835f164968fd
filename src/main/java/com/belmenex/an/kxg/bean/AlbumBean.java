/*
 * Serializable holder for one file record: ids, type, paths, URLs, owner and status, plus two
 * boolean flags and three user-number strings. It has no logic, and every getter returns the field
 * as stored. Unset Strings are null and unset numbers and flags are 0 or false. Because the class
 * is Serializable, all fields, the flags included, travel with the object when it is serialized.
 */
package com.belmenex.an.kxg.bean;

import java.io.Serializable;

public class AlbumBean implements Serializable {

    private String ext_name;
    /**
     * file_id, obj_id and user_id are plain ints, so a missing value reads as 0 rather than null
     * and cannot be told apart from a real id of 0.
     */
    private int file_id;
    private String file_type;
    private String file_path;
    private int obj_id;
    private String obj_type;
    private String file_property;
    private String name;
    private String url_folder;
    private String url;
    private String url_thum;
    private int user_id;
    private int status;
    /**
     * The three user_no fields are kept as text, unlike the int user_id, and stay null until their
     * setters are called.
     */
    private String user_no_to;
    private  String user_no_dial;
    private  String user_no_fm;

    public String getUser_no_dial() {
        return user_no_dial;
    }

    public void setUser_no_dial(String user_no_dial) {
        this.user_no_dial = user_no_dial;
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

    /**
     * These are ordinary instance fields despite sitting after the accessors above. Under
     * JavaBeans naming their accessors expose properties named del and uploadFile, while tools
     * that read fields directly see isDel and isUploadFile.
     */
    private boolean isDel;
    private boolean isUploadFile;

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public boolean isUploadFile() {
        return isUploadFile;
    }

    public void setUploadFile(boolean uploadFile) {
        isUploadFile = uploadFile;
    }

    public int getFile_id() {
        return file_id;
    }

    public void setFile_id(int file_id) {
        this.file_id = file_id;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public int getObj_id() {
        return obj_id;
    }

    public void setObj_id(int obj_id) {
        this.obj_id = obj_id;
    }

    public String getObj_type() {
        return obj_type;
    }

    public void setObj_type(String obj_type) {
        this.obj_type = obj_type;
    }

    public String getFile_property() {
        return file_property;
    }

    public void setFile_property(String file_property) {
        this.file_property = file_property;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl_folder() {
        return url_folder;
    }

    public void setUrl_folder(String url_folder) {
        this.url_folder = url_folder;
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

    public String getExt_name() {
        return ext_name;
    }

    public void setExt_name(String ext_name) {
        this.ext_name = ext_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
