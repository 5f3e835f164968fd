package com.belmenex.an.kxg.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Button whose text runs top to bottom, one character per line: the width is one em, so each
 * character wraps onto its own line when the width is wrap_content.
 */
public class VerticalButton extends AppCompatTextView {

    public VerticalButton(Context context) {
        this(context, null);
    }

    public VerticalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the attributes are read, so any ems value given in XML is overridden.
        setEms(1);
    }
}
