/*
 * Holds a screen's context, view and model. setVM stores the view and model and then calls the
 * onStart hook. onDestroy clears the RxManager.
 */
package zzr.com.common.base;

import android.content.Context;

import zzr.com.common.rx.manager.RxManager;

public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    //注入VM
    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public void onStart() {
    }


    public void onDestroy() {
        mRxManage.clear();
    }
}
