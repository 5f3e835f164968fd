/*
 * Full-screen menu like ListMenuDialog: it lists the given strings as rows in the shared menu
 * frame and reports the tapped row's text and index. It differs in two ways. A null item list
 * yields an empty menu, and every row tap dismisses the dialog after the listener runs. A tap on
 * the frame outside the rows also dismisses it.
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

public class MenuDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private OnItemClickListener itemClickListener;
    private List<String> items;

    private ViewGroup rootView;
    private LinearLayout itemsContainer;

    public MenuDialog(Context context, List<String> items, OnItemClickListener itemClickListener) {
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

        // A null list builds no rows, leaving only the frame, which still closes on tap.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                View itemView = View.inflate(context, R.layout.menu_dialog_item, null);
                TextView textView = (TextView) itemView.findViewById(R.id.menu_button);
                textView.setText(items.get(i));
                View line = itemView.findViewById(R.id.divider_line);
                // Only rows after the first show a divider, so no line sits above the top row.
                if (i == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                itemView.setTag(i);
                itemView.setOnClickListener(this);
                itemsContainer.addView(itemView);
            }
        }


        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuDialog.this.dismiss();
            }
        });
        this.setContentView(rootView);
    }

    @Override
    public void onClick(View v) {
        // The tag set in onCreate is the row index into items.
        int position = (int) v.getTag();
        if (items != null) {
            String item = items.get(position);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item, position, this);
            }
        }
        // Dismiss runs after the listener in every case, including a null list or a null listener,
        // so listeners need not close the dialog.
        MenuDialog.this.dismiss();
    }


    public interface OnItemClickListener {
        void onItemClick(String item, int position, Dialog dialog);
    }
}
