/*
 * Drives a mirror-collage editor: one cut-out image is redrawn at 90% size into bmFinal, which
 * fills every image slot of 20 preset layouts, and a left-right mirrored copy is kept in
 * bmFlipped. selectBgs shows one layout at a time, over a background that SetBackground or a
 * gallery pick can change. onCreate binds the views, decodes a bundled default image and runs that
 * pipeline; a result under request code 1008 reruns it with Cut_Out_Act_Smooth.capturedBitmap, and
 * one under 108 sets a picked background. Touches reach a scale detector first, and while zoomed a
 * drag pans relativeEcho2 through the shared mScaleFactor, mTrans and isTransform state. bindViews
 * must run before updateMirrorImages, and relativeEcho2 must be bound before resetAll, or those
 * calls hit null fields. doDrawView snapshots relativeEcho1 as a bitmap, and saveImage writes a
 * bitmap as a PNG under DCIM and asks the media scanner to index it.
 */
package com.lib.mirror.ditto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lib.photo.album.Cut_Out_Act_Photo_Album;
import com.lib.photo.creation.CreationData;
import com.lib.photo.creation.SaveProgressDialog;
import com.lib.photo.creation.Cut_Out_Class_Save_In_Local;
import com.velledor.photocutpasteplus.Cut_Out_Act_Smooth;
import com.velledor.photocutpasteplus.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One activity instance owns all of the editing state: the source bitmap and its scaled and
 * mirrored copies, the zoom factor and pan offset applied to relativeEcho2, and references to the
 * 20 layout containers and their image slots. The listener objects built in onCreate each receive
 * this instance.
 */
@SuppressLint("NewApi")
public class Cut_Out_Act_Mirror_Ditto extends Activity {

	/**
	 * Both scroll strips are set INVISIBLE in onCreate.
	 */
	HorizontalScrollView hscEchoView, hscCropImage;
	ImageView imgEcho1;
	private ImageView ibEchoSave, ibEchoMirror, ibEchoBackground,
			ibEchoFlip, ibEchoCropImage;

	/**
	 * bmImg is the full-size source; bmFinal is its 90% redraw from getImage() and is what the
	 * slots show; bmFlipped is bmFinal mirrored left to right. All three are replaced together
	 * when a new cut-out arrives under request 1008.
	 */
	Bitmap bmImg, bmFinal, bmFlipped;
	RelativeLayout relativeEcho2;
	/**
	 * Panning is allowed only while isTransform is false; onTouchEvent clears both flags on a
	 * pointer-up when both are set, and resetAll clears isTransform.
	 */
	boolean isTransform, isClicked;
	/**
	 * width and height hold the screen size in pixels from the display metrics; imageWidth and
	 * imageHeight must describe bmImg before getImage() runs, because it sizes its output from
	 * them.
	 */
	int width, height, imageWidth, imageHeight;
	/**
	 * The five First_ containers plus frame1 to frame15 are the 20 layouts that selectBgs switches
	 * between; after bindViews, or after any matched selectBgs case, exactly one of them is
	 * VISIBLE.
	 */
	RelativeLayout First_17;
	RelativeLayout First_18;
	RelativeLayout First_19;
	RelativeLayout First_20;
	RelativeLayout First_21;
	/**
	 * Opened under the name myshare in private mode in onCreate, and its editor is taken once
	 * right after.
	 */
	private SharedPreferences settings;
	SharedPreferences.Editor editor;

	// Interstitial
	private InterstitialAd interstitial;
	/**
	 * Image slots bound from the imagef ids in bindViews; updateMirrorImages gives each of them
	 * bmFinal.
	 */
	private ImageView iv_imgf17_1, iv_imgf17_2, iv_imgf17_3, iv_imgf17_4,
			iv_imgf17_5, iv_imgf17_6, iv_imgf18_1, iv_imgf18_2, iv_imgf18_3,
			iv_imgf18_4, iv_imgf18_5, iv_imgf18_6, iv_imgf18_7, iv_imgf19_1,
			iv_imgf19_2;
	private ImageView iv_imgf19_3, iv_imgf19_4, iv_imgf19_5, iv_imgf19_6,
			iv_imgf19_7, iv_imgf19_8, iv_imgf20_1, iv_imgf20_2, iv_imgf20_3,
			iv_imgf20_4, iv_imgf20_5, iv_imgf20_6, iv_imgf21_1, iv_imgf21_2,
			iv_imgf21_3, iv_imgf21_4, iv_imgf21_5;
	/**
	 * selectBgs shows frame1 to frame10 for Type6 to Type15 and frame11 to frame15 for Type17 to
	 * Type21, in that order.
	 */
	RelativeLayout frame1;
	RelativeLayout frame2;
	RelativeLayout frame3;
	RelativeLayout frame4;
	RelativeLayout frame5;
	RelativeLayout frame6, frame7, frame8, frame9, frame10, frame11, frame12;
	RelativeLayout frame13, frame14, frame15;
	/**
	 * Zoom applied to relativeEcho2 by setScaleXY; resetAll sets it back to 1, and onTouchEvent
	 * pans only while it differs from exactly 1.
	 */
	float mScaleFactor = 1.f;

	/**
	 * Image slots bound from the frameN_M ids; all take bmFinal, except frame11_2 to frame11_5,
	 * which end up with tinted copies.
	 */
	private ImageView iv_frame1_1, iv_frame1_2, iv_frame1_3, iv_frame1_4;
	private ImageView iv_frame8_1, iv_frame8_2, iv_frame8_3, iv_frame8_4,
			iv_frame8_5, iv_frame9_1;
	private ImageView iv_frame2_1, iv_frame2_2, iv_frame2_3, iv_frame3_1,
			iv_frame3_2, iv_frame3_3;
	private ImageView iv_frame4_1, iv_frame4_2, iv_frame4_3, iv_frame5_1,
			iv_frame5_2, iv_frame5_3, iv_frame5_4;
	private ImageView iv_frame6_1, iv_frame6_2, iv_frame6_3, iv_frame7_1,
			iv_frame7_2, iv_frame7_3, iv_frame7_4;
	private ImageView iv_frame10_1, iv_frame10_2, iv_frame11_1, iv_frame11_2,
			iv_frame11_3, iv_frame11_4, iv_frame11_5, iv_frame12_1;
	private ImageView iv_frame12_2, iv_frame12_3, iv_frame12_4, iv_frame12_5,
			iv_frame13_1, iv_frame13_2, iv_frame14_1, iv_frame14_2;
	private ImageView iv_frame14_3, iv_frame14_4, iv_frame14_5, iv_frame15_1,
			iv_frame15_2, iv_frame15_3;

	/**
	 * Raw screen point where the current pan began; while it is null, ACTION_MOVE events do not
	 * move the view.
	 */
	private PointF mStart = null;
	private ScaleGestureDetector mScaleDetector;
	/**
	 * Current translation of relativeEcho2 in raw pixels; it is null until resetAll first runs,
	 * and resetPos and onTouchEvent write through it, so the resetAll call in onCreate must come
	 * before any touch.
	 */
	private PointF mTrans = null;
	Cut_Out_Class_Save_In_Local SaveLocal;
	SaveProgressDialog saveProgressDialog;

	/**
	 * Returns a tinted copy and leaves src as it was: the copy is drawn onto itself through a
	 * LightingColorFilter, which multiplies each RGB channel by the matching channel of color
	 * divided by 255 and then adds the colour value 1, while alpha is kept. For example, a red
	 * channel of 200 under a color whose red is 128 becomes about 100.
	 */
	public static Bitmap ImageMasking(Bitmap src, int color) {

		Bitmap dest = src.copy(src.getConfig(), true);

		Paint p = new Paint();
		ColorFilter filter = new LightingColorFilter(color, 1);
		p.setColorFilter(filter);

		new Canvas(dest).drawBitmap(dest, 0, 0, p);
		return dest;
	}

	/**
	 * Same computation as ImageMasking. It is called with a different color in updateMirrorImages.
	 */
	public static Bitmap ColorMasking(Bitmap src, int color) {

		// copy(config, true) yields a mutable bitmap, which the Canvas built below needs; a Canvas
		// over an immutable bitmap throws on construction.
		Bitmap dest = src.copy(src.getConfig(), true);

		Paint p = new Paint();
		ColorFilter filter = new LightingColorFilter(color, 1);
		p.setColorFilter(filter);

		new Canvas(dest).drawBitmap(dest, 0, 0, p);
		return dest;
	}

	/**
	 * Snapshots relativeEcho1 and everything it draws into a new ARGB_8888 bitmap of its current
	 * laid-out size. Before the first layout pass the size is 0, and createBitmap then throws
	 * IllegalArgumentException.
	 */
	final Bitmap doDrawView() {

		RelativeLayout relative1 = (RelativeLayout) findViewById(R.id.relativeEcho1);
		final Bitmap bitmap = Bitmap.createBitmap(relative1.getWidth(),
				relative1.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		relative1.draw(c);

		return bitmap;

	}

	/**
	 * Hands the bitmap to a DittoSaveTask, passing this activity in both leading arguments, and
	 * starts it with no execute parameters.
	 */
	final void saveImageAsync(Bitmap bitmap) {
		new DittoSaveTask(this, this, bitmap).execute();
	}

	/**
	 * Shows the interstitial only once a load has finished; otherwise it starts a load and shows
	 * nothing now, and a later call can show the ad.
	 */
	final void showAd() {
		if (interstitial != null && interstitial.isLoaded()) {
			interstitial.show();
		} else {
			loadAd();
		}
	}

	/**
	 * Requests a new ad only when none is loaded, so repeated calls while one is ready do not
	 * replace it. interstitial must already be set, which onCreate does before its first call; the
	 * request is tagged for child-directed treatment.
	 */
	final void loadAd() {
		if (!interstitial.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder()
					.tagForChildDirectedTreatment(true).build();
			interstitial.loadAd(adRequest);
		}
	}

	/**
	 * Sets the point that relativeEcho2 scales around; resetAll uses the top-left corner (0, 0),
	 * so a zoom from there grows toward the right and bottom.
	 */
	@SuppressLint("NewApi")
	void setPivotXY(float x, float y) {
		relativeEcho2.setPivotX(x);
		relativeEcho2.setPivotY(y);

	}

	/**
	 * Applies mScaleFactor equally on both axes, so the layout keeps its aspect ratio; a caller
	 * changes mScaleFactor first and then calls this.
	 */
	@SuppressLint("NewApi")
	final void setScaleXY() {
		relativeEcho2.setScaleX(mScaleFactor);
		relativeEcho2.setScaleY(mScaleFactor);

	}

	/**
	 * Copies mTrans onto relativeEcho2's translation, so mTrans must be non-null here.
	 */
	@SuppressLint("NewApi")
	private void resetPos() {
		relativeEcho2.setTranslationX(mTrans.x);
		relativeEcho2.setTranslationY(mTrans.y);
	}

	/**
	 * Returns relativeEcho2 to an untransformed state: pivot at the corner, scale 1 and zero
	 * translation. It runs at the end of onCreate and after each new cut-out, and needs
	 * relativeEcho2 bound. A fresh PointF replaces mTrans instead of zeroing the old one.
	 */
	private void resetAll() {
		setPivotXY(0, 0);

		mScaleFactor = 1.f;
		setScaleXY();

		mTrans = new PointF(0, 0);
		resetPos();
		isTransform = false;
	}

	// Scales the source image down to 90% of its size
	private Bitmap getImage() {
		// Sizes truncate toward zero: a 1000x750 source gives 900x675, and a 333x111 source gives
		// 299x99. A side of 1 pixel becomes 0, and createBitmap then throws
		// IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(
				(int) (imageWidth * 0.9),
				(int) (imageHeight * 0.9), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		// A null source rect draws all of bmImg stretched into the destination rect, so both axes
		// shrink by the same 0.9 factor.
		canvas.drawBitmap(bmImg, null,
				new Rect(0, 0, (int) (imageWidth * 0.9),
						(int) (imageHeight * 0.9)), paint);
		return bitmap;
	}

	/**
	 * Picks one of ten bundled backgrounds for imgEcho1 from the id of the view passed in; any id
	 * other than ibEchoBackground1 to ibEchoBackground10 leaves the background unchanged. The
	 * first choice matches the default that bindViews sets.
	 */
	public void SetBackground(View view) {

		switch (view.getId()) {
		case R.id.ibEchoBackground1:
			imgEcho1.setImageResource(R.drawable.big_bg_echo_ditto1_1);
			break;
		case R.id.ibEchoBackground2:
			imgEcho1.setImageResource(R.drawable.big_bg_echo_ditto1_2);
			break;
		case R.id.ibEchoBackground3:
			imgEcho1.setImageResource(R.drawable.big_bg_echo_ditto1_3);
			break;
		case R.id.ibEchoBackground4:
			imgEcho1.setImageResource(R.drawable.big_bg_echo_ditto1_4);
			break;
		case R.id.ibEchoBackground5:
			imgEcho1.setImageResource(R.drawable.big_bg_echo_ditto1_5);
			break;
		case R.id.ibEchoBackground6:
			imgEcho1.setImageResource(R.drawable.big_bg_echo_ditto1_6);
			break;
		case R.id.ibEchoBackground7:
			imgEcho1.setImageResource(R.drawable.big_bg_echo_ditto1_7);
			break;
		case R.id.ibEchoBackground8:
			imgEcho1.setImageResource(R.drawable.big_bg_echo_ditto1_8);
			break;
		case R.id.ibEchoBackground9:
			imgEcho1.setImageResource(R.drawable.big_bg_echo_ditto1_9);
			break;
		case R.id.ibEchoBackground10:
			imgEcho1.setImageResource(R.drawable.big_bg_echo_ditto1_10);
			break;

		}

	}

	/**
	 * Flip bitmap with matrix
	 * 
	 * @param original
	 *            Source bitmap
	 * @return Flipped bitmap
	 */
	public Bitmap FlipMatrix(Bitmap original) {

		Matrix matrix = new Matrix();
		// preScale(-1, 1) mirrors the x axis only; createBitmap shifts the result back into a
		// bitmap of the same width and height, so in a 900-wide image the pixel at x=0 ends up at
		// x=899.
		matrix.preScale(-1, 1);
		Bitmap flipped = Bitmap.createBitmap(original, 0, 0,
				original.getWidth(), original.getHeight(), matrix, false);
		// Marks the result with the default density of 160 dpi, whatever density original had;
		// Android uses that density when it scales the bitmap for drawing.
		flipped.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		return flipped;

	}

	/**
	 * Puts bmFinal into every image slot of every layout, including hidden ones. A later layout
	 * switch then only changes visibility. All fields must already be bound by bindViews()
	 * and bmFinal must be built, or this throws NullPointerException.
	 */
	public void updateMirrorImages() {
		iv_frame1_1.setImageBitmap(bmFinal);
		iv_frame1_2.setImageBitmap(bmFinal);
		iv_frame1_3.setImageBitmap(bmFinal);
		iv_frame1_4.setImageBitmap(bmFinal);
		iv_frame2_1.setImageBitmap(bmFinal);
		iv_frame2_2.setImageBitmap(bmFinal);
		iv_frame2_3.setImageBitmap(bmFinal);
		iv_frame3_1.setImageBitmap(bmFinal);
		iv_frame3_2.setImageBitmap(bmFinal);
		iv_frame3_3.setImageBitmap(bmFinal);
		iv_frame4_1.setImageBitmap(bmFinal);
		iv_frame4_2.setImageBitmap(bmFinal);
		iv_frame4_3.setImageBitmap(bmFinal);
		iv_frame5_1.setImageBitmap(bmFinal);
		iv_frame5_2.setImageBitmap(bmFinal);
		iv_frame5_3.setImageBitmap(bmFinal);
		iv_frame5_4.setImageBitmap(bmFinal);
		iv_frame6_1.setImageBitmap(bmFinal);
		iv_frame6_2.setImageBitmap(bmFinal);
		iv_frame6_3.setImageBitmap(bmFinal);
		iv_frame7_1.setImageBitmap(bmFinal);
		iv_frame7_2.setImageBitmap(bmFinal);
		iv_frame7_3.setImageBitmap(bmFinal);
		iv_frame7_4.setImageBitmap(bmFinal);

		iv_frame8_1.setImageBitmap(bmFinal);
		iv_frame8_2.setImageBitmap(bmFinal);
		iv_frame8_3.setImageBitmap(bmFinal);
		iv_frame8_4.setImageBitmap(bmFinal);
		iv_frame8_5.setImageBitmap(bmFinal);

		iv_frame9_1.setImageBitmap(bmFinal);
		iv_frame10_1.setImageBitmap(bmFinal);
		iv_frame10_2.setImageBitmap(bmFinal);
		iv_frame11_1.setImageBitmap(bmFinal);
		iv_frame11_2.setImageBitmap(bmFinal);
		iv_frame11_3.setImageBitmap(bmFinal);
		iv_frame11_4.setImageBitmap(bmFinal);
		iv_frame11_5.setImageBitmap(bmFinal);
		iv_frame12_1.setImageBitmap(bmFinal);
		iv_frame12_2.setImageBitmap(bmFinal);
		iv_frame12_3.setImageBitmap(bmFinal);
		iv_frame12_4.setImageBitmap(bmFinal);
		iv_frame12_5.setImageBitmap(bmFinal);
		iv_frame13_1.setImageBitmap(bmFinal);
		iv_frame13_2.setImageBitmap(bmFinal);
		iv_frame14_1.setImageBitmap(bmFinal);
		iv_frame14_2.setImageBitmap(bmFinal);
		iv_frame14_3.setImageBitmap(bmFinal);
		iv_frame14_4.setImageBitmap(bmFinal);
		iv_frame14_5.setImageBitmap(bmFinal);
		iv_frame15_1.setImageBitmap(bmFinal);
		iv_frame15_2.setImageBitmap(bmFinal);
		iv_frame15_3.setImageBitmap(bmFinal);

		iv_imgf17_1.setImageBitmap(bmFinal);
		iv_imgf17_2.setImageBitmap(bmFinal);
		iv_imgf17_3.setImageBitmap(bmFinal);
		iv_imgf17_4.setImageBitmap(bmFinal);
		iv_imgf17_5.setImageBitmap(bmFinal);
		iv_imgf17_6.setImageBitmap(bmFinal);
		iv_imgf18_1.setImageBitmap(bmFinal);
		iv_imgf18_2.setImageBitmap(bmFinal);
		iv_imgf18_3.setImageBitmap(bmFinal);
		iv_imgf18_4.setImageBitmap(bmFinal);
		iv_imgf18_5.setImageBitmap(bmFinal);
		iv_imgf18_6.setImageBitmap(bmFinal);
		iv_imgf18_7.setImageBitmap(bmFinal);
		iv_imgf19_1.setImageBitmap(bmFinal);
		iv_imgf19_2.setImageBitmap(bmFinal);
		iv_imgf19_3.setImageBitmap(bmFinal);
		iv_imgf19_4.setImageBitmap(bmFinal);
		iv_imgf19_5.setImageBitmap(bmFinal);
		iv_imgf19_6.setImageBitmap(bmFinal);
		iv_imgf19_7.setImageBitmap(bmFinal);
		iv_imgf19_8.setImageBitmap(bmFinal);
		iv_imgf20_1.setImageBitmap(bmFinal);
		iv_imgf20_2.setImageBitmap(bmFinal);
		iv_imgf20_3.setImageBitmap(bmFinal);
		iv_imgf20_4.setImageBitmap(bmFinal);
		iv_imgf20_5.setImageBitmap(bmFinal);
		iv_imgf20_6.setImageBitmap(bmFinal);
		iv_imgf21_1.setImageBitmap(bmFinal);
		iv_imgf21_2.setImageBitmap(bmFinal);
		iv_imgf21_3.setImageBitmap(bmFinal);
		iv_imgf21_4.setImageBitmap(bmFinal);
		iv_imgf21_5.setImageBitmap(bmFinal);
		// After the plain fill, four frame11 slots are overwritten: frame11_2 and frame11_3 get a
		// copy tinted with imageColor, and frame11_4 and frame11_5 get one tinted with
		// imageColor1. Both tinted bitmaps are made fresh on every call, and bmFinal keeps its own
		// pixels.
		int imageColor = Color.parseColor("#4FC3F7");

		int imageColor1 = Color.parseColor("#FFA726");
		Bitmap bmFinal1 = ImageMasking(bmFinal, imageColor);

		Bitmap bmFinal2 = ColorMasking(bmFinal, imageColor1);

		iv_frame11_2.setImageBitmap(bmFinal1);
		iv_frame11_3.setImageBitmap(bmFinal1);
		iv_frame11_4.setImageBitmap(bmFinal2);
		iv_frame11_5.setImageBitmap(bmFinal2);

	}

	/**
	 * Writes bm as a PNG named after CreationData.fileName into a saved folder under DCIM and the
	 * app name on external storage. It creates the folders first and, once the bytes are written,
	 * asks the media scanner to index the file. Returns false when a FileNotFoundException or
	 * other IOException is caught; other runtime exceptions propagate to the caller.
	 */
	public boolean saveImage(String folder_name, int mode, Bitmap bm) {
		boolean success = true;
		File file;
		FileOutputStream fOut = null;
		String path = Environment.getExternalStorageDirectory().toString()
				+ "/DCIM/" + getApplicationContext().getResources().getString(R.string.app_name)
				+ "/saved/";
		try {
			File picFileDir = new File(path);

			if (!picFileDir.exists()) {
				picFileDir.mkdirs();
			}

			// The whole PNG is encoded into memory first and then written to the file in one call.
			ByteArrayOutputStream os = new ByteArrayOutputStream();

			file = new File(path, CreationData.fileName + ".png");

			file.createNewFile();

			fOut = new FileOutputStream(file, true);

			bm.compress(Bitmap.CompressFormat.PNG, 100, os);
			fOut.write(os.toByteArray());
			fOut.close();

			// The media scan broadcast lets the gallery index the written file at this Uri.
			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri contentUri = Uri.fromFile(file);
			mediaScanIntent.setData(contentUri);
			Cut_Out_Act_Mirror_Ditto.this.sendBroadcast(mediaScanIntent);

		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			success = false;
		} catch (IOException e) {
			e.printStackTrace();
			success = false;

		} finally {
			// A failed write still closes the stream; closing it twice does nothing.
			try {
				if (fOut != null)
					fOut.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return success;
	}

	/**
	 * Binds every frame container and image slot, and sets the default background. It leaves the
	 * screen in the same state as the ibEchoMirrorType1 case of selectBgs, with only First_17
	 * visible. It must run before updateMirrorImages().
	 */
	public void bindViews() {

		frame1 = (RelativeLayout) findViewById(R.id.frame1);
		frame2 = (RelativeLayout) findViewById(R.id.frame2);
		frame3 = (RelativeLayout) findViewById(R.id.frame3);
		frame4 = (RelativeLayout) findViewById(R.id.frame4);
		frame5 = (RelativeLayout) findViewById(R.id.frame5);
		frame6 = (RelativeLayout) findViewById(R.id.frame6);
		frame7 = (RelativeLayout) findViewById(R.id.frame7);
		frame8 = (RelativeLayout) findViewById(R.id.frame8);
		frame9 = (RelativeLayout) findViewById(R.id.frame9);
		frame10 = (RelativeLayout) findViewById(R.id.frame10);
		frame11 = (RelativeLayout) findViewById(R.id.frame11);
		frame12 = (RelativeLayout) findViewById(R.id.frame12);
		frame13 = (RelativeLayout) findViewById(R.id.frame13);
		frame14 = (RelativeLayout) findViewById(R.id.frame14);
		frame15 = (RelativeLayout) findViewById(R.id.frame15);

		First_17 = (RelativeLayout) findViewById(R.id.First_17);
		First_18 = (RelativeLayout) findViewById(R.id.First_18);
		First_19 = (RelativeLayout) findViewById(R.id.First_19);
		First_20 = (RelativeLayout) findViewById(R.id.First_20);
		First_21 = (RelativeLayout) findViewById(R.id.First_21);

		// ..........ibtFrame.........//
		frame1.setVisibility(View.INVISIBLE);
		frame2.setVisibility(View.INVISIBLE);
		frame3.setVisibility(View.INVISIBLE);
		frame4.setVisibility(View.INVISIBLE);
		frame5.setVisibility(View.INVISIBLE);
		frame6.setVisibility(View.INVISIBLE);
		frame7.setVisibility(View.INVISIBLE);
		frame8.setVisibility(View.INVISIBLE);
		frame9.setVisibility(View.INVISIBLE);
		frame10.setVisibility(View.INVISIBLE);
		frame11.setVisibility(View.INVISIBLE);
		frame12.setVisibility(View.INVISIBLE);
		frame13.setVisibility(View.INVISIBLE);
		frame14.setVisibility(View.INVISIBLE);
		frame15.setVisibility(View.INVISIBLE);

		First_17.setVisibility(View.VISIBLE);
		First_18.setVisibility(View.INVISIBLE);
		First_19.setVisibility(View.INVISIBLE);
		First_20.setVisibility(View.INVISIBLE);
		First_21.setVisibility(View.INVISIBLE);

		imgEcho1 = (ImageView) findViewById(R.id.imgEcho1);
		imgEcho1.setImageResource(R.drawable.big_bg_echo_ditto1_1);

		// Every id must exist in the cut_out_act_ditto layout; a missing one leaves its field
		// null, and updateMirrorImages then throws at that slot.
		iv_frame1_1 = (ImageView) findViewById(R.id.frame1_1);
		iv_frame1_2 = (ImageView) findViewById(R.id.frame1_2);
		iv_frame1_3 = (ImageView) findViewById(R.id.frame1_3);
		iv_frame1_4 = (ImageView) findViewById(R.id.frame1_4);
		iv_frame2_1 = (ImageView) findViewById(R.id.frame2_1);
		iv_frame2_2 = (ImageView) findViewById(R.id.frame2_2);
		iv_frame2_3 = (ImageView) findViewById(R.id.frame2_3);
		iv_frame3_1 = (ImageView) findViewById(R.id.frame3_1);
		iv_frame3_2 = (ImageView) findViewById(R.id.frame3_2);
		iv_frame3_3 = (ImageView) findViewById(R.id.frame3_3);
		iv_frame4_1 = (ImageView) findViewById(R.id.frame4_1);
		iv_frame4_2 = (ImageView) findViewById(R.id.frame4_2);
		iv_frame4_3 = (ImageView) findViewById(R.id.frame4_3);
		iv_frame5_1 = (ImageView) findViewById(R.id.frame5_1);
		iv_frame5_2 = (ImageView) findViewById(R.id.frame5_2);
		iv_frame5_3 = (ImageView) findViewById(R.id.frame5_3);
		iv_frame5_4 = (ImageView) findViewById(R.id.frame5_4);
		iv_frame6_1 = (ImageView) findViewById(R.id.frame6_1);
		iv_frame6_2 = (ImageView) findViewById(R.id.frame6_2);
		iv_frame6_3 = (ImageView) findViewById(R.id.frame6_3);
		iv_frame7_1 = (ImageView) findViewById(R.id.frame7_1);
		iv_frame7_2 = (ImageView) findViewById(R.id.frame7_2);
		iv_frame7_3 = (ImageView) findViewById(R.id.frame7_3);
		iv_frame7_4 = (ImageView) findViewById(R.id.frame7_4);
		iv_frame8_1 = (ImageView) findViewById(R.id.frame8_1);
		iv_frame8_2 = (ImageView) findViewById(R.id.frame8_2);
		iv_frame8_3 = (ImageView) findViewById(R.id.frame8_3);
		iv_frame8_4 = (ImageView) findViewById(R.id.frame8_4);
		iv_frame8_5 = (ImageView) findViewById(R.id.frame8_5);
		iv_frame9_1 = (ImageView) findViewById(R.id.frame9_1);
		iv_frame10_1 = (ImageView) findViewById(R.id.frame10_1);
		iv_frame10_2 = (ImageView) findViewById(R.id.frame10_2);
		iv_frame11_1 = (ImageView) findViewById(R.id.frame11_1);
		iv_frame11_2 = (ImageView) findViewById(R.id.frame11_2);
		iv_frame11_3 = (ImageView) findViewById(R.id.frame11_3);
		iv_frame11_4 = (ImageView) findViewById(R.id.frame11_4);
		iv_frame11_5 = (ImageView) findViewById(R.id.frame11_5);
		iv_frame12_1 = (ImageView) findViewById(R.id.frame12_1);
		iv_frame12_2 = (ImageView) findViewById(R.id.frame12_2);
		iv_frame12_3 = (ImageView) findViewById(R.id.frame12_3);
		iv_frame12_4 = (ImageView) findViewById(R.id.frame12_4);
		iv_frame12_5 = (ImageView) findViewById(R.id.frame12_5);
		iv_frame13_1 = (ImageView) findViewById(R.id.frame13_1);
		iv_frame13_2 = (ImageView) findViewById(R.id.frame13_2);

		iv_frame14_1 = (ImageView) findViewById(R.id.frame14_1);
		iv_frame14_2 = (ImageView) findViewById(R.id.frame14_2);
		iv_frame14_3 = (ImageView) findViewById(R.id.frame14_3);
		iv_frame14_4 = (ImageView) findViewById(R.id.frame14_4);
		iv_frame14_5 = (ImageView) findViewById(R.id.frame14_5);
		iv_frame15_1 = (ImageView) findViewById(R.id.frame15_1);
		iv_frame15_2 = (ImageView) findViewById(R.id.frame15_2);
		iv_frame15_3 = (ImageView) findViewById(R.id.frame15_3);

		iv_imgf17_1 = (ImageView) findViewById(R.id.imagef17_1);
		iv_imgf17_2 = (ImageView) findViewById(R.id.imagef17_2);
		iv_imgf17_3 = (ImageView) findViewById(R.id.imagef17_3);
		iv_imgf17_4 = (ImageView) findViewById(R.id.imagef17_4);
		iv_imgf17_5 = (ImageView) findViewById(R.id.imagef17_5);
		iv_imgf17_6 = (ImageView) findViewById(R.id.imagef17_6);
		iv_imgf18_1 = (ImageView) findViewById(R.id.imagef18_1);
		iv_imgf18_2 = (ImageView) findViewById(R.id.imagef18_2);
		iv_imgf18_3 = (ImageView) findViewById(R.id.imagef18_3);
		iv_imgf18_4 = (ImageView) findViewById(R.id.imagef18_4);
		iv_imgf18_5 = (ImageView) findViewById(R.id.imagef18_5);
		iv_imgf18_6 = (ImageView) findViewById(R.id.imagef18_6);
		iv_imgf18_7 = (ImageView) findViewById(R.id.imagef18_7);
		iv_imgf19_1 = (ImageView) findViewById(R.id.imagef19_1);
		iv_imgf19_2 = (ImageView) findViewById(R.id.imagef19_2);
		iv_imgf19_3 = (ImageView) findViewById(R.id.imagef19_3);
		iv_imgf19_4 = (ImageView) findViewById(R.id.imagef19_4);
		iv_imgf19_5 = (ImageView) findViewById(R.id.imagef19_5);
		iv_imgf19_6 = (ImageView) findViewById(R.id.imagef19_6);
		iv_imgf19_7 = (ImageView) findViewById(R.id.imagef19_7);
		iv_imgf19_8 = (ImageView) findViewById(R.id.imagef19_8);
		iv_imgf20_1 = (ImageView) findViewById(R.id.imagef20_1);
		iv_imgf20_2 = (ImageView) findViewById(R.id.imagef20_2);
		iv_imgf20_3 = (ImageView) findViewById(R.id.imagef20_3);
		iv_imgf20_4 = (ImageView) findViewById(R.id.imagef20_4);
		iv_imgf20_5 = (ImageView) findViewById(R.id.imagef20_5);
		iv_imgf20_6 = (ImageView) findViewById(R.id.imagef20_6);
		iv_imgf21_1 = (ImageView) findViewById(R.id.imagef21_1);
		iv_imgf21_2 = (ImageView) findViewById(R.id.imagef21_2);
		iv_imgf21_3 = (ImageView) findViewById(R.id.imagef21_3);
		iv_imgf21_4 = (ImageView) findViewById(R.id.imagef21_4);
		iv_imgf21_5 = (ImageView) findViewById(R.id.imagef21_5);

	}

	/**
	 * Opens the photo album screen for an image, asking it for a crop dialog and passing portLand
	 * 2. The choice returns to onActivityResult under request code 108, where it becomes the
	 * background. The View parameter is not read, so any view can call this.
	 */
	public void openGallery(View type) {
		Intent albumIntent = new Intent(this, Cut_Out_Act_Photo_Album.class);
		albumIntent.setType("image/*");
		albumIntent.putExtra("cropDialog", true);
		albumIntent.putExtra("portLand", 2);
		startActivityForResult(albumIntent, 108);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {

		super.onActivityResult(requestCode, resultCode, i);

		if (requestCode == 108 && i != null) {
			try {
				// The new background is read from the shared CreationData.selectedBitmap, not from
				// the Intent's data; the Intent only has to exist.
				imgEcho1.setImageBitmap(CreationData.selectedBitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (requestCode == 1008 && i != null
				&& Cut_Out_Act_Smooth.capturedBitmap != null) {
			try {
				// bmImg now refers to the same Bitmap object as the static field; nothing is
				// copied. If a later step throws, bmImg and the stored size are already updated
				// while bmFinal may still hold the old image.
				bmImg = Cut_Out_Act_Smooth.capturedBitmap;

				// Order matters here. The size must be read before getImage(), bmFinal must exist
				// before FlipMatrix and updateMirrorImages, and resetAll() then drops any zoom or pan
				// left over from the previous image.
				imageWidth = bmImg.getWidth();
				imageHeight = bmImg.getHeight();
				bmFinal = getImage();
				bmFlipped = FlipMatrix(bmFinal);
				updateMirrorImages();
				resetAll();

			}

			catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure want to go home ?");
		builder.setCancelable(true);
		builder.setPositiveButton("Yes", new ExitDialogListener(this));
		builder.setNegativeButton("No", new DialogCancelListener(this));

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cut_out_act_ditto);
		// Preferences live in the file myshare in private mode; the editor is taken once here and
		// kept in a field.
		settings = this.getSharedPreferences("myshare", MODE_PRIVATE);
		editor = settings.edit();

		// The interstitial must be created before loadAd(), which dereferences it, and a first
		// load starts right away.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.ads_interstial));

		interstitial.setAdListener(new AdCloseListener(this));
		loadAd();

		// Screen size in pixels is stored in width and height.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;

		new DittoZoomerView(getApplicationContext());

		// Both scroll strips start hidden.
		hscEchoView = (HorizontalScrollView) findViewById(R.id.hscEchoView);
		hscEchoView.setVisibility(View.INVISIBLE);
		// Must run before updateMirrorImages() below, which uses the ImageView fields bound here.
		bindViews();

		hscCropImage = (HorizontalScrollView) findViewById(R.id.hscCropImage);
		hscCropImage.setVisibility(View.INVISIBLE);

		// The default subject is a bundled drawable, decoded before its size is read, and it goes
		// through the same 90% and mirror steps as a cut-out from request 1008.
		bmImg=BitmapFactory.decodeResource(getResources(), R.drawable.cp_button_girl_png);
		
		imageWidth = bmImg.getWidth();
		imageHeight = bmImg.getHeight();

		bmFinal = getImage();
		ibEchoSave = (ImageView) findViewById(R.id.ibEchoSave);
		ibEchoFlip = (ImageView) findViewById(R.id.ibEchoFlip);
		ibEchoMirror = (ImageView) findViewById(R.id.ibEchoMirror);
		ibEchoBackground = (ImageView) findViewById(R.id.ibEchoBackground);
		ibEchoCropImage = (ImageView) findViewById(R.id.ibEchoCropImage);

		// relativeEcho2 must be bound here, before resetAll() at the end, which sets its pivot,
		// scale and translation.
		relativeEcho2 = (RelativeLayout) findViewById(R.id.relativeEcho2);
		ImageButton ibEchoHelp = (ImageButton) findViewById(R.id.ibEchoHelp);

		// The help button's listener is given the button itself along with the activity.
		ibEchoHelp.setOnClickListener(new HideButtonListener(this, ibEchoHelp));

		// bmFinal from getImage() above must exist before it is mirrored and pushed into every
		// slot.
		bmFlipped = FlipMatrix(bmFinal);

		updateMirrorImages();
		ibEchoSave.setOnClickListener(new SaveImageClickListener(this));

		ibEchoMirror.setOnClickListener(new ToggleSecondPanelListener(this));

		ibEchoBackground
				.setOnClickListener(new ToggleFirstPanelListener(this));

		ibEchoFlip.setOnClickListener(new FlipMatrixListener(this));

		// onTouchEvent passes every touch to this detector first; its listener receives this
		// activity.
		mScaleDetector = new ScaleGestureDetector(this,
				new DittoScaleListener(this));
		// Creates mTrans, which resetPos and onTouchEvent dereference, and starts at scale 1 with
		// zero pan.
		resetAll();

		ibEchoCropImage.setOnClickListener(new SaveCropClickListener(this));

	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		mScaleDetector.onTouchEvent(motionEvent);

		// rawX and rawY allow the movement to appear smooth
		final float rawX = motionEvent.getRawX();
		final float rawY = motionEvent.getRawY();

		// The check reruns on every event, so panning stops as soon as mScaleFactor reads exactly
		// 1 or isTransform is set.
		if (mScaleFactor != 1 && !isTransform) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				// Only ACTION_DOWN records a start point, so a move that arrives before any press
				// in this state does nothing, because mStart is still null.
				mStart = new PointF(rawX, rawY);
			} else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE
					&& mStart != null) {
				mTrans.x = rawX - mStart.x;
				mTrans.y = rawY - mStart.y;
				resetPos();
			}
		} else {
			// At scale 1 or in a pinch the old start point is dropped, so no drag pans.
			mStart = null;
		}

		// A start point exists only while a pan is allowed, so this applies the same offset.
		if (motionEvent.getAction() == MotionEvent.ACTION_MOVE
				&& mStart != null) {
			mTrans.x = rawX - mStart.x;
			mTrans.y = rawY - mStart.y;
			resetPos();
		}

		// The masked action matches whichever pointer lifts; getAction() also carries its index.
		if (isTransform && isClicked
				&& motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
			isClicked = false;
			isTransform = false;
		}

		return true;
	}

	/**
	 * Shows exactly one of the 20 layout containers and makes the other 19 INVISIBLE, chosen by
	 * the id of the clicked view. Type1 to Type5 pick First_17 to First_21, Type6 to Type15 pick
	 * frame1 to frame10, and Type17 to Type21 pick frame11 to frame15; there is no Type16 case. An
	 * unmatched id changes nothing. INVISIBLE keeps hidden containers in the layout, unlike GONE.
	 */
	public void selectBgs(View view) {
		switch (view.getId()) {
		case R.id.ibEchoMirrorType1:
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			frame13.setVisibility(View.INVISIBLE);
			frame14.setVisibility(View.INVISIBLE);
			frame15.setVisibility(View.INVISIBLE);
			
			First_17.setVisibility(View.VISIBLE);
			First_18.setVisibility(View.INVISIBLE);
			First_19.setVisibility(View.INVISIBLE);
			First_20.setVisibility(View.INVISIBLE);
			First_21.setVisibility(View.INVISIBLE);
			break;
		// Same pattern as the case above, with only First_18 left visible.
		case R.id.ibEchoMirrorType2:
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			frame13.setVisibility(View.INVISIBLE);
			frame14.setVisibility(View.INVISIBLE);
			frame15.setVisibility(View.INVISIBLE);
			First_17.setVisibility(View.INVISIBLE);
			First_18.setVisibility(View.VISIBLE);
			First_19.setVisibility(View.INVISIBLE);
			First_20.setVisibility(View.INVISIBLE);
			First_21.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType3:
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			frame13.setVisibility(View.INVISIBLE);
			frame14.setVisibility(View.INVISIBLE);
			frame15.setVisibility(View.INVISIBLE);
			
			First_17.setVisibility(View.INVISIBLE);
			First_18.setVisibility(View.INVISIBLE);
			First_19.setVisibility(View.VISIBLE);
			First_20.setVisibility(View.INVISIBLE);
			First_21.setVisibility(View.INVISIBLE);
			
			break;
		case R.id.ibEchoMirrorType4:
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			frame13.setVisibility(View.INVISIBLE);
			frame14.setVisibility(View.INVISIBLE);
			frame15.setVisibility(View.INVISIBLE);
			
			First_17.setVisibility(View.INVISIBLE);
			First_18.setVisibility(View.INVISIBLE);
			First_19.setVisibility(View.INVISIBLE);
			First_20.setVisibility(View.VISIBLE);
			First_21.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType5:
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			frame13.setVisibility(View.INVISIBLE);
			frame14.setVisibility(View.INVISIBLE);
			frame15.setVisibility(View.INVISIBLE);
			
			First_17.setVisibility(View.INVISIBLE);
			First_18.setVisibility(View.INVISIBLE);
			First_19.setVisibility(View.INVISIBLE);
			First_20.setVisibility(View.INVISIBLE);
			First_21.setVisibility(View.VISIBLE);
			break;
		case R.id.ibEchoMirrorType6:
			// From this case on, each case shows one frame container and hides all five First_
			// containers.
			frame1.setVisibility(View.VISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			frame13.setVisibility(View.INVISIBLE);
			frame14.setVisibility(View.INVISIBLE);
			frame15.setVisibility(View.INVISIBLE);
			
			First_17.setVisibility(View.INVISIBLE);
			First_18.setVisibility(View.INVISIBLE);
			First_19.setVisibility(View.INVISIBLE);
			First_20.setVisibility(View.INVISIBLE);
			First_21.setVisibility(View.INVISIBLE);
			
			break;
		case R.id.ibEchoMirrorType7:
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.VISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			frame13.setVisibility(View.INVISIBLE);
			frame14.setVisibility(View.INVISIBLE);
			frame15.setVisibility(View.INVISIBLE);
			
			First_17.setVisibility(View.INVISIBLE);
			First_18.setVisibility(View.INVISIBLE);
			First_19.setVisibility(View.INVISIBLE);
			First_20.setVisibility(View.INVISIBLE);
			First_21.setVisibility(View.INVISIBLE);
			
			break;
		case R.id.ibEchoMirrorType8:
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.VISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			frame13.setVisibility(View.INVISIBLE);
			frame14.setVisibility(View.INVISIBLE);
			frame15.setVisibility(View.INVISIBLE);
			First_17.setVisibility(View.INVISIBLE);
			First_18.setVisibility(View.INVISIBLE);
			First_19.setVisibility(View.INVISIBLE);
			First_20.setVisibility(View.INVISIBLE);
			First_21.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType9:
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.VISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			frame13.setVisibility(View.INVISIBLE);
			frame14.setVisibility(View.INVISIBLE);
			frame15.setVisibility(View.INVISIBLE);
			First_17.setVisibility(View.INVISIBLE);
			First_18.setVisibility(View.INVISIBLE);
			First_19.setVisibility(View.INVISIBLE);
			First_20.setVisibility(View.INVISIBLE);
			First_21.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType10:
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.VISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			frame13.setVisibility(View.INVISIBLE);
			frame14.setVisibility(View.INVISIBLE);
			frame15.setVisibility(View.INVISIBLE);
			First_17.setVisibility(View.INVISIBLE);
			First_18.setVisibility(View.INVISIBLE);
			First_19.setVisibility(View.INVISIBLE);
			First_20.setVisibility(View.INVISIBLE);
			First_21.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType11:
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.VISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			frame13.setVisibility(View.INVISIBLE);
			frame14.setVisibility(View.INVISIBLE);
			frame15.setVisibility(View.INVISIBLE);
			First_17.setVisibility(View.INVISIBLE);
			First_18.setVisibility(View.INVISIBLE);
			First_19.setVisibility(View.INVISIBLE);
			First_20.setVisibility(View.INVISIBLE);
			First_21.setVisibility(View.INVISIBLE);
			
			break;
		case R.id.ibEchoMirrorType12:
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.VISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			frame13.setVisibility(View.INVISIBLE);
			frame14.setVisibility(View.INVISIBLE);
			frame15.setVisibility(View.INVISIBLE);
			First_17.setVisibility(View.INVISIBLE);
			First_18.setVisibility(View.INVISIBLE);
			First_19.setVisibility(View.INVISIBLE);
			First_20.setVisibility(View.INVISIBLE);
			First_21.setVisibility(View.INVISIBLE);

			break;
		case R.id.ibEchoMirrorType13:
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.VISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			frame13.setVisibility(View.INVISIBLE);
			frame14.setVisibility(View.INVISIBLE);
			frame15.setVisibility(View.INVISIBLE);
			First_17.setVisibility(View.INVISIBLE);
			First_18.setVisibility(View.INVISIBLE);
			First_19.setVisibility(View.INVISIBLE);
			First_20.setVisibility(View.INVISIBLE);
			First_21.setVisibility(View.INVISIBLE);
			
			break;
		case R.id.ibEchoMirrorType14:
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.VISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			frame13.setVisibility(View.INVISIBLE);
			frame14.setVisibility(View.INVISIBLE);
			frame15.setVisibility(View.INVISIBLE);
			First_17.setVisibility(View.INVISIBLE);
			First_18.setVisibility(View.INVISIBLE);
			First_19.setVisibility(View.INVISIBLE);
			First_20.setVisibility(View.INVISIBLE);
			First_21.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType15:
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.VISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			frame13.setVisibility(View.INVISIBLE);
			frame14.setVisibility(View.INVISIBLE);
			frame15.setVisibility(View.INVISIBLE);
			First_17.setVisibility(View.INVISIBLE);
			First_18.setVisibility(View.INVISIBLE);
			First_19.setVisibility(View.INVISIBLE);
			First_20.setVisibility(View.INVISIBLE);
			First_21.setVisibility(View.INVISIBLE);
			break;
		// Type17 shows frame11, whose slots frame11_2 to frame11_5 hold the tinted copies made in
		// updateMirrorImages.
		case R.id.ibEchoMirrorType17:
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.VISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			frame13.setVisibility(View.INVISIBLE);
			frame14.setVisibility(View.INVISIBLE);
			frame15.setVisibility(View.INVISIBLE);
			First_17.setVisibility(View.INVISIBLE);
			First_18.setVisibility(View.INVISIBLE);
			First_19.setVisibility(View.INVISIBLE);
			First_20.setVisibility(View.INVISIBLE);
			First_21.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType18:
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.VISIBLE);
			frame13.setVisibility(View.INVISIBLE);
			frame14.setVisibility(View.INVISIBLE);
			frame15.setVisibility(View.INVISIBLE);
			First_17.setVisibility(View.INVISIBLE);
			First_18.setVisibility(View.INVISIBLE);
			First_19.setVisibility(View.INVISIBLE);
			First_20.setVisibility(View.INVISIBLE);
			First_21.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType19:
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			frame13.setVisibility(View.VISIBLE);
			frame14.setVisibility(View.INVISIBLE);
			frame15.setVisibility(View.INVISIBLE);
			First_17.setVisibility(View.INVISIBLE);
			First_18.setVisibility(View.INVISIBLE);
			First_19.setVisibility(View.INVISIBLE);
			First_20.setVisibility(View.INVISIBLE);
			First_21.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType20:
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			frame13.setVisibility(View.INVISIBLE);
			frame14.setVisibility(View.VISIBLE);
			frame15.setVisibility(View.INVISIBLE);
			First_17.setVisibility(View.INVISIBLE);
			First_18.setVisibility(View.INVISIBLE);
			First_19.setVisibility(View.INVISIBLE);
			First_20.setVisibility(View.INVISIBLE);
			First_21.setVisibility(View.INVISIBLE);
			break;
		case R.id.ibEchoMirrorType21:
			// Like every case, this one sets all 20 containers, because it cannot tell which one
			// was visible before; a case that skipped one could leave two layouts showing.
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			frame13.setVisibility(View.INVISIBLE);
			frame14.setVisibility(View.INVISIBLE);
			frame15.setVisibility(View.VISIBLE);
			First_17.setVisibility(View.INVISIBLE);
			First_18.setVisibility(View.INVISIBLE);
			First_19.setVisibility(View.INVISIBLE);
			First_20.setVisibility(View.INVISIBLE);
			First_21.setVisibility(View.INVISIBLE);
			break;
		}

	}
}
