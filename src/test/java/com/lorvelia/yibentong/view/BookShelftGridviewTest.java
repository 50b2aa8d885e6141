/*
 * Renders BookShelftGridview with native graphics into a 600x400 bitmap. It checks that the shelf
 * drawing starts exactly at the first child's top, which the 30 px top padding places, and that it
 * reaches the bottom-right corner.
 */
package com.lorvelia.yibentong.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookShelftGridviewTest {
    /**
     * The colour the test expects the shelf image to give at the sampled pixels.
     */
    private static final int SHELF = 0xFF8D6E63;

    @Test
    public void drawsTheShelfImageTiledFromTheFirstChildsTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BookShelftGridview grid = new BookShelftGridview(activity, Robolectric.buildAttributeSet().build());
        grid.setPadding(0, 30, 0, 0);
        grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 400);
        assertEquals(30, grid.getChildAt(0).getTop());

        Bitmap drawn = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        grid.draw(new Canvas(drawn));
        // Row 29 must not be shelf colour and row 30 must be, so drawing starts at the child's top
        // and not at the view's top; the pixel at (590, 399) shows the tiles reach the far corner.
        assertNotEquals(SHELF, drawn.getPixel(300, 29));
        assertEquals(SHELF, drawn.getPixel(300, 30));
        assertEquals(SHELF, drawn.getPixel(590, 399));
    }
}
