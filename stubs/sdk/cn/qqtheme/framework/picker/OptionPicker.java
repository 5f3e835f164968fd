package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Arrays;

/**
 * Stand-in for AndroidPicker's OptionPicker (cn.qqtheme.framework:WheelPicker, not served): one
 * wheel of options; confirm reports the picked index and option.
 */
public class OptionPicker extends WheelPicker {
    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final String[] options;
    private NumberPicker wheel;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        this.options = options;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    /**
     * A single platform NumberPicker, whereas AndroidPicker's OptionPicker draws its own
     * WheelView.
     */
    @Override
    protected View makeCenterView() {
        wheel = new NumberPicker(activity);
        setWheel(wheel, Arrays.asList(options));
        return wheel;
    }

    @Override
    protected void onSubmit() {
        if (listener != null && options.length > 0) {
            listener.onOptionPicked(wheel.getValue(), options[wheel.getValue()]);
        }
    }
}
