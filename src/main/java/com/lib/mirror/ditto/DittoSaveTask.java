/*
 * Saves a bitmap on a background thread and then opens the share screen. onPreExecute shows a
 * progress dialog that is kept on the activity. doInBackground crops away the border of pixels
 * whose color value is 0, sets a time-stamped file name in the static CreationData and calls the
 * activity's saveImage. onPostExecute dismisses the dialog and, on success, stores the saved paths
 * in preferences before starting the share activity and showing an ad. The outcome passes from the
 * worker thread to the UI thread in the saveSucceeded field.
 */
package com.lib.mirror.ditto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.lib.photo.creation.CreationData;
import com.lib.photo.creation.SaveProgressDialog;
import com.velledor.photocutpasteplus.Cut_Out_Act_Share;
import com.velledor.photocutpasteplus.R;

import java.util.Calendar;

public class DittoSaveTask extends AsyncTask<Void,Void,Void>{

	final Cut_Out_Act_Mirror_Ditto cutOutAct;
	private Context context;
	private Bitmap save_Bitmap;
	private boolean saveSucceeded;
	/**
	 * Both are read from the bitmap in the constructor; if either is 0 the background step saves
	 * nothing and saveSucceeded stays false, so the failure toast is shown.
	 */
	private int widthOfCollageBitmap, heightOfCollageBitmap;

	public DittoSaveTask(Cut_Out_Act_Mirror_Ditto cutOutAct, Context context, Bitmap bitmap) 
	{
		super();
		this.cutOutAct = cutOutAct;
		this.context = context;
		this.widthOfCollageBitmap = bitmap.getWidth();
		this.heightOfCollageBitmap = bitmap.getHeight();
		this.save_Bitmap = bitmap;
	}
	@Override
	protected void onPreExecute() 
	{
		// Runs on the UI thread before the background work; the dialog is kept on the activity so
		// onSaveFinished can dismiss it later.
		cutOutAct.saveProgressDialog=new SaveProgressDialog(cutOutAct);
		cutOutAct.saveProgressDialog.setMessage("Saving Photo...");
		cutOutAct.saveProgressDialog.show();
		super.onPreExecute();
	}

	/**
	 * Four separate scans find the first and last column and row holding a pixel whose value is
	 * not 0, and the result is cropped to that box; in the worst case each scan reads every pixel.
	 */
	private Bitmap trimTransparent(Bitmap bmp) {

		int smallX=0;
		int largeX=-1;
		int smallY=0;
		int largeY=-1;

		//loop over the image left to right, top to bottom. 
		first_loop:
			for(int i=0;i< bmp.getWidth();i++){
				for(int j=0;j< bmp.getHeight();j++){
					//check the pixel for transparency
					if(bmp.getPixel(i, j)!= 0){
						smallX=i;
						break first_loop;
					}
				}
			}

		first_loop1:
			for(int i=0;i< bmp.getHeight();i++){
				for(int j=0;j< bmp.getWidth();j++){
					if(bmp.getPixel(j, i)!= 0){
						smallY=i;
						break first_loop1;
					}
				}               
			}

		second_loop:
			for(int i= bmp.getWidth()-1;i>-1;i--){
				for(int j= bmp.getHeight()-1;j>-1;j--){
					//check the pixel for transparency
					if(bmp.getPixel(i, j)!= 0){
						largeX=i;
						break second_loop;
					}
				}
			}

		second_loop1:
			for(int i= bmp.getHeight()-1;i>-1;i--){
				for(int j= bmp.getWidth()-1;j>-1;j--){
					if(bmp.getPixel(j, i)!= 0){
						largeY=i;
						break second_loop1;
					}
				}               
			}

		// Example: non-transparent columns 10 through 50 give width 41. A fully transparent bitmap
		// leaves the large bounds at -1, so the input is returned unchanged.
		int width = largeX-smallX+1;
		int height = largeY-smallY+1;

		if(width>0 && height>0){
			return Bitmap.createBitmap(bmp, smallX,smallY,width,height);
		}
		return bmp;
	}

	protected Void processInBackground(Void... params) 
	{
		if(widthOfCollageBitmap!=0 && heightOfCollageBitmap!=0) 
		{
			save_Bitmap=trimTransparent(save_Bitmap);
			// Kept in static CreationData because onSaveFinished rebuilds both file paths from it,
			// so it must be set before the save runs.
			CreationData.fileName = context.getString(R.string.app_name) + "_" + Calendar.getInstance().getTimeInMillis();
			saveSucceeded =cutOutAct.saveImage("",100,save_Bitmap);
		}
		return null;
	}

	protected void onSaveFinished(Void result) 
	{
		if(cutOutAct.saveProgressDialog!=null)
			cutOutAct.saveProgressDialog.dismiss();
		if(saveSucceeded)
		{
			Toast.makeText(context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
			cutOutAct.editor.putInt("sharecollage", 2);
			// imagePath uses the app-named folder's saved directory, while the stored "path" uses
			// CreationData.folderName.
			CreationData.imagePath = Environment.getExternalStorageDirectory()+"/DCIM/"+cutOutAct.getApplicationContext().getResources().getString(R.string.app_name)+"/saved/" + CreationData.fileName + ".png";
			cutOutAct.editor.putString("path",
					Environment.getExternalStorageDirectory()+"/dcim/"+ CreationData.folderName + "/" + CreationData.fileName + ".png");
			// commit writes synchronously, so the share activity started next can already read the
			// stored path.
			cutOutAct.editor.commit();
			Intent shareIntent=new Intent(context,Cut_Out_Act_Share.class);
			context.startActivity(shareIntent);
			cutOutAct.showAd();
		}else
		{
			Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) 
	{
		return processInBackground(params);
	}
	@Override
	protected void onPostExecute(Void result) {
		onSaveFinished(result);
	}
}
