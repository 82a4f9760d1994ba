/*
 * Walks a view tree depth first, so one call on a layout root restyles every text view inside it.
 */
package com.tordarix.manhairandbeardstyle.util_;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtils {

    /**
     * Sets the typeface on every TextView under the group, nested groups included.
     */
    public static void setTypeface(ViewGroup group, Typeface typeface) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // TextView subclasses such as Button match here too. A child is recursed into only
            // when it is not itself a TextView.
            if (child instanceof TextView) ((TextView) child).setTypeface(typeface);
            else if (child instanceof ViewGroup) setTypeface((ViewGroup) child, typeface);
        }
    }
}
