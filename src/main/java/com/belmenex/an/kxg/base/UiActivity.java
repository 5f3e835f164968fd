/*
 * Base activity. onCreate inflates getLayout, binds ButterKnife, creates an Rx manager and cache,
 * and looks up an optional toolbar. It then calls setStatusBar and init, in that order, and
 * registers a home-key receiver. While resumed, the activity is the single global handler for
 * game-invite events: it shows accept and reject dialogs and opens the game when an invite is
 * confirmed. It also hides the soft keyboard on taps outside a focused EditText and has helpers
 * for starting activities with bundles. onDestroy undoes the binding, the subscriptions, the
 * invite registration and the receiver.
 */
package com.belmenex.an.kxg.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.http.bus.RxSubscriptionManager;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.GameBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.receiver.HomeKeyEventReceiver;
import com.belmenex.an.kxg.ui.converse.helper.GameServiceStatus;
import com.belmenex.an.kxg.ui.converse.helper.GameStatusObserver;
import com.belmenex.an.kxg.ui.converse.ui.activity.GameActivity;
import com.belmenex.an.kxg.util.CircleDialogUtil;

import zzr.com.common.util.ACache;
import zzr.com.common.util.ToastUtil2;

public abstract class UiActivity extends AppCompatActivity  {
    public Context mContext;
    public RxSubscriptionManager mRxManager;
    private Unbinder mUnbinder;//在activity初始化ButterKnife
    private Toolbar mToolbar;
    private TextView mTextTitle;
    public ACache mACache;
    public View mRootView;
    private String TAG = "UiActivity";
    /**
     * Intent extra key under which start and startActivityForResult nest the caller's Bundle;
     * getBundle(bundleStr) reads it back.
     */
    public String bundleStr = "bundle";
    /**
     * When true, every touch goes through hideKeyboard; a subclass sets it false to keep plain
     * touch dispatch.
     */
    public boolean isKeyword = true;

    private HomeKeyEventReceiver homeKeyEventReceiver;
    /**
     * When false, onResume skips registering this activity's invite handler, so the activity gets
     * no game invites.
     */
    public boolean isRegisterGameObserve = true;
    /**
     * Static record of which activity's handler is registered with GameStatusObserver, so that
     * onDestroy clears the registration only when no later activity has replaced it.
     */
    private static GameServiceStatus.InviteGameService sCurrentInviteObserve;
    /**
     * Static, so the flag switches analytics for all activities at once.
     */
    public static boolean isUmengSend = false;//是否需要友盟统计

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mRootView keeps the inflated content for subclasses. ButterKnife binds only after
        // setContentView, because it finds views in the content.
        mRootView = LayoutInflater.from(this).inflate(getLayout(), null);
        setContentView(mRootView);
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        mRxManager = new RxSubscriptionManager();
        mACache = ACache.get(this);

        // Order matters: the toolbar fields are set first, then setStatusBar runs, then the
        // subclass's init, so init can already call setTitle or setBackIcon.
        setToolBar();
        beforeView();
        init();

        //开启监听，Home键和锁屏键
        homeKeyEventReceiver = new HomeKeyEventReceiver();
        // This receiver is unregistered in onDestroy; each onCreate registration depends on that
        // pairing.
        registerReceiver(homeKeyEventReceiver,new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }//onCreate方法结束

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking runs only when the static flag is set; onPause mirrors it.
        if(isUmengSend) {
            com.umeng.analytics.MobclickAgent.onResume(this);
        }
        // Registered again on each resume, so the activity in front handles invites. The previous
        // activity's handler is overwritten, and sCurrentInviteObserve records the new owner.
        if (isRegisterGameObserve) {
            GameStatusObserver.getInstance().setInviteObserve(inviteGameService);
            sCurrentInviteObserve = inviteGameService;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(isUmengSend) {
            com.umeng.analytics.MobclickAgent.onPause(this);
        }
    }

    private void beforeView() {
        setStatusBar();
    }

    /**
     * status bar
     */
    protected abstract void setStatusBar();

    public abstract int getLayout();

    public abstract void init();


    public void setToolBar() {
        // Each view is optional. Layouts without these ids leave the fields null, and the
        // null-checked setters below then do nothing.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTextTitle = (TextView) findViewById(R.id.toolbar_title);
        mBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // The built-in title is hidden; the title is shown through the toolbar_title TextView
            // instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    private AppBarLayout mBarLayout;

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and applies it to the whole app bar.
     */
    public void setTitleLayoutVis(int visible) {
        if (mBarLayout != null) {
            mBarLayout.setVisibility(visible);
        }
    }

    /**
     * This overloads Activity.setTitle(CharSequence) rather than overriding it: a String argument
     * lands here and changes the custom title view, not the action bar title.
     */
    public void setTitle(String title) {
        if (mTextTitle != null) {
            mTextTitle.setText(title);
        }
    }

    public TextView getTitleView() {
        if (mTextTitle != null) {
            return mTextTitle;
        }
        return null;
    }

    public void setToolBackgroundRes(int resId) {
        if (mToolbar != null) {
            mToolbar.setBackgroundResource(resId);
        }
    }

    public void setToolBackgroundColor(int color) {
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(color);
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public void setToolbarAlpha(float f) {
        mToolbar.setAlpha(f);
    }

    /**
     * Uses NavListener, so tapping the icon finishes the activity; the overload with a listener
     * replaces that behaviour.
     */
    public void setBackIcon(int backIcon) {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(backIcon);
            mToolbar.setNavigationOnClickListener(NavListener);
        }
    }

    public void setBackIcon(int backIcon, View.OnClickListener listener) {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(backIcon);
            mToolbar.setNavigationOnClickListener(listener);
        }
    }

    public void setBackIcon(Drawable drawable) {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(drawable);
            mToolbar.setNavigationOnClickListener(NavListener);
        }
    }

    public View.OnClickListener NavListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    @Override
    public void onBackPressed() {
        // Clears FragmentActivity's saved-state flag before the default back handling, so popping
        // fragments is not rejected as happening after onSaveInstanceState.
        onStateNotSaved();
        super.onBackPressed();
    }

    //ToolBar menu显示
    protected abstract int getMenuRes();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A subclass returns 0 to inflate nothing.
        int resId = getMenuRes();
        if (resId != 0) {
            getMenuInflater().inflate(resId, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // onOptionsMenu and onOptionsSelected are empty hooks for subclasses; the superclass
        // result is still returned, so default handling is kept.
        onOptionsMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mRxManager != null) {
            mRxManager.clear();
        }
        Log.i(TAG, "onDestroy");
        // Example: A opens B and B registers in onResume. When A is destroyed later, A's handler
        // no longer matches the static owner, so B keeps receiving invites.
        if (sCurrentInviteObserve == inviteGameService) {
            GameStatusObserver.getInstance().setInviteObserve(null);
            sCurrentInviteObserve = null;
        }
        unregisterReceiver(homeKeyEventReceiver);
    }

    //开启新任务
    public void startNewTask(Class<?> clss) {
        startNewTask(clss, null);
    }

    /**
     * Extras are copied straight into the intent, not nested under bundleStr as in start. The
     * flags make the target the root of a fresh task and clear the activities already in it.
     */
    public void startNewTask(Class<?> clss, Bundle b) {
        Intent i = new Intent(this, clss);
        if (b != null) {
            i.putExtras(b);
        }
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }


    //开启普通任务
    public void start(Class<?> clss) {
        start(clss, null);
    }

    /**
     * The Bundle becomes one extra under bundleStr, so the target must call getBundle(bundleStr)
     * rather than read the extras directly.
     */
    public void start(Class<?> clss, Bundle b) {
        Intent i = new Intent();
        i.setClass(this, clss);
        if (b != null) {
            i.putExtra(bundleStr, b);
        }
        startActivity(i);
    }

    //得到传进来的bundle
    public Bundle getBundle(String bundle) {
        // Returns null when the intent has no Bundle under that key, e.g. when the activity was
        // opened through startNewTask.
        return this.getIntent().getBundleExtra(bundle);
    }

    public void startActivityForResult(Class<?> clas, int code) {
        startActivityForResult(clas, null, code);
    }

    /**
     * The Bundle is stored both as top-level extras and under bundleStr, so the target can read it
     * either way.
     */
    public void startActivityForResult(Class<?> clas, Bundle bundle, int code) {
        Intent intent = new Intent();
        intent.setClass(this, clas);
        if (bundle != null) {
            intent.putExtras(bundle);
            intent.putExtra(bundleStr, bundle);
        }
        startActivityForResult(intent, code);
    }


    /**
     * 隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the flag is set, super.dispatchTouchEvent is reached only on ACTION_DOWN inside
        // hideKeyboard.
        if (isKeyword) {
            return hideKeyboard(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    private boolean hideKeyboard(MotionEvent inEvent) {
        boolean onTouchEvent;

        // Only a press can hide the keyboard. The check uses the view that had focus before this
        // touch is delivered.
        if (inEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isClickEt(v, inEvent)) {
                InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // The press is still delivered normally after the keyboard is hidden, so the tapped
            // view reacts.
            onTouchEvent = super.dispatchTouchEvent(inEvent);
        } else {
            // Other actions repeat the default dispatch by hand: the window's views get the event
            // first, then the activity's onTouchEvent.
            if (getWindow().superDispatchTouchEvent(inEvent)) {
                onTouchEvent = true;
            } else {
                onTouchEvent = onTouchEvent(inEvent);
            }
        }
        return onTouchEvent;
    }

    /**
     * 判断点击位置是否在获得焦点的EditText区域之外
     */
    public boolean isClickEt(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch falls outside its
        // bounds; any other focused view, or none, gives false.
        if (v != null) {
            if (v instanceof EditText) {
                int[] location = new int[]{0, 0};
                v.getLocationInWindow(location);//获取在当前窗口内的绝对坐标，也可以通过getLocationOnScreen(int[] location)获取在整个屏幕内的绝对坐标，二者获取的结果不一样
                // Both sides use window coordinates, with strict bounds. Example: an EditText at
                // (100, 200) sized 300 by 50 spans x 100–400 and y 200–250. A tap at (150, 220)
                // returns false; a tap at (50, 220), or on the edge x = 100, returns true.
                int left = location[0],
                        top = location[1],
                        bottom = top + v.getHeight(),
                        right = left + v.getWidth();
                if (event.getX() > left && event.getX() < right
                        && event.getY() > top && event.getY() < bottom) {
                    // 点击的是输入框区域，保留点击EditText的事件
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handler registered with GameStatusObserver while this activity owns the registration; each
     * callback shows its UI over this activity.
     */
    GameServiceStatus.InviteGameService inviteGameService = new GameServiceStatus.InviteGameService() {
        @Override
        public void onIssueInviteEvent(GameBean gameBean) {
            AlertDialog.Builder builder = new AlertDialog.Builder(UiActivity.this);
            builder.setTitle("邀请提示");
            // The dialog can't be cancelled, so the user must accept or reject.
            builder.setCancelable(false);
            builder.setMessage(gameBean.getNickname() + "邀请你猜数字,是否同意");

            builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    dialog.cancel();
                    // Accepting needs cached user info with at least 1.0 diamond. Otherwise the
                    // recharge dialog opens and inviteRespond is not called.
                    UserInfoBean userInfoBean = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
                    if (userInfoBean != null && userInfoBean.getDiamond_qty() >= 1.0) {
                        gameBean.setIs_confirm(true);
                        GameStatusObserver.getInstance().inviteRespond(gameBean);
                    } else {
                        CircleDialogUtil.startRecharge(UiActivity.this);
                    }
                }
            });

            builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    dialog.cancel();
                    gameBean.setIs_confirm(false);
                    // Rejecting sends the same GameBean back with is_confirm set to false.
                    GameStatusObserver.getInstance().inviteRespond(gameBean);
                }
            });

            builder.show();
        }

        @Override
        public void onRefuseInviteEvent(GameBean gameBean) {
            ToastUtil2.getInstance().showToast("拒绝了你的邀请");
        }

        @Override
        public void onConfirmInviteEvent(GameBean gameBean) {
            // On confirmation, the game screen opens with the room and user numbers from the
            // event.
            GameActivity.start(UiActivity.this, gameBean.getRoom_no(), gameBean.getUser_no());
        }

        @Override
        public void onPartnerPlayingEvent(GameBean gameBean) {
            ToastUtil2.getInstance().showToast("该用户正在游戏中，请等待一会儿");
        }
    };
}
