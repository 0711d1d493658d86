/*
 * Robolectric tests that drive the album picker activity against a fake MediaStore provider. Each
 * test writes PNG files under the emulated external DCIM folder with photo(), which also adds
 * matching rows to Media.rows. The test then calls open() and reads the album list and photo grid
 * through albums() and grid(), and pick() taps a photo to bring up the crop dialog. setUp clears
 * the shared static rows and registers the provider, so photos must be added after setUp and
 * before open(). tearDown destroys the ImageLoader singleton so the next test finds it
 * uninitialised. The static `time` keeps touch timestamps rising across every test.
 */
package com.lib.photo.album;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.lib.photo.creation.CreationData;
import com.velledor.photocutpasteplus.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumPickTest
{
    /** The device's MediaStore: rows {_data, _id, bucket_display_name, bucket_id, datetaken}. */
    public static class Media extends ContentProvider
    {
        /**
         * The order of this list is the slot order of every row array, so indexOf maps a projected
         * column name to its slot; a name not in the list gives -1 and the array access throws.
         */
        static final List<String> COLUMNS = Arrays.asList("_data", "_id", "bucket_display_name", "bucket_id", "datetaken");
        /**
         * Static, so the test code and the provider instance Robolectric creates share the same
         * list; setUp empties it before each test.
         */
        static final List<Object[]> rows = new ArrayList<>();

        /**
         * Only two selections are understood: null returns every row, and "bucket_id=?" keeps rows
         * whose row[3] equals args[0]; any other selection matches nothing. order must not be
         * null: "datetaken DESC" (after trim) sorts newest first, for example times 100 and 200
         * come back as 200, 100, and any other order keeps insertion order.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order)
        {
            List<Object[]> found = new ArrayList<>();
            for (Object[] row : rows)
                if (selection == null || (selection.equals("bucket_id=?") && row[3].equals(args[0])))
                    found.add(row);
            if (order.trim().equals("datetaken DESC"))
                found.sort((a, b) -> Long.compare((Long)b[4], (Long)a[4]));
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : found)
            {
                MatrixCursor.RowBuilder builder = cursor.newRow();
                // Values are copied in projection order, so the cursor's columns match what the
                // caller asked for, whatever order it used.
                for (String column : projection) builder.add(row[COLUMNS.indexOf(column)]);
            }
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The emulated DCIM folder that photo() writes into; it is recreated by each setUp.
     */
    File dir;

    @Before
    public void setUp()
    {
        // Both storage permissions are granted before any activity is built, so the activity
        // opened later already holds them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        // The list is static, so it is cleared before registering; otherwise rows from an earlier
        // test would still be listed.
        Media.rows.clear();
        // Registers Media under the "media" authority, the one MediaStore content URIs use, so the
        // activity's queries reach this fake.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    @After
    public void tearDown()
    {
        // Destroys the loader only when it was initialised, so tests that never started it don't
        // fail here, and the next test starts from a fresh singleton.
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
    }

    /** A photo of w x h, left half `left`, right half `right`, as a row of the album. */
    String photo(String album, String name, long taken, int w, int h, int left, int right) throws Exception
    {
        File file = new File(dir, name);
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Each column is coloured by its x: columns left of w / 2 get `left`, the rest get
        // `right`. For w = 40, x 0..19 is left and x 20..39 is right.
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++) bm.setPixel(x, y, x < w / 2 ? left : right);
        try (FileOutputStream out = new FileOutputStream(file))
        {
            // When `left` is 0 nothing is compressed, leaving a zero-byte file whose row is still
            // registered; this is how "beach" gets an unreadable photo.
            if (left != 0) bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The row holds the path, an id equal to the current row count (0, 1, 2... in insertion
        // order), the album name, the bucket id "id-" + album so that photos of one album share a
        // bucket, and the taken time.
        Media.rows.add(new Object[] { file.getPath(), (long)Media.rows.size(), album, "id-" + album, taken });
        return file.getPath();
    }

    Cut_Out_Act_Photo_Album open(int portLand)
    {
        // portLand 1 gives the portrait 3:4 frame and 2 gives the landscape 4:3 frame, as the
        // assertions in the tests show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Cut_Out_Act_Photo_Album.class)
                .putExtra("cropDialog", true).putExtra("portLand", portLand);
        Cut_Out_Act_Photo_Album activity = Robolectric.buildActivity(Cut_Out_Act_Photo_Album.class, intent).setup().get();
        // setup() runs create, start and resume; idling then runs any main-looper tasks posted
        // during startup before the test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static List<String> albums(Cut_Out_Act_Photo_Album activity, boolean selectedOnly)
    {
        ListView list = activity.findViewById(R.id.lvAlbum);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
        {
            // Items are read in adapter order; with selectedOnly, only those reporting isSelected
            // are kept.
            AlbumItem album = (AlbumItem)list.getAdapter().getItem(i);
            if (!selectedOnly || album.isSelected()) names.add(album.getName());
        }
        return names;
    }

    static List<?> grid(Cut_Out_Act_Photo_Album activity)
    {
        // Returns the adapter's own photos list, which the tests compare directly with expected
        // file paths.
        return ((PhotoGridAdapter)((GridView)activity.findViewById(R.id.gvAlbum)).getAdapter()).photos;
    }

    /** Taps grid item `index` and waits for the crop dialog's image. */
    static void pick(Cut_Out_Act_Photo_Album activity, int index) throws Exception
    {
        GridView grid = activity.findViewById(R.id.gvAlbum);
        grid.performItemClick(null, index, index);
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper on each pass
        // so work posted from a background thread is delivered; the loop stops as soon as done is
        // enabled. Afterwards only the dialog's showing state is asserted.
        for (int i = 0; i < 500 && !activity.doneButton.isEnabled(); i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle flushes anything posted alongside enabling the button.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.cropDialog.isShowing());
    }

    @Test
    public void picksRotatesAndReturnsTheFramedPhoto() throws Exception
    {
        // Trips gets three photos taken at 500, 499 and 498, newer and more numerous than any
        // Camera photo.
        for (int i = 0; i < 3; i++) photo("Trips", "t" + i + ".png", 500 - i, 8, 8, Color.GRAY, Color.GRAY);
        String older = photo("Camera", "c1.png", 100, 8, 8, Color.GRAY, Color.GRAY);
        // The newer Camera photo is 40x20 with a red left half and a blue right half; the rotation
        // and framing checks rely on this.
        String newer = photo("Camera", "c2.png", 200, 40, 20, Color.RED, Color.BLUE);
        photo("beach", "b1.png", 50, 8, 8, 0, 0); // an empty file
        Cut_Out_Act_Photo_Album activity = open(1);

        // Names are expected in alphabetical order ignoring case; plain String ordering would put
        // "beach" last, because uppercase letters sort before lowercase. beach is listed even
        // though its only file is empty.
        assertEquals(Arrays.asList("beach", "Camera", "Trips"), albums(activity, false));
        // Camera is expected to be selected even though Trips has more photos and newer ones.
        assertEquals(Arrays.asList("Camera"), albums(activity, true));
        // The grid holds only Camera photos, newest (taken 200) first.
        assertEquals(Arrays.asList(newer, older), grid(activity));

        ListView list = activity.findViewById(R.id.lvAlbum);
        // Item 0 is beach, whose only file is empty: the empty text is expected to show and the
        // grid to turn invisible. Item 1, Camera, hides the text again.
        list.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtAlbum).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.gvAlbum).getVisibility());
        list.performItemClick(null, 1, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.txtAlbum).getVisibility());

        pick(activity, 0);
        // every grid cell is 100dp tall, whatever the photo's size
        GridView grid = activity.findViewById(R.id.gvAlbum);
        // 100dp is converted to pixels through the display density, allowing 0.5 px for rounding.
        assertEquals(100 * activity.getResources().getDisplayMetrics().density, grid.getChildAt(0).getHeight(), 0.5);
        // The picked bitmap keeps the photo's full 40 px width.
        assertEquals(40, activity.bitmap.getWidth());
        activity.rotateButton.performClick();
        // a quarter turn clockwise: the left (red) half is now on top
        assertEquals(20, activity.bitmap.getWidth());
        // After the turn the bitmap is 20 wide and 40 high. (10, 5) lies in the top 20 rows, which
        // hold the former left columns, and (10, 35) lies in the bottom rows.
        assertEquals(Color.RED, activity.bitmap.getPixel(10, 5));
        assertEquals(Color.BLUE, activity.bitmap.getPixel(10, 35));
        shadowOf(Looper.getMainLooper()).idle();

        activity.doneButton.performClick();
        // Done is expected to return RESULT_OK with the photo's file path under "path", finish the
        // activity and leave the framed bitmap in CreationData.selectedBitmap.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(newer, shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertTrue(activity.isFinishing());
        Bitmap picture = CreationData.selectedBitmap;
        // portrait frame, filled by the (centre-cropped) photo: red above, blue below
        assertEquals(picture.getWidth() * 4 / 3, picture.getHeight(), 1);
        // Sampling 2 px from the top and 3 px from the bottom at mid width keeps each probe inside
        // one colour region.
        assertEquals(Color.RED, picture.getPixel(picture.getWidth() / 2, 2));
        assertEquals(Color.BLUE, picture.getPixel(picture.getWidth() / 2, picture.getHeight() - 3));
    }

    @Test
    public void withoutACameraAlbumTheFullestIsSelectedTheEarliestOnTies() throws Exception
    {
        Cut_Out_Act_Photo_Album none = open(1);
        // With no rows at all the list is empty and the empty-album text is visible.
        assertEquals(0, albums(none, false).size());
        assertEquals(View.VISIBLE, none.findViewById(R.id.txtAlbum).getVisibility());

        String last = null;
        // The substring assigns photos 0..4 to albums A, C, C, B, B with taken times 5, 4, 3, 2,
        // 1. C and B tie at two photos each, and B, whose photos carry the lower times, is
        // expected to be selected.
        for (int i = 0; i < 5; i++) last = photo("ACCBB".substring(i, i + 1), i + ".png", 5 - i, 8, 8, Color.GRAY, Color.GRAY);
        Cut_Out_Act_Photo_Album activity = open(1);
        assertEquals(Arrays.asList("B"), albums(activity, true));
        // last is 4.png, taken at 1, the lowest time in B, so it is expected second in the grid
        // after 3.png, taken at 2.
        assertEquals(last, grid(activity).get(1));
    }

    /**
     * Static clock advanced by 100 ms per event, so every event in the run has a later event time
     * than the one before; it is never reset between tests.
     */
    static long time;

    static MotionEvent touch(int action, float... x)
    {
        // One pointer per x value, with ids 0..n-1 and every pointer at y = 100.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[x.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[x.length];
        for (int i = 0; i < x.length; i++)
        {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = x[i];
            at[i].y = 100;
        }
        time += 100;
        // The arguments are down time 0, event time, action, pointer count, properties,
        // coordinates, meta state 0, button state 0, x and y precision 1, then device id, edge
        // flags, source and flags all 0.
        return MotionEvent.obtain(0, time, action, x.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static void pinch(View view, float from, float to)
    {
        // Two fingers centred on x = 100 move apart from `from` to `to` in ten equal moves; from
        // 200 to 2000 the span grows by 180 px per move. The second pointer's down and up carry
        // index 1 shifted by ACTION_POINTER_INDEX_SHIFT.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100 - from / 2));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100 - from / 2, 100 + from / 2));
        for (int i = 1; i <= 10; i++)
        {
            float span = from + (to - from) * i / 10;
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100 - span / 2, 100 + span / 2));
        }
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100 - to / 2, 100 + to / 2));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100 - to / 2));
    }

    @Test
    public void landscapeFrameStaysCoveredWhileTheCropIsDraggedAndPinched() throws Exception
    {
        photo("Camera", "c.png", 1, 40, 20, Color.RED, Color.BLUE);
        // One 40x20 red and blue photo, opened with the landscape frame.
        Cut_Out_Act_Photo_Album activity = open(2);
        pick(activity, 0);
        TouchImageViews1 view = activity.imageView;

        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        // A single 1000 px move to the right, far more than the photo can travel inside the frame.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 1100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1100));
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = Cut_Out_Act_Photo_Album.captureImage(activity.cropView);
        int w = shown.getWidth(), h = shown.getHeight();
        // The captured crop view is expected to be 4:3 landscape, within 1 px.
        assertEquals(w * 3 / 4, h, 1);
        // dragged right only until the photo's left edge meets the frame's (centred, 0.6 w is blue)
        assertEquals(Color.RED, shown.getPixel(1, h / 2));
        assertEquals(Color.RED, shown.getPixel(w * 6 / 10, h / 2));

        // Pinching out from 200 to 2000 px is expected to stop at MAX_SCALE; pinching back over
        // the reverse spans is expected to stop at 1.
        pinch(view, 200, 2000);
        assertEquals(TouchImageViews1.MAX_SCALE, view.scale, 0.01f);
        pinch(view, 2000, 200);
        assertEquals(1f, view.scale, 0.01f);
        shown = Cut_Out_Act_Photo_Album.captureImage(activity.cropView);
        // At scale 1 the corners (1, 1) and (w - 2, h - 2) are still red and blue, so the photo is
        // expected to cover the whole frame.
        assertEquals(Color.RED, shown.getPixel(1, 1));
        assertEquals(Color.BLUE, shown.getPixel(w - 2, h - 2));
    }
}
