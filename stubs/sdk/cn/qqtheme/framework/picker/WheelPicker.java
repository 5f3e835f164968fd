package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Stand-in for AndroidPicker's WheelPicker base (cn.qqtheme.framework:WheelPicker, not served): a
 * dialog holding the picker's wheels (NumberPickers), with confirm and cancel buttons; confirm
 * reports the picked values.
 */
public abstract class WheelPicker {
    protected final Activity activity;
    protected boolean cycleDisable;
    private boolean canceledOnTouchOutside = true;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        this.canceledOnTouchOutside = canceled;
    }

    /**
     * Shows a platform AlertDialog with the system OK and cancel buttons. AndroidPicker shows its
     * own popup with a top bar holding cancel and confirm.
     */
    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(makeCenterView())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSubmit();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    protected abstract View makeCenterView();

    protected abstract void onSubmit();

    /** Puts the names into a wheel (hidden when there are none) and selects the first. */
    protected void setWheel(NumberPicker wheel, List<?> values) {
        String[] names = new String[Math.max(1, values.size())];
        names[0] = "";
        for (int i = 0; i < values.size(); i++) {
            names[i] = String.valueOf(values.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(!cycleDisable);
        wheel.setVisibility(values.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
