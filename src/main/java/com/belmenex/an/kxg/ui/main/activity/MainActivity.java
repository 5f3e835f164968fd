/*
 * Hosts the app's four-tab main screen. initTabs builds a bottom tab strip and binds it to a pager
 * holding four fragments, with tab, title and fragment positions kept in the same order. Tab
 * selection updates the toolbar title and whether the search menu item shows, and an Rx event
 * carries a count that is shown as a badge on tab 1. init registers an online-status observer with
 * the NIM SDK and onDestroy removes it. A status that won't auto-login clears the stored login
 * flag and sends the user to LoginActivity. Leaving with the back key needs two presses within
 * 2000 ms.
 */
package com.belmenex.an.kxg.ui.main.activity;

import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.ui.contacts.ui.fragment.ContactsFragment;
import com.belmenex.an.kxg.ui.converse.ui.fragment.ConverseFragment;
import com.belmenex.an.kxg.ui.mine.ui.fragment.MineFragment;
import com.belmenex.an.kxg.ui.subject.ui.activity.SearchActivity;
import com.belmenex.an.kxg.ui.subject.ui.fragment.HomeFrament;
import com.belmenex.an.kxg.util.SharedUtil;
import com.belmenex.an.kxg.widget.NoScrollViewPager;
import com.belmenex.an.kxg.widget.tab.MainTabItem;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import com.belmenex.an.kxg.base.UiActivity;
import zzr.com.common.util.ToastUtil;

public class MainActivity extends UiActivity {

    @BindView(R.id.main_view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.main_tab)
    PageNavigationView mTab;
    private NavigationController tabController;
    private MenuItem searchMenuItem;
    /**
     * Index i is the title of tab i and page i. Index 0 is also the starting title.
     */
    private String[] titles = {"首页", "消息", "关注", "我"};

    private HomeFrament subjectFragment;
    private ConverseFragment converseFragment;
    private ContactsFragment contactsFragment;
    private MineFragment mineFragment;

    @Override
    protected int getMenuRes() {
        // Menu resource that supplies the action_search item captured in onOptionsMenu.
        return R.menu.search_menu;
    }

    @Override
    protected void setStatusBar() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void setToolBar() {
        super.setToolBar();
        // Tab 0 is selected at start, so the toolbar begins with its title.
        setTitle(titles[0]);
    }

    @Override
    public void init() {
        initTabs();
        // onDestroy passes the same loginStatusObserver with false, which removes the registration
        // made here.
        observeOnlineStatus(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        observeOnlineStatus(false);
    }

    public void showStatusMessage(String msg) {
    }

    private void initTabs() {
        //创建底部tab
        tabController = mTab.custom()
                .addItem(createTab(R.drawable.icon_main_subject_default,
                        R.drawable.icon_main_subject_foucsed, titles[0]))
                .addItem(createTab(R.drawable.icon_main_chat_default,
                        R.drawable.icon_main_chat_foucsed, titles[1]))
                .addItem(createTab(R.drawable.icon_main_contacts_defalut,
                        R.drawable.icon_main_contacts_foucsed, titles[2]))
                .addItem(createTab(R.drawable.icon_main_mine_defalut,
                        R.drawable.icon_main_mine_foucsed, titles[3]))
                .build();
        //创建Fragment list
        final List<Fragment> fragments = createFragments();
        //绑定Fragment
        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        // With four pages, a limit of 3 keeps every other page within range of any current page.
        // For example, from page 0, pages 1 to 3 all stay created.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPagingEnabled(false);
        //绑定tab
        tabController.setupWithViewPager(mViewPager);
        // Added after setupWithViewPager, so each selection also updates the title and the search
        // item.
        tabController.addTabItemSelectedListener(pageListener);
        // ConverseFragment posts counts under this key. The payload is cast to int, so anything
        // other than an Integer throws. Position 1 is the message tab.
        mRxManager.on(ConverseFragment.MESSAGE_NUMBER_KEY, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                int number = (int) o;
                tabController.setMessageNumber(1, number);
            }
        });
    }

    /**
     * The indices follow the addItem order in initTabs. Only tab 0 shows the search item. An index
     * outside 0 to 3 changes nothing.
     */
    OnTabItemSelectedListener pageListener = new OnTabItemSelectedListener() {
        @Override
        public void onSelected(int index, int old) {
            switch (index) {
                case 0:
                    setSearchVisible(true);
                    setTitle(titles[0]);
                    break;
                case 1:
                    setSearchVisible(false);
                    setTitle(titles[1]);
                    break;
                case 2:
                    setSearchVisible(false);
                    setTitle(titles[2]);
                    break;
                case 3:
                    setSearchVisible(false);
                    setTitle(titles[3]);
                    break;
            }
        }

        @Override
        public void onRepeat(int index) {

        }
    };

    /**
     * searchMenuItem stays null until onOptionsMenu runs, so a selection made before the menu
     * exists is ignored.
     */
    private void setSearchVisible(boolean b) {
        if (searchMenuItem != null) {
            searchMenuItem.setVisible(b);
        }
    }

    /**
     * List order sets the page index and must match the tab order in initTabs. Each fragment is
     * also kept in its own field.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        subjectFragment = new HomeFrament();
        converseFragment = new ConverseFragment();
        contactsFragment = new ContactsFragment();
        mineFragment = new MineFragment();
        fragments.add(subjectFragment);
        fragments.add(converseFragment);
        fragments.add(contactsFragment);
        fragments.add(mineFragment);
        return fragments;
    }

    /**
     * Builds one tab from an unselected icon and a selected icon. Its text is gray when unselected
     * and blue when checked.
     */
    private BaseTabItem createTab(int normalIcon, int selectIcon, String title) {
        MainTabItem tab = new MainTabItem(this);
        tab.initialize(normalIcon, selectIcon, title);
        tab.setTextDefaultColor(Color.GRAY);
        tab.setTextCheckedColor(Color.parseColor("#1c9bff"));
        return tab;
    }

    /**
     * Serves the fragments created ahead of time, by position. The count is the list size, which
     * is 4 here.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onOptionsMenu(Menu menu) {
        super.onOptionsMenu(menu);
        // Kept so the tab listener can toggle it later. It starts visible because tab 0 is the
        // first tab.
        searchMenuItem = menu.findItem(R.id.action_search).setVisible(true);
    }

    @Override
    public void onOptionsSelected(MenuItem menuItem) {
        super.onOptionsSelected(menuItem);
        switch (menuItem.getItemId()) {
            case R.id.action_search:
                start(SearchActivity.class);
                break;
        }
    }

    /**
     * Starts at 0, so the first back press always differs by more than 2000 ms and shows the
     * toast.
     */
    private long lastExitClickTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long currentMills = System.currentTimeMillis();
                // Example: if the first press is at t and the second at t+1500, then 1500 ≤ 2000
                // and the app exits. If the second is at t+2500, the toast shows again and t+2500
                // becomes the new reference.
                if (currentMills - lastExitClickTime > 2000) {
                    ToastUtil.show("再按一次退出程序");
                    lastExitClickTime = currentMills;
                    return true;
                } else {
                    finish();
                    System.exit(0);
                }
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    // 观察/注销网络状态通知
    private void observeOnlineStatus(boolean observe) {
        // true registers the observer and false unregisters it. Both calls pass the same field
        // instance.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginStatusObserver, observe);
    }

    Observer<StatusCode> loginStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode statusCode) {
            handleStatus(statusCode);
        }

        public void handleStatus(StatusCode status) {
            // wontAutoLogin is checked first, so such a status always leads to the login screen,
            // whatever the other branches match.
            if (status.wontAutoLogin()) {
                kickToLogin();
            } else if (status == StatusCode.NET_BROKEN) {
                showStatusMessage(getString(R.string.net_broken));
            } else if (status == StatusCode.UNLOGIN) {
                showStatusMessage(getString(R.string.nim_status_unlogin));
            } else if (status == StatusCode.CONNECTING) {
                showStatusMessage(getString(R.string.nim_status_connecting));
            } else if (status == StatusCode.LOGINING) {
                showStatusMessage(getString(R.string.nim_status_logining));
            }
        }
    };

    /**
     * Writes isLogin=false to shared storage, opens LoginActivity with the kick_out extra set to
     * true, then finishes this activity.
     */
    private void kickToLogin() {
        SharedUtil.getInstance(this).put(AppConstant.isLogin, false);
        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
        intent.putExtra("kick_out", true);
        mContext.startActivity(intent);
        finish();
    }
}
