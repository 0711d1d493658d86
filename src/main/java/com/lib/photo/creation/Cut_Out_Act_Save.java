/*
 * onCreate scans the saved folder once, turns each PNG into a CreationItem labelled with its
 * modification time, and shows either the grid or the empty-state text. The list is not refreshed
 * when the screen returns to the front. A tap publishes the file's path in CreationData.imagePath
 * before starting the share screen, and onDestroy recycles the grid's thumbnails.
 */
package com.lib.photo.creation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lib.cut.out.editor.FileSortComparator;
import com.velledor.photocutpasteplus.Cut_Out_Act_Share;
import com.velledor.photocutpasteplus.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * My creations: the PNGs saved in DCIM/<app_name>/saved/, newest first. A tap opens the share
 * screen for that file.
 */
public class Cut_Out_Act_Save extends Activity implements AdapterView.OnItemClickListener {

    ArrayList<CreationItem> creationItems;
    CreationGridAdapter creationAdapter;
    GridView creationGrid;
    TextView noCreationText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cut_out_act_save);
        creationItems = new ArrayList<CreationItem>();
        // Labels show the month, day and 12-hour time with an AM/PM marker, in the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
        File fDir = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getString(R.string.app_name) + "/saved/");
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty and shows the no-creations text.
        File[] listFile = fDir.listFiles();
        if (listFile != null) {
            // Newest first by modification time.
            Arrays.sort(listFile, new FileSortComparator(this));
            for (File file : listFile) {
                // The check ignores letter case, so ".PNG" files are listed as well; any other
                // file is skipped.
                if (file.getName().toLowerCase().endsWith(".png")) {
                    creationItems.add(new CreationItem(dateFormat.format(new Date(file.lastModified())), file.getAbsolutePath()));
                }
            }
        }
        creationGrid = (GridView) findViewById(R.id.gvCreations);
        noCreationText = (TextView) findViewById(R.id.txtNoCreation);
        // Exactly one of the grid and the empty-state text stays visible.
        if (creationItems.size() > 0) {
            noCreationText.setVisibility(View.GONE);
            creationAdapter = new CreationGridAdapter(this, R.layout.cut_out_act_item_3, creationItems);
            creationGrid.setAdapter(creationAdapter);
            creationGrid.setOnItemClickListener(this);
        } else {
            creationGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // The adapter was built on this same list, so the grid position indexes it directly.
        CreationData.imagePath = creationItems.get(position).getPath();
        startActivity(new Intent(this, Cut_Out_Act_Share.class));
    }

    @Override
    protected void onDestroy() {
        // The adapter is null when there were no creations.
        if (creationAdapter != null) {
            creationAdapter.releaseImages();
        }
        super.onDestroy();
    }
}
