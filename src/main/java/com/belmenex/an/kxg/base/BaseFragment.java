/*
 * Adds a presenter and model to a UiFragment lazily. Views are built in init, but the presenter
 * and model are created only when the fragment first becomes visible, and initPresenter runs after
 * that. onDestroy clears the presenter's subscriptions.
 */
package com.belmenex.an.kxg.base;

import zzr.com.common.utils.GenericTypeUtil;

public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends UiFragment {
    public T mPresenter;
    public E mModel;

    @Override
    protected int getLayout() {
        return getLayoutId();
    }

    @Override
    public void init() {
        initView();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // This runs on first visibility, not in init, so initView must not touch mPresenter or
        // mModel.
        mPresenter = (T) GenericTypeUtil.newInstance(this, 0);
        mModel = (E) GenericTypeUtil.newInstance(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        initPresenter();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
