/*
 * Fragment base that keeps its inflated root view for the life of the instance and derives
 * visibility callbacks from the user visible hint. onFragmentFirstVisible fires once per view
 * lifecycle, and onFragmentVisibleChange fires when the hint changes. Both onCreate and
 * onDestroyView reset the flags, so a recreated view reports first-visible again.
 */
package zzr.com.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import zzr.com.common.rx.manager.RxManager;
import zzr.com.common.util.ACache;

public abstract class UiFragment extends Fragment {

    private boolean isFirstVisible;
    private boolean isFragmentVisible;
    private boolean isReuseView;
    private Unbinder mUnbinder;
    protected View rootView;
    protected View visibleView;
    public RxManager mRxManager;
    public ACache mACache;

    protected abstract int getLayout();

    protected void reuseView(boolean on) {
        isReuseView = on;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only once per instance, and the same view is returned when the view is
        // recreated; binding, the cache, the RxManager and init are redone each time.
        if (rootView == null) {
            rootView = inflater.inflate(getLayout(), container, false);
        }
        mUnbinder = ButterKnife.bind(this, rootView);
        mACache = ACache.get(getActivity());
        mRxManager = new RxManager();
        init();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A null visibleView marks the first onViewCreated since the last reset. A hint that was
        // already true is handled here, because setUserVisibleHint returns early before the view
        // exists.
        if (visibleView == null) {
            visibleView = view;
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    onFragmentFirstVisible();
                    isFirstVisible = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }
        // With reuse on, which is the default after initVariable, the stored view is passed up.
        super.onViewCreated(isReuseView ? visibleView : view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes before the view exists are ignored; onViewCreated reads the hint instead.
        if (visibleView == null) {
            return;
        }
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        // true is reported on every visible hint, even when already visible, while false is
        // reported only after a visible state; hints true, true, false give change(true) twice and
        // change(false) once.
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * 在fragment首次可见时回调，可在这里进行加载数据，保证只在第一次打开Fragment时才会加载
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * 当前 Fragment 是否处于可见状态标志
     *
     * @return true 可见 false 不可见
     */
    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    public abstract void init();

    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        visibleView = null;
        // Reuse returns to true at each reset, so reuseView(false) lasts only until the next
        // reset.
        isReuseView = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mRxManager!=null){
            mRxManager.clear();
        }
        if (mUnbinder != null)
            mUnbinder.unbind();
        // Resetting after the view is destroyed makes the next view creation count as first
        // visible again.
        initVariable();
    }


    public void start(Class<?> clazz) {
        start(clazz, null);
    }

    public void start(Class<?> clazz, Bundle pairs) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        if (pairs != null) {
            // Extras are added flat, not under a key, unlike UiActivity.start.
            intent.putExtras(pairs);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(clazz, null, requestCode);
    }

    /**
     * @param requestCode 请求码
     */
    public void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

}
