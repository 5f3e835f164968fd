package me.majiajie.pagerbottomtabstrip.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for PagerBottomTabStrip's RoundMessageView (me.majiajie:pager-bottom-tab-strip, not
 * served): a red badge showing a message count (99+ above 99), or a plain dot for "has message";
 * hidden when there is neither.
 */
public class RoundMessageView extends TextView {
    private int messageNumber;
    private boolean hasMessage;

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.RED);
        setBackground(shape);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        update();
    }

    public void setMessageNumber(int number) {
        messageNumber = number;
        update();
    }

    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
        update();
    }

    private void update() {
        setText(messageNumber > 99 ? "99+" : messageNumber > 0 ? String.valueOf(messageNumber) : "");
        setVisibility(messageNumber > 0 || hasMessage ? VISIBLE : INVISIBLE);
    }
}
