/*
 * Describes one stored file record: ids, type and path text, several URL strings, the owning user
 * id and two boolean flags. It implements Serializable, and every field is a primitive or a
 * String, so an instance can go through default Java serialization as it is. Nothing validates or
 * links the fields. Unset ints read 0, flags read false and strings read null.
 */
package com.belmenex.recreat.bean;

import java.io.Serializable;

public class AlbumBean implements Serializable {

    private int file_id;
    private String file_type;
    private String file_path;
    /**
     * obj_id and obj_type are set separately, and nothing here keeps them consistent with each
     * other.
     */
    private int obj_id;
    private String obj_type;
    private String file_property;
    private String name;
    private String url_folder;
    private String url;
    private String url_thum;
    private String ext_name;
    private int user_id;
    /**
     * The flag fields start with "is" but their accessors drop it, as in isDel and setDel. The
     * setter parameters have different names, so these fields are assigned without a this prefix.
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


}
