/*
 * Draws a column of labels in equal cells and turns touches into list jumps. On each down or move
 * event it picks the cell under the finger. When that cell changes, it shows the label in the
 * optional overlay TextView and, if the ListView's adapter is a SectionIndexer, selects the row
 * from getPositionForSection. Subclasses can replace the labels, the section through getSection,
 * the row through getRow and the overlay hide task through createHideTask. Lifting or cancelling
 * clears the highlight and posts the hide task 300 ms later.
 */
package com.eltetix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * Vertical index bar: touching a label shows it in the overlay and moves the list to that
 * section of its SectionIndexer adapter. Labels match the city list's sections by index.
 */
public class SideBar2 extends View {

    TextView overlayView;
    protected String[] letters = {"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private ListView listView;
    private Runnable hideTask;
    /**
     * -1 means no label is highlighted, and it also makes the first touch on any cell count as a
     * change.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar2(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public SideBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        overlayView = textView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /** The section handed to the adapter's getPositionForSection for label index. */
    protected int getSection(int index) {
        // By default the label index is the section itself, so "A" at index 2 asks for section 2.
        return index;
    }

    /** The list row to show for the position the adapter returned. */
    protected int getRow(int position) {
        return position;
    }

    protected Runnable createHideTask() {
        return new SideBarHideTask(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a height of 560 with 28 labels gives cells of 20. The text size is 70% of the
        // cell, 14 px here, capped at 12sp, and each baseline is centred in its cell.
        float cell = (float) getHeight() / letters.length;
        float maxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        paint.setTextSize(Math.min(cell * 0.7f, maxSize));
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#E5393A") : Color.parseColor("#666666"));
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + (cell - paint.ascent() - paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (hideTask == null) {
            // The task is created on the first touch, after every constructor has run, and then
            // reused, so removeCallbacks and postDelayed refer to the same Runnable.
            hideTask = createHideTask();
        }
        // Example: y 150 on a height of 560 with 28 labels gives 7.5, truncated to 7. Casting
        // truncates toward zero, so a y just above the view, giving -0.5, also maps to 0, and the
        // range check below drops the rest.
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                setBackgroundColor(Color.TRANSPARENT);
                if (overlayView != null) {
                    postDelayed(hideTask, 300);
                }
                break;
            default:
                // Cancels a hide still pending from an earlier lift, so the overlay stays while
                // the finger is down.
                removeCallbacks(hideTask);
                setBackgroundColor(0x20000000);
                // Moving within the same cell does nothing, so the list is only moved when the
                // label changes.
                if (index != choose && index >= 0 && index < letters.length) {
                    choose = index;
                    if (overlayView != null) {
                        overlayView.setText(letters[index]);
                        overlayView.setVisibility(View.VISIBLE);
                    }
                    ListAdapter adapter = listView == null ? null : listView.getAdapter();
                    if (adapter instanceof SectionIndexer) {
                        int position = ((SectionIndexer) adapter).getPositionForSection(getSection(index));
                        // The adapter returns -1 for a section that has no rows, and then the list
                        // stays where it is.
                        if (position != -1) {
                            listView.setSelection(getRow(position));
                        }
                    }
                }
                break;
        }
        invalidate();
        // Returning true keeps the move and up events coming to this view for the rest of the
        // gesture.
        return true;
    }
}
