/*
 * Numeric EditText limited to six digits that hides its real text and draws six boxed cells
 * instead. Every text change redraws the cells and passes the whole current string to the
 * listener. Filled cells get the checked border color and a dot; empty ones get the plain border.
 */
package com.brameria.hhylyh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 6 格密码输入框：每格画一个圆点代替文字，已输入的格子边框用选中色；输入变化时回调 onTextChange
 */
public class PwdEditText extends AppCompatEditText {

    public interface OnTextChangeListener {
        void onTextChange(String password);
    }

    /**
     * Fixed cell count; it is also the maximum length enforced by the filter below.
     */
    private static final int TEXT_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Border of empty cells; it has no setter, and only checkedColor can be changed.
     */
    private int borderColor = Color.parseColor("#CCCCCC");
    private int checkedColor = Color.parseColor("#3999FF");
    private OnTextChangeListener onTextChangeListener;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Background and cursor are hidden because onDraw draws everything and does not call
        // super, so the digits themselves are never shown.
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        // Number input brings up a numeric keyboard.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Replaces any filters from XML, so six is the only length limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(TEXT_LENGTH)});
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        dotPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                invalidate();
                if (onTextChangeListener != null) {
                    // Passes the full text, not the change, so the listener sees "" after
                    // clearText and the complete code once six digits are in.
                    onTextChangeListener.onTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** 格子数（密码位数） */
    public int getTextLength() {
        return TEXT_LENGTH;
    }

    public void clearText() {
        // Goes through the TextWatcher, so the cells redraw and the listener is notified with "".
        setText("");
    }

    /** 已输入格子的边框颜色 */
    public void setcheckedColorColor(int color) {
        checkedColor = color;
        invalidate();
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        onTextChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int length = getText() == null ? 0 : getText().length();
        // Example: a 600 x 100 view gives 100 px cells.
        float cell = (float) getWidth() / TEXT_LENGTH;
        float height = getHeight();
        for (int i = 0; i < TEXT_LENGTH; i++) {
            borderPaint.setColor(i < length ? checkedColor : borderColor);
            // Each box is inset 2 px from its cell edges so neighboring borders do not overlap.
            canvas.drawRect(new RectF(i * cell + 2, 2, (i + 1) * cell - 2, height - 2), borderPaint);
            if (i < length) {
                // The dot radius is one eighth of the smaller of cell width and height: 12.5 px
                // for 100 px cells.
                canvas.drawCircle(i * cell + cell / 2, height / 2, Math.min(cell, height) / 8, dotPaint);
            }
        }
    }
}
