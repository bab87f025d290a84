/*
 * RelativeLayout row that adds its own check image at the right edge; setCheck toggles that image
 * and the row's selected state together, starting unchecked.
 */
package com.brameria.hhylyh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 支付方式的一行：右侧勾选标记随 setCheck 显示或隐藏
 */
public class PayStyleViewRL extends RelativeLayout {

    private final ImageView checkView;

    public PayStyleViewRL(Context context) {
        this(context, null);
    }

    public PayStyleViewRL(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        checkView = new ImageView(context);
        checkView.setImageResource(android.R.drawable.checkbox_on_background);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(checkView, lp);
        // Starts unchecked, so the image stays hidden until a caller selects the row.
        setCheck(false);
    }

    public void setCheck(boolean check) {
        // INVISIBLE keeps the image's space, so the row's layout does not shift when toggled;
        // setSelected also passes the state to the children.
        checkView.setVisibility(check ? VISIBLE : INVISIBLE);
        setSelected(check);
    }
}
