/*
 * Phone-number EditText that reformats its text into 3-4-4 digit groups as the user types, e.g.
 * 13812345678 shown as 138 1234 5678, and shows a clear icon that empties the field when tapped.
 * The text watcher rebuilds the spaced string on each change and, when it differs, writes it back
 * and moves the cursor; getTextReplaceString strips the spaces again for callers.
 */
package com.belmenex.an.kxg.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belmenex.an.kxg.R;

/**
 * desc:   带删除功能EditText
 */
public class CusPhoneEditText extends AppCompatEditText {
    private Drawable clearIcon;
    private Context context;
    View.OnClickListener deleteCall;

    public CusPhoneEditText(Context context) {
        super(context);
        init(context);
    }

    public CusPhoneEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public CusPhoneEditText(Context context, AttributeSet attributeSet, int defAttr) {
        super(context, attributeSet, defAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.icon_delete);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        setCompoundDrawablePadding(dpToPx(5));
        setPadding(dpToPx(5), dpToPx(3), dpToPx(5), dpToPx(3));
        setSingleLine(true);
        addTextChangedListener(textWatcher);
        //默认长度11位但是输入空格之后长度为13
        setInputType(InputType.TYPE_CLASS_PHONE);
        // setFilters replaces any earlier filters, so this limit is the only one.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});

    }

    public void setDeleteCall(View.OnClickListener deleteCall) {
        this.deleteCall = deleteCall;
    }

    /** The number without the grouping spaces, e.g. "13812345678". */
    public String getTextReplaceString() {
        return getText().toString().replace(" ", "");
    }

    /** The text as shown, e.g. "138 1234 5678". */
    public String getTextString() {
        return getText().toString();
    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int index = start;
            if (null == s || 0 == s.length()) {
                return;
            }
            if (s.length() > 0) {
                setClearIconVisible(true);
            }
            else {
                setClearIconVisible(false);
            }
            // Rebuilds the text: spaces are dropped except at positions 3 and 8 of the old text,
            // and a space is slid in before the character that makes the result 4 or 9 long.
            StringBuilder tmp = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                //此处判断是否输入的是需要的字符。
                //如果需要设置其他的字符，条件设置在这里就可以了
                if (i != 3 && i != 8) {
                    if (s.charAt(i)== ' ') {
                        continue;
                    }
                }
                tmp.append(s.charAt(i));
                if ((tmp.length() == 4 || tmp.length() == 9) && ' ' != tmp.charAt(tmp.length()-1)) {
                    // Typing a fourth digit into "138" gives tmp "1381", which becomes "138 1".
                    tmp.insert(tmp.length() - 1, ' ');
                }
            }
            // setText below re-enters this watcher, but the rebuilt text then equals itself, so
            // the second pass stops here and does not loop.
            if (!tmp.toString().equals(s.toString())) {
                // The cursor goes after the edited character and steps over a space the rebuild
                // put there: typing "1" with start 3 and before 0 gives 4, and since tmp[3] is a
                // space, 5, the end of "138 1".
                int keySelection = index + 1;
                if (tmp.charAt(keySelection-1)==' ') {
                    if (before == 0) {
                        keySelection++;
                    }
                    else {
                        --keySelection;
                    }
                }
                else {
                    // When one old character was replaced, as in a single delete, the cursor steps
                    // back one to the edit point.
                    if (before == 1) {
                        --keySelection;
                    }
                }
                setText(tmp.toString());
                setSelection(keySelection);
            }
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // Same hit test as the plain delete field: x must lie between the total and the
                // plain right padding.
                boolean isInnerArea = (event.getX() > (getWidth() - getTotalPaddingRight())) && (event.getX() < (getWidth() - getPaddingRight()));

                if (isInnerArea) {
                    setText("");
                    if (deleteCall != null) {
                        deleteCall.onClick(this);
                    }
                }
            }
        }

        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable rightDrawable = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }

    private int dpToPx(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
