package zzr.com.common.widget.loading.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress dialog: spinner and text, built in code. Callers use several names for the same
 * show, hide, text and cancel actions; each extra name forwards to one method.
 */
public class LoadingDialog {

    private final Dialog mDialog;
    private final TextView mText;

    public LoadingDialog(Context context) {
        // The text stays empty until setMessage is called.
        mDialog = new Dialog(context);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in pixels: a density of 3 gives 48.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        mText = new TextView(context);
        // Left padding only, to space the text from the spinner.
        mText.setPadding(padding, 0, 0, 0);
        layout.addView(mText);
        mDialog.setContentView(layout);
    }

    /**
     * Returns this for chaining; the other setters return nothing.
     */
    public LoadingDialog setMessage(String text) {
        mText.setText(text);
        return this;
    }

    public LoadingDialog setLoadingText(String text) {
        return setMessage(text);
    }

    /** Whether back (and a touch outside) closes the dialog. */
    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void setCanCancel(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setCancelEnabled(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setCancellable(boolean cancelable) {
        setCancelable(cancelable);
    }

    /** When true, back is swallowed and the dialog stays. */
    public void setInterceptBack(boolean interceptBack) {
        // Inverted: intercepting back means the dialog is not cancelable.
        setCancelable(!interceptBack);
    }

    public void setCancelOutside(boolean cancelOutside) {
        // Passing true also makes the dialog cancelable by back, which undoes
        // setCancelable(false).
        mDialog.setCanceledOnTouchOutside(cancelOutside);
    }

    public void show() {
        mDialog.show();
    }

    public void showDialog() {
        show();
    }

    public void showLoading() {
        show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }

    public void close() {
        dismiss();
    }
}
