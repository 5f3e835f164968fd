/*
 * Checks the server for a newer app version and offers to download it. onAppIfno builds a
 * version-check request from the package name and installed version code, posts it, and compares
 * the returned version code with the installed one. A higher code opens an update dialog;
 * confirming it starts a DownloadTask that saves into the public Downloads directory. Every member
 * is static, and no state is kept between calls.
 */
package com.belmenex.recreat.ui.mine.model;

import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.AppInfo;
import com.google.gson.reflect.TypeToken;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import zzr.com.common.http.HttpClient;
import zzr.com.common.http.download.DownloadTask;
import zzr.com.common.http.rx.RxManager;
import zzr.com.common.util.AppUtil;
import zzr.com.common.util.ToastUtil;

public class UpdateAppModel {

    /**
     * Parsing as BaseRespBean<AppInfo> is what lets the callback cast getData() to AppInfo.
     */
    private static Observable<BaseRespBean> getAppInfo(BaseReqBean reqBean) {
        return HttpClient.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .post(reqBean, new TypeToken<BaseRespBean<AppInfo>>() {
                }.getType());
    }


    private static BaseReqBean getReqAppInfo(Context context) {
        BaseReqBean<AppInfo> baseReqBean = new BaseReqBean<>();
        AppInfo app = new AppInfo();
        // The OS name is fixed, while the identifier and version code come from the running
        // package.
        app.setOs_name("Android");
        app.setApp_identifier(AppUtil.getPackageName(context));
        app.setApp_ver_code(AppUtil.getVersionCode(context));
        baseReqBean.setParam(app);
        baseReqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.USER, ActionUtil.VERSION_CHECK));
        return baseReqBean;
    }


    public static void onAppIfno(final Context context, final RxManager manager) {
        // The installed code is read once, before the request, and the callback compares against
        // it.
        final int appCode = AppUtil.getVersionCode(context);
        getAppInfo(getReqAppInfo(context)).subscribe(new Consumer<BaseRespBean>() {
            @Override
            public void accept(BaseRespBean baseRespBean) throws Exception {
                // A failed reply shows the server's own message instead of any version result.
                if (baseRespBean.isOk()) {
                    AppInfo info = (AppInfo) baseRespBean.getData();
                    // An ok reply with null data shows nothing at all.
                    if (info != null) {
                        // For example, a server code of 12 against an installed 11 opens the
                        // dialog, while 11 or 10 only shows the "already latest" toast.
                        if (info.getApp_ver_code() > appCode) {
                            onShowDialgo(info, context, manager);
                        } else {
                            ToastUtil.getInstance().show("当前就是最新版本啦!!!");
                        }
                    }
                } else {
                    ToastUtil.getInstance().show(baseRespBean.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parsing errors are only printed, so the user gets no feedback.
                throwable.printStackTrace();
            }
        });

    }


    private static void onShowDialgo(final AppInfo info, final Context context, final RxManager rxManager) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("更新信息");
        builder.setMessage(info.getApp_version_desc());
        // A mandatory upgrade turns off back-button and outside-touch cancelling.
        builder.setCancelable(!info.is_mandatory_upgrade());
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!info.is_mandatory_upgrade()) {
                    dialog.dismiss();
                }
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                downFile(info.getUpgrade_url(), rxManager, context);
            }
        });

        // The buttons exist only after show(), so the negative listener is replaced here.
        // AlertDialog's default button handler dismisses after running the builder listener, so
        // the builder's check alone would not keep a mandatory dialog open. The replaced click
        // closes it only when the upgrade is optional.
        final AlertDialog alertDialog = builder.show();
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!info.is_mandatory_upgrade()) {
                    alertDialog.dismiss();
                }
            }
        });

    }


    private static void downFile(String path, RxManager rxManager, Context context) {
        String localPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        // The APK is always saved under the fixed name acc.apk in the public Downloads directory,
        // and init runs before start.
        DownloadTask task = new DownloadTask(rxManager, path, localPath, "acc.apk", context);
        task.init();
        task.start();
    }
}
