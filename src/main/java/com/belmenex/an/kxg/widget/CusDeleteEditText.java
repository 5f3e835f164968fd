/*
 * Single-line EditText that shows a clear icon at its right edge whenever it holds text, and
 * empties itself when that icon is tapped, then notifies an optional click listener. The text
 * watcher keeps the icon's visibility in step with the text, and onTouchEvent detects taps by
 * comparing the touch x with the padding region the icon occupies.
 */
package com.belmenex.an.kxg.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belmenex.an.kxg.R;

/**
 * desc:   带删除功能EditText
 */
public class CusDeleteEditText extends AppCompatEditText {
    private Drawable clearIcon;
    private Context context;
    View.OnClickListener deleteCall;

    public CusDeleteEditText(Context context) {
        super(context);
        init(context);
    }

    public CusDeleteEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public CusDeleteEditText(Context context, AttributeSet attributeSet, int defAttr) {
        super(context, attributeSet, defAttr);
        init(context);
    }

    private void init(Context context) {
        // Stored first because dpToPx reads it in the steps below.
        this.context=context;
        // Index 2 is the right-hand drawable; one set from XML is reused, otherwise the default
        // delete icon is loaded.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.icon_delete);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without these the icon
        // would have zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        setCompoundDrawablePadding(dpToPx(5));
        setPadding(dpToPx(5),dpToPx(3),dpToPx(5),dpToPx(3));
        setSingleLine(true);
        addTextChangedListener(textWatcher);

    }

    public void setDeleteCall(View.OnClickListener deleteCall) {
        this.deleteCall = deleteCall;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                setClearIconVisible(true);
            }
            else {
                setClearIconVisible(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right drawable is present only while the clear icon is visible, so taps on an
            // empty field do nothing here.
            if(getCompoundDrawables()[2] != null) {
                // The icon sits between the total right padding and the plain right padding; with
                // width 300, total padding 50 and padding 10, x must lie between 250 and 290.
                boolean isInnerArea = (event.getX() > (getWidth() - getTotalPaddingRight()))&&(event.getX() < (getWidth() - getPaddingRight()));

                if (isInnerArea&&isEnabled()) {
                    // Clearing the text fires the watcher, which hides the icon again.
                    setText("");
                    if (deleteCall != null) {
                        deleteCall.onClick(this);
                    }
                }
            }
        }

        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean  visible) {
        Drawable  rightDrawable = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }
    private int dpToPx(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
