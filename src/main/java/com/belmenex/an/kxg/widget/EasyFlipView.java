package com.belmenex.an.kxg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A card with two faces: the first child is the back, the second the front. Only one face is
 * visible at a time; {@link #setFlipped(boolean)} picks which.
 */
public class EasyFlipView extends FrameLayout {

    private boolean flipped;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Applied once the XML children exist; before that showFace finds fewer than two children
        // and does nothing.
        showFace();
    }

    /** true shows the back face, false the front face. */
    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
        showFace();
    }

    private void showFace() {
        // With fewer than two children nothing changes. The stored flag is applied on the next
        // setFlipped call.
        if (getChildCount() < 2) {
            return;
        }
        // GONE rather than INVISIBLE, so the hidden face takes no space in the layout.
        getChildAt(0).setVisibility(flipped ? View.VISIBLE : View.GONE);
        getChildAt(1).setVisibility(flipped ? View.GONE : View.VISIBLE);
    }
}
