package backend;

import com.google.gson.JsonObject;

/** One API call: the action, its param and pager, and the signed-in user (null before login). */
class Call {
    final Store store;
    final String action;
    final JsonObject param;
    final JsonObject pager;
    private final JsonObject user;
    private final boolean tokenSent;

    Call(Store store, String action, JsonObject param, JsonObject pager, JsonObject user, boolean tokenSent) {
        this.store = store;
        this.action = action;
        this.param = param;
        this.pager = pager;
        this.user = user;
        this.tokenSent = tokenSent;
    }

    /** The signed-in user; actions past login refuse a request without a valid act.token (unknown token: error). */
    JsonObject me() {
        if (user == null) throw new Store.Fail(Store.NO_LOGIN, tokenSent ? "please log in again" : "please log in");
        return user;
    }

    int myId() {
        return Store.i(me(), "user_id");
    }

    String s(String k) {
        return Store.s(param, k);
    }

    int i(String k) {
        return Store.i(param, k);
    }

    double d(String k) {
        return Store.d(param, k);
    }

    boolean b(String k) {
        return Store.b(param, k);
    }

    Store.Fail unknown() {
        return new Store.Fail("unknown action: " + action);
    }
}
