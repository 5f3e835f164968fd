/*
 * Uploads a local image together with its metadata. getReqData fills an AlbumBean and never sets
 * an action. uploadPhoto, given a caller-supplied URL, uses getHeaders to send that metadata as
 * request headers through a HeadersInterceptor added after NetworkInterceptor. It uses map to put
 * only the file into the multipart body, and types the reply as BaseRespBean<AlbumBean>.
 */
package com.belmenex.recreat.util;

import a.a.l;

import com.google.gson.reflect.TypeToken;
import com.belmenex.recreat.bean.AlbumBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.util.interceptor.HeadersInterceptor;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import zzr.com.common.net.HeaderMap;
import zzr.com.common.net.HttpClient;

public class UpPhotoUtil {
    /**
     * The extension is appended to every upload name and is also sent separately as ext_name.
     */
    private static String EXT_NAME = "jpg";
    public static String SNAPSHOT = "snapshot";
    public static String ALBUM = "album";

    public static String MAIN_PICT = "main_pict";
    public static String SERVICE_PICT = "service_pict";
    public static String IDENTITY = "identity";

    /**
     * 获取请求头
     */
    public static HeaderMap getHeaders(BaseReqBean obj) {
        // obj's param must be an AlbumBean, such as one built by getReqData. Any other param
        // throws ClassCastException.
        AlbumBean albumBean = (AlbumBean) obj.getParam();
        HeaderMap headerMap = new HeaderMap();
        // The non-string fields are converted to text for the headers. For example, true becomes
        // "true" and obj_id 15 becomes "15".
        headerMap.put("isUploadFile", String.valueOf(albumBean.isUploadFile()));
        headerMap.put("obj_id", String.valueOf(albumBean.getObj_id()));
        headerMap.put("obj_type", albumBean.getObj_type());
        headerMap.put("file_type", albumBean.getFile_type());
        headerMap.put("file_property", albumBean.getFile_property());
        headerMap.put("name", albumBean.getName());
        headerMap.put("ext_name", albumBean.getExt_name());
        return headerMap;
    }

    /**
     * 建立上传图片请求参数
     */
    public static BaseReqBean getReqData(String name, int obj_id, String file_type, String file_property, String path , String obj_type) {
        BaseReqBean<AlbumBean> baseReqBean = new BaseReqBean<>();
        AlbumBean album = new AlbumBean();
        album.setObj_id(obj_id);
        // A name of "123" becomes "123.jpg", while ext_name stays "jpg".
        album.setName(name + "." + EXT_NAME);
        album.setFile_type(file_type);
        album.setFile_property(file_property);
        album.setFile_path(path);
        album.setUploadFile(true);
        album.setExt_name(EXT_NAME);
        album.setObj_type(obj_type);

        baseReqBean.setParam(album);
        return baseReqBean;
    }

    /**
     * 把本地图片文件转成上传的表单部分
     */
    public static List<MultipartBody.Part> map(BaseReqBean obj) {
        AlbumBean albumBean = (AlbumBean) obj.getParam();

        // path must not be null.
        File file = new File(albumBean.getFile_path());
        // 创建图片请求体
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // 加入图片
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("uploadfile", file.getName(), requestFile));
        return parts;
    }

    /**
     * 上传图片
     */
    public static l<BaseRespBean> uploadPhoto(String url,BaseReqBean obj) {
        // 请求
        return HttpClient.builder()
                .addInterceptor(new NetworkInterceptor())
                .addInterceptor(new HeadersInterceptor(getHeaders(obj)))
                .baseUrl(url)
                .path("/")
                .build().upload(
                        map(obj),
                        new TypeToken<BaseRespBean<AlbumBean>>(){}.getType()
                );
    }
}
