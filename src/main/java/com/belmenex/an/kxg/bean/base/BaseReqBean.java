/*
 * Generic request body holding an action, a pager and a typed parameter. Each one is a plain field
 * with a getter and setter, with no checks and no defaults.
 */
package com.belmenex.an.kxg.bean.base;

public class BaseReqBean<T> {
    private ActionBean act;
    private PagerBean pager;
    private T param;

    public ActionBean getAct() {
        return act;
    }

    public void setAct(ActionBean act) {
        this.act = act;
    }

    public PagerBean getPager() {
        return pager;
    }

    public void setPager(PagerBean pager) {
        this.pager = pager;
    }

    public T getParam() {
        return param;
    }

    public void setParam(T param) {
        this.param = param;
    }
}
