/*
 * onCreate lists the PNG files directly in the app's DCIM folder as labelled CreationItems in a
 * grid. The "crop_type" extra, read once, decides where a tapped picture goes, and the picture is
 * handed on through a static bitmap field rather than in the intent. Every tap finishes this
 * screen, and onDestroy frees only the grid's thumbnails.
 */
package com.lib.photo.creation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lib.cut.out.editor.FileSortComparator;
import com.velledor.photocutpasteplus.Cut_Out_Act_Erase;
import com.velledor.photocutpasteplus.Cut_Out_Act_Slash;
import com.velledor.photocutpasteplus.Cut_Out_Act_Smooth;
import com.velledor.photocutpasteplus.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * The saved cut-outs of DCIM/<app_name>/, newest first. With "crop_type" "ditto" or "echo" the
 * pick goes back to that mirror in Cut_Out_Act_Smooth.capturedBitmap; with "edit" it is opened
 * in the smoothing screen to be saved anew.
 */
public class Cut_Out_Act_Save_Crop extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Filled once in onCreate and indexed by grid position in onItemClick.
     */
    private final ArrayList<CreationItem> savedImageItems = new ArrayList<CreationItem>();
    private CreationGridAdapter savedImageAdapter;
    private String cropType;

    @Override
    @SuppressLint("SimpleDateFormat")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cut_out_act_save_crop);
        // A missing extra leaves this null, which the "edit".equals checks treat like "ditto" or
        // "echo".
        cropType = getIntent().getStringExtra("crop_type");

        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getString(R.string.app_name) + "/");
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, new FileSortComparator(this));
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
            for (File file : files) {
                // isFile skips folders such as the saved/ creations folder, so only pictures lying
                // directly in this folder are listed.
                if (file.isFile() && file.getName().toLowerCase().endsWith(".png")) {
                    savedImageItems.add(new CreationItem(dateFormat.format(new Date(file.lastModified())), file.getAbsolutePath()));
                }
            }
        }
        GridView grid = (GridView) findViewById(R.id.gvSaveCrop);
        if (savedImageItems.size() > 0) {
            findViewById(R.id.txtSaveCropEmpty).setVisibility(View.GONE);
            savedImageAdapter = new CreationGridAdapter(this, R.layout.cut_out_act_item_3, savedImageItems);
            grid.setAdapter(savedImageAdapter);
            grid.setOnItemClickListener(this);
        } else {
            grid.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A full-size decode, separate from the grid's thumbnail; it is null if the file cannot be
        // read and is passed on as is.
        Bitmap bitmap = BitmapFactory.decodeFile(savedImageItems.get(position).getPath());
        if ("edit".equals(cropType)) {
            // The smoothing screen is started without extras; the picture travels in this static
            // field.
            Cut_Out_Act_Erase.resultBitmap = bitmap;
            startActivity(new Intent(this, Cut_Out_Act_Smooth.class));
        } else {
            Cut_Out_Act_Smooth.capturedBitmap = bitmap;
            // The result intent is empty because the caller finds the picture in
            // Cut_Out_Act_Smooth.capturedBitmap.
            setResult(RESULT_OK, new Intent());
        }
        // Both branches finish, so this screen is never left behind the one it opens.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Home finished itself when it opened this screen for "edit", so Back opens it again.
        if ("edit".equals(cropType)) {
            startActivity(new Intent(this, Cut_Out_Act_Slash.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // releaseImages recycles only the thumbnails, not the full-size bitmap handed on in
        // onItemClick, which is a separate decode.
        if (savedImageAdapter != null) {
            savedImageAdapter.releaseImages();
        }
        super.onDestroy();
    }
}
