package com.belmenex.an.kxg.base;

import a.a.b.b_2;

/**
 * Callbacks a presenter uses to report start, error and empty states to its view.
 */
public interface BaseView {
    void showStartDialog(b_2 d);

    void showErrorMsg(String errorMsg);

    void showIsEmptyMsg(String errorMsg);
}
