/*
 * Shows a modal confirm/cancel dialog built with the support AlertDialog and adapts plain View
 * click listeners to dialog button callbacks. Each button click dismisses the dialog first and
 * then calls the supplied listener.
 */
package com.belmenex.an.kxg.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class AlertDialogUtil {
    public static void show(Context mContext, String msg, final android.view.View.OnClickListener confirm, final android.view.View.OnClickListener cancel) {
        AlertDialog.Builder Dialog = new AlertDialog.Builder(mContext);
        Dialog.setTitle("温馨提示");
        Dialog.setMessage(msg);
        // Back key and outside taps are ignored, so if both listeners are null no button is added
        // and nothing can dismiss the dialog.
        Dialog.setCancelable(false);
        if (confirm != null) {
            Dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    // The listener receives null as its View argument, so it must not rely on it.
                    confirm.onClick(null);
                }
            });
        }

        if (cancel != null) {
            Dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    cancel.onClick(null);
                }
            });
        }

        Dialog.show();
    }
}
