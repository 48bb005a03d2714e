/*
 * A ListView that reports the full height of all its rows, for use inside a ScrollView.
 */
package com.ralrevex.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 解决了ListView嵌套在ScrollView的问题
 */

public class NoExpandListView extends ListView{

	public NoExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoExpandListView(Context context) {
		super(context);
	}

	public NoExpandListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Uses the largest size a MeasureSpec can carry, in AT_MOST mode, so the list measures
		// every row and takes their summed height.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
