/*
 * Creates the presenter and model from the subclass's type arguments when UiActivity.onCreate
 * calls init, gives the presenter the activity context, then runs initView and initPresenter;
 * onDestroy clears the presenter's subscriptions.
 */
package com.belmenex.an.kxg.base;

import zzr.com.common.utils.GenericTypeUtil;

public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends UiActivity {
    public T mPresenter;
    public E mModel;

    @Override
    public int getLayout() {
        return getLayoutId();
    }

    @Override
    public void init() {
        // Indexes 0 and 1 follow the order of T and E; only the presenter is null-checked before
        // it is used.
        mPresenter = (T) GenericTypeUtil.newInstance(mContext,0);
        mModel = (E) GenericTypeUtil.newInstance(mContext,1);
        if (mPresenter != null) {
            mPresenter.mContext = mContext;
        }
        initView();
        initPresenter();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
