/*
 * Base fragment with lazy visibility callbacks. The inflated view is cached in rootView and reused
 * when the view is recreated. Each onCreateView binds ButterKnife and sets up the cache and an Rx
 * manager before calling init. onFragmentFirstVisible and onFragmentVisibleChange fire from
 * setUserVisibleHint, or from onViewCreated when the fragment is already visible as its view is
 * created. onDestroyView clears subscriptions, unbinds and resets the flags, so the first-visible
 * callback fires again for the next view.
 */
package com.belmenex.an.kxg.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.http.bus.RxSubscriptionManager;

import zzr.com.common.util.ACache;

public abstract class UiFragment extends Fragment {
    //标识是否首次可见
    private boolean isFirstVisible;
    //标识当前fragment是否处于可见状态
    private boolean isFragmentVisible;
    //是否是重用View标识
    private boolean isReuseView;
    protected View visibleView;
    protected View rootView;
    private Unbinder mUnbinder;//在fragment中初始化ButterKnife
    public RxSubscriptionManager mRxManager;
    public ACache mACache;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onViewCreated are ignored here; onViewCreated then applies the
        // current hint itself.
        if (visibleView == null) {
            return;
        }
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // Hidden is reported only after a visible state, so repeated false hints don't fire
        // duplicate callbacks.
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is never reset, so after onDestroyView the same inflated view is returned
        // again; binding and init still run each time.
        if (rootView == null) {
            rootView = inflater.inflate(getLayout(), container, false );
        }
        mUnbinder = ButterKnife.bind(this, rootView);
        mACache = ACache.get(getActivity());
        mRxManager = new RxSubscriptionManager();
        init();
        return rootView;
    }

    protected abstract int getLayout();

    public abstract void init();
    //得到只加载一次Fragment的View
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (visibleView == null) {
            visibleView = view;

            //View创建时已对用户可见：首次可见时回调onFragmentFirstVisible，并通知可见状态变化
            if (getUserVisibleHint()) {
                if(isFirstVisible) {
                    onFragmentFirstVisible();
                    isFirstVisible = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }
        // With reuse on, the base class receives the view kept in visibleView instead of the new
        // argument.
        super.onViewCreated(isReuseView ? visibleView : view, savedInstanceState);
    }

    //初始化成员变量
    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        visibleView = null;
        isReuseView = true;
    }

    //设置是否使用View重用，默认开启
    protected void reuseView (boolean isReuseView) {
        this.isReuseView = isReuseView;
    }

    //当Fragment的可见状态发生变化时调用(true/false)
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    //在使用了View懒加载后， 针对第一次加载数据可以使用此方法！ 在此调用获取数据方法
    protected void onFragmentFirstVisible() {

    }

    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRxManager != null) {
            mRxManager.clear();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        // Resetting isFirstVisible and visibleView makes the next onViewCreated treat the fragment
        // as new, so first-visible loading runs again.
        initVariable();
    }

    public void start(Class<?> clss) {
        start(clss,null);
    }

    //开启普通任务
    public void start(Class<?> clss, Bundle b) {
        Intent i = new Intent();
        i.setClass(getActivity(), clss);
        if (b != null)
            i.putExtras(b);
        startActivity(i);
    }

    public void startActivityForResult(Class<?> clas, int code) {
        startActivityForResult(clas, null, code);
    }

    public void startActivityForResult(Class<?> clas, Bundle bundle, int code) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clas);
        if (null != bundle)
            intent.putExtras(bundle);
        startActivityForResult(intent, code);
    }
}
