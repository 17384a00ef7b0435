/*
 * Handles swipes itself before passing events on to ListView. ACTION_DOWN finds the row under the
 * finger, a mostly horizontal move beyond the touch slop scrolls that row's content, and lifting
 * the finger snaps the row fully open or shut. openRow holds the one open row, and a touch on any
 * other row closes it first.
 */
package com.zentenia.uzuoobus.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A list whose rows slide left under a horizontal swipe to show their right (delete) view, which
 * is getRightViewWidth() wide. One row is open at a time; refresh() closes it.
 */
public class SwipeListView extends ListView {

    private final int rightViewWidth;
    private final int touchSlop;
    private float downX, downY;
    private View touchRow, openRow;
    private boolean swiping;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 80 dp converted to pixels, e.g. 240 at density 3.0.
        rightViewWidth = (int) (80 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    /** Closes the open row, if any. */
    public void refresh() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) downX, (int) downY);
            // The child index is the position minus the first visible position, e.g. position 7
            // with first visible 5 gives child 2; a touch between rows gives null.
            touchRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (openRow != touchRow) {
                refresh();
            }
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = ev.getX() - downX;
            if (!swiping && touchRow != null && Math.abs(dx) > touchSlop
                    && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                swiping = true;
            }
            if (swiping) {
                // An open row starts from full offset, so dragging right closes it. The offset is
                // clamped to 0..rightViewWidth, e.g. width 240, start 0 and dx -100 give 100.
                int start = touchRow == openRow ? rightViewWidth : 0;
                touchRow.scrollTo(Math.max(0, Math.min(rightViewWidth, start - (int) dx)), 0);
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (swiping) {
                swiping = false;
                // The row snaps open past half the width, e.g. 121 of 240 opens it and 120 closes
                // it.
                boolean open = touchRow.getScrollX() > rightViewWidth / 2;
                touchRow.scrollTo(open ? rightViewWidth : 0, 0);
                openRow = open ? touchRow : null;
                // The list still receives the event, rewritten as a cancel, so it clears its
                // pressed state and fires no item click.
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(ev);
                return true;
            }
            break;
        default:
            break;
        }
        return super.onTouchEvent(ev);
    }
}
