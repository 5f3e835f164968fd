/*
 * Generic request envelope holding an action, a pager and a parameter object of type T, so one
 * class serves requests whose parameters differ by type.
 */
package com.belmenex.recreat.bean.base;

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
