package ixterex.zhanyun.com.ixterex.until;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Group headers for a vertical list. Items with the same getGroupId in a row form a group; a
 * header bar with getGroupFirstLine of the group's first item is drawn above that item, and the
 * header of the group at the top of the list stays pinned until the next group pushes it up.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private DecorationCallback callback;
    private int headerHeight;
    private int textLeft;
    private Paint backgroundPaint = new Paint();
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint.FontMetrics fontMetrics;

    public ItemDecoration(Context context, DecorationCallback decorationCallback) {
        this.callback = decorationCallback;
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        headerHeight = (int) (30 * density);
        textLeft = (int) (15 * density);
        backgroundPaint.setColor(Color.parseColor("#F0F0F0"));
        textPaint.setColor(Color.parseColor("#707070"));
        textPaint.setTextSize(14 * scaledDensity);
        fontMetrics = textPaint.getFontMetrics();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isGroupFirst(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (i == 0) {
                // The pinned header: it sits at the top, but when this is the last item of its
                // group it moves up with the item so the next group's header takes its place.
                int bottom = top + headerHeight;
                if (position + 1 < itemCount && !same(position, position + 1) && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
                drawHeader(c, left, right, bottom - headerHeight, bottom, position);
            } else if (isGroupFirst(position)) {
                drawHeader(c, left, right, child.getTop() - headerHeight, child.getTop(), position);
            }
        }
    }

    private void drawHeader(Canvas c, int left, int right, int top, int bottom, int position) {
        c.drawRect(left, top, right, bottom, backgroundPaint);
        String text = callback.getGroupFirstLine(position);
        if (text != null) {
            float baseline = (top + bottom) / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2f;
            c.drawText(text, left + textLeft, baseline, textPaint);
        }
    }

    private boolean isGroupFirst(int position) {
        return position == 0 || !same(position - 1, position);
    }

    private boolean same(int a, int b) {
        String groupA = callback.getGroupId(a);
        String groupB = callback.getGroupId(b);
        return groupA == null ? groupB == null : groupA.equals(groupB);
    }

    public interface DecorationCallback {
        /**
         * Key of the group the item at position belongs to.
         */
        String getGroupId(int position);

        /**
         * Header text for the group whose first item is at position.
         */
        String getGroupFirstLine(int position);
    }
}
