/*
 * Full-screen pager that previews a list of image paths passed in the intent, opening at a given
 * index and showing a "page/total" counter. start() packs the list and index into the intent;
 * onCreate binds the views, and initData reads them back and installs the adapter and a page
 * listener. The adapter takes image views from a recycle queue and loads each path through
 * GildeUtil. It returns views to the queue when they leave the pager, so new PinchImageView
 * instances are created only when the queue is empty.
 */
package com.belmenex.an.kxg.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.util.GildeUtil;
import com.belmenex.an.kxg.widget.PinchImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PreviewPhotoActivity extends AppCompatActivity {

    public static String photoDataExtra = "photo_data";
    public static String photoDataIndexExtra = "photo_data_index";

    @BindView(R.id.preview_photo_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.preview_photo_move_count)
    TextView mMoveCount;

    /**
     * Paths from the intent; a position outside its range maps to a null path in getPhotoPath.
     */
    private List<String> photoList;
    // 移出页面的图片视图，供后续页面复用
    private LinkedList<PinchImageView> recycledViews;
    /**
     * The page objects are the image views themselves, which is why isViewFromObject compares by
     * identity.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return getPhotoCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            PinchImageView imageView;
            // Reuses a view that destroyItem queued, resetting it before it shows a different
            // photo.
            if (recycledViews.size() > 0) {
                imageView = recycledViews.remove();
                imageView.reset();
            } else {
                imageView = new PinchImageView(PreviewPhotoActivity.this);
            }
            GildeUtil.onPreViewImage(imageView, getPhotoPath(position));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int index, Object object) {
            PinchImageView imageView = (PinchImageView) object;
            container.removeView(imageView);
            // Queues the removed view for the next instantiateItem call instead of discarding it.
            recycledViews.add(imageView);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Loads the image again for the page that becomes current.
            GildeUtil.onPreViewImage((PinchImageView) object, getPhotoPath(position));
        }
    };
    private int currentIndex;

    public static void start(Context context,ArrayList<String> images,int index) {
        Intent intent = new Intent(context,PreviewPhotoActivity.class);
        intent.putStringArrayListExtra(photoDataExtra,images);
        intent.putExtra(photoDataIndexExtra,index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置窗口为全屏模式
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview_photo);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

        photoList = new ArrayList<>();
        recycledViews = new LinkedList<>();
        photoList = getIntent().getStringArrayListExtra(photoDataExtra);
        // Defaults to -1 when no index was passed; updateMoveCount then never shows the counter,
        // because currentIndex is not changed afterwards.
        currentIndex = getIntent().getIntExtra(photoDataIndexExtra,-1);

        mViewpager.setAdapter(pagerAdapter);
        mViewpager.setCurrentItem(currentIndex,true);
        // The page listener is added after this call, so the initial counter is set directly here.
        updateMoveCount(currentIndex);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                updateMoveCount(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Writes a one-based counter: position 2 of 5 photos shows "3/5". The text is left unchanged
     * for a single photo or when no start index was given.
     */
    private void updateMoveCount(int position) {
        if (currentIndex > -1 && photoList.size() > 1) {
            mMoveCount.setText(toPageNumber(position) + "/" + photoList.size());
        }
    }

    private int toPageNumber(int position) {
        return position + 1;
    }

    private String getPhotoPath(int position){
        return (position >= 0 && position < photoList.size()) ? photoList.get(position) : null;
    }

    private int getPhotoCount(){
        return photoList.size();
    }

}
