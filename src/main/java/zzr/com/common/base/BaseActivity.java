/*
 * Activity base that, in init, creates its presenter and model through ReflectUtil with indices 0
 * and 1 and gives the presenter the context. It then runs initView before initPresenter, so views
 * exist when the presenter is set up. The presenter is destroyed with the activity.
 */
package zzr.com.common.base;

import zzr.com.common.util.ReflectUtil;

public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends UiActivity {

    public T mPresenter;
    public E mModel;

    @Override
    public int getLayout() {
        return getLayoutId();
    }

    @Override
    public void init() {
        mPresenter = ReflectUtil.newInstance(mContext, 0);
        mModel = ReflectUtil.newInstance(mContext, 1);
        if (mPresenter != null)
            mPresenter.mContext = mContext;
        initView();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.onDestroy();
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
