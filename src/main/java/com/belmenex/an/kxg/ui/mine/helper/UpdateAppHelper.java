/*
 * Checks for a newer app version and installs it. onAppInfo sends the OS name, package name and
 * current version code to the versionCheck action. When the server's version code is higher,
 * onShowDialog offers the upgrade, and accepting opens a progress dialog tied to
 * DownloadEvent.PROGRESS on the given RxSubscriptionManager before the download starts. When
 * progress reaches 100 the dialog closes and installApp launches the system installer for the
 * downloaded file.
 */
package com.belmenex.an.kxg.ui.mine.helper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.http.ResultSubscriber;
import com.http.bus.RxSubscriptionManager;
import com.http.download.DownloadEvent;
import com.http.download.DownloadProgress;
import com.http.download.DownloadUtil;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.AppInfo;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

import java.io.File;
import java.io.InputStream;

import zzr.com.common.util.DeviceInfo;
import zzr.com.common.util.ToastUtil2;

/**
 * 涉及到app更新的工具类
 */
public class UpdateAppHelper {

    /**
     * Written only by onDownFile, so it holds the latest download subscription. The version-check
     * subscriber declares its own disposable field, which hides this one.
     */
    private static Disposable disposable;

    /**
     * 访问服务器获取app信息
     */
    private static Observable<BaseRespBean<AppInfo>> getAppInfo(BaseReqBean appInfo) {

        return ApiRequest.request(appInfo, new TypeToken<BaseRespBean<AppInfo>>() {
        });
    }

    /**
     * Describes the installed build: the fixed OS name "Android", plus the package name and
     * version code read through DeviceInfo.
     */
    private static BaseReqBean getReqAppInfo(Context context) {
        AppInfo info = new AppInfo();
        info.setOs_name("Android");
        info.setApp_identifier(DeviceInfo.getPackageName(context));
        info.setApp_ver_code(DeviceInfo.getVersionCode(context));

        return ApiRequest.buildRequest(info, ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.versionCheck));
    }


    /**
     * isToast separates a manual check from a silent one. With false, failures, server errors and
     * the already-latest case show nothing, while a newer version still opens the dialog.
     */
    public static void onAppInfo(Activity context, RxSubscriptionManager rxPermissions2, boolean isToast) {
        // Read before the request so onNext compares against the installed build. For example,
        // installed 12 and server 13 shows the dialog, while server 12 or 11 only toasts when
        // isToast is true.
        final int appCode = DeviceInfo.getVersionCode(context);//当前app版本

        Observable<BaseRespBean<AppInfo>> observable = getAppInfo(getReqAppInfo(context));
        observable.subscribe(new ResultSubscriber<BaseRespBean>() {

            Disposable disposable;

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable d) {
                disposable = d;
            }

            @Override
            protected void onFail(String msg) {
                if (disposable.isDisposed()) {
                    disposable.dispose();
                }
                if (isToast) {
                    ToastUtil2.getInstance().show(msg);
                }
            }

            @Override
            public void onNext(BaseRespBean respBean) {
                if (respBean.isOk()) {
                    // An ok reply without an AppInfo ends with neither dialog nor toast.
                    AppInfo info = (AppInfo) respBean.getData();
                    if (info != null) {
                        //服务器的app版本版本比当前更新
                        if (info.getApp_ver_code() > appCode) {
                            onShowDialog(info, context, rxPermissions2);
                        } else if (isToast) {
                            //通知用户当前就是最新版本
                            ToastUtil2.getInstance().show("当前就是最新版本啦!!!");
                        }
                    }
                } else {
                    if (isToast) {
                        ToastUtil2.getInstance().show(respBean.getMessage());
                    }

                }
            }
        });

    }

    /**
     * 显示dialog
     */
    private static void onShowDialog(final AppInfo appInfo, final Activity context, final RxSubscriptionManager rxPermissions2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("");
        builder.setMessage(appInfo.getApp_version_desc());
        // A mandatory upgrade cannot be dismissed with back, so the user has to pick a button.
        builder.setCancelable(!appInfo.is_mandatory_upgrade());
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For a mandatory upgrade, declining finishes the calling Activity rather than
                // only closing the dialog.
                if (appInfo.is_mandatory_upgrade()) {
                    //强制更新;退出
                    context.finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog is dismissed first, so only the progress dialog is on screen during
                // the download.
                downUpdateApk(appInfo.getUpgrade_url(), rxPermissions2, context);
            }
        });
        builder.show();
    }

    /**
     * 下载app
     */
    private static void downUpdateApk(final String appInfo2, final RxSubscriptionManager rxPermissions2, final Context context) {
        //获取存储路径
        final String filePath = DownloadUtil.getDownloadPath(context);
        //创建file
        File file = DownloadUtil.createFile(filePath, "");
        // The progress listener is subscribed before the download starts, so no progress is missed.
        ProgressDialog progressDialog = downFileDialog(rxPermissions2, context, filePath, "");
        //下载
        onDownFile(file, appInfo2, progressDialog);
    }

    /**
     * 下载文件
     */
    private static void onDownFile(File file, final String appInfo2, final ProgressDialog progressDialog) {
        // Completion is not detected here. onNext only toasts when a stream arrives; installation
        // is started by the progress listener reaching 100.
        Observable<InputStream> observable = DownloadUtil.download(file, appInfo2);
        observable.subscribe(new ResultSubscriber<InputStream>() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable d) {
                disposable = d;
            }

            @Override
            protected void onFail(String msg) {
                // The progress dialog can be neither cancelled nor closed by an outside touch, so
                // this path and reaching 100 percent are the only ways it closes.
                progressDialog.dismiss();
                ToastUtil2.getInstance().show(msg);
            }

            @Override
            public void onNext(InputStream s) {
                if (s != null) {
                    ToastUtil2.getInstance().show("");
                }

            }
        });
    }

    /**
     * 显示进度
     */
    private static ProgressDialog downFileDialog(final RxSubscriptionManager rxPermissions2, final Context context, final String filePath, final String fileName) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("更新中，请稍候...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.show();

        // Registered on the caller's RxSubscriptionManager; each DownloadProgress event moves the
        // bar and may start installation.
        rxPermissions2.on(DownloadEvent.PROGRESS, new Consumer<DownloadProgress>() {
            @Override
            public void accept(DownloadProgress progress) throws Exception {
                // Multiplying by 100L before dividing keeps the percentage from truncating to zero
                // early; for example, 512 of 2048 gives 51200 / 2048 = 25.
                int pro = (int) (progress.getCurrent() * 100L / progress.getTotal());
                Log.d("UpdateAppActivity", "" + pro);
                progressDialog.setProgress(pro);

                // Reaching 100 closes the dialog and launches the installer from inside the
                // progress callback.
                if (pro >= 100) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                    installApp(context, filePath, fileName);
                }
            }
        });
        return progressDialog;
    }

    /**
     * 调起安装页面
     */
    private static void installApp(Context context, String filePath, String fileName) {
        Log.d("UpdateAppActivity", "调起安装页面" + filePath + "/" + fileName + "-----------" + (Build.VERSION.SDK_INT));
        File file = new File(filePath + "/" + fileName);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri apkUri = FileProvider.getUriForFile(context, DeviceInfo.getPackageName(context) + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because context may not be an Activity, and starting an activity
            // from a non-Activity context requires this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            // Below API 24 the installer still accepts a plain file URI, so no provider or grant
            // is needed.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
