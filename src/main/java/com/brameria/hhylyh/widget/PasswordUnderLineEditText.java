/*
 * EditText that draws its own 4-cell display. A length filter caps typed characters at four. Each
 * change triggers a redraw and a callback with the current text and its length. onDraw paints an
 * underline per cell plus the character in each filled cell.
 */
package com.brameria.hhylyh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 4 格下划线输入框（身份证号后四位等）：每格一个字符，下划线在已输入时用深色；
 * 每输入或删除一个字符回调 onTextIndexChange(当前内容, 已输入位数)
 */
public class PasswordUnderLineEditText extends AppCompatEditText {

    /**
     * index is the number of characters entered, from 0 to 4.
     */
    public interface TextIndexChangeListener {
        void onTextIndexChange(CharSequence s, int index);
    }

    private static final int TEXT_LENGTH = 4;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextIndexChangeListener textIndexChangeListener;

    public PasswordUnderLineEditText(Context context) {
        this(context, null);
    }

    public PasswordUnderLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Background and cursor are hidden because onDraw does not call super; the widget's look
        // comes only from the lines and characters drawn here.
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        // setFilters replaces any filters from XML, so this length filter is the only one.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(TEXT_LENGTH)});
        linePaint.setStrokeWidth(3);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Redraws on every change so the underline colors follow the new length.
                invalidate();
                if (textIndexChangeListener != null) {
                    textIndexChangeListener.onTextIndexChange(s, s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setTextIndexChangeListener(TextIndexChangeListener listener) {
        textIndexChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText() == null ? "" : getText();
        // Width is split evenly: a 400 px wide view has 100 px cells.
        float cell = (float) getWidth() / TEXT_LENGTH;
        float height = getHeight();
        // Characters use the EditText's own text size.
        textPaint.setTextSize(getTextSize());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < TEXT_LENGTH; i++) {
            linePaint.setColor(i < text.length() ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
            // Each underline covers the middle 70% of its cell (a 15% inset per side), 4 px above
            // the bottom; with 100 px cells the first spans 15 to 85.
            canvas.drawLine(i * cell + cell * 0.15f, height - 4, (i + 1) * cell - cell * 0.15f, height - 4, linePaint);
            if (i < text.length()) {
                // A baseline of height/2 − (ascent + descent)/2 puts the glyphs' vertical middle
                // at the view's center.
                canvas.drawText(String.valueOf(text.charAt(i)), i * cell + cell / 2,
                        height / 2 - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }
    }
}
