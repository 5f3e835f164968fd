/*
 * Collects a dialog's settings in a fluent Builder whose setters only store values, then builds
 * and shows a platform AlertDialog in show(). show() makes a custom centred title, a vertical body
 * holding an optional text and an optional ListView, and up to two buttons whose clicks are passed
 * to View listeners. Two steps depend on order: the item listener can only be attached after
 * create(), because it dismisses that dialog. The negative button can only be recoloured after
 * show(), because the button views do not exist until then.
 */
package zzr.com.common.widget.circledialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import zzr.com.common.widget.circledialog.callback.ConfigButton;
import zzr.com.common.widget.circledialog.callback.ConfigDialog;
import zzr.com.common.widget.circledialog.params.ButtonParams;
import zzr.com.common.widget.circledialog.params.DialogParams;

/**
 * Builds an AlertDialog with a centred title, a text or an item list, and up to two buttons.
 */
public class CircleDialog {

    public static class Builder {
        private final FragmentActivity mActivity;
        private final DialogParams mDialogParams = new DialogParams();
        /**
         * Stays null unless configNegative is called, and then only the negative button's text
         * colour is changed.
         */
        private ButtonParams mNegativeParams;
        private String mTitle;
        private int mTitleColor = Color.BLACK;
        private String mText;
        /**
         * Grey used for the body text when setTextColor is not called.
         */
        private int mTextColor = 0xFF8F8F8F;
        /**
         * Passed to setMinHeight, so the default 0 sets no minimum.
         */
        private int mTextHeight;
        private ListAdapter mItems;
        private AdapterView.OnItemClickListener mItemClickListener;
        private String mPositiveText;
        private View.OnClickListener mPositiveListener;
        private String mNegativeText;
        private View.OnClickListener mNegativeListener;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        /**
         * The callback runs at once on the builder's single DialogParams, so repeated calls edit
         * the same object and later values win.
         */
        public Builder configDialog(ConfigDialog config) {
            config.onConfig(mDialogParams);
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            mTitleColor = color;
            return this;
        }

        public Builder setText(String text) {
            mText = text;
            return this;
        }

        public Builder setTextColor(int color) {
            mTextColor = color;
            return this;
        }

        /** Minimum height of the text area, in pixels. */
        public Builder setTextHeight(int height) {
            mTextHeight = height;
            return this;
        }

        /**
         * Items as a ListAdapter, an array or a List (shown by toString); a tap closes the
         * dialog and reports the position.
         */
        @SuppressWarnings("unchecked")
        public Builder setItems(Object items, AdapterView.OnItemClickListener listener) {
            // An adapter is used as given. Arrays and Lists get the platform's one-line item
            // layout, whose rows show each element's toString.
            if (items instanceof ListAdapter) {
                mItems = (ListAdapter) items;
            } else if (items instanceof Object[]) {
                mItems = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, (Object[]) items);
            } else {
                mItems = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, (List<Object>) items);
            }
            mItemClickListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        /** The button closes the dialog; a null listener does nothing else. */
        public Builder setPositive(String text, View.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        /**
         * Each call starts from a fresh ButtonParams and replaces the previous one. A callback
         * that leaves textColor unset yields 0, a fully transparent colour.
         */
        public Builder configNegative(ConfigButton config) {
            mNegativeParams = new ButtonParams();
            config.onConfig(mNegativeParams);
            return this;
        }

        public void show() {
            Context context = mActivity;
            // 16 dp converted to pixels; at density 2 this is 32 px, used for the padding of both
            // title and text.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(mCancelable);
            if (mTitle != null) {
                TextView title = new TextView(context);
                title.setText(mTitle);
                title.setTextColor(mTitleColor);
                title.setTextSize(18);
                title.setGravity(Gravity.CENTER);
                title.setPadding(padding, padding, padding, padding);
                builder.setCustomTitle(title);
            }
            // The body is always set as the dialog view, even when it holds no text and no list.
            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            if (mText != null) {
                TextView text = new TextView(context);
                text.setText(mText);
                text.setTextColor(mTextColor);
                text.setGravity(Gravity.CENTER);
                text.setPadding(padding, padding, padding, padding);
                text.setMinHeight(mTextHeight);
                body.addView(text);
            }
            // Kept outside the if so the item listener can be attached after create().
            ListView list = null;
            if (mItems != null) {
                list = new ListView(context);
                list.setAdapter(mItems);
                body.addView(list);
            }
            builder.setView(body);
            // A button is added only when its text is set, whether or not it has a listener.
            if (mPositiveText != null) {
                builder.setPositiveButton(mPositiveText, clickListener(mPositiveListener));
            }
            if (mNegativeText != null) {
                builder.setNegativeButton(mNegativeText, clickListener(mNegativeListener));
            }
            // Item taps need this dialog instance to dismiss it, so their listener is attached
            // after creation.
            final AlertDialog dialog = builder.create();
            if (list != null) {
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The dialog is dismissed first, then the caller's listener gets the
                        // original parent, view, position and id.
                        dialog.dismiss();
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(parent, view, position, id);
                        }
                    }
                });
            }
            // setCanceledOnTouchOutside(true) would make a non-cancelable dialog cancelable
            dialog.setCanceledOnTouchOutside(mCancelable && mCanceledOnTouchOutside);
            // animStyle 0 is the default and leaves the window's own animations in place.
            if (mDialogParams.animStyle != 0) {
                dialog.getWindow().setWindowAnimations(mDialogParams.animStyle);
            }
            // getButton returns the button view only once the dialog has been shown, so
            // recolouring follows this call.
            dialog.show();
            // The negative text is also checked because no negative button exists without it.
            if (mNegativeParams != null && mNegativeText != null) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mNegativeParams.textColor);
            }
        }

        /**
         * Adapts a View listener to the dialog's button callback, which dismisses the dialog on
         * its own; the listener receives the Button view that was clicked.
         */
        private static DialogInterface.OnClickListener clickListener(final View.OnClickListener listener) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                }
            };
        }
    }
}
