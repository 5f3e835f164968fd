/*
 * Turns RxJava Observer events into simpler callbacks: subscription start, completion, and errors
 * turned into a message string by ErrorMessages. Subclasses still implement onNext themselves.
 */
package com.http;

import com.http.client.error.ErrorMessages;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract  class ResultSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public void onError(Throwable e) {
        onFail(ErrorMessages.getMessage(e));
    }

    @Override
    public void onComplete() {
        onCompleted();
    }

    protected abstract void onStart(Disposable d);

    protected abstract void onFail(String errorMessage);

    protected abstract void onCompleted();
}
