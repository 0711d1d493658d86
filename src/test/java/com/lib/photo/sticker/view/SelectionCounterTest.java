/*
 * Robolectric tests for the SelectionCounter sticker canvas, laid out at 300x200. add() puts a
 * solid bitmap in as a crop drawable, and pixel() renders the whole view into a fresh bitmap to
 * read one colour. touch() dispatches events built from x, y pairs, one pair per pointer. The
 * tests read the static SelectionCounter.count after adds, touches and deletes.
 */
package com.lib.photo.sticker.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectionCounterTest {
    private SelectionCounter canvas;

    @Before
    public void setUp() {
        canvas = new SelectionCounter(RuntimeEnvironment.getApplication(), null);
        // Layout without a measure pass fixes the view at 300x200; an added item is expected to be
        // centred at (150, 100).
        canvas.layout(0, 0, 300, 200);
    }

    private void add(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        canvas.setCropDrawable(RuntimeEnvironment.getApplication(), new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap));
    }

    private int pixel(int x, int y) {
        // A new transparent bitmap is used on each call, so any spot no item covers reads 0.
        Bitmap out = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(out));
        return out.getPixel(x, y);
    }

    private void touch(int action, float... xy) {
        // xy holds one x, y pair per pointer; ids run 0..n-1 and every event has time 0.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void dragMovesAndTwoFingersScaleAndTurnTheTouchedItem() {
        add(40, 10, Color.RED);
        assertEquals(1, SelectionCounter.count);
        assertEquals(Color.RED, pixel(150, 100));

        touch(MotionEvent.ACTION_DOWN, 150, 100);
        // The drag moves the item by (50, 50), so its centre goes from (150, 100) to (200, 150).
        // The 40x10 item then spans x 180..220: 215 is red, and the old centre is empty.
        touch(MotionEvent.ACTION_MOVE, 200, 150);
        touch(MotionEvent.ACTION_UP, 200, 150);
        assertEquals(Color.RED, pixel(215, 150));
        assertEquals(0, pixel(150, 100));

        // Second finger 20 px to the right, then 40 px below: twice the size, turned by 90 degrees.
        touch(MotionEvent.ACTION_DOWN, 200, 150);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 150, 220, 150);
        // The vector between the fingers goes from (20, 0) to (0, 40): twice as long and turned a
        // quarter turn. Now upright at 20 px wide, the item no longer reaches x = 215, but it
        // covers (200, 185).
        touch(MotionEvent.ACTION_MOVE, 200, 150, 200, 190);
        assertEquals(Color.RED, pixel(200, 185));
        assertEquals(0, pixel(215, 150));
    }

    @Test
    public void touchSelectsTopmostItemAndDeleteRemovesOnlyTheSelectedOne() {
        add(60, 60, Color.RED);
        // Both items are centred on the same spot, and the later blue one is topmost, so the touch
        // at the centre selects it; the delete leaves red showing there.
        add(20, 20, Color.BLUE);
        touch(MotionEvent.ACTION_DOWN, 150, 100);
        touch(MotionEvent.ACTION_UP, 150, 100);
        assertEquals(1, SelectionCounter.count);
        canvas.deleteSelected();
        assertEquals(0, SelectionCounter.count);
        assertEquals(Color.RED, pixel(150, 100));

        // A touch on empty space selects nothing, so a delete then removes nothing.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(0, SelectionCounter.count);
        canvas.deleteSelected();
        assertEquals(Color.RED, pixel(150, 100));
        // (170, 120) lies within the 60x60 red item, which spans 120..180 by 70..130, so the touch
        // selects it.
        touch(MotionEvent.ACTION_DOWN, 170, 120);
        assertEquals(1, SelectionCounter.count);
    }
}
