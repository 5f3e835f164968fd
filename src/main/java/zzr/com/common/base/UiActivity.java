/*
 * Activity base that inflates the subclass layout, binds views with ButterKnife, and creates an
 * RxManager and an ACache. It then sets up an optional toolbar and calls setStatusBar and init, in
 * that order. It also offers toolbar helpers, a menu driven by getMenuRes, and helpers to start
 * activities. Start and startActivityForResult nest their bundle under bundleStr, which getBundle
 * reads back. ButterKnife and RxManager are released in onDestroy.
 */
package zzr.com.common.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import zzr.com.common.R;
import zzr.com.common.rx.manager.RxManager;
import zzr.com.common.util.ACache;

public abstract class UiActivity extends AppCompatActivity {
    public Context mContext;
    public RxManager mRxManager;
    public ACache mACache;
    private TextView mTextTitle;
    private Toolbar mToolbar;
    private AppBarLayout mBarLayout;
    public View mRootView;
    private Unbinder mUnbinder;
    protected abstract void setStatusBar();
    public abstract void init();
    public abstract int getLayout();
    protected abstract int getMenuRes();
    /**
     * Extra key for start and startActivityForResult; startNewTask adds extras flat instead, so
     * getBundle with this key won't find them.
     */
    public String bundleStr = "bundle";

    //返回图标单击
    public View.OnClickListener NavListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and kept in mRootView for subclasses.
        mRootView = LayoutInflater.from(this).inflate(getLayout(), null);
        setContentView(mRootView);
        // Binding follows setContentView so that the bound views exist.
        mUnbinder = ButterKnife.bind(this);
        // mContext is set before init, which BaseActivity uses for reflective creation.
        mContext = this;
        mRxManager = new RxManager();
        mACache = ACache.get(this);
        // Toolbar first, then the status bar hook, then init.
        setToolBar();
        beforeView();
        init();
    }

    private void beforeView() {
        setStatusBar();
    }


    public void setToolBar() {
        mToolbar = (Toolbar) this.findViewById(R.id.toolbar);
        mTextTitle = (TextView) this.findViewById(R.id.toolbar_title);
        mBarLayout = (AppBarLayout) this.findViewById(R.id.appbar_layout);
        // The toolbar views are optional; a missing one leaves its field null and its setters do
        // nothing.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().a(false);
        }
    }


    //设置AppBarLayout是否可见
    public void setTitleLayoutVis(int vis) {
        if (mBarLayout != null) mBarLayout.setVisibility(vis);
    }

    public void setTitle(String str) {
        if (mTextTitle != null) mTextTitle.setText(str);
    }

    //获取TextViewTitle
    public TextView getTitleView() {
        // Returns null when the layout has no title view.
        if (mTextTitle != null) return mTextTitle;
        else return null;
    }

    //设置背景色
    public void setToolBackgroundRes(int res) {
        if (mToolbar != null) mToolbar.setBackgroundResource(res);
    }

    public void setToolBackgroundColor(int res) {
        if (mToolbar != null) mToolbar.setBackgroundColor(res);
    }

    //TOOLBar中nigation的icon赋值
    public void setBackIcon(int res) {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(res);
            // Setting the icon also makes a tap on it call onBackPressed.
            mToolbar.setNavigationOnClickListener(NavListener);
        }
    }

    //TOOLBar中nigation的icon赋值
    public void setBackIcon(Drawable drawable) {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(drawable);
            mToolbar.setNavigationOnClickListener(NavListener);
        }
    }


    @SuppressWarnings("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int menuRes = getMenuRes();
        // A menu resource of 0 means no items are inflated; returning true still lets the menu be
        // shown.
        if (menuRes != 0) {
            getMenuInflater().inflate(menuRes, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The subclass hook runs each time the menu is prepared, before the default handling.
        onOptionsMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The hook sees every selection; the result still comes from the default handling.
        onOptionsSelected(item);
        return super.onOptionsItemSelected(item);
    }

    public void onOptionsSelected(MenuItem item) {
    }

    public void onOptionsMenu(Menu menu) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) mUnbinder.unbind();
        if (mRxManager != null) mRxManager.clear();
    }


    public void startNewTask(Class<?> clazz) {
        startNewTask(clazz, null);
    }

    public void startNewTask(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) intent.putExtras(bundle);
        // The target starts as the root of a fresh task, and the existing task is cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void start(Class<?> clazz) {
        start(clazz, null);
    }

    //跳转
    public void start(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) intent.putExtra(bundleStr, bundle);
        startActivity(intent);
    }

    //取出bundle
    public Bundle getBundle(String key) {
        return getIntent().getBundleExtra(key);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(clazz, null, requestCode);
    }

    //带返回值的跳转
    public void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) intent.putExtra(bundleStr, bundle);
        startActivityForResult(intent, requestCode);
    }

}
