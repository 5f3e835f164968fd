/*
 * Password field built from a delete-capable EditText on the left and an eye icon on the right of
 * a RelativeLayout. Tapping the eye flips the field between input type 129 and the
 * visible-password variation and swaps the icon, with passwordVisible tracking which way the next
 * tap goes.
 */
package com.belmenex.recreat.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.CusDeleteEditText;


/**
 * desc:  密码输入框  带开关按键
 */
public class CusPwdEditText extends RelativeLayout {
    private CusDeleteEditText editText;
    private ImageView eyeIcon;
    private Context context;
    /**
     * True means the next tap reveals the text; it starts true while the text is hidden.
     */
    private boolean passwordVisible = true;

    public CusPwdEditText(Context context) {
        super(context);
        init(context);
    }

    public CusPwdEditText(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public CusPwdEditText(Context context, AttributeSet attr, int defAttr) {
        super(context, attr, defAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        eyeIcon = new ImageView(context);
        // The id lets the EditText's LEFT_OF rule refer to the icon, so the field ends where the
        // icon begins.
        eyeIcon.setId(R.id.pwd_edit);
        eyeIcon.setImageResource(R.drawable.icon_pwd_hide);
        LayoutParams imgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imgParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        eyeIcon.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
        eyeIcon.setLayoutParams(imgParams);
        eyeIcon.setOnClickListener(toggleListener);
        editText = new CusDeleteEditText(context);
        // Starts hidden with the same input type the toggle restores when hiding.
        editText.setInputType(129);
        LayoutParams editParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        editParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        editParams.addRule(RelativeLayout.LEFT_OF, R.id.pwd_edit);
        editParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        editText.setLayoutParams(editParams);
        editText.setHint(R.string.hint_input_password);
        editText.setBackgroundResource(R.color.white);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setTextColor(context.getResources().getColor(R.color.black_text_color));
        addView(editText);
        addView(eyeIcon);
    }

    public void setText(String text) {
        if (editText != null) {
            editText.setText(text);
        }
    }

    public String getText() {
        if (editText != null) {
            // Trimmed, so leading or trailing spaces typed in the password are dropped.
            return editText.getText().toString().trim();
        }
        return null;
    }

    public EditText getEditText() {
        if (editText != null) {
            return editText;
        }
        return null;
    }

    View.OnClickListener toggleListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // First tap shows the display icon and visible text; the second brings back the hide
            // icon and type 129.
            if (passwordVisible) {
                eyeIcon.setImageResource(R.drawable.icon_pwd_display);
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            else {
                eyeIcon.setImageResource(R.drawable.icon_pwd_hide);
                editText.setInputType(129);
            }
            passwordVisible = !passwordVisible;
        }
    };

    /**
     * Rounds to the nearest pixel: 5dp at density 1.5 is 7.5 plus 0.5, giving 8.
     */
    private int dpToPx(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
