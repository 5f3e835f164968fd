/*
 * Prepares file uploads. getReqData wraps file metadata in an AlbumBean inside a BaseReqBean,
 * getHeaders copies that bean's fields into HTTP headers, and map turns the file at the bean's
 * path into a multipart part. getTypeToken supplies the Gson type for parsing the
 * BaseRespBean<AlbumBean> reply.
 */
package com.belmenex.an.kxg.util;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.http.HttpHeaders;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadFileUtil {
    //视频对话
    public static String VIDEO = "video";
    //语音对话
    public static String AUDIO = "audio";
    //扩展名称
    private static String EXT_NAME = "jpg";
    //视频截图
    public static String SNAPSHOT="snapshot";
    //相册
    public static String ALBUM = "album";
    //主头像
    public static String MAIN_PICT = "main_pict";
    //副头像
    public static String SERVICE_PICT = "service_pict";
    //身份证
    public static String IDENTITY = "identity";
    //获取请求头
    public static HttpHeaders getHeaders(BaseReqBean reqBean) {
        // The request's param must be an AlbumBean, as getReqData builds, or the cast throws
        // ClassCastException; each field is sent as a header named after that field.
        AlbumBean param = (AlbumBean) reqBean.getParam();
        HttpHeaders headers = new HttpHeaders();
        headers.addHeader("isUploadFile", String.valueOf(param.isUploadFile()));
        headers.addHeader("obj_id", String.valueOf(param.getObj_id()));
        headers.addHeader("obj_type", param.getObj_type());
        headers.addHeader("file_type", param.getFile_type());
        headers.addHeader("file_property", param.getFile_property());
        headers.addHeader("name", param.getName());
        headers.addHeader("ext_name", param.getExt_name());
        headers.addHeader("user_no_fm", param.getUser_no_fm());
        headers.addHeader("user_no_to", param.getUser_no_to());
        headers.addHeader("user_no_dial", param.getUser_no_dial());
        return headers;
    }

    //获取上传文件bean
    public static BaseReqBean getReqData(String fileName, int objId, String fileType, String fileProperty, String filePath,String obj_type) {
        // The extension taken from the path is appended to fileName and also stored as ext_name,
        // e.g. with extension png, name "avatar" becomes "avatar.png".
        String type = FileUtil.getExtensionName(filePath);

        BaseReqBean<AlbumBean> reqBean = new BaseReqBean<>();
        AlbumBean albumBean = new AlbumBean();
        albumBean.setObj_id(objId);
        albumBean.setName(fileName+"."+type);
        albumBean.setFile_type(fileType);
        albumBean.setFile_property(fileProperty);
        albumBean.setFile_path(filePath);
        albumBean.setUploadFile(true);
        albumBean.setExt_name(type);
        albumBean.setObj_type(obj_type);
        reqBean.setParam(albumBean);
        return reqBean;
    }

    public static BaseReqBean getReqScreenData(AlbumBean albumBean) {
        return  ApiRequest.createReqBean(albumBean,null);
    }

    //获取请求的参数
    public static List<MultipartBody.Part> map(BaseReqBean reqBean) {
        AlbumBean param = (AlbumBean) reqBean.getParam();
        File in=new File(param.getFile_path());
        RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), in);
        List<MultipartBody.Part> list=new ArrayList<>();
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("uploadfile", in.getName(), requestBody);
        list.add(multipartBody);
        return list;
    }

    //获取响应的类型
    public static com.google.gson.reflect.TypeToken<BaseRespBean<AlbumBean>> getTypeToken() {
        // The anonymous subclass keeps the generic BaseRespBean<AlbumBean> type at runtime, so
        // Gson can parse the nested bean.
        return new com.google.gson.reflect.TypeToken<BaseRespBean<AlbumBean>>(){};
    }

}
