package zzr.com.common.widget.circledialog.params;

/**
 * The default 0 is transparent; the colour is applied only after configNegative.
 */
public class ButtonParams {
    /** Button text colour (ARGB). */
    public int textColor;
}
