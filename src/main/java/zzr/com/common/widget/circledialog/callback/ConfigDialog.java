package zzr.com.common.widget.circledialog.callback;

import zzr.com.common.widget.circledialog.params.DialogParams;

/** Lets the caller change the dialog's parameters before it is shown. */
public interface ConfigDialog {
    /**
     * Called right away by configDialog, on the same params each time.
     */
    void onConfig(DialogParams params);
}
