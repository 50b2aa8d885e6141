/*
 * Grid view that paints a shelf bitmap behind its items. The image is stretched to the configured
 * screen width and tiled down the view from the first visible child's top, and then the children
 * are drawn over it.
 */
package com.lorvelia.yibentong.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.lorvelia.yibentong.R;
import com.lorvelia.yibentong.utile.Confing;

public class BookShelftGridview extends GridView {
	private Bitmap background;

	public BookShelftGridview(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		background = BitmapFactory.decodeResource(getResources(),
				R.drawable.booklayoutmb);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		Bitmap bround = background;
		int bh = bround.getHeight();
		
		bround = Bitmap.createScaledBitmap(bround, Confing.screenwith, bh,
				false);
		int count = getChildCount();
		// Starting at the first child's top lets the shelves scroll with the items; with no
		// children, tiling starts at 0.
		int top = 0;
		if (count > 0) {
			View firstChild = getChildAt(0);
			top = firstChild.getTop();
		}
		final int backgroundWidth = bround.getWidth();
		final int backgroundHeight = bround.getHeight();
		final int width = getWidth();
		final int height = getHeight();

		// 从第一个子项顶部开始平铺书架背景
		for (int y = top; y < height; y += backgroundHeight) {
			for (int x = 0; x < width; x += backgroundWidth) {
				canvas.drawBitmap(bround, x, y, null);
			}
		}
		super.dispatchDraw(canvas);
	}
}
