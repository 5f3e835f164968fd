/*
 * FrameLayout that builds its own EditText, filling the frame, and a small counter TextView in the
 * bottom-right corner reading current length over the limit. A text watcher on the inner EditText
 * rewrites the counter after each change, and setMaxLength installs the length filter that
 * enforces the limit, starting at 120.
 */
package com.belmenex.an.kxg.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belmenex.an.kxg.R;

public class CusNumEditText extends FrameLayout {
    private EditText editText;
    private TextView counter;
    private Context context;
    private int maxLength=120;

    public CusNumEditText(Context context) {
        super(context);
        init(context);
    }

    public CusNumEditText(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public CusNumEditText(Context context, AttributeSet attr, int defInt) {
        super(context, attr, defInt);
        init(context);
    }

    private void init(Context context) {
        // Set before any dpToPx call, which reads it.
        this.context = context;
        editText = new EditText(this.context);
        FrameLayout.LayoutParams edit_params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setChildMargin(edit_params);
        editText.setLayoutParams(edit_params);
        editText.setBackgroundResource(R.color.white);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        editText.setTextColor(this.context.getResources().getColor(R.color.black_text_color));
        editText.setPadding(dpToPx(15), dpToPx(15), dpToPx(15), dpToPx(15));
        // The watcher writes to counter, which is only created below; nothing changes the text
        // before counter exists.
        editText.addTextChangedListener(textWatcher);
        editText.setGravity(Gravity.LEFT);
        setMaxLength(maxLength);
        counter = new TextView(this.context);
        FrameLayout.LayoutParams counter_params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        counter_params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        setChildMargin(counter_params);
        counter.setLayoutParams(counter_params);
        counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        counter.setTextColor(this.context.getResources().getColor(R.color.red));
        // Shows 0/120 with the default limit.
        counter.setText("0/" + maxLength);
        addView(editText);
        addView(counter);
    }


    public String getText() {
        // Trimmed, so "  ab " returns "ab" though the counter showed 5.
        return editText.getText().toString().trim();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setMaxLength(int maxLength) {
        // The counter label is only rewritten on the next text change, so after setMaxLength(50)
        // on an empty field it still reads 0/120 until the user types.
        this.maxLength = maxLength;
        // setFilters replaces the whole filter array; LengthFilter drops characters typed or
        // pasted beyond the limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
        invalidate();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts every character including spaces, e.g. "hi there" gives 8/120.
            counter.setText(s.length() + "/" + maxLength);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Applies a 5dp margin on all sides to either child's layout params.
     */
    private void setChildMargin(LayoutParams params) {
        params.leftMargin = dpToPx(5);
        params.topMargin = dpToPx(5);
        params.rightMargin = dpToPx(5);
        params.bottomMargin = dpToPx(5);
    }

    private int dpToPx(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
