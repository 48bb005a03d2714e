/*
 * A LinearLayout whose height is forced to equal its measured width.
 */
package com.ralrevex.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 用于实现正方形的线性布局
 */

public class SquareLinearLayout extends LinearLayout{

	public SquareLinearLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SquareLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLinearLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 重写了onMeasure，调整顺序，这里使用宽的模式和宽的尺寸
		this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));

		// getDefaultSize gives 0 under UNSPECIFIED and the spec size otherwise, so the side length
		// is the width the parent offers.
		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();

		// 宽 = 高
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
				MeasureSpec.EXACTLY);
		// The parent's height spec is ignored. For example, 200 px of width with up to 500 px of
		// height lays out the children in a 200×200 square.
		heightMeasureSpec = widthMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
