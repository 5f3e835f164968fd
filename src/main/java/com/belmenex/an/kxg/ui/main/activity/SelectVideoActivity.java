/*
 * Lists the device's videos from MediaStore in a three-column grid and lets the user pick one. On
 * the submit action it subscribes to a compression observable; the observer returns its String
 * result to the caller through setResult under RESULT_DATA_KEY. init scans the videos before
 * initRecycler builds the adapter, because the adapter receives the list itself. Item clicks and
 * selection callbacks both go through selectItem, which leaves one video marked selected and
 * records its path. Submit is refused until a path exists.
 */
package com.belmenex.an.kxg.ui.main.activity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.UiActivity;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.bean.SDVideo;
import com.belmenex.an.kxg.ui.main.adapter.SDVideoAdapter;
import com.belmenex.an.kxg.widget.recycler.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

public class SelectVideoActivity extends UiActivity {
    /**
     * Intent extra key under which onCompressSuccess returns the output path to the calling
     * activity.
     */
    public static String RESULT_DATA_KEY = "result_data";
    @BindView(R.id.select_video_recycler)   RecyclerView mRecycler;

    /**
     * Filled by loadVideos and passed by reference to the adapter, so selection flags changed here
     * show after notifyDataSetChanged.
     */
    private List<SDVideo> videos;
    private SDVideoAdapter adapter;
    /**
     * Null until selectItem runs; the submit action checks it with StringUtil.isEmpty.
     */
    private String selectedPath;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getMenuRes() {
        return R.menu.submit_menu;
    }

    @Override
    public void onOptionsSelected(MenuItem item) {
        super.onOptionsSelected(item);
        switch (item.getItemId()){
            case R.id.action_submit:
                if (!StringUtil.isEmpty(selectedPath)){
                    requestCompress();
                }else {
                    ToastUtil2.getInstance().show("请先选择视频");
                }
                break;
        }
    }

    /**
     * 订阅压缩任务,结果交由压缩observer处理
     */
    private void requestCompress() {
        // Work runs on the io scheduler and results arrive on the main thread, because the
        // observer shows dialogs and finishes the activity.
        createCompressObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(compressObserver);
    }

    /**
     * 创建压缩被观察者
     */
    private Observable<String> createCompressObservable() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                //不发射任何数据
            }
        });
    }

    /**
     * Shows a dialog on start, dismisses it on failure or success, and on success returns the path
     * with RESULT_OK and closes this screen.
     */
    private ResultSubscriber compressObserver = new ResultSubscriber<String>() {
        @Override
        protected void onStart(Disposable d) {
            loadingDialog = new LoadingDialog(SelectVideoActivity.this);
            loadingDialog.setMessage(getString(R.string.in_the_compression))
                    .setCancelable(false);
            loadingDialog.show();
        }

        @Override
        protected void onFail(String message) {
            loadingDialog.dismiss();
            ToastUtil2.getInstance().show(message);
        }

        @Override
        public void onNext(String response) {
            onCompressSuccess(response);
        }

        public void onCompressSuccess(String outPutPath) {
            loadingDialog.dismiss();
            ToastUtil2.getInstance().show("压缩成功");
            Log.d("SelectVideoActivity", "压缩后视频路径 = " + outPutPath);

            Intent intent = new Intent();
            intent.putExtra(RESULT_DATA_KEY,outPutPath);
            setResult(RESULT_OK,intent);
            finish();
        }

        @Override
        protected void onCompleted() {

        }
    };

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("本地视频");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_select_video;
    }

    @Override
    public void init() {
        //扫描本地数据
        loadVideos();

        // Must follow loadVideos, because the adapter gets the videos list, which is null before
        // the scan.
        initRecycler();
    }

    private void initRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecycler.setLayoutManager(layoutManager);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_1);
        // The decoration gets the same column count of 3 as the layout manager, with dp_1
        // converted to pixels as the spacing.
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, true));
        adapter = new SDVideoAdapter(videos, this);
        mRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(itemClickListener);

        adapter.setOnSelectedListener(selectedListener);
    }

    BaseRecycAdapter.OnItemClickListener itemClickListener = new BaseRecycAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            selectItem(position);
        }
    };

    SDVideoAdapter.OnSelectedListener selectedListener = new SDVideoAdapter.OnSelectedListener() {
        @Override
        public void onItemSelected(View v, int position) {
            selectItem(position);
        }
    };

    /**
     * Example with 4 videos and position 2: selectedPath becomes item 2's path, item 2 is marked
     * selected, items 0, 1 and 3 are cleared, and the whole grid redraws. Picking the same item
     * again gives the same state.
     */
    private void selectItem(int position) {
        selectedPath = videos.get(position).getData();
        for (int i=0;i<videos.size();i++){
            if (position == i){
                videos.get(position).setSelected(true);
            }else {
                videos.get(i).setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 加载本地视频
     */
    private void loadVideos() {
        videos = new ArrayList<>();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // All columns, sorted by title; a null cursor leaves the list empty.
        Cursor cursor = getContentResolver().query(uri, null, null, null, MediaStore.Video.Media.TITLE);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Video.Media.DATA));// 路径
                int size = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.Video.Media.SIZE));
                int videoID = cursor.getInt(
                        cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String title = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));

                SDVideo sdVideo = new SDVideo();
                sdVideo.setData(path);
                sdVideo.setSize(size);
                sdVideo.setId(videoID);
                sdVideo.setDisplay_name(title);

                Log.d("SelectVideoActivity","视频路径 = "+path);


                // A MINI_KIND thumbnail is fetched synchronously for each row inside the cursor
                // loop, so scan time grows with the number of videos.
                Bitmap mThumb =
                        MediaStore.Video.Thumbnails.getThumbnail(
                                this.getContentResolver(), videoID,
                                MediaStore.Video.Thumbnails.MINI_KIND, null);
                sdVideo.setThumb(mThumb);
                videos.add(sdVideo);
            }
            // Closed only after every row has been copied into SDVideo objects.
            cursor.close();
        }
    }
}
