package com.lori.android.lcdui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import javax.microedition.lcdui.Font;

/**
 * Gives the MIDP layer the app's Android layouts, found by name, and its default typeface.
 */
public class Toolkit {

    private final Context context;

    public Toolkit(Context context) {
        this.context = context;
    }

    /**
     * The id of a resource named "type.name", e.g. "layout.scrollview"; 0 when there is none.
     */
    public int getResourceId(String name) {
        int dot = name.indexOf('.');
        return this.context.getResources().getIdentifier(name.substring(dot + 1),
                name.substring(0, dot), this.context.getPackageName());
    }

    /** A new view tree of the layout, not yet attached to a parent. */
    public View inflate(int resId) {
        return LayoutInflater.from(this.context).inflate(resId, null);
    }

    /** Gives the text view the typeface of the default MIDP font. */
    public void setDefualTypeface(TextView view) {
        view.setTypeface(Font.getDefaultFont().getTypefacePaint().getTypeface());
    }
}
