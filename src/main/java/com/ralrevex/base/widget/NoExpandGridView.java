/*
 * A GridView that measures itself at full content height so it can sit inside a scrolling parent,
 * and that can draw its own grid lines. After the normal child drawing, dispatchDraw works out the
 * column count from the widths of the view and its first child. It then strokes right and bottom
 * lines for each cell, and pads a short last row with extra vertical lines so the grid closes as a
 * rectangle. Line settings come from CustomGridView attributes or the setters.
 */
package com.ralrevex.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.ralrevex.base.R;

/**
 * 解决了要在ScorllView中展示GridView所造成的不能完全呈现的问题
 */

public class NoExpandGridView extends GridView {
	
	private boolean isDrawDivideLine = false;//是否自己绘制分割线
	
	private int mDivideLineColor = Color.BLACK;
	private int mDivideLineWidth = 0;

	public NoExpandGridView(Context context) {
		super(context);

		initView(context, null);
	}

	public NoExpandGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context, attrs);
	}

	public NoExpandGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size
		// that fits. With AT_MOST, the grid measures every row and takes their full height.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
	private void initView(Context context, AttributeSet attributeSet){
		
		if (context != null && attributeSet != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomGridView);
			
			isDrawDivideLine = typedArray.getBoolean(R.styleable.CustomGridView_is_draw_divide_line, false);
			mDivideLineWidth = typedArray.getDimensionPixelSize(R.styleable.CustomGridView_divide_line_width, 0);
			mDivideLineColor = typedArray.getColor(R.styleable.CustomGridView_divide_line_color, Color.BLACK);
			
			typedArray.recycle();
		}
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		
		if (isDrawDivideLine){
			// A width of 0 or less draws nothing, even when line drawing is on.
			if (mDivideLineWidth <= 0){
				return;
			}
			
			View oneItem = getChildAt(0);
			// 没有item或item尚未布局时无法计算列数
			if (oneItem == null || oneItem.getWidth() == 0){
				return;
			}
			int oneRowItemCount = getWidth()/oneItem.getWidth();//一行有几个item
			int itemCount = getChildCount();//item的个数
			
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(mDivideLineWidth);
			paint.setColor(mDivideLineColor);
			
			for (int i=0; i<itemCount; i++){
				View view = getChildAt(i);
				// Example with 3 columns and 7 items: indexes 2 and 5 end a row and get only a
				// bottom line. Since 7 - 7%3 = 6, index 6 in the short last row gets only a right
				// line, and every other index gets right and bottom lines. When the count divides
				// evenly, the middle test never holds.
				if ((i+1) % oneRowItemCount == 0){
					//绘制底部的线
					canvas.drawLine(view.getLeft(), view.getBottom(), view.getRight(), view.getBottom(), paint);
				}else if ((i+1) > (itemCount - itemCount%oneRowItemCount)){
					//绘制右边的线
					canvas.drawLine(view.getRight(), view.getTop(), view.getRight(), view.getBottom(), paint);
				}else{
					//绘制右边和底部的线
					canvas.drawLine(view.getRight(), view.getTop(), view.getRight(), view.getBottom(), paint);
					canvas.drawLine(view.getLeft(), view.getBottom(), view.getRight(), view.getBottom(), paint);
				}
			}
			
			
			
			//因为每行的item个数是确定的，所以根据每行的item个数补齐最后一行，让表格绘制成一个矩形
			if (itemCount % oneRowItemCount != 0){
				// In the 7-item example this runs 3 - 1 = 2 times, drawing vertical lines at the
				// last item's right edge and one item width further right.
				for (int j=0; j<(oneRowItemCount-itemCount%oneRowItemCount); j++){
					View view = getChildAt(itemCount-1);//找到最后一个item，基于这个item的位置绘制右边的边界
					canvas.drawLine(view.getRight() + view.getWidth()*j, view.getTop(), view.getRight()+view.getWidth()*j, view.getBottom(), paint);
				}
			}
			
		}
		
	}
	
	/**
	 * 是否自己绘制分割线
	 */
	public void setDrawDivideLine(boolean isDrawDivideLine){
		this.isDrawDivideLine = isDrawDivideLine;
	}
	
	/**
	 * 设置分割线颜色
	 */
	public void setDivideLineColor(int color){
		this.mDivideLineColor = color;
	}
	
	/**
	 * 设置分割线宽度
	 */
	public void setDivideLineWidth(int width){
		this.mDivideLineWidth = width;
	}
	
}
