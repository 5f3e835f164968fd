/*
 * Looks up the text input by id in the given source view and stores it in the activity's
 * ideaContent field. unbind clears that field and the target, and a second call throws
 * IllegalStateException.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.CusNumEditText;

public class IdeaActivity_ViewBinding<T extends IdeaActivity> implements Unbinder {
    protected T target;

    public IdeaActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ideaContent = Utils.findRequiredViewAsType(source, R.id.idea_content, "field 'ideaContent'", CusNumEditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ideaContent = null;

        this.target = null;
    }
}
