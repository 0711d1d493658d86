/*
 * Builds a two-pane picker: an album list taken from the MediaStore image table and a grid of the
 * chosen album's photos. The constructor queries the albums, sorts them by name, wires adapters
 * and listeners into views found under the parent layout, then picks a starting album. Album taps
 * go through selectAlbum and loadPhotos, which rebuild photoPaths and the grid adapter. Photo taps
 * pass the path from photoPaths to the PhotoSelectListener. The fields albums, photoPaths,
 * scrollIdle and albumsReady are read directly by the adapters and listeners, so they must stay in
 * step with the views.
 */
package com.lib.photo.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velledor.photocutpasteplus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class AlbumView
{
    private ArrayList pendingItems = new ArrayList();
    /**
     * loadAlbums creates this list and it is handed to AlbumAdapter as the same instance, so the
     * later sort reorders what the list shows.
     */
    ArrayList<AlbumItem> albums;
    /**
     * Replaced by a new list on every loadPhotos call; the grid adapter and PhotoClickListener
     * read this field rather than a saved copy.
     */
    ArrayList<String> photoPaths;
    /**
     * AlbumClickListener ignores taps until this is true.
     */
    boolean albumsReady;
    ListView albumList;
    private AlbumAdapter albumAdapter;
    private PhotoGridAdapter photoAdapter;
    private TextView emptyView;
    protected ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    private LinearLayout rootView;
    private GridView photoGrid;
    private LinearLayout albumContainer;
    PhotoSelectListener listener;
    /**
     * Gates cover loading in AlbumAdapter: an album tap sets it false, and AlbumScrollListener
     * sets it true on the next scroll state change.
     */
    boolean scrollIdle;

    public AlbumView(
        Context context,
        LinearLayout parent,
        PhotoSelectListener listener)
    {
        scrollIdle = true;
        // Assigned before loadAlbums because every MediaStore query reaches the content resolver
        // through this layout's context.
        rootView = parent;
        imageLoader = ImageLoader.getInstance();
        // The image loader is a process-wide singleton, so it is configured only on first use and
        // later views share that configuration.
        if (!imageLoader.isInited())
        {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }
        this.listener = listener;
        loadAlbums();
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(android.R.drawable.ic_menu_gallery).showImageForEmptyUri(android.R.drawable.ic_menu_gallery).cacheInMemory(true).build();
        albumAdapter = new AlbumAdapter(this, rootView.getContext(), albums);
        albumList = (ListView)rootView.findViewById(R.id.lvAlbum);
        photoGrid = (GridView)rootView.findViewById(R.id.gvAlbum);
        emptyView = (TextView)rootView.findViewById(R.id.txtAlbum);
        albumList.setAdapter(albumAdapter);
        albumList.setOnScrollListener(new AlbumScrollListener(this));
        albumList.setOnItemClickListener(new AlbumClickListener(this));
        photoGrid.setOnItemClickListener(new PhotoClickListener(this));
        // The adapter holds this same list, so sorting here reorders the rows, and
        // selectCameraAlbum runs afterwards so its index refers to the sorted order.
        if (albums.size() > 0)
        {
            Collections.sort(albums, new AlbumNameComparator(this));
        }
        selectCameraAlbum();
    }

    void selectAlbum(int selectedAlbum)
    {
        // Returns without change when there are no albums; otherwise selectedAlbum must be a valid
        // index or get throws.
        if (albums == null || albums.size() <= 0)
        {
            return;
        }
        // Every flag is cleared first so that exactly one album ends up selected.
        for (int i = 0; i < albums.size(); i++)
        {
            albums.get(i).setSelected(false);
        }
        albums.get(selectedAlbum).setSelected(true);
        if (albumAdapter != null && albumList != null)
        {
            albumAdapter.notifyDataSetChanged();
            // Posted so the scroll runs on a later turn of the UI thread instead of inside this
            // call.
            albumList.post(new ScrollToSelectedRunnable(this, selectedAlbum));
        }
    }

    private void addPhotoPath(Cursor imageCursor, int dataColumn)
    {
        // File.length is 0 both for an empty file and for one that does not exist, so both kinds
        // of rows are left out of the grid.
        File file = new File(imageCursor.getString(dataColumn));
        if (file.length() != 0.0D)
        {
            photoPaths.add(imageCursor.getString(dataColumn));
        }
    }

    void loadPhotos(String selectedAlbum)
    {
        String projection[] = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
        String selection = "bucket_id=?";
        String selectionArgs[] = { selectedAlbum };
        ContentResolver cr = rootView.getContext().getContentResolver();
        // Newest first, so the grid shows the most recently taken photo at position 0.
        String order = "datetaken DESC";
        Cursor imageCursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, order);
        photoPaths = new ArrayList<String>();

        if (imageCursor != null)
        {
            // Walks every row by position and keeps the file path of each non-empty file.
            for (int i = 0; i < imageCursor.getCount(); i++)
            {
                imageCursor.moveToPosition(i);
                int dataColumn = imageCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                addPhotoPath(imageCursor, dataColumn);
            }
            imageCursor.close();
        }

        emptyView.setVisibility(View.GONE);
        photoGrid.setVisibility(View.VISIBLE);

        // Each album gets a new adapter, which resets the grid's checked states along with its
        // rows.
        photoAdapter = new PhotoGridAdapter(
                this,
                rootView.getContext(), photoPaths);
        photoGrid.setAdapter(photoAdapter);
        // With no usable photos, the empty text is shown and the grid is hidden but keeps its
        // space; both visibilities are reset a few lines above on every call.
        if (photoPaths == null || photoPaths.size() <= 0)
        {
            emptyView.setVisibility(View.VISIBLE);
            photoGrid.setVisibility(View.INVISIBLE);
        }
    }

    private int countPhotos(String bucketID)
    {
        int i;
        String projection[] = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
        String selection = "bucket_id=?";
        String selectionArgs[] = { bucketID };
        String order = "datetaken DESC";
        Cursor imageCursor = rootView.getContext().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection,
                selectionArgs, order);
        if (imageCursor == null)
        {
            // -1 marks a failed query, so in selectCameraAlbum such an album never beats the
            // starting maximum of 0.
            i = -1;
        }
        else
        {
            i = imageCursor.getCount();
            imageCursor.close();
        }
        return i;
    }

    private void loadAlbums()
    {
        // Set at the start, so taps are accepted even when the query returns no rows.
        albumsReady = true;
        albums = new ArrayList<AlbumItem>();

        //Load album's cover photo
        String projection[] = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID };
        // Newest first, so the first row seen for each album name supplies that album's cover, the
        // most recent photo in it.
        String order = "datetaken DESC ";
        Cursor imageCursor = rootView.getContext().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, order);
        HashSet<String> albumsName = new HashSet<String>();
        AlbumItem album;
        if (imageCursor != null)
        {
            for (int i = 0; i < imageCursor.getCount(); i++)
            {
                // A new item is built for every row and kept only when its name has not been seen
                // before.
                album = new AlbumItem(this);
                imageCursor.moveToPosition(i);
                int dataColumn = imageCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int bucketdisplayname = imageCursor
                        .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int bucketpid = imageCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                imageCursor.getColumnIndex(MediaStore.Images.Media._ID);

                String albumName = imageCursor.getString(bucketdisplayname);
                album.setName(albumName);
                album.setCoverPath(imageCursor.getString(dataColumn));
                album.bucketId = imageCursor.getString(bucketpid);
                // Albums are told apart by display name, not bucket ID: two buckets with the same
                // name become one entry, carrying the bucket ID of whichever bucket holds the
                // newest photo.
                if (albumsName.add(albumName))
                {
                    albums.add(album);
                }
            }
            imageCursor.close();
        }
    }

    private void selectCameraAlbum()
    {
        // -1 means no album was chosen, in which case nothing is selected or loaded.
        int selectedAlbum = -1;
        if (albums != null)
        {
            int maxItemsCount = 0;
            // An album named camera, in any case, wins at once and ends the loop; otherwise the
            // album with the most photos wins, the earlier one on a tie. For example, sorted
            // albums A with 10 photos, Camera with 3 and B with 50 select Camera; without Camera,
            // B is selected.
            for (int i = 0; i < albums.size(); i++)
            {
                // Looking for album named "Camera"
                if (albums.get(i).getName().equalsIgnoreCase("camera"))
                {
                    selectedAlbum = i;
                    break;
                }
                if (countPhotos(albums.get(i).bucketId) > maxItemsCount)
                {
                    maxItemsCount = countPhotos(albums.get(i).bucketId);
                    selectedAlbum = i;
                }
            }
        }
        if (selectedAlbum != -1 && albumList != null)
        {
            selectAlbum(selectedAlbum);
            loadPhotos(albums.get(selectedAlbum).bucketId);
            // This posts a second scroll to the same index, after the one already queued by
            // selectAlbum.
            albumList.post(new ScrollToInitialRunnable(this, selectedAlbum));
        }
    }

    public void clearViews()
    {
        // Empties pendingItems and removes the children of albumContainer, skipping whichever is
        // null.
        if (pendingItems != null)
        {
            pendingItems.clear();
        }
        if (albumContainer != null)
        {
            albumContainer.removeAllViews();
        }
    }

}
