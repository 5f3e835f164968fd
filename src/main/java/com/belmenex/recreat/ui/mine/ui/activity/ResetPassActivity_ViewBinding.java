/*
 * Looks up ResetPassActivity's three password fields by id and clears them on unbind.
 * findRequiredViewAsType fails if an id is missing from the layout or has a different view type.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.CusDeleteEditText;

public class ResetPassActivity_ViewBinding implements Unbinder {
    private ResetPassActivity target;

    public ResetPassActivity_ViewBinding(ResetPassActivity target, View source) {
        // Kept so unbind can null the same activity's fields.
        this.target = target;

        target.mOldPass = Utils.findRequiredViewAsType(source, R.id.reset_old_pass, "field 'mOldPass'", CusDeleteEditText.class);
        target.mNewPass = Utils.findRequiredViewAsType(source, R.id.reset_new_pass, "field 'mNewPass'", CusDeleteEditText.class);
        target.mAgainPass = Utils.findRequiredViewAsType(source, R.id.reset_new_again_pass, "field 'mAgainPass'", CusDeleteEditText.class);
    }

    @Override
    public void unbind() {
        ResetPassActivity target = this.target;
        // unbind can succeed only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOldPass = null;
        target.mNewPass = null;
        target.mAgainPass = null;
    }
}
