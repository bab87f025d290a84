/*
 * Title bar inflated into this LinearLayout, with a left back icon, a title, and a right image and
 * right text. The back icon finishes the hosting activity. The right text reports taps to a
 * caller-set listener, while the right image only shows a picture. setRightToGone chooses which
 * right-hand items are shown.
 */
package com.brameria.hhylyh.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;

/**
 * 通用标题栏：左侧返回（关闭所在界面）、中间标题、右侧图片或文字按钮
 */
public class CommonTopBar extends LinearLayout {

    public interface OnClickRightTxtListener {
        void onClickRightTxt();
    }

    private final TextView tvTitle;
    private final ImageView ivRight;
    private final TextView tvRight;
    private OnClickRightTxtListener onClickRightTxtListener;

    public CommonTopBar(Context context) {
        this(context, null);
    }

    public CommonTopBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the layout's views under this view, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_common_top_bar, this, true);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        tvRight = (TextView) findViewById(R.id.tv_right);
        findViewById(R.id.iv_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the view was built with a context that is not an activity, the back icon
                // does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time and may be null, in which case taps are
                // ignored.
                if (onClickRightTxtListener != null) {
                    onClickRightTxtListener.onClickRightTxt();
                }
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 右侧图片、右侧文字是否显示
     */
    public void setRightToGone(boolean showImage, boolean showText) {
        // Despite the method name, true means shown; for example, (false, true) hides the image
        // and shows the text.
        ivRight.setVisibility(showImage ? VISIBLE : GONE);
        tvRight.setVisibility(showText ? VISIBLE : GONE);
    }

    public void setHeaderRightText(String text) {
        tvRight.setText(text);
    }

    public void setRightImage(int resId) {
        ivRight.setImageResource(resId);
    }

    public void setOnClickRightTxtListener(OnClickRightTxtListener listener) {
        onClickRightTxtListener = listener;
    }
}
