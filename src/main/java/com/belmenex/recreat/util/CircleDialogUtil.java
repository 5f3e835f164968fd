/*
 * Shows CircleDialog popups on a FragmentActivity: a list with a cancel button, a two-button
 * choice, a one-button confirmation, and a low-balance prompt that opens RechargeActivity. Each
 * method builds and shows its dialog in one chain and returns nothing. Callers learn the user's
 * choice only through the listeners they pass in.
 */
package com.belmenex.recreat.util;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.ui.mine.ui.activity.RechargeActivity;

import zzr.com.common.widget.circledialog.CircleDialog;
import zzr.com.common.widget.circledialog.callback.ConfigButton;
import zzr.com.common.widget.circledialog.callback.ConfigDialog;
import zzr.com.common.widget.circledialog.params.ButtonParams;
import zzr.com.common.widget.circledialog.params.DialogParams;

/**
 * 使用dialog的类
 *
 */

public class CircleDialogUtil {

    /**
     * 按钮item点击弹出dialog
     */
    public static void onButtonDialog(FragmentActivity activity, Object object,
                                      AdapterView.OnItemClickListener onItemClickListener) {
        // object goes straight to setItems, with items drawn in opaque gray and the cancel text in
        // black. The cancel button has no listener of its own, so a tap on it reaches the caller
        // only through whatever the dialog does by itself.
        new CircleDialog.Builder(activity).configDialog(new ConfigDialog() {
            @Override
            public void onConfig(DialogParams params) {
                params.animStyle = R.style.dialogWindowAnim;// dialog弹出的动画
            }
        })
                .setTextColor(0xFF8F8F8F)
                .setItems(object, onItemClickListener)
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.BLACK;
                    }
                })
                .show();
    }

    /**
     * Neither the back key nor a touch outside closes this dialog, so the user must press one of
     * the two buttons. The cancel listener may be null, as startRecharge passes.
     */
    public static void onChooseDialog(FragmentActivity activity, String str, final View.OnClickListener onClickListener, View.OnClickListener cancelClick) {
        new CircleDialog.Builder(activity)
                .setTitle("温馨提示")
                .setText(str)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositive("确定", onClickListener)
                .setNegative("取消", cancelClick)
                .show();
    }

    /**
     * Uses the same non-dismissable setup with only a confirm button. The passed listener is the
     * single callback this dialog gives the caller.
     */
    public static void onConfirmDialog(FragmentActivity activity, String str, final View.OnClickListener onClickListener) {
        new CircleDialog.Builder(activity)
                .setTitle("温馨提示")
                .setText(str)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositive("确定", onClickListener)
                .show();
    }

    public static void startRecharge(FragmentActivity activity) {
        // The anonymous listener captures activity, which Java requires to be effectively final.
        // Cancel is passed as null, so declining does nothing here.
        CircleDialogUtil.onChooseDialog(activity, "你的帐户余额不足，请前往充值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RechargeActivity.class);
                activity.startActivity(intent);
            }
        }, null);
    }


}
