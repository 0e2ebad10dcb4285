/*
 * Stand-in for the 1.0.x API of recyclerview-swipe (com.yanzhenjie.recyclerview.swipe; not served
 * by any registry), written from the app's calls in MyCommentActivity, ControlOverInvoicesActivity,
 * MyCollectionFragment, MyCommentAdapter and ControlOverInvoicesAdapter.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** Look of one menu item; the setters return the item so they can be chained. */
public class SwipeMenuItem {

    private final Context context;
    private int backgroundRes;
    private String text;
    private int textColor = Color.BLACK;
    private int textSizeSp = 16;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /** A drawable resource id. */
    public SwipeMenuItem setBackgroundDrawable(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    /** A colour value. */
    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /** In sp. */
    public SwipeMenuItem setTextSize(int textSizeSp) {
        this.textSizeSp = textSizeSp;
        return this;
    }

    /** In px (or a LayoutParams constant). */
    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    /** In px (or a LayoutParams constant such as MATCH_PARENT). */
    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    /** Makes the view of this item; its layout params are for a horizontal LinearLayout. */
    TextView createView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        if (backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes);
        }
        view.setClickable(true);
        view.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width, height));
        return view;
    }
}
