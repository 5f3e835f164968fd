/*
 * Full-screen menu that lists the given strings as rows and reports a tapped row's text and index
 * to the caller. onCreate inflates one row per item into the shared menu frame and tags each row
 * with its index. A tap on the frame outside the rows dismisses the dialog. Row taps do not
 * dismiss it; instead the listener receives the dialog so it can close it itself.
 */
package com.belmenex.an.kxg.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmenex.an.kxg.R;

import java.util.List;

public class ListMenuDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private OnItemClickListener itemClickListener;
    private List<String> items;

    private ViewGroup rootView;
    private LinearLayout itemsContainer;

    public ListMenuDialog(Context context, List<String> items, OnItemClickListener itemClickListener) {
        super(context, R.style.dialog_default_style);
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView = (ViewGroup) View.inflate(context, R.layout.menu_dialog, null);
        itemsContainer = (LinearLayout) rootView.findViewById(R.id.menu_dialog_items_root);
        // items is read without a null check, so a list must be passed. An empty list shows only
        // the frame.
        for (int i = 0; i < items.size(); i++) {
            View itemView = View.inflate(context, R.layout.menu_dialog_item, null);
            TextView textView = (TextView) itemView.findViewById(R.id.menu_button);
            textView.setText(items.get(i));
            View line = itemView.findViewById(R.id.divider_line);
            // The first row has no divider above it, and each later row shows one to separate it
            // from the row before.
            if (i == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            // The tag carries the row index back to onClick, which uses it to pick the item.
            itemView.setTag(i);
            itemView.setOnClickListener(this);
            itemsContainer.addView(itemView);
        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListMenuDialog.this.dismiss();
            }
        });
        this.setContentView(rootView);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        String item = items.get(position);
        // With no listener the tap does nothing and the dialog stays open.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item, position, this);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String item, int position, Dialog dialog);
    }
}
