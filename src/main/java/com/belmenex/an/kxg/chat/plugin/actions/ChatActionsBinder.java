/*
 * Rebuilds the plugin panel on each call. The old views in actionsLayout are removed, and one new
 * four-column grid holds a button per plugin, in list order.
 */
package com.belmenex.an.kxg.chat.plugin.actions;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.chat.action.ChatPlugin;

import java.util.List;

/**
 * Fills the "more" panel (R.id.actionsLayout) with one icon-and-title button per plugin, four a
 * row; a click runs the plugin's send().
 */
public class ChatActionsBinder {

    public static void bindActions(View rootView, List<ChatPlugin> plugins) {
        ViewGroup actionsLayout = (ViewGroup) rootView.findViewById(R.id.actionsLayout);
        actionsLayout.removeAllViews();
        GridLayout grid = new GridLayout(rootView.getContext());
        grid.setColumnCount(4);
        // Each button is a quarter of the screen width, so four fill a row whatever the panel's
        // own width.
        int width = rootView.getResources().getDisplayMetrics().widthPixels / 4;
        int padding = (int) (12 * rootView.getResources().getDisplayMetrics().density);
        for (final ChatPlugin plugin : plugins) {
            TextView button = new TextView(rootView.getContext());
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, padding, 0, padding);
            // The icon is drawn above the text. A title id of zero leaves the button with only its
            // icon.
            button.setCompoundDrawablesWithIntrinsicBounds(0, plugin.getIconResId(), 0, 0);
            if (plugin.getTitleId() != 0) {
                button.setText(plugin.getTitleId());
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    plugin.send();
                }
            });
            grid.addView(button, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        actionsLayout.addView(grid);
    }
}
