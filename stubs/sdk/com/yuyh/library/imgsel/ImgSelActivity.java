package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Stand-in for yuyh ImageSelector's ImgSelActivity (com.yuyh.imgsel:library, not served): a grid
 * of the images MediaStore lists, newest first. A tap returns that image in single-select mode; in
 * multi-select mode taps toggle up to maxNum images and the confirm button returns them. The paths
 * come back under the extra "result" (ArrayList of String).
 */
public class ImgSelActivity extends Activity {
    public static final String INTENT_RESULT = "result";

    /** The config of the picker being opened; held here as the callers' loaders are not parcelable. */
    private static ImgSelConfig pendingConfig;

    private final ArrayList<String> images = new ArrayList<>();
    /**
     * This list starts empty each time the picker opens, and rememberSelected is never read, so
     * earlier picks do not come back selected. The library's picker, with rememberSelected on,
     * opens with the earlier picks still selected.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private ImgSelConfig config;
    private Button confirm;

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        pendingConfig = config;
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class), requestCode);
    }

    public static void startActivity(android.support.v4.app.Fragment fragment, ImgSelConfig config, int requestCode) {
        pendingConfig = config;
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ImgSelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = pendingConfig;
        // Only the title text and the title and button colors are applied. statusBarColor and
        // backResId are ignored here, while the library's picker colors the status bar and shows
        // the back icon.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(config.titleColor);
        title.setBackgroundColor(config.titleBgColor);
        root.addView(title);
        confirm = new Button(this);
        confirm.setTextColor(config.btnTextColor);
        confirm.setBackgroundColor(config.btnBgColor);
        confirm.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        root.addView(confirm);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        loadImages();
        grid.setAdapter(new ArrayAdapter<String>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                view.setAlpha(selected.contains(images.get(position)) ? 0.5f : 1f);
                config.loader.displayImage(getContext(), images.get(position), view);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                if (!config.multiSelect) {
                    selected.add(path);
                    finishWith(selected);
                } else if (selected.remove(path) || selected.size() < config.maxNum && selected.add(path)) {
                    view.setAlpha(selected.contains(path) ? 0.5f : 1f);
                    updateConfirm();
                }
            }
        });
        root.addView(grid);
        updateConfirm();
        setContentView(root);
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            images.add(cursor.getString(0));
        }
        cursor.close();
    }

    private void updateConfirm() {
        confirm.setText("OK (" + selected.size() + "/" + config.maxNum + ")");
        confirm.setEnabled(!selected.isEmpty());
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(INTENT_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }
}
