/*
 * Fragment base whose init runs only initView. The presenter and model are created through
 * ReflectUtil only when the fragment first becomes visible, so mPresenter is still null during
 * initView. The presenter gets the host activity as its context, and initPresenter runs after
 * that, in the first-visible callback.
 */
package zzr.com.common.base;

import zzr.com.common.util.ReflectUtil;

public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends UiFragment {
    public T mPresenter;
    public E mModel;

    @Override
    protected  int getLayout(){
        return getLayoutId();
    }

    @Override
    public void init(){
        initView();
    }

    /**
     * 页面销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.onDestroy();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        mPresenter = ReflectUtil.newInstance(this, 0);
        mModel = ReflectUtil.newInstance(this, 1);
        if (mPresenter != null)
            mPresenter.mContext = getActivity();
        initPresenter();
    }

    /**
     * 绑定布局文件
     */
    public abstract int getLayoutId();

    /**
     * 绑定视图
     */
    public abstract void initView();

    /**
     * 初始化model,view
     */
    public abstract void initPresenter();

}
