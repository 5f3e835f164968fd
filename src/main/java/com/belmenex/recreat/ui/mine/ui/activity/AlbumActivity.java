/*
 * Shows the user's photo album as a three-column grid, lets the user add photos through an image
 * picker and remove them in a delete mode, and keeps the cached user info in step. The list files
 * is shared by the adapter and the activity. initView fills it from the cached UserInfoBean, and
 * uploads and deletes go through AlbumPresenter. Each success callback edits files, refreshes the
 * adapter and calls saveAlbumData, which writes the list back into the cache and posts the updated
 * user on mRxManager under albumTag.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.AlbumBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.decoration.GridSpacingItemDecoration;
import com.belmenex.recreat.ui.main.activity.PreviewPhotoActivity;
import com.belmenex.recreat.ui.mine.contract.AlbumContract;
import com.belmenex.recreat.ui.mine.model.AlbumModel;
import com.belmenex.recreat.ui.mine.presenter.AlbumPresenter;
import com.belmenex.recreat.ui.mine.ui.adapter.AlbumAdapter;
import com.belmenex.recreat.util.ImgSelUtil;
import com.belmenex.recreat.util.UpPhotoUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import zzr.com.common.adapter.BaseRecyclerAdapter.ItemClickListener;
import zzr.com.common.base.BaseActivity;
import zzr.com.common.util.ToastUtil;
import zzr.com.common.widget.loading.view.LoadingDialog;

/**
 * 类描述：相册
 */
public class AlbumActivity extends BaseActivity<AlbumPresenter, AlbumModel> implements AlbumContract.View {
    @BindView(R.id.album_rec_view)
    RecyclerView mRecView;
    /**
     * Matched against the code in onActivityResult so that only picker results start uploads.
     */
    private int requestCode = 0;
    private ImgSelConfig imgSelConfig;
    private List<AlbumBean> files;
    private AlbumAdapter adapter;
    private int spanCount = 3;
    /**
     * True means the next tap on the delete item enters delete mode; the flag flips after every
     * tap.
     */
    boolean deleteMode = true;
    private LoadingDialog loadingDialog;
    private UserInfoBean userInfo;
    public static String albumTag = "album";
    private int delPosition;//删除的图片索引
    private MenuItem delMenuItem;

    @Override
    protected int getMenuRes() {
        return R.menu.album_menu;
    }

    @Override
    public void onOptionsMenu(Menu menu) {
        super.onOptionsMenu(menu);
        // Kept so its title can switch between the delete and cancel labels in onOptionsSelected.
        delMenuItem = menu.findItem(R.id.action_del);
    }

    @Override
    public void onOptionsSelected(MenuItem item) {
        super.onOptionsSelected(item);
        switch (item.getItemId()) {
            case R.id.action_add: //添加
                openImagePicker();
                break;
            case R.id.action_del:  //删除
                // On the first tap, deleteMode is true, so every item is marked deletable and the
                // cancel title is shown. deleteMode then becomes false, so the next tap restores
                // the delete title and clears the marks.
                if (deleteMode) {
                    delMenuItem.setTitle("取消");
                    setDeleteMode(true);
                } else {
                    delMenuItem.setTitle("删除");
                    setDeleteMode(false);
                }
                deleteMode = !deleteMode;
                break;
        }
    }


    private void openImagePicker() {
        // The six-photo limit is checked against the current list size before the picker opens:
        // with five photos the picker still opens, and with six the toast is shown.
        if (files.size() < 6) {
            ImgSelActivity.startActivity(this, imgSelConfig, requestCode);//启动图片选择器
        } else {
            ToastUtil.getInstance().showToast("最多只能上传6张图片");
        }

    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("相册");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    public void initView() {
        // The grid must be set up first because initRecyclerView creates files, which the cached
        // photos are then added to.
        initRecyclerView();
        imgSelConfig = ImgSelUtil.initImageConfig2(this);
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstants.USER_INFO);
        if (userInfo != null && userInfo.getFiles() != null && userInfo.getFiles().size() > 0) {
            files.addAll(userInfo.getFiles());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called after every successful add or delete, so the cache and the albumTag subscribers get
     * the same list the grid shows.
     */
    public void saveAlbumData() {
        userInfo.setFiles(files);
        mACache.put(AppConstants.USER_INFO, userInfo);
        mRxManager.post(albumTag, userInfo);
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
        mRecView.setLayoutManager(layoutManager);
        // The adapter is built with this list, and later edits to files are followed by setData or
        // notifyDataSetChanged.
        files = new ArrayList<>();
        adapter = new AlbumAdapter(files, this);
        mRecView.setAdapter(adapter);
        mRecView.setItemAnimator(new DefaultItemAnimator());
        mRecView.addItemDecoration(new GridSpacingItemDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen.dp_10), true));
        mRecView.setHasFixedSize(true);
        adapter.setOnDelCallListener(delCallListener);
        adapter.setOnItemClickListener(itemClickListener);
    }


    ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            previewPhoto(position);
        }
    };

    private void previewPhoto(int position) {
        // The preview receives every photo URL in list order, so position points to the same photo
        // that was tapped.
        ArrayList<String> imgs = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            imgs.add(files.get(i).getUrl());
        }
        PreviewPhotoActivity.launch(this, imgs, position);
    }

    /*选中照片进行删除*/
    AlbumAdapter.OnDelCallListener delCallListener = new AlbumAdapter.OnDelCallListener() {
        @Override
        public void onItemClick(View v, int position) {
            // The index is stored so setDelData can remove the same position once the server
            // confirms the delete.
            delPosition = position;
            requestDelete(position);
        }
    };

    private void requestDelete(int position) {
        BaseReqBean reqBean = AlbumModel.getDelReqData(files.get(position).getFile_id());
        mPresenter.setDelRequest(reqBean);
    }

    /**
     * 设置删除按钮状态
     */
    private void setDeleteMode(boolean is) {
        for (int i = 0; i < files.size(); i++) {
            files.get(i).setDel(is);
        }
        adapter.setData(files);
        adapter.notifyDataSetChanged();
    }

    /*显示加载框*/
    @Override
    public void showStartDialog(Disposable d) {
        // A dialog still open from an earlier request is closed before a new one replaces it, so
        // several uploads started together leave one dialog on screen.
        if (loadingDialog != null) {
            loadingDialog.closeDialog();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText(getString(R.string.in_the_load)).setCanCancel(false);
        loadingDialog.showDialog();
    }

    @Override
    public void showErrorMsg(String msg) {
        // loadingDialog is set by showStartDialog, which each presenter call triggers in onStart
        // before any result arrives.
        loadingDialog.closeDialog();
        ToastUtil.getInstance().showToast(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.closeDialog();
        ToastUtil.getInstance().showToast(msg);
    }

    /*添加相册数据*/
    @Override
    public void setAddData(BaseRespBean baseRespBean) {
        loadingDialog.closeDialog();
        AlbumBean bean = (AlbumBean) baseRespBean.getData();
        // Each successful upload appends one AlbumBean taken from the response; several picked
        // photos arrive as separate responses.
        files.add(bean);
        adapter.notifyDataSetChanged();
        saveAlbumData();
    }

    /*删除相册数据*/
    @Override
    public void setDelData(BaseRespBean baseRespBean) {
        loadingDialog.closeDialog();
        // Removes the entry at the index saved when the delete was tapped.
        files.remove(delPosition);
        adapter.setData(files);
        adapter.notifyDataSetChanged();
        saveAlbumData();
    }

    /**
     * 图片选择结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.requestCode == requestCode && resultCode == RESULT_OK && data != null) {
            // The picker returns paths under the result key. This local list shadows the files
            // field, and each path starts its own upload request.
            ArrayList<String> files = data.getStringArrayListExtra("result");
            for (String path : files) {
                uploadPhoto(path);
            }
        }

    }

    private void uploadPhoto(String path) {
        // Builds the upload request from the cached user's number and id, with the ALBUM type and
        // an empty string argument.
        BaseReqBean upBean = UpPhotoUtil.getReqData(userInfo.getUser_no(), userInfo.getUser_id(), UpPhotoUtil.ALBUM, "", path, AppConstants.UP_PHOTO_ID);
        mPresenter.setAddRequest(upBean);
    }


}
