// Small stand-in for the HorizontalListView library class, written for this app: only what
// the app uses (XML inflation, setAdapter/getAdapter, item long-press). Not the library's code.
package com.devsmart.android.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows every view of its adapter in one horizontal row, left to right. Children are measured
 * wrap_content within the available height; when the row is wider than the view it scrolls
 * horizontally by dragging. A long press on a child calls the OnItemLongClickListener with that
 * child's position and id.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildChildren();
        }

        @Override
        public void onInvalidated() {
            rebuildChildren();
        }
    };

    private final GestureDetector gestures;
    private int contentWidth;
    /** Adapter position of each child, by child index. */
    private final List<Integer> childPositions = new ArrayList<>();

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestures = new GestureDetector(context, new GestureListener());
        gestures.setIsLongpressEnabled(true);
    }

    // ------------------------------------------------------------ adapter

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollTo(0, 0);
        rebuildChildren();
    }

    /** Replaces the children with fresh views from the adapter (old ones offered as convertView). */
    private void rebuildChildren() {
        List<View> old = new ArrayList<>(getChildCount());
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        childPositions.clear();
        int count = adapter == null ? 0 : adapter.getCount();
        // Every adapter position gets its child view at once, and off-screen views are never
        // recycled while scrolling; the library's HorizontalListView adds only the views that fit
        // the visible width and recycles the ones that scroll out of sight.
        for (int i = 0; i < count; i++) {
            View convert = i < old.size() ? old.get(i) : null;
            View child = adapter.getView(i, convert, this);
            if (child == null) {
                continue;
            }
            if (child.getParent() != null) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = generateDefaultLayoutParams();
            }
            childPositions.add(i);
            addViewInLayout(child, -1, lp, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public int getPositionForView(View view) {
        View v = view;
        while (v != null && v.getParent() != this) {
            Object p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        int index = v == null ? -1 : indexOfChild(v);
        return index >= 0 && index < childPositions.size() ? childPositions.get(index) : INVALID_POSITION;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // no selection in this row
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // ------------------------------------------------------------ measure / layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int vPad = getPaddingTop() + getPaddingBottom();
        int hPad = getPaddingLeft() + getPaddingRight();
        int totalWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = lp != null && lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, vPad,
                    lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
            child.measure(childWidthSpec, childHeightSpec);
            totalWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        contentWidth = totalWidth;
        int w = resolveSize(Math.max(totalWidth + hPad, getSuggestedMinimumWidth()), widthMeasureSpec);
        int h = resolveSize(Math.max(maxHeight + vPad, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            child.layout(x, top, x + w, top + child.getMeasuredHeight());
            x += w;
        }
        int clamped = clampScroll(getScrollX());
        if (clamped != getScrollX()) {
            scrollTo(clamped, 0);
        }
    }

    private int maxScroll() {
        return Math.max(0, contentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
    }

    private int clampScroll(int x) {
        return Math.max(0, Math.min(x, maxScroll()));
    }

    // ------------------------------------------------------------ touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        gestures.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        // Always claim the gesture, so the rest of it (moves, up, long press) reaches us even
        // when no child wanted the down event.
        return true;
    }

    /** The child under a point given in this view's coordinates, or -1. */
    private int childIndexAt(float x, float y) {
        int sx = (int) x + getScrollX();
        int sy = (int) y + getScrollY();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == VISIBLE && sx >= c.getLeft() && sx < c.getRight()
                    && sy >= c.getTop() && sy < c.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    private long idAt(int position) {
        return adapter != null && position >= 0 && position < adapter.getCount()
                ? adapter.getItemId(position) : INVALID_ROW_ID;
    }

    /**
     * Only dragging and long press are handled here. There is no fling, and single taps are not
     * reported, so an OnItemClickListener or OnItemSelectedListener is never called. The library's
     * class flings with a Scroller and passes single taps on a child to both of those listeners.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            int target = clampScroll(getScrollX() + Math.round(distanceX));
            if (target != getScrollX()) {
                scrollTo(target, 0);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            int index = childIndexAt(e.getX(), e.getY());
            OnItemLongClickListener listener = getOnItemLongClickListener();
            if (index < 0 || listener == null) {
                return;
            }
            View child = getChildAt(index);
            int position = getPositionForView(child);
            if (position == INVALID_POSITION) {
                return;
            }
            if (listener.onItemLongClick(HorizontalListView.this, child, position, idAt(position))) {
                performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
            }
        }
    }
}
