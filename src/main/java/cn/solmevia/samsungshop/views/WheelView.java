/*
 * Draws its string items itself in rows of fixed height around the middle of the view, each
 * shifted by the current drag offset, and turns vertical drags into a selected index. onTouchEvent
 * moves the selection one row each time the offset passes half a row, calling selecting when the
 * row changes and endSelect when a drag ends; setDefault also calls endSelect. setData resets to
 * the first row without redrawing, while resetData redraws as well.
 */
package cn.solmevia.samsungshop.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A vertical picker: the items are drawn in rows and a vertical drag moves the selected row into
 * the middle.
 */
public class WheelView extends View {

    private static final int SHOWN_ROWS = 5;

    private ArrayList<String> mData = new ArrayList<>();
    private int selected = 0;
    /**
     * Drag offset of the rows in pixels, kept within half a row of the selected one.
     */
    private float offsetY = 0;
    private float lastY;
    /**
     * Set by any move; the lift reports endSelect only when it is set.
     */
    private boolean isDragging = false;
    private float itemHeight;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener onSelectListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Row height and text size scale with screen density; at density 2 a row is 80 px and the
        // text 32 px.
        itemHeight = 40 * density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(ArrayList<String> data) {
        // A null list becomes an empty one, so the other methods never see null; the given list is
        // kept, not copied.
        mData = data == null ? new ArrayList<String>() : data;
        selected = 0;
        offsetY = 0;
    }

    public void resetData(ArrayList<String> data) {
        setData(data);
        invalidate();
    }

    public int getListSize() {
        return mData.size();
    }

    /**
     * Selects the row at index and reports it as a finished drag does.
     */
    public void setDefault(int index) {
        // Out of range, which is every index on an empty list, changes nothing and tells no
        // listener.
        if (index < 0 || index >= mData.size()) {
            return;
        }
        selected = index;
        offsetY = 0;
        invalidate();
        if (onSelectListener != null) {
            onSelectListener.endSelect(selected, getSelectedText());
        }
    }

    public String getSelectedText() {
        if (selected < 0 || selected >= mData.size()) {
            return "";
        }
        return mData.get(selected);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the five-row height unless the parent sets it exactly or allows less.
        int height = resolveSize((int) (itemHeight * SHOWN_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // Lines above and below the selected row.
        paint.setColor(0xFF3F7FDB);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Shifts the baseline so the middle of the text lands on y; with ascent -30 and descent 8
        // it is 11 px below.
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = 0; i < mData.size(); i++) {
            // With rows of 80 px, selected 3 and offset -10, row 5 is drawn 2 * 80 - 10 = 150 px
            // below the centre.
            float y = centerY + (i - selected) * itemHeight + offsetY;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(i == selected ? 0xFF333333 : 0xFF999999);
            canvas.drawText(mData.get(i), x, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                isDragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offsetY += event.getY() - lastY;
                lastY = event.getY();
                isDragging = true;
                int before = selected;
                // Dragging down brings the rows above into the middle, dragging up the rows below.
                while (offsetY > itemHeight / 2 && selected > 0) {
                    selected--;
                    offsetY -= itemHeight;
                }
                // E.g. rows of 80 px and offsetY -130: the first pass selects the next row and
                // leaves -50, the second leaves 30, so two rows move.
                while (offsetY < -itemHeight / 2 && selected < mData.size() - 1) {
                    selected++;
                    offsetY += itemHeight;
                }
                // At the first or last row the loops stop, and this clamp keeps the rows from
                // being dragged more than half a row past the end.
                offsetY = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offsetY));
                // Fires once per move that changes the row and reports only where it landed.
                if (before != selected && onSelectListener != null) {
                    onSelectListener.selecting(selected, getSelectedText());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offsetY = 0;
                invalidate();
                // A tap without a drag leaves the choice as it was.
                if (isDragging && onSelectListener != null) {
                    onSelectListener.endSelect(selected, getSelectedText());
                }
                isDragging = false;
                break;
        }
        return true;
    }

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }
}
