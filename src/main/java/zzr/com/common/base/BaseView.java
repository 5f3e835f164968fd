package zzr.com.common.base;

import a.a.b.b_2;

/**
 * BaseView接口
 */

public interface BaseView {

    /**
     * 显示进度框
     */
    void showStartDialog(b_2 handle);

    /**
     * 显示错误信息
     */
    void showErrorMsg(String msg);

    /**
     * 数据为空的提示
     */
    void showIsEmptyMsg(String message);
}
