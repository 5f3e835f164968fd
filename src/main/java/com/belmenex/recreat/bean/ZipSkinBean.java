/*
 * Pairs two responses so one value can carry both results, which is what BaseZipContract's model
 * returns.
 */
package com.belmenex.recreat.bean;

import com.belmenex.an.kxg.bean.base.BaseRespBean;

public class ZipSkinBean {
    public ZipSkinBean(BaseRespBean bean1, BaseRespBean bean2) {
        this.bean1 = bean1;
        this.bean2 = bean2;
    }

    public BaseRespBean getBean1() {
        return bean1;
    }

    public void setBean1(BaseRespBean bean1) {
        this.bean1 = bean1;
    }

    public BaseRespBean getBean2() {
        return bean2;
    }

    public void setBean2(BaseRespBean bean2) {
        this.bean2 = bean2;
    }

    BaseRespBean bean1;
    BaseRespBean bean2;

    /**
     * && skips bean2's check when bean1 is not ok; a null bean1 always throws, a null bean2 throws
     * only when bean1 is ok.
     */
    public boolean isOk() {
        return bean1.isOk()&&bean2.isOk();
    }
}
