package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for PagerBottomTabStrip's BaseTabItem (me.majiajie:pager-bottom-tab-strip, not served):
 * the base of one bottom tab; the NavigationController checks it and sets its badge.
 */
public abstract class BaseTabItem extends FrameLayout {
    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);

    public abstract void setMessageNumber(int number);

    public abstract void setHasMessage(boolean hasMessage);
}
