/*
 * Builds a horizontal title bar in code: a back label, a title that takes the remaining width, and
 * a menu label that starts hidden. The three TextViews are added in that order, so child indexes
 * 0, 1 and 2 are back, title and menu, which callers that look children up by index rely on. The
 * public methods only change the text, visibility, left icon or click handling of these three
 * views.
 */
package com.example.tomasyb.baselib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏（返回、标题、菜单）。setMenuHidden、setBackHidden 的参数为 true 时显示。
 */
public class HeadView extends LinearLayout {

    private final TextView back;
    private final TextView title;
    private final TextView menu;

    public interface OnMenuListener {
        void onClickMenu(View view);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#1E88E5"));
        back = add("〈", 0);
        title = add("", 1);
        menu = add("设置", 0);
        menu.setVisibility(GONE);
    }

    private TextView add(String text, int weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // The padding values are raw pixels, not density-scaled.
        view.setPadding(32, 0, 32, 0);
        // With weight 0 the label is as wide as its content; with weight 1 the width is 0 and the
        // weight takes effect, so the title fills whatever the two side labels leave.
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.MATCH_PARENT, weight));
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setMenuHidden(boolean show) {
        menu.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBackHidden(boolean show) {
        back.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMenuTextDrawableLeft(int resId) {
        // resId is a drawable resource id; passing 0 removes the left drawable.
        menu.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setMenuListener(OnMenuListener listener) {
        // The method reference is evaluated here, so a null listener throws NullPointerException
        // at once.
        menu.setOnClickListener(listener::onClickMenu);
    }
}
