/*
 * An image view that works as a two-state toggle: it shows one drawable when checked and another
 * when unchecked, and flips state on every click. The first state and both drawables come from
 * styled attributes read once in init. A click goes through notifyState, which swaps the image and
 * then tells the optional listener, while setCheck changes state from code without calling the
 * listener.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.brameria.hhylyh.R;

public class AiQinImageState extends AppCompatImageView {
    /**
     * Shown while mIsCheck is true; replacing it through setCheckedDrawable does not refresh the
     * image until the state is next applied.
     */
    private Drawable mCheckedDrawable;
    private Drawable mNoCheckedDrawable;
    /**
     * Starts from the first styled attribute, is flipped by each click and is overwritten by
     * setCheck.
     */
    private boolean mIsCheck;
    private OnCheckedChangeListener listener;
    public AiQinImageState(Context context) {
        this(context,null);
    }

    public AiQinImageState(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiQinImageState(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    public void setCheckedDrawable(int checkedDrawable) {
        mCheckedDrawable = getContext().getResources().getDrawable(checkedDrawable);
    }

    public void setNoCheckedDrawable(int noCheckedDrawable) {
        mNoCheckedDrawable = getContext().getResources().getDrawable(noCheckedDrawable);
    }

    public void setListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public boolean isIsCheck() {
        return mIsCheck;
    }

    /**
     * Updates the image to match but never calls the listener, so code-driven changes are silent.
     */
    public void setCheck(boolean check) {
        mIsCheck = check;
        if(mIsCheck){
            setImageDrawable(mCheckedDrawable);
        }else {
            setImageDrawable(mNoCheckedDrawable);
        }
    }

    private void init(Context context, AttributeSet attrs){
        // Values are read by index 0, 1 and 2 of the styleable array, so those positions must stay
        // the state, checked drawable and unchecked drawable.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AiQinImageState, 0,0);
        // With no attribute given, the view starts checked.
        mIsCheck = a.getBoolean(0,true);
        mCheckedDrawable = a.getDrawable(1);
        mNoCheckedDrawable = a.getDrawable(2);
        // The drawables are taken out before recycling, because the TypedArray must not be read
        // after recycle.
        a.recycle();
        if(mIsCheck){
            setImageDrawable(mCheckedDrawable);
        }else {
            setImageDrawable(mNoCheckedDrawable);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips before notifying, so the listener gets the new value.
                mIsCheck = !mIsCheck;
                notifyState(mIsCheck);
            }
        });
    }

    private void notifyState(boolean isCheck){
        if(isCheck){
            setImageDrawable(mCheckedDrawable);
        }else {
            setImageDrawable(mNoCheckedDrawable);
        }
        // The listener is optional, and without one a click only swaps the image.
        if(listener != null){
            listener.onCheckedChanged(isCheck);
        }
    }

    public interface OnCheckedChangeListener{
        public void onCheckedChanged(boolean isCheck);
    }


}
