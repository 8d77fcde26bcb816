// Stand-in for contrarywind WheelView (library not served): a vertical wheel of text rows that scrolls with the finger, settles on the nearest row and reports it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP
    }

    private ArrayWheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic;
    private int visibleItems = 7;
    private int currentItem;
    private float lineSpacingMultiplier = 2f;
    private int dividerColor = 0xFFE7E7E7;
    private int dividerHeight = 1;
    private DividerType dividerType = DividerType.FILL;
    private int textColorCenter = 0xFF222222;
    private int textColorOut = 0xFF999999;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Finger offset in pixels while dragging; positive moves the rows down. */
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16f);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = 0;
        dragOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTextSize(float sizeSp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        requestLayout();
    }

    public void setCurrentItem(int index) {
        int count = count();
        if (count > 0) {
            currentItem = Math.max(0, Math.min(count - 1, index));
        }
        dragOffset = 0;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    public void setDividerHeight(int height) {
        this.dividerHeight = height;
    }

    public void setDividerType(DividerType type) {
        this.dividerType = type;
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
    }

    public void setTextColorOut(int color) {
        this.textColorOut = color;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return paint.getTextSize() * Math.max(1f, lineSpacingMultiplier);
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * visibleItems);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        float left = dividerType == DividerType.FILL ? 0 : getWidth() / 4f;
        float right = getWidth() - left;
        canvas.drawRect(left, centerY - h / 2, right, centerY - h / 2 + dividerHeight, paint);
        canvas.drawRect(left, centerY + h / 2 - dividerHeight, right, centerY + h / 2, paint);
        // Rows are drawn flat at equal spacing and size, while the library draws them on a curved
        // wheel that shrinks toward its edges.
        for (int offset = -visibleItems / 2 - 1; offset <= visibleItems / 2 + 1; offset++) {
            int index = currentItem + offset;
            if (cyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + offset * h + dragOffset;
            paint.setColor(Math.abs(y - centerY) < h / 2 ? textColorCenter : textColorOut);
            canvas.drawText(textAt(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the drag distance counts here. The library also flings with the finger's speed and
        // animates the wheel into place, while this stub jumps to the nearest row on release with
        // no inertia.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset += event.getY() - lastY;
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves to the row nearest the centre after a drag and reports it when it changed. */
    private void settle() {
        int count = count();
        int steps = Math.round(-dragOffset / itemHeight());
        dragOffset = 0;
        if (count == 0) {
            invalidate();
            return;
        }
        int target = currentItem + steps;
        if (cyclic) {
            target = ((target % count) + count) % count;
        } else {
            target = Math.max(0, Math.min(count - 1, target));
        }
        boolean changed = target != currentItem;
        currentItem = target;
        invalidate();
        if (changed && listener != null) {
            listener.onItemSelected(currentItem);
        }
    }
}
