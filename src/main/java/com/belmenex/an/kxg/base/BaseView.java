/*
 * Callbacks for showing a start dialog tied to a Disposable, an error message, or an empty-result
 * message.
 */
package com.belmenex.an.kxg.base;

import io.reactivex.disposables.Disposable;

public interface BaseView {
    void showStartDialog(Disposable d);

    void showErrorMsg(String errorMsg);

    void showIsEmptyMsg(String errorMsg);
}
