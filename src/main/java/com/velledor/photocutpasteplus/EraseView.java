/*
 * Applies touch edits to a mutable copy of the photo and keeps undo history as whole-bitmap pixel
 * snapshots. onTouchEvent snapshots the bitmap on down, paints brush strokes while the finger
 * moves, and on lift floods from the lift point, cuts the lasso path or just ends the stroke;
 * commit then records the snapshot and tells both listeners. undo and redo move snapshots between
 * the two stacks. setImageBitmap must run before any touch, and both listeners must be set before
 * the first edit completes, since commit calls both.
 */
package com.velledor.photocutpasteplus;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The editable copy of the photo. Modes of setMODE: 0 zoom (no edits), 1 erase, 2 auto, 3 lasso
 * (extract), 4 restore. Every editing mode works at a pointer drawn offset px above the finger.
 * Radius and offset are screen px, so they are divided by the layout's zoom.
 */
class EraseView extends ImageView {
    ProgressDialog progressDialog;
    private Bitmap bitmap, original;
    /**
     * Each entry holds width × height ints; a 1000 × 1000 picture costs about 4 MB per step.
     */
    private final ArrayList<int[]> undoSteps = new ArrayList<>(), redoSteps = new ArrayList<>();
    private int mode, offset, radius, threshold;
    /**
     * pointerX and pointerY hold the previous event's point, which starts the next brush segment
     * and centres the overlay circle.
     */
    private float zoomScale = 1, pointerX, pointerY;
    private boolean editEnabled, insideCut = true, touching;
    /**
     * Taken on ACTION_DOWN, before the edit changes anything, and pushed onto undoSteps by commit.
     */
    private int[] before;
    private final Path path = new Path();
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG), outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UndoRedoListener undoRedoListener;
    private EditActionListener actionListener;

    EraseView(Context context) {
        super(context);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(2);
        outline.setColor(Color.RED);
    }

    /** Edits a copy and keeps another for restore, so the caller may recycle its bitmap. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        // The unchanging copy is the restore brush's shader source, so restore paints back the
        // photo as it was first set.
        original = bm.copy(Bitmap.Config.ARGB_8888, false);
        bitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        super.setImageBitmap(bitmap);
    }

    Bitmap getFinalBitmap() {
        return bitmap;
    }

    /** true: the lasso keeps what the path encloses and clears the rest; false: clears the inside. */
    void setInsideCut(boolean insideCut) {
        this.insideCut = insideCut;
    }

    void setEditEnabled(boolean editEnabled) {
        this.editEnabled = editEnabled;
    }

    void setMODE(int mode) {
        this.mode = mode;
    }

    int getOffset() {
        return offset;
    }

    void setOffset(int offset) {
        this.offset = offset;
    }

    void setRadius(int radius) {
        this.radius = radius;
    }

    void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    void setZoomScale(float zoomScale) {
        this.zoomScale = zoomScale;
    }

    void setUndoRedoListener(UndoRedoListener undoRedoListener) {
        this.undoRedoListener = undoRedoListener;
    }

    void setActionListener(EditActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the gesture, so the rest of it is not delivered here.
        if (!editEnabled || mode == 0)
            return false;
        // The offset is divided by zoom to get view px: offset 100 at zoom 2 moves the point 50
        // view px up, which the zoom shows as 100 screen px.
        float x = event.getX(), y = event.getY() - offset / zoomScale;
        boolean brushMode = mode == 1 || mode == 4;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                before = pixels();
                path.reset();
                path.moveTo(x, y);
                touching = true;
                if (brushMode) {
                    // Erase clears pixels; restore copies the original's pixels back.
                    brush.setXfermode(new PorterDuffXfermode(mode == 1 ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC));
                    brush.setShader(mode == 1 ? null : new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    // Width is the diameter in view px: radius 30 at zoom 2 gives 30 px, shown as
                    // 60 screen px.
                    brush.setStrokeWidth(radius * 2 / zoomScale);
                    // With the round cap this paints a dot, so a tap with no movement still edits.
                    new Canvas(bitmap).drawPoint(x, y, brush);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (brushMode)
                    new Canvas(bitmap).drawLine(pointerX, pointerY, x, y, brush);
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                // Auto mode commits from its worker thread once the fill ends; the other modes
                // commit at once.
                if (mode == 2) {
                    autoRemove((int) x, (int) y);
                } else {
                    if (mode == 3)
                        cutPath();
                    commit();
                }
                break;
        }
        pointerX = x;
        pointerY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            if (mode == 3)
                canvas.drawPath(path, outline);
            // In brush modes the circle matches the stroke's half-width; other modes show a 5 px
            // marker.
            canvas.drawCircle(pointerX, pointerY, mode == 1 || mode == 4 ? radius / zoomScale : 5, outline);
        }
    }

    private void cutPath() {
        Path area = new Path(path);
        area.close();
        // INVERSE_WINDING covers everything outside the closed path, so clearing it keeps the
        // inside.
        area.setFillType(insideCut ? Path.FillType.INVERSE_WINDING : Path.FillType.WINDING);
        Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        new Canvas(bitmap).drawPath(area, clear);
    }

    /** The fill runs on a worker thread behind progressDialog. */
    private void autoRemove(final int x, final int y) {
        progressDialog = ProgressDialog.show(getContext(), "", "Please wait...", true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Order matters: the pixels must be filled before commit reports the edit, and the
                // dialog is dismissed last so the user cannot act mid-fill.
                fill(x, y);
                postInvalidate();
                commit();
                progressDialog.dismiss();
            }
        }).start();
    }

    /** Clears the region connected to (x, y) whose colour lies within threshold of that pixel's. */
    private void fill(int x, int y) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // A lift outside the bitmap changes no pixels, but commit still records a step.
        if (x < 0 || y < 0 || x >= w || y >= h)
            return;
        int[] px = pixels();
        // Every pixel is compared with this seed colour, not with its neighbour, so the fill
        // cannot drift gradually across a gradient.
        int seed = px[y * w + x];
        // seen marks each index when pushed, so a pixel enters the stack at most once and w * h
        // slots always suffice.
        boolean[] seen = new boolean[w * h];
        int[] stack = new int[w * h];
        int n = 0;
        stack[n++] = y * w + x;
        seen[y * w + x] = true;
        while (n > 0) {
            int i = stack[--n];
            // A non-matching pixel is left as it is and stops the spread there.
            if (!matches(px[i], seed))
                continue;
            px[i] = Color.TRANSPARENT;
            // Left and right become -1 at a row's edge so the fill does not wrap; with w = 100, i
            // = 199 is the last column and 200 would be the next row's first pixel. Up and down
            // fall out of range at the top and bottom rows.
            for (int j : new int[]{i % w > 0 ? i - 1 : -1, i % w < w - 1 ? i + 1 : -1, i - w, i + w}) {
                if (j >= 0 && j < w * h && !seen[j]) {
                    seen[j] = true;
                    stack[n++] = j;
                }
            }
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    private boolean matches(int c, int seed) {
        // Transparent pixels never match, so areas already cleared bound the fill. With threshold
        // 20 and seed (100, 150, 200), (115, 140, 210) matches but (125, 150, 200) does not.
        return Color.alpha(c) != 0 && Math.abs(Color.red(c) - Color.red(seed)) <= threshold
                && Math.abs(Color.green(c) - Color.green(seed)) <= threshold
                && Math.abs(Color.blue(c) - Color.blue(seed)) <= threshold;
    }

    private void commit() {
        undoSteps.add(before);
        // A new edit discards the redo history.
        redoSteps.clear();
        undoRedoListener.onUndoRedo(undoSteps.size(), 0);
        actionListener.onAction(mode);
    }

    /** Called on a worker thread behind the "Undoing..." dialog. */
    void undo() {
        step(undoSteps, redoSteps);
    }

    void redo() {
        step(redoSteps, undoSteps);
    }

    private void step(ArrayList<int[]> from, ArrayList<int[]> to) {
        // The current pixels go onto the opposite stack first so this step can itself be reversed;
        // from must be non-empty.
        to.add(pixels());
        int[] px = from.remove(from.size() - 1);
        bitmap.setPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        undoRedoListener.onUndoRedo(undoSteps.size(), redoSteps.size());
        // postInvalidate because undo runs off the UI thread.
        postInvalidate();
    }

    private int[] pixels() {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return px;
    }
}
