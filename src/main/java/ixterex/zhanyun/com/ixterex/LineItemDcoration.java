/*
 * RecyclerView decoration that draws a colored line under each attached item except the last, and
 * reserves matching space below every item. The line color and height come from resources that the
 * constructor reads once.
 */
package ixterex.zhanyun.com.ixterex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LineItemDcoration extends RecyclerView.ItemDecoration {
    //每个item 的下面分隔线
    private Paint paint =new Paint();
    private int paintHeight;
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent);
        int itemCount=parent.getChildCount();
        int left=parent.getPaddingLeft();
        int right=parent.getWidth()-parent.getPaddingRight();
        // The loop covers only attached children, not the whole adapter, and stops one short, so
        // the last attached child gets no line.
        for(int i=0;i<itemCount-1;i++){//最后一个item不画线
            View child=parent.getChildAt(i);
            // With a child bottom of 100 and a paintHeight of 2, the line covers y 100 to 102,
            // inside the gap that getItemOffsets reserved.
            float top=child.getBottom();
            //在item底部画一条高度为paintHeight的线
            c.drawRect(left,top,right,top+paintHeight,paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last included, gets paintHeight of bottom space, even though onDraw
        // leaves the last gap blank.
        super.getItemOffsets(outRect, view, parent, state);
        //为分隔线留出空间
        outRect.bottom = paintHeight;
    }
    public LineItemDcoration(Context context){
        paint.setColor(context.getResources().getColor(R.color.bill_title_text));
        // The dimension is converted to whole pixels, so the line height is an int.
        paintHeight=context.getResources().getDimensionPixelSize(R.dimen.circle_line);
    }

}
