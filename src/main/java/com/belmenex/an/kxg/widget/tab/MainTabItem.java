package com.belmenex.an.kxg.widget.tab;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * One bottom tab of the main screen: an icon over a title, each with a normal and a checked
 * look, and a message badge at the top right.
 */
public class MainTabItem extends BaseTabItem {
    private final ImageView icon;
    private final TextView title;
    private final RoundMessageView messages;
    /**
     * Resource ids and colours stay 0 until set; 0 shows no icon and a transparent title.
     */
    private int normalIcon;
    private int selectIcon;
    private int textDefaultColor;
    private int textCheckedColor;
    private boolean checked;

    public MainTabItem(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        column.addView(icon);
        column.addView(title);
        // The column fills the item, so the icon and title centre within the whole tab.
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        messages = new RoundMessageView(context);
        // Added after the column, so with FrameLayout params the badge draws over it, at the top
        // and centred horizontally.
        addView(messages, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * Call this before the tab is shown. Every setter redraws through update, so the setters may
     * come in any order.
     */
    public void initialize(int normalIcon, int selectIcon, String title) {
        this.normalIcon = normalIcon;
        this.selectIcon = selectIcon;
        this.title.setText(title);
        update();
    }

    public void setTextDefaultColor(int color) {
        textDefaultColor = color;
        update();
    }

    public void setTextCheckedColor(int color) {
        textCheckedColor = color;
        update();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        update();
    }

    @Override
    public void setMessageNumber(int number) {
        messages.setMessageNumber(number);
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        messages.setHasMessage(hasMessage);
    }

    /**
     * The only place that applies the checked state; the icon and the title colour always switch
     * together.
     */
    private void update() {
        icon.setImageResource(checked ? selectIcon : normalIcon);
        title.setTextColor(checked ? textCheckedColor : textDefaultColor);
    }
}
