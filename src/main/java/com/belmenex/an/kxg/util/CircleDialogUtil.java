/*
 * Builds the app's CircleDialog variants: an item list with a cancel button, a two-button choice,
 * a single confirm, a recharge prompt and a phone-number save prompt. Every entry point first
 * checks isFinishing and shows nothing for an activity that is closing, since showing a window for
 * a closing activity can fail.
 */
package com.belmenex.an.kxg.util;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.ui.mine.ui.activity.RechargeActivity;

import zzr.com.common.widget.circledialog.CircleDialog;
import zzr.com.common.widget.circledialog.callback.ConfigButton;
import zzr.com.common.widget.circledialog.callback.ConfigDialog;
import zzr.com.common.widget.circledialog.params.ButtonParams;
import zzr.com.common.widget.circledialog.params.DialogParams;

public class CircleDialogUtil {

    /**
     * adapter is passed through as Object to setItems, so the accepted types are whatever
     * CircleDialog supports; item taps go to listener.
     */
    public static void onButtonDialog(FragmentActivity activity, Object adapter,
                                      AdapterView.OnItemClickListener listener) {
        if (!activity.isFinishing()) {
            new CircleDialog.Builder(activity).configDialog(new ConfigDialog() {
                @Override
                public void onConfig(DialogParams params) {
                    // Applies the app's window animation style to this list dialog only.
                    params.animStyle = R.style.dialogWindowAnim;
                }
            }).setTitleColor(-7368817)
                    .setItems(adapter, listener)
                    .setNegative("取消", null)
                    .configNegative(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.textColor = Color.BLACK;
                        }
                    })
                    .show();
        }
    }

    /**
     * Neither the back key nor outside taps close it, so the user must press a button; listener
     * handles confirm and cancelClickListener handles cancel.
     */
    public static void onChooseDialog(FragmentActivity activity, String msg, android.view.View.OnClickListener listener,
                                      android.view.View.OnClickListener cancelClickListener) {
        if (!activity.isFinishing()) {
            new CircleDialog.Builder(activity).setTitle("温馨提示")
                    .setText(msg)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setPositive("确定", listener)
                    .setNegative("取消", cancelClickListener)
                    .show();
        }
    }

    /**
     * Same non-dismissable setup as onChooseDialog but with a single confirm button.
     */
    public static void onConfirmDialog(FragmentActivity activity, String msg, android.view.View.OnClickListener listener) {
        if (!activity.isFinishing()) {
            new CircleDialog.Builder(activity).setTitle("温馨提示")
                    .setText(msg)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setPositive("确定", listener)
                    .show();
        }
    }

    /**
     * Offers a top-up with a fixed insufficient-balance message; confirming opens RechargeActivity
     * from this activity, and cancel gets a null listener.
     */
    public static void startRecharge(final FragmentActivity activity) {
        if (!activity.isFinishing()) {
            onChooseDialog(activity, "你的帐户余额不足，请前往充值", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, RechargeActivity.class);
                    activity.startActivity(intent);
                }
            }, null);
        }
    }

    /**
     * Same as the one-argument overload but with a caller-supplied message.
     */
    public static void startRecharge(final FragmentActivity activity, String msg) {
        if (!activity.isFinishing()) {
            onChooseDialog(activity, msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, RechargeActivity.class);
                    activity.startActivity(intent);
                }
            }, null);
        }
    }


    /**
     * Shows the phone number as the body text under a fixed heading; the positive button runs
     * listener and the negative one has no listener.
     */
    public static void saveUserPhone(FragmentActivity activity, String phone, View.OnClickListener listener) {
        if (!activity.isFinishing()) {
            new CircleDialog.Builder(activity).setTitle("当前保存手机号码为")
                    .setTitleColor(-7368817)
                    .setText(phone)
                    .setTextColor(-16777216)
                    .setTextHeight(90)
                    .setPositive("保存", listener)
                    .setNegative("取消", null)
                    .show();
        }
    }


}
