/*
 * Shows a grid of drawable resource ids, each loaded asynchronously through the shared Universal
 * Image Loader singleton. A loader placeholder shows while loading, and a gallery icon shows on
 * failure or an empty URI. Each tile's view id is its resource id, and ImageClickListener passes
 * that id to onImageSelected. The class also offers a static DES decrypt helper whose key comes
 * from FrameAdapter.desKey.
 */
package com.lib.cut.out.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velledor.photocutpasteplus.R;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class ImageAdapter extends BaseAdapter {
    Context context;
    private DisplayImageOptions displayOptions;
    private int[] imageIds;
    private ImageLoader imageLoader;
    ItemSelectionListener listener;
    private int layoutId;

    public ImageAdapter(Context context, int layoutId, int[] imageIds, ItemSelectionListener imageSelectionListener) {
        this.context = context;
        this.listener = imageSelectionListener;
        this.layoutId = layoutId;
        this.imageIds = imageIds;
        this.imageLoader = ImageLoader.getInstance();
        // The singleton must be initialized before displayImage runs. The check means only the
        // first adapter built initializes it, and any later one reuses that configuration.
        if (!this.imageLoader.isInited()) {
            this.imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.cp_button_loader).showImageOnFail(android.R.drawable.ic_menu_gallery).showImageForEmptyUri(android.R.drawable.ic_menu_gallery).build();
    }

    // Base64-decodes and DES-decrypts the input; returns the input unchanged on failure
    public static String decrypt(String secretString) {
        try {
            // DESKeySpec uses only the first 8 bytes of the key material and throws
            // InvalidKeyException when fewer than 8 are given.
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(FrameAdapter.desKey.getBytes("UTF8")));
            byte[] message = Base64.decode(secretString, Base64.DEFAULT);
            // The bare transformation "DES" leaves the cipher mode and padding to the provider's
            // defaults.
            Cipher decipher = Cipher.getInstance("DES");
            decipher.init(Cipher.DECRYPT_MODE, key);
            // The decrypted bytes become a String in the platform default charset, which is UTF-8
            // on Android.
            return new String(decipher.doFinal(message));
        } catch (InvalidKeyException e) {
            // Each checked crypto or encoding failure is logged and the original input is
            // returned. Callers therefore cannot tell a failed decrypt from its input.
            e.printStackTrace();
            return secretString;
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            return secretString;
        } catch (InvalidKeySpecException e3) {
            e3.printStackTrace();
            return secretString;
        } catch (NoSuchAlgorithmException e4) {
            e4.printStackTrace();
            return secretString;
        } catch (BadPaddingException e5) {
            e5.printStackTrace();
            return secretString;
        } catch (NoSuchPaddingException e6) {
            e6.printStackTrace();
            return secretString;
        } catch (IllegalBlockSizeException e7) {
            e7.printStackTrace();
            return secretString;
        }
    }

    @Override
    public int getCount() {
        return this.imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public View getView(int position, View convertView, ViewGroup parent) {
        View lView = LayoutInflater.from(this.context).inflate(R.layout.cut_out_act_item_5, parent, false);
        ImageView imageView = (ImageView) lView.findViewById(R.id.imgStickerItem);
        // The resource id doubles as the view id, so ImageClickListener can report it straight
        // from the view.
        imageView.setId(this.imageIds[position]);
        this.imageLoader.displayImage("drawable://" + this.imageIds[position], imageView, this.displayOptions);
        imageView.setOnClickListener(new ImageClickListener(this, imageView));
        return lView;
    }
}
