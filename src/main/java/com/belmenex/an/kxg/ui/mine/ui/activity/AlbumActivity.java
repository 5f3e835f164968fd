/*
 * Shows the cached user's album as a three-column grid where photos can be added, previewed and
 * deleted. The first load uses the user id, and picked images are uploaded with one request each.
 * Every load, add and delete response reaches a view callback that hides the loading dialog and
 * updates the albums list shown by the adapter. A menu toggle flips all items into or out of
 * delete state, and a cell's delete control sends a delete request whose response removes the
 * remembered position.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.bean.Albums;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.main.activity.PreviewPhotoActivity;
import com.belmenex.an.kxg.ui.mine.contract.AlbumContract;
import com.belmenex.an.kxg.ui.mine.model.AlbumModel;
import com.belmenex.an.kxg.ui.mine.presenter.AlbumPresenter;
import com.belmenex.an.kxg.ui.mine.ui.adapter.AlbumAdapter;
import com.belmenex.an.kxg.util.ImgSelUtil;
import com.belmenex.an.kxg.util.UploadFileUtil;
import com.belmenex.an.kxg.widget.recycler.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

public class AlbumActivity extends BaseActivity<AlbumPresenter, AlbumModel> implements AlbumContract.View {

    @BindView(R.id.album_rec_view)
    RecyclerView mRecView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private List<AlbumBean> albums;
    private AlbumAdapter adapter;
    private ImgSelConfig imgSelConfig;
    private LoadingDialog loadingDialog;
    /**
     * Request code passed to the image picker; onActivityResult accepts results only when the code
     * matches.
     */
    private int imgSelRequestCode = 0;
    private UserInfoBean userInfo;
    private int spanCount = 3;
    /**
     * Index of the item whose delete request was last sent; setDelData removes this index when the
     * response arrives, so it must still refer to the same item.
     */
    private int delPosition;

    private MenuItem delMenuItem;

    @Override
    protected int getMenuRes() {
        return R.menu.album_menu;
    }

    @Override
    public void onOptionsMenu(Menu menu) {
        super.onOptionsMenu(menu);
        // Kept so the delete item's title can be swapped between the two labels when delete mode
        // is toggled.
        delMenuItem = menu.findItem(R.id.action_del);
    }

    @Override
    public void onOptionsSelected(MenuItem menuItem) {
        super.onOptionsSelected(menuItem);
        switch (menuItem.getItemId()) {
            case R.id.action_add:
                pickImages();
                break;
            case R.id.action_del:
                // deleteMode holds what the next press will do: it starts true, so the first press
                // labels the item as cancel and marks every photo deletable, and the toggle below
                // makes the following press undo it.
                if (deleteMode) {
                    delMenuItem.setTitle("取消");
                    setDeleteMode(true);
                }else{
                    delMenuItem.setTitle("删除");
                    setDeleteMode(false);
                }
                deleteMode = deleteMode?false:true;
                break;
        }
    }

    private void pickImages() {
        // Picking is refused once six photos are listed; the count is that of photos already in
        // the grid.
        if (albums.size() < 6) {
            ImgSelActivity.startActivity(AlbumActivity.this, imgSelConfig, imgSelRequestCode);
        }else{
            ToastUtil2.getInstance().show("最多只能上传6张图片");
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
        mPresenter.setLoadRequest(AlbumModel.getLoadReqData(userInfo.getUser_id()));
    }

    @Override
    public void initView() {
        initRecycler();
        imgSelConfig = ImgSelUtil.initImageConfig2(this);
        // Cached user object; initPresenter and uploadPhoto read its ids, so both need this to
        // have run first.
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
    }

    private void initRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
        mRecView.setLayoutManager(layoutManager);
        albums = new ArrayList<>();
        adapter = new AlbumAdapter(albums, this, true);
        mRecView.setAdapter(adapter);
        mRecView.setItemAnimator(new DefaultItemAnimator());
        // Puts the dp_10 spacing between cells, using the same span count as the layout manager.
        mRecView.addItemDecoration(new GridSpacingItemDecoration(spanCount, this.getResources().getDimensionPixelSize(R.dimen.dp_10), true));
        mRecView.setHasFixedSize(true);

        adapter.setOnDelCallListener(delCallListener);
        adapter.setOnItemClickListener(itemClickListener);
    }

    BaseRecycAdapter.OnItemClickListener itemClickListener = new BaseRecycAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            previewPhoto(position);
        }
    };

    private void previewPhoto(int index) {
        ArrayList<String> urls = new ArrayList<>();
        // Passes all photo URLs in grid order, so the preview can page from the tapped index to
        // any other photo.
        for (int i = 0; i < albums.size(); i ++) {
            urls.add(albums.get(i).getUrl());
        }
        PreviewPhotoActivity.start(this, urls, index);
    }

    boolean deleteMode = true;
    AlbumAdapter.OnDelCallListener delCallListener = new AlbumAdapter.OnDelCallListener() {
        @Override
        public void onItemClick(View v, int index) {
            delPosition = index;
            deleteAlbum(index);
        }
    };

    private void deleteAlbum(int del_index) {
        BaseReqBean reqBean = AlbumModel.getCancelReqData(albums.get(del_index).getFile_id());
        mPresenter.setDelRequest(reqBean);
    }

    private void setDeleteMode(boolean isDel) {
        // Sets the flag on each bean and rebinds the full list, since every cell's delete control
        // changes together.
        for (int i = 0; i < albums.size(); i ++) {
            albums.get(i).setDel(isDel);
        }
        adapter.setData(albums);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showStartDialog(Disposable d) {
        // Dismisses any dialog left from an earlier request before creating a new one, so
        // loadingDialog tracks at most one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.in_the_load))
                .setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void showErrorMsg(String msg) {
        // loadingDialog is only created in showStartDialog, so these callbacks rely on it having
        // run for the request.
        loadingDialog.dismiss();
        if (tvEmpty != null) {
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText(msg);
        }
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismiss();
        if (tvEmpty != null) {
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText(msg);
        }
    }

    @Override
    public void setLoadData(BaseRespBean baseRespBean) {
        loadingDialog.dismiss();
        if (tvEmpty != null) {
            tvEmpty.setVisibility(View.GONE);
        }
        Albums album = (Albums) baseRespBean.getData();
        // Appends the returned files to albums; the list is not cleared here.
        albums.addAll(album.getFiles());
        adapter.setData(albums);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setAddData(BaseRespBean baseRespBean) {
        loadingDialog.dismiss();
        if (tvEmpty != null) {
            tvEmpty.setVisibility(View.GONE);
        }
        AlbumBean albumBean = (AlbumBean) baseRespBean.getData();
        // The uploaded photo is appended at the end of the grid, and the empty text is hidden
        // because at least one item now exists.
        albums.add(albumBean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDelData(BaseRespBean baseRespBean) {
        loadingDialog.dismiss();
        // Removes by remembered index, then shows the empty text only when this removed the last
        // photo.
        albums.remove(delPosition);
        if (albums.size()>0) {
            if (tvEmpty != null) {
                tvEmpty.setVisibility(View.GONE);
            }
        }else{
            if (tvEmpty != null) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
        adapter.setData(albums);
        adapter.notifyDataSetChanged();
    }

    /**
     * 接收图片数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (imgSelRequestCode == requestCode && resultCode == RESULT_OK && data != null) {
            // The picker returns file paths under the "result" extra; each one becomes a separate
            // upload request, so several responses follow.
            List<String> imgs = data.getStringArrayListExtra("result");
            for (String img : imgs) {
                uploadPhoto(img);
            }
        }
    }

    /**
     * 上传相册图片
     */
    private void uploadPhoto(String filepath) {
        // Builds an album upload request from the cached user's number and id, the album upload
        // type and the file path.
        BaseReqBean reqDAta = UploadFileUtil.getReqData(userInfo.getUser_no(),
                userInfo.getUser_id(), UploadFileUtil.ALBUM, "", filepath, AppConstant.userId);
        mPresenter.setAddRequest(reqDAta);
    }
}
