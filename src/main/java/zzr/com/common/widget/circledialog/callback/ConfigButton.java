package zzr.com.common.widget.circledialog.callback;

import zzr.com.common.widget.circledialog.params.ButtonParams;

/** Lets the caller change a button's parameters before the dialog is shown. */
public interface ConfigButton {
    /**
     * Called once, right away, by configNegative on new params.
     */
    void onConfig(ButtonParams params);
}
