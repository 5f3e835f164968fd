package zzr.com.common.widget.circledialog.params;

/**
 * Read once, when CircleDialog.Builder.show runs.
 */
public class DialogParams {
    /** Window animation style resource; 0 keeps the default. */
    public int animStyle;
}
