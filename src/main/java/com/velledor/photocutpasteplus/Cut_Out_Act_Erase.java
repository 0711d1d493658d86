/*
 * Runs the cut-out editing screen: it hosts an EraseView on top of a preview of the foreground
 * image and switches between the auto, erase, lasso, restore and zoom modes from two rows of
 * buttons. onCreate binds the views and reads the tutorial flag, then posts EditorSetupRunnable,
 * so the editor is built after onCreate returns; until editView exists, every click except back
 * only shows a toast. Mode clicks go through onClick to selectMode, which highlights the buttons,
 * shows the matching seekbar panel and sets the header, while onClick sets the EraseView mode
 * number. Saving reads the edited mask back from EraseView, fits it to maskWidth by maskHeight,
 * applies it to the static foregroundBitmap and opens Cut_Out_Act_Smooth for a result. Undo, redo
 * and the save task run on worker threads behind non-cancelable progress dialogs, and UI updates
 * from them come back through runOnUiThread.
 */
package com.velledor.photocutpasteplus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lib.photo.creation.CreationData;

public class Cut_Out_Act_Erase extends Activity implements View.OnClickListener
{
	/**
	 * Holds the masked cut-out built by saveResult; it is static, so it can still be read after
	 * the next screen has started.
	 */
	public static Bitmap resultBitmap=null;
	/**
	 * Assigned outside this class; it is drawn into the preview and is the image the edited mask
	 * is applied to when saving.
	 */
	public static Bitmap foregroundBitmap;

	/**
	 * Size the saved mask is scaled back to, and the size of the inner rectangle in the preview;
	 * both must be set before setupEditor runs.
	 */
	public static int maskWidth, maskHeight;
	/**
	 * Indexed 0 auto, 1 erase, 2 restore, 3 lasso, 4 zoom; selectMode relies on modeBtnLays1 using
	 * the same order so index i styles the same mode in both rows.
	 */
	private View[] modeBtnLays=new View[5];
	private View[] modeBtnLays1=new View[5];
	private LinearLayout thresholdSeekLayout, offsetSeekLayout, lassoCutLayout;
	private RelativeLayout mainLayout, downLayout;
	RelativeLayout upBtnsLayout, downBtnsLayout;
	private ImageButton upButton, backButton, bgButton;
	ImageButton undoButton, redoButton, eraseButton, autoButton, lassoButton, restoreButton, zoomButton;
	private RelativeLayout saveImageBtn;
	
	private SeekBar offsetSeekBar, offsetSeekBar1, offsetSeekBar2, radiusSeekBar, thresholdSeekBar;
	private TextView headerText, descText;
	TextView undoText, redoText;
	ImageView bgImage;
	RelativeLayout autoBtnRel, eraseBtnRel, restoreBtnRel, lassoBtnRel, zoomBtnRel, offset_seekbar_lay, insideCutLayout, outsideCutLayout;
	
	
    SharedPreferences prefs;
	Typeface typeface;
	
	EraseView editView;
	private ImageView resultImage;

	int screenWidth;
	
	/**
	 * Display height less 120 dp, used as the target height for the preview and the background
	 * images.
	 */
	int usableHeight;
	/**
	 * Cleared by showProgress just before the save task starts.
	 */
	boolean processing=false;

	/**
	 * Must be assigned before setupEditor, which hands it to the editor and the preview and then
	 * recycles it.
	 */
	Bitmap sourceBitmap=null;
	/**
	 * Cycles through 1 to 6 in cycleBackground; any other value makes the background button do
	 * nothing.
	 */
	public static int currentBgIndex = 1;
	/**
	 * Read from preferences in onCreate; while true, the upper button bar cannot be collapsed and
	 * mode clicks show tutorial hints.
	 */
	public static boolean tutorialMode=false;
	private AdView adView;
	private ImageView ivSave;

	/**
	 * Request code that lets onActivityResult tell the smoothing screen's result apart from
	 * others.
	 */
	private static final int RESULT_ACTIVITY = 224;
	public static String txt="ift";

	private Animation animShowUpBtn,animHideUpBtn;
 RelativeLayout rel_arrow_up;
	
	RelativeLayout rel_auto, rel_erase, rel_bw, rel_lasso, rel_zoom, rel_desc, rel_instr1, rel_instr2;
	LinearLayout rel_instr;
	RelativeLayout rel_seek_container;
	Animation anim_scale;
	/**
	 * Order matters here: initViews must run before the typeface, tutorial and ad blocks, since
	 * they all use the fields it fills.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cut_out_act_erase);
		
		animShowUpBtn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slide_up);
	    animHideUpBtn= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slide_down);
	    anim_scale= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_scale);
	    
	    initViews();

		((TextView)findViewById(R.id.headertext)).setTypeface(typeface);
		((TextView)findViewById(R.id.txt_offset)).setTypeface(typeface);
		((TextView)findViewById(R.id.txt_offset1)).setTypeface(typeface);
		((TextView)findViewById(R.id.txt_offset2)).setTypeface(typeface);
		((TextView)findViewById(R.id.txt_radius)).setTypeface(typeface);
		((TextView)findViewById(R.id.txt_threshold)).setTypeface(typeface);
		((TextView)findViewById(R.id.txt_inside)).setTypeface(typeface);
		((TextView)findViewById(R.id.txt_outside)).setTypeface(typeface);
		((TextView)findViewById(R.id.txt_erase)).setTypeface(typeface);
		((TextView)findViewById(R.id.txt_auto)).setTypeface(typeface);
		((TextView)findViewById(R.id.txt_lasso)).setTypeface(typeface);
		((TextView)findViewById(R.id.txt_restore)).setTypeface(typeface);
		((TextView)findViewById(R.id.txt_zoom)).setTypeface(typeface);
		((TextView)findViewById(R.id.txt_erase1)).setTypeface(typeface);
		((TextView)findViewById(R.id.txt_auto1)).setTypeface(typeface);
		((TextView)findViewById(R.id.txt_lasso1)).setTypeface(typeface);
		((TextView)findViewById(R.id.txt_restore1)).setTypeface(typeface);
		((TextView)findViewById(R.id.txt_zoom1)).setTypeface(typeface);
		
		// The "needForTut" key decides whether this run shows the guided tutorial; a missing key
		// means no tutorial.
		prefs = this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        tutorialMode = prefs.getBoolean("needForTut", false);

		DisplayMetrics metrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// 120 dp is taken off the display height for the toolbars to give usableHeight.
		int screenHeight=metrics.heightPixels;
		screenWidth=metrics.widthPixels;
		usableHeight=screenHeight-ImageUtils.dpToPx(this, 120);
		// The index is static and would otherwise keep its value from an earlier visit to this
		// screen, so it is reset to match the first background.
		currentBgIndex = 1;
		// Editor construction is deferred to the UI thread's queue, so it runs after onCreate has
		// returned.
		mainLayout.postDelayed(new EditorSetupRunnable(this),1);
		
		// In tutorial mode the lower bar and the animated arrow are shown, and every mode button
		// in both rows plus back is disabled so the user follows the hints.
		if(tutorialMode)
		{
			upBtnsLayout.setVisibility(View.GONE);
			downBtnsLayout.setVisibility(View.VISIBLE);
			rel_arrow_up.setVisibility(View.VISIBLE);
			rel_arrow_up.startAnimation(anim_scale);
			
			autoButton.setEnabled(false);
			eraseButton.setEnabled(false);
			restoreButton.setEnabled(false);
			lassoButton.setEnabled(false); 
			zoomButton.setEnabled(false);
			
			upBtnsLayout.setEnabled(false);
			backButton.setEnabled(false);
			findViewById(R.id.erase_btn_lay1).setEnabled(false);
			findViewById(R.id.auto_btn_lay1).setEnabled(false);
			findViewById(R.id.lasso_btn_lay1).setEnabled(false);
			findViewById(R.id.restore_btn_lay1).setEnabled(false);
			findViewById(R.id.zoom_btn_lay1).setEnabled(false);
		}

		// Any exception while setting up the banner is swallowed, so an ad failure never stops the
		// screen from opening.
		try
		{
			if (CreationData.isAdsEnabled(getApplicationContext()))
			{
                headerText=(TextView)findViewById(R.id.headertext);
                adView=(AdView)findViewById(R.id.bannerAds);

				headerText.setVisibility(View.GONE);
				adView.setVisibility(View.VISIBLE);

				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice("YOUR_TEST_DEVICE_ID")

						.tagForChildDirectedTreatment(true)
						.build();

				adView.loadAd(adRequest);

			}
			else
			{
                headerText=(TextView)findViewById(R.id.headertext);
                adView=(AdView)findViewById(R.id.bannerAds);
				headerText.setVisibility(View.VISIBLE);
				adView.setVisibility(View.GONE);
				// Setting height to 0 as well as GONE makes sure the banner takes no room in the
				// layout.
				adView.getLayoutParams().height = 0;
			}
		}catch (Exception e){
			
		}

		ivSave = (ImageView)findViewById(R.id.ibSave);
	    // Saving from the top-bar icon goes through its own listener instead of onClick.
	    ivSave.setOnClickListener(new EraseSaveClickListener(Cut_Out_Act_Erase.this));
        }

        /**
         * Looks up every view and registers this activity as click listener; nothing here depends
         * on the editor, which does not exist yet.
         */
        private void initViews()
		{
			rel_arrow_up = (RelativeLayout) findViewById(R.id.rel_arrow_up);
			rel_auto = (RelativeLayout) findViewById(R.id.rel_auto);
			rel_erase = (RelativeLayout) findViewById(R.id.rel_color);
			rel_bw = (RelativeLayout) findViewById(R.id.rel_bw);
			rel_lasso = (RelativeLayout) findViewById(R.id.rel_lasso);
			rel_zoom = (RelativeLayout) findViewById(R.id.rel_zoom);
			rel_desc = (RelativeLayout) findViewById(R.id.rel_desc);
			rel_instr = (LinearLayout) findViewById(R.id.rel_instr);
			rel_instr1 = (RelativeLayout) findViewById(R.id.rel_instr1);
			rel_instr2 = (RelativeLayout) findViewById(R.id.rel_instr2);
			offset_seekbar_lay = (RelativeLayout) findViewById(R.id.offset_seekbar_lay);
			rel_seek_container = (RelativeLayout) findViewById(R.id.rel_seek_container);
			
			autoBtnRel=(RelativeLayout)findViewById(R.id.auto_btn_rel);
			eraseBtnRel=(RelativeLayout)findViewById(R.id.erase_btn_rel);
			restoreBtnRel=(RelativeLayout)findViewById(R.id.restore_btn_rel);
			lassoBtnRel=(RelativeLayout)findViewById(R.id.lasso_btn_rel);
			zoomBtnRel=(RelativeLayout)findViewById(R.id.zoom_btn_rel);
			
			headerText=(TextView)findViewById(R.id.headertext);
			descText=(TextView)findViewById(R.id.txt_desc);
			mainLayout=(RelativeLayout)findViewById(R.id.main_rel);

			thresholdSeekLayout=(LinearLayout)findViewById(R.id.lay_threshold_seek);
			offsetSeekLayout=(LinearLayout)findViewById(R.id.lay_offset_seek);
			lassoCutLayout=(LinearLayout)findViewById(R.id.lay_lasso_cut);
			insideCutLayout=(RelativeLayout)findViewById(R.id.inside_cut_lay);
			outsideCutLayout =(RelativeLayout)findViewById(R.id.outside_cut_lay);
					
			undoButton=(ImageButton)findViewById(R.id.btn_undo);
			redoButton=(ImageButton)findViewById(R.id.btn_redo);
			upButton=(ImageButton)findViewById(R.id.btn_up);
			upBtnsLayout=(RelativeLayout)findViewById(R.id.rel_up_btns);
			downBtnsLayout=(RelativeLayout)findViewById(R.id.rel_down_btns);
			downLayout=(RelativeLayout)findViewById(R.id.rel_down);
			autoButton=(ImageButton)findViewById(R.id.auto_btn);
			eraseButton=(ImageButton)findViewById(R.id.erase_btn);
			restoreButton=(ImageButton)findViewById(R.id.restore_btn);
			lassoButton=(ImageButton)findViewById(R.id.lasso_btn);
			zoomButton=(ImageButton)findViewById(R.id.zoom_btn);
			backButton=(ImageButton)findViewById(R.id.btn_back);
			saveImageBtn=(RelativeLayout)findViewById(R.id.save_image_btn);
			bgButton=(ImageButton)findViewById(R.id.btn_bg);
			bgImage=(ImageView)findViewById(R.id.tbg_img);
			
			undoText=(TextView)findViewById(R.id.txt_undo);
			redoText=(TextView)findViewById(R.id.txt_redo);
			
			upButton.setOnClickListener(this);
			downLayout.setOnClickListener(this);
			backButton.setOnClickListener(this);
			undoButton.setOnClickListener(this);
			redoButton.setOnClickListener(this);
			
			// Undo and redo start disabled because there is no edit history yet.
			undoButton.setEnabled(false);
			redoButton.setEnabled(false);
			saveImageBtn.setOnClickListener(this);
			bgButton.setOnClickListener(this);
			eraseButton.setOnClickListener(this);
			autoButton.setOnClickListener(this);
			lassoButton.setOnClickListener(this);
			restoreButton.setOnClickListener(this);
			zoomButton.setOnClickListener(this);
			
			insideCutLayout.setOnClickListener(this);
			outsideCutLayout.setOnClickListener(this);
			
			// Both arrays list the modes in the same order; selectMode walks them in parallel by
			// index.
			modeBtnLays[0]=findViewById(R.id.auto_btn_lay);
			modeBtnLays[1]=findViewById(R.id.erase_btn_lay);
			modeBtnLays[2]=findViewById(R.id.restore_btn_lay);
			modeBtnLays[3]=findViewById(R.id.lasso_btn_lay);
			modeBtnLays[4]=findViewById(R.id.zoom_btn_lay);
			
			modeBtnLays1[0]=findViewById(R.id.auto_btn_lay1);
			modeBtnLays1[1]=findViewById(R.id.erase_btn_lay1);
			modeBtnLays1[2]=findViewById(R.id.restore_btn_lay1);
			modeBtnLays1[3]=findViewById(R.id.lasso_btn_lay1);
			modeBtnLays1[4]=findViewById(R.id.zoom_btn_lay1);
			
			offsetSeekBar=(SeekBar)findViewById(R.id.offset_seekbar);
			offsetSeekBar1=(SeekBar)findViewById(R.id.offset_seekbar1);
			offsetSeekBar2=(SeekBar)findViewById(R.id.offset_seekbar2);
			// One listener instance serves all three offset seekbars, so each mode's panel
			// controls the same offset setting.
			EraseOffsetListener eraseOffsetListener=new EraseOffsetListener(Cut_Out_Act_Erase.this);
			offsetSeekBar.setOnSeekBarChangeListener(eraseOffsetListener);
			offsetSeekBar1.setOnSeekBarChangeListener(eraseOffsetListener);
			offsetSeekBar2.setOnSeekBarChangeListener(eraseOffsetListener);
			
			radiusSeekBar=(SeekBar)findViewById(R.id.radius_seekbar);
			radiusSeekBar.setOnSeekBarChangeListener(new EraseRadiusListener(this));
			
			thresholdSeekBar=(SeekBar)findViewById(R.id.threshold_seekbar);
			thresholdSeekBar.setOnSeekBarChangeListener(new EraseThresholdListener(this));
		}

	/**
	 * Shows or hides the upper button bar with a slide animation. Showing happens only when the
	 * bar is not already visible. When hiding, this method only starts the animation and does not
	 * change visibility itself.
	 */
	private void toggleUpButtons(boolean show)
	{
		if(show)
		{
			if(upBtnsLayout.getVisibility()!=View.VISIBLE)
			{
				upBtnsLayout.setVisibility(View.VISIBLE);
				upBtnsLayout.startAnimation(animShowUpBtn);
				// The listener is attached after startAnimation; the animation begins on a later
				// frame, so its callbacks are still delivered.
				animShowUpBtn.setAnimationListener(new SlideUpListener(Cut_Out_Act_Erase.this));
			}
		}
		else
		{
			// During the tutorial the bar is never hidden, and a bar that is already hidden is not
			// animated again.
			if(!tutorialMode && upBtnsLayout.getVisibility()==View.VISIBLE)
			{
				upBtnsLayout.startAnimation(animHideUpBtn);
				animHideUpBtn.setAnimationListener(new SlideDownListener(Cut_Out_Act_Erase.this));
			}
		}
	}

	/**
	 * When the smoothing screen returns RESULT_OK, this screen passes OK on to its own caller and
	 * closes. Any other result leaves it open for more editing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == RESULT_OK && requestCode == RESULT_ACTIVITY)
		{
			setResult(RESULT_OK);
			finish();
		}
	}
	/**
	 * Builds the final cut-out. The edited bitmap from EraseView includes the d-pixel margin that
	 * createPreview adds, so it is resized to the padded mask size, cropped by d on every side,
	 * and then forced to exactly maskWidth by maskHeight.
	 */
	final void saveResult()
	{
		resultBitmap = editView.getFinalBitmap();

		if(resultBitmap!=null) {
			try {
					int d = ImageUtils.dpToPx(this, 42);// extra border around the mask
					// Example: mask 600x800 with d = 84 gives a target of 768x968; if the resize
					// returns that size, the crop takes 600x800 starting at (84,84). Because the
					// crop uses the bitmap's actual size, the final createScaledBitmap still gives
					// exactly 600x800 if the resize returned another size.
					resultBitmap = ImageUtils.resizeBitmap(resultBitmap, maskWidth + (d * 2), maskHeight + (d * 2));
					resultBitmap = Bitmap.createBitmap(resultBitmap, d, d, resultBitmap.getWidth() - (d * 2), resultBitmap.getHeight() - (d * 2));
					resultBitmap=Bitmap.createScaledBitmap(resultBitmap, maskWidth, maskHeight, true);

					// The fitted mask is applied to the full-size foreground, so the result keeps
					// maskWidth by maskHeight.
					resultBitmap=ImageUtils.applyMask(foregroundBitmap, resultBitmap);

				// This screen stays until the next one passes back its result.
				Intent intent=new Intent(Cut_Out_Act_Erase.this,Cut_Out_Act_Smooth.class);
				startActivityForResult(intent, RESULT_ACTIVITY);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				Toast.makeText(this, "Saving Failed", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			// With no edited bitmap there is nothing to save, so the screen closes without setting
			// a result.
			finish();
		}
	}
	/**
	 * Back never closes the screen directly; it asks for confirmation, and the Yes and No
	 * listeners decide what happens next.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {
		exitDialogBuilder=new AlertDialog.Builder(this);
		exitDialogBuilder.setMessage("Are you sure want to go home?");
		exitDialogBuilder.setCancelable(true);
		exitDialogBuilder.setPositiveButton("Yes", new ExitYesListener(Cut_Out_Act_Erase.this));
		exitDialogBuilder.setNegativeButton("No", new ExitNoListener(Cut_Out_Act_Erase.this));
		exitDialogBuilder.create().show();
	}

	private AlertDialog.Builder exitDialogBuilder;
	
	/**
	 * Safe to call from worker threads: the mode change is posted to the UI thread as a
	 * ModeChangeRunnable.
	 */
	final void setValueOnUi(int value)
	{
		runOnUiThread(new ModeChangeRunnable(this,value));
	}
	
	/**
	 * Each press shows the next of six backgrounds, wrapping from 6 to 1. The button's own image
	 * is set one step ahead so it previews the background that the next press will show.
	 */
	private void cycleBackground()
	{
		if(currentBgIndex == 1)
		{
			currentBgIndex =2;
			// The old image is detached before the next scaled resource is loaded and set.
			bgImage.setImageBitmap(null);
			bgImage.setImageBitmap(ImageUtils.loadScaledResource(this,R.drawable.cp_button_eraseor_color_bg_2, screenWidth, usableHeight));
			bgButton.setBackgroundResource(R.drawable.cp_button_eraseor_color_bg_3);
		}
		else if(currentBgIndex == 2)
		{
			currentBgIndex =3;
			bgImage.setImageBitmap(null);
			bgImage.setImageBitmap(ImageUtils.loadScaledResource(this,R.drawable.cp_button_eraseor_color_bg_3, screenWidth, usableHeight));
			bgButton.setBackgroundResource(R.drawable.cp_button_eraseor_color_bg_4);
		}
		else if(currentBgIndex == 3)
		{
			currentBgIndex =4;
			bgImage.setImageBitmap(null);
			bgImage.setImageBitmap(ImageUtils.loadScaledResource(this,R.drawable.cp_button_eraseor_color_bg_4, screenWidth, usableHeight));
			bgButton.setBackgroundResource(R.drawable.cp_button_eraseor_color_bg_5);
		}
		else if(currentBgIndex == 4)
		{
			currentBgIndex =5;
			bgImage.setImageBitmap(null);
			bgImage.setImageBitmap(ImageUtils.loadScaledResource(this,R.drawable.cp_button_eraseor_color_bg_5, screenWidth, usableHeight));
			bgButton.setBackgroundResource(R.drawable.cp_button_eraseor_color_bg_6);
		}

		else if(currentBgIndex == 5)
		{
			currentBgIndex =6;
			bgImage.setImageBitmap(null);
			bgImage.setImageBitmap(ImageUtils.loadScaledResource(this,R.drawable.cp_button_eraseor_color_bg_6, screenWidth, usableHeight));
			bgButton.setBackgroundResource(R.drawable.cp_button_eraseor_color_bg_1);
		}
		else if(currentBgIndex == 6)
		{
			currentBgIndex =1;
			bgImage.setImageBitmap(null);
			bgImage.setImageBitmap(ImageUtils.loadScaledResource(this,R.drawable.cp_button_eraseor_color_bg_1, screenWidth, usableHeight));
			bgButton.setBackgroundResource(R.drawable.cp_button_eraseor_color_bg_2);
		}		
	}

	/**
	 * Handles every button registered in initViews. The lay1 ids are the lower-row copies of the
	 * mode buttons.
	 */
	@Override
	@SuppressLint("ShowToast")
	public void onClick(View v)
	{
        // Until setupEditor has created editView, every click except back shows this toast, so no
        // case below can touch a null editView.
        if(editView==null && v.getId()!=R.id.btn_back)
        {
				Toast.makeText(this,"Please import image!!!",Toast.LENGTH_SHORT).show();
        }
        else
        {
		switch (v.getId())
		{

		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.outside_cut_lay:
		{
			offset_seekbar_lay.setVisibility(View.VISIBLE);
			editView.setInsideCut(false);
			insideCutLayout.clearAnimation();
			outsideCutLayout.clearAnimation();
			break;
		}
		case R.id.inside_cut_lay:
		{
			offset_seekbar_lay.setVisibility(View.VISIBLE);
			editView.setInsideCut(true);
			insideCutLayout.clearAnimation();
			outsideCutLayout.clearAnimation();
			break;
		}
		case R.id.btn_undo:
			{
				// The dialog cannot be cancelled, which keeps the user from editing while UndoTask
				// works on its own thread.
				ProgressDialog progDialog=ProgressDialog.show(this, "", "Undoing...", true);
				progDialog.setCancelable(false);
				new Thread(new UndoTask(Cut_Out_Act_Erase.this, progDialog)).start();
			}
			break;
		case R.id.btn_bg:
			{
				cycleBackground();
			}
			break;
		case R.id.btn_up:
			{
				toggleUpButtons(true);
			}
			break;
		case R.id.btn_redo:
			{
				ProgressDialog progDialog=ProgressDialog.show(this, "", "Redoing...", true);
				progDialog.setCancelable(false);
				new Thread(new RedoTask(Cut_Out_Act_Erase.this, progDialog)).start();
			}
			break;

		case R.id.save_image_btn:
			{
				saveResult();
				break;
			}

		// Erase is mode 1. Editing is enabled and any zoom touch handler is removed from
		// mainLayout so touches reach the EraseView.
		case R.id.erase_btn_lay1:
		case R.id.erase_btn_rel:
		case R.id.erase_btn:
			selectMode(R.id.erase_btn_lay);
			editView.setEditEnabled(true);
			mainLayout.setOnTouchListener(null);
			editView.setMODE(1);
			editView.invalidate();
				// A click from the lower row leaves the upper bar as it is; clicks from the upper
				// row collapse it.
				if(v.getId()!=R.id.erase_btn_lay1)
					toggleUpButtons(false);
				// In the tutorial, the hint that pointed at this button is hidden and replaced
				// with a description of the next gesture.
				if(tutorialMode)
				{
					rel_erase.setVisibility(View.GONE);
					rel_erase.clearAnimation();

					descText.setText("Drag POINTER to earse.");
					rel_desc.setVisibility(View.VISIBLE);
					rel_desc.startAnimation(anim_scale);
					eraseBtnRel.clearAnimation();
				}

			break;
		// Auto is mode 2; its panel shows the threshold seekbar instead of the offset one.
		case R.id.auto_btn_lay1:
		case R.id.auto_btn_rel:
		case R.id.auto_btn:
			selectMode(R.id.auto_btn_lay);
			editView.setEditEnabled(true);
			mainLayout.setOnTouchListener(null);
			editView.setMODE(2);
			editView.invalidate();
				if(v.getId()!=R.id.auto_btn_lay1)
					toggleUpButtons(false);
				if(tutorialMode)
				{
					rel_auto.setVisibility(View.GONE);
					rel_auto.clearAnimation();

					descText.setText("Drag POINTER to select background.");
					rel_desc.setVisibility(View.VISIBLE);
					rel_desc.startAnimation(anim_scale);
					rel_instr.setVisibility(View.GONE);
					autoBtnRel.clearAnimation();
				}

			break;
		// Lasso is mode 3. The offset bar is shown here as well as in the inside and outside cut
		// cases.
		case R.id.lasso_btn_lay1:
		case R.id.lasso_btn_rel:
        case R.id.lasso_btn:
			offset_seekbar_lay.setVisibility(View.VISIBLE);
			selectMode(R.id.lasso_btn_lay);
			editView.setEditEnabled(true);
			mainLayout.setOnTouchListener(null);
			editView.setMODE(3);
			editView.invalidate();
				if(v.getId()!=R.id.lasso_btn_lay1)
					toggleUpButtons(false);
				if(tutorialMode)
				{
					rel_lasso.setVisibility(View.GONE);
					rel_lasso.clearAnimation();

					descText.setText("Draw a closed path.");
					rel_desc.setVisibility(View.VISIBLE);
					rel_desc.startAnimation(anim_scale);
					lassoBtnRel.clearAnimation();
				}

			break;
		// Restore is mode 4; selectMode also shows the preview image beneath the editor in this
		// mode.
		case R.id.restore_btn_lay1:
		case R.id.restore_btn_rel:
		case R.id.restore_btn:
			selectMode(R.id.restore_btn_lay);
			editView.setEditEnabled(true);
			mainLayout.setOnTouchListener(null);
			editView.setMODE(4);
			editView.invalidate();
				if(v.getId()!=R.id.restore_btn_lay1)
					toggleUpButtons(false);
				if(tutorialMode)
				{
					rel_bw.setVisibility(View.GONE);
					rel_bw.clearAnimation();

					descText.setText("Drag POINTER to restore image.");
					rel_desc.setVisibility(View.VISIBLE);
					rel_desc.startAnimation(anim_scale);
					restoreBtnRel.clearAnimation();
				}

			break;
		// Zoom is mode 0. Editing is disabled and a new ZoomTouchListener on mainLayout takes the
		// touches, so a new handler replaces any earlier one on each zoom click.
		case R.id.zoom_btn_lay1:
		case R.id.zoom_btn_rel:
        case R.id.zoom_btn:
        	editView.setEditEnabled(false);

			ZoomTouchListener touchHandler=new ZoomTouchListener();
			mainLayout.setOnTouchListener(touchHandler);

			selectMode(R.id.zoom_btn_lay);
			editView.setMODE(0);
			editView.invalidate();
				if(v.getId()!=R.id.zoom_btn_lay1)
					toggleUpButtons(false);
				if(tutorialMode)
				{
					rel_zoom.setVisibility(View.GONE);
					rel_zoom.clearAnimation();

					descText.setText("Drag and pinch image to zoom.");
					rel_desc.setVisibility(View.VISIBLE);
					rel_desc.startAnimation(anim_scale);
					zoomBtnRel.clearAnimation();

					// Only in the tutorial does the zoom handler get a listener, which lets the
					// help flow react to the user's zoom gesture.
					touchHandler.setListener(new EraseHelpListener(Cut_Out_Act_Erase.this));
				}

			break;
		// Tapping the lower area collapses the upper bar, unless tutorialMode stops it.
		case R.id.rel_down:
		{
			toggleUpButtons(false);
			break;
		}
		default:
			break;
		}
        }
	}
	/**
	 * Builds the preview that sits under the editor. The foreground is drawn inset by d, with a
	 * translucent green rectangle over exactly its mask area, and the whole canvas is then fitted
	 * to the screen area.
	 */
	public Bitmap createPreview(Bitmap image) {//for margin between two images

		Bitmap resultBitmap =null;


			Paint myPaint = new Paint();
			myPaint.setColor(Color.GREEN);
			myPaint.setAlpha(80);

			// The same 42 dp margin is removed again in saveResult, so the two must stay equal.
			int d=ImageUtils.dpToPx(this,42);

			// The preview is the mask size plus a transparent d-pixel border on each side. For
			// example, a 600x800 mask with d = 84 gives 768x968. image only supplies the pixel
			// config.
			resultBitmap = Bitmap.createBitmap(maskWidth+d+d,maskHeight+d+d, image.getConfig());
			Canvas canvas = new Canvas(resultBitmap);
			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawBitmap(foregroundBitmap,d,d,null);
			// Alpha 80 out of 255 tints the area without hiding the image.
			canvas.drawRect(d, d, maskWidth+d, d+maskHeight, myPaint);
			resultBitmap=ImageUtils.resizeBitmap(resultBitmap, screenWidth, usableHeight);
		return resultBitmap;
	}
	/**
	 * Styles both rows so that only the chosen mode is highlighted, then shows that mode's seekbar
	 * panel and header. It expects the id of an upper-row layout, not a button id.
	 */
	@SuppressLint("NewApi")
	public void selectMode(int id)
	{
		for(int i=0;i<modeBtnLays.length;i++)
		{
			if(modeBtnLays[i].getId()==id)
			{
				modeBtnLays[i].setBackgroundResource(R.drawable.cp_selector_erase_crop2);
				modeBtnLays1[i].setBackgroundResource(R.drawable.cp_selector_erase_crop2);
			}
			else
			{
				modeBtnLays[i].setBackgroundResource(R.drawable.cp_selector_erase_crop1);
				// Unselected upper-row buttons get the plain selector, while unselected lower-row
				// ones become transparent.
				modeBtnLays1[i].setBackgroundColor(Color.TRANSPARENT);
			}
		}
		
		if(id==R.id.erase_btn_lay)
		{
			// Seekbar progress is the editor's offset plus 150; for example, an offset of 0 shows
			// as progress 150.
			offsetSeekBar.setProgress(editView.getOffset()+150);
			offsetSeekLayout.setVisibility(View.VISIBLE);
			thresholdSeekLayout.setVisibility(View.GONE);
			lassoCutLayout.setVisibility(View.GONE);
			headerText.setText("Manual");
		}
		if(id==R.id.auto_btn_lay)
		{
			offsetSeekBar1.setProgress(editView.getOffset()+150);
			offsetSeekLayout.setVisibility(View.GONE);
			thresholdSeekLayout.setVisibility(View.VISIBLE);
			lassoCutLayout.setVisibility(View.GONE);
			headerText.setText("Auto");
		}
		if(id==R.id.lasso_btn_lay)
		{
			offsetSeekBar2.setProgress(editView.getOffset()+150);
			offsetSeekLayout.setVisibility(View.GONE);
			thresholdSeekLayout.setVisibility(View.GONE);
			lassoCutLayout.setVisibility(View.VISIBLE);
			headerText.setText("Extract");
		}
		if(id==R.id.restore_btn_lay)
		{
			offsetSeekBar.setProgress(editView.getOffset()+150);
			offsetSeekLayout.setVisibility(View.VISIBLE);
			thresholdSeekLayout.setVisibility(View.GONE);
			lassoCutLayout.setVisibility(View.GONE);
			headerText.setText("Restore");
		}
		if(id==R.id.zoom_btn_lay)
		{
			offsetSeekLayout.setVisibility(View.GONE);
			thresholdSeekLayout.setVisibility(View.GONE);
			lassoCutLayout.setVisibility(View.GONE);
			headerText.setText("Zoom");
		}
		
		// The preview is visible only in restore mode, where it shows the original image under the
		// erased areas.
		if(id==R.id.restore_btn_lay)
		{
			resultImage.setVisibility(View.VISIBLE);
		}
		else
		{
			resultImage.setVisibility(View.GONE);
		}
		
		// Zoom mode changes mainLayout's scale, so the other modes pass the current scale to the
		// editor to keep its drawing in step.
		if(id!=R.id.zoom_btn_lay)//apply scale value to view
		{
			editView.setZoomScale(mainLayout.getScaleX());
		}
	}
	/**
	 * Lets worker threads update a label colour and a button image and its enabled state by
	 * posting an UpdateViewRunnable to the UI thread.
	 */
	public void setTextAndImageOnUi(TextView label,int color,ImageView button,int image,boolean enabled)
	{
		runOnUiThread(new UpdateViewRunnable(this,button,image,enabled,label,color));
	}

    /**
     * Starts SaveProcessTask on a worker thread behind a non-cancelable dialog. What happens when
     * the dialog closes is handled by SaveDismissListener.
     */
    final void showProgress()
    {
    	processing=false;
    	ProgressDialog progDialog=ProgressDialog.show(this, "", "Please wait...", true);
		progDialog.setCancelable(false);
		new Thread(new SaveProcessTask(this, progDialog)).start();
		
		progDialog.setOnDismissListener(new SaveDismissListener(Cut_Out_Act_Erase.this));
    }
    
    /**
     * Builds the editor once sourceBitmap is ready. The preview and the EraseView both take their
     * content from sourceBitmap, then the editor starts in mode 0 with editing off and default
     * seekbar values.
     */
    @SuppressLint("NewApi")
	final void setupEditor()
    {
		editView=new EraseView(this);
		
		resultImage=new ImageView(this);
		editView.setImageBitmap(sourceBitmap);
		
		// createPreview uses sourceBitmap only for its pixel config; the pixels come from
		// foregroundBitmap.
		resultImage.setImageBitmap(createPreview(sourceBitmap));
    	
    	editView.setEditEnabled(false);
    	
    	editView.setMODE(0);
		editView.invalidate();
    	offsetSeekBar.setProgress(225);
		
    	radiusSeekBar.setProgress(18);
    	thresholdSeekBar.setProgress(20);
		RelativeLayout parent = (RelativeLayout)findViewById(R.id.main_rel_parent);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)parent.getLayoutParams();
		// Clearing mainLayout and its scale means running this again does not stack views or keep
		// an old zoom.
		mainLayout.removeAllViews();
		mainLayout.setScaleX(1.0f);
		mainLayout.setScaleY(1.0f);
    	// The preview is added first, so it is drawn beneath the EraseView.
    	mainLayout.addView(resultImage);
    	mainLayout.addView(editView);
    	// Setting the parent's params again, even unchanged, makes it lay out with the newly added
    	// children.
    	parent.setLayoutParams(layoutParams);
    	editView.invalidate();
    	
    	resultImage.setVisibility(View.GONE);
    	editView.setUndoRedoListener(new UndoRedoListener(Cut_Out_Act_Erase.this));
		// Both consumers have been built from sourceBitmap by now; after this it must not be drawn
		// or read again.
		sourceBitmap.recycle();
		
		// The tutorial gets its own action listener so that edits can move the help flow along.
		if(tutorialMode)
			editView.setActionListener(new TutorialActionListener(this));
		else
			editView.setActionListener(new EditActionListener(Cut_Out_Act_Erase.this));
    }

	/**
	 * Recycles the source bitmap if it is still held and releases the banner before the activity
	 * goes away.
	 */
	@Override
	protected void onDestroy()
	{
		if(sourceBitmap!=null)
		{
			sourceBitmap.recycle();
			sourceBitmap=null;
		}
		
		// When the activity is destroyed without finishing, such as on a configuration change, a
		// dialog still showing from the editor is dismissed.
		if(!isFinishing())
		{
			if(editView.progressDialog!=null && editView.progressDialog.isShowing())
				editView.progressDialog.dismiss();
		}

		// Errors from destroying the banner are ignored so the call to super.onDestroy still runs.
		try{
			if(adView!=null)
			adView.destroy();
		}catch (Exception e){}
		super.onDestroy();
	}

	/**
	 * The banner is paused before super.onPause and resumed after super.onResume.
	 */
	@Override
	public void onPause() {
		if(adView!=null)
		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(adView!=null)
			adView.resume();
	}
}
