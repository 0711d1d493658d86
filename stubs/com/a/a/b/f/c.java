// Stand-in under the obfuscated name the code calls (not the real library): a loading listener,
// on Universal-Image-Loader 1.9.5's SimpleImageLoadingListener; a finished load is handed to a(...).
package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class c extends SimpleImageLoadingListener {
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(imageUri, view, loadedImage);
    }

    public void a(String imageUri, View view, Bitmap loadedImage) {}
}
