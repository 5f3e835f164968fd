/*
 * Account field pairing a CusPhoneEditText, so input is grouped like a phone number, with an arrow
 * icon on the right. Tapping the arrow swaps its image and calls the registered SwitchListener's
 * onOpen or onClose in turn, while closed records which call comes next; setCloseVisi lets the
 * owner reset that state.
 */
package com.belmenex.recreat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.CusPhoneEditText;


public class CusSwitchEditText extends RelativeLayout {
    
    private Context context;
    private CusPhoneEditText accountEdit;
    private ImageView arrowIcon;
    /**
     * False means the next tap calls onOpen and shows the top arrow image; it starts false.
     */
    private boolean closed=false;
    private SwitchListener listener;

    public CusSwitchEditText(Context context) {
        super(context);
        init(context);
    }

    public CusSwitchEditText(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public CusSwitchEditText(Context context, AttributeSet attr, int defAttr) {
        super(context, attr, defAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        arrowIcon = new ImageView(context);
        // Reuses the pwd_edit id so the account field's LEFT_OF rule can place it left of the
        // arrow.
        arrowIcon.setId(R.id.pwd_edit);
        arrowIcon.setImageResource(R.drawable.icon_switch_down);
        LayoutParams imgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imgParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        arrowIcon.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
        arrowIcon.setLayoutParams(imgParams);
        arrowIcon.setOnClickListener(toggleListener);
        accountEdit = new CusPhoneEditText(context);
        LayoutParams accountParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        accountParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        accountParams.addRule(RelativeLayout.LEFT_OF, R.id.pwd_edit);
        accountParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        accountEdit.setLayoutParams(accountParams);
        accountEdit.setHint(R.string.hint_input_account);
        accountEdit.setBackgroundResource(R.color.white);
        accountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        accountEdit.setTextColor(context.getResources().getColor(R.color.black_text_color));
        addView(accountEdit);
        addView(arrowIcon);
    }

    public void setCloseVisi(boolean closed){
        // The down arrow is shown whatever the argument, so setCloseVisi(true) makes the next tap
        // call onClose while the image still shows down.
        arrowIcon.setImageResource(R.drawable.icon_switch_down);
        this.closed=closed;
    }

    public void setText(String text){
        if (null!=accountEdit)
            accountEdit.setText(text);
    }

    public String getText(){
        if (null!=accountEdit)
            return accountEdit.getText().toString();
        return null;
    }

    public EditText getEditText(){
        if (null!=accountEdit)
            return  accountEdit;
        return null;
    }

    View.OnClickListener toggleListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // listener is read without a null check, so setOnSwitchListener must be called before
            // the first tap.
            if (closed){
                arrowIcon.setImageResource(R.drawable.icon_switch_down);
                listener.onClose();
            }
            else {
                arrowIcon.setImageResource(R.drawable.icon_switch_top);
                listener.onOpen();
            }
            // From the start, tap one calls onOpen, tap two onClose, and so on.
            closed=!closed;
        }
    };

    /**
     * Receives the arrow taps; the two calls alternate, beginning with onOpen.
     */
    public interface SwitchListener{
        void onOpen();
        void onClose();
    }

    public void setOnSwitchListener(SwitchListener listener){
        this.listener=listener;
    }

    private int dpToPx(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
