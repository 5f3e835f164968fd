/*
 * Shows one gift in a window without a title bar. The image is chosen from the gift code extra,
 * and the price extra is parsed and printed with the amount unit. Tapping the close image finishes
 * the activity.
 */
package com.belmenex.recreat.ui.converse.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.chat.attachment.GiftAttachment;
import com.belmenex.recreat.util.AmountUtil;
import com.belmenex.recreat.util.GiftUtil;

public class GiftSeeActivity extends Activity {


    /**
     * The price travels as a string and must parse as a double in initViews, as the
     * getDiamond_qty() + "" string from GiftSelectedActivity does.
     */
    public static void start(Context context, String code, String price) {
        Intent intent = new Intent();
        intent.setClass(context, GiftSeeActivity.class);
        intent.putExtra(GiftAttachment.KEY_GIFT_CODE, code);
        intent.putExtra(GiftAttachment.KEY_GIFT_PRICE, price);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gift_del);


        initViews();
    }

    private void initViews() {
        ImageView imageGift = findViewById(R.id.gift_del_image);
        TextView giftPrice = findViewById(R.id.gift_del_text);
        ImageView imageClose = findViewById(R.id.image_close);

        String code = getIntent().getStringExtra(GiftAttachment.KEY_GIFT_CODE);
        GiftUtil.setImageGift(imageGift, code);

        String amount = getIntent().getStringExtra(GiftAttachment.KEY_GIFT_PRICE);
        // For example, a price of "30" becomes AmountUtil.getAmount(30.0) followed by a space and
        // AmountUtil.getAmountUnit().
        giftPrice.setText(AmountUtil.getAmount(Double.parseDouble(amount)) + " " + AmountUtil.getAmountUnit());

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
