package com.lib.photo.sticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The editors' canvas: a list of drawable items. A touch selects the item under the finger, a drag
 * moves it, two fingers scale and turn it. No frame is drawn, so a captured canvas holds only the items.
 */
public class SelectionCounter extends View {
    /** Number of selected items (0 or 1), tested by the double-tap delete dialogs. */
    public static int count;

    private final ArrayList<Item> items = new ArrayList<Item>();
    private Item selected;
    private float lastX, lastY, startDistance, startAngle, startScale, startRotation;

    public SelectionCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        count = 0;
    }

    /** Adds the drawable as a new item in the centre and selects it. */
    public void setCropDrawable(Context context, Drawable drawable) {
        Item item = new Item(drawable);
        items.add(item);
        if (getWidth() > 0) {
            item.place(getWidth(), getHeight());
        }
        select(item);
    }

    /** Removes the selected item. */
    public void deleteSelected() {
        items.remove(selected);
        select(null);
    }

    private void select(Item item) {
        selected = item;
        count = item == null ? 0 : 1;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (Item item : items) {
            if (!item.placed) {
                item.place(w, h);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Item item : items) {
            canvas.save();
            canvas.translate(item.x, item.y);
            canvas.rotate(item.rotation);
            canvas.scale(item.scale, item.scale);
            item.drawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                select(itemAt(event.getX(), event.getY()));
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (selected != null && event.getPointerCount() == 2) {
                    startDistance = distance(event);
                    startAngle = angle(event);
                    startScale = selected.scale;
                    startRotation = selected.rotation;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    break;
                }
                if (event.getPointerCount() >= 2) {
                    if (startDistance > 0) {
                        selected.scale = startScale * distance(event) / startDistance;
                    }
                    selected.rotation = startRotation + angle(event) - startAngle;
                } else {
                    selected.x += event.getX() - lastX;
                    selected.y += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down carries on the drag from where it is.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                break;
        }
        return true;
    }

    /** The topmost item whose (turned and scaled) bounds hold the point, or null. */
    private Item itemAt(float x, float y) {
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            Matrix matrix = new Matrix();
            matrix.setRotate(-item.rotation);
            float[] point = {x - item.x, y - item.y};
            matrix.mapPoints(point);
            if (item.drawable.getBounds().contains((int) (point[0] / item.scale), (int) (point[1] / item.scale))) {
                return item;
            }
        }
        return null;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    /** One drawable with its centre, scale and turn in degrees. */
    private static class Item {
        final Drawable drawable;
        float x, y, scale = 1, rotation;
        boolean placed;

        Item(Drawable drawable) {
            this.drawable = drawable;
            int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
            drawable.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
        }

        /** Centres the item on a w x h canvas, shrunk to fit if it is larger. */
        void place(int w, int h) {
            x = w / 2f;
            y = h / 2f;
            scale = Math.min(1f, Math.min((float) w / drawable.getIntrinsicWidth(), (float) h / drawable.getIntrinsicHeight()));
            placed = true;
        }
    }
}
