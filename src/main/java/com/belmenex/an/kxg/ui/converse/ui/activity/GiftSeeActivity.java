/*
 * Shows a gift image and its amount in a window without a title bar, with a close button that
 * finishes the activity. start() puts the gift and the amount string into the intent, and showGift
 * reads them back. The amount must parse as a double: Double.parseDouble throws on a missing or
 * non-numeric value.
 */
package com.belmenex.an.kxg.ui.converse.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.chat.constant.ChatIntentKeys;
import com.belmenex.an.kxg.util.AmountUtil;
import com.belmenex.an.kxg.util.GiftUtil;

public class GiftSeeActivity extends Activity {

    public static void start(Context context, String gift, String amount) {
        Intent intent = new Intent();
        intent.setClass(context, GiftSeeActivity.class);
        intent.putExtra(ChatIntentKeys.giftKey, gift);
        intent.putExtra(ChatIntentKeys.amountKey, amount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gift_del);
        showGift();
    }

    private void showGift() {
        ImageView imageView = (ImageView) findViewById(R.id.gift_del_image);
        TextView textView = (TextView) findViewById(R.id.gift_del_text);
        ImageView imageView_close = (ImageView) findViewById(R.id.image_close);

        GiftUtil.setImageGift(imageView,getIntent().getStringExtra(ChatIntentKeys.giftKey));
        // The amount string is parsed to a double, formatted by AmountUtil and followed by a space
        // and the unit.
        textView.setText(AmountUtil.getAmount(Double.parseDouble(getIntent().getStringExtra(ChatIntentKeys.amountKey))) + " " + AmountUtil.getAmountUnit());

        imageView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
