// Stand-in under the obfuscated name the code calls (not the real library): the image loader,
// handing on to Universal-Image-Loader 1.9.5's ImageLoader.
package com.a.a.b;

import android.widget.ImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g_2 {
    private static final g_2 instance = new g_2();

    public static g_2 a() { return instance; }

    public void a(String uri, ImageView imageView, d_2 options) {
        loader(imageView).displayImage(uri, imageView, options.options);
    }

    public void a(String uri, ImageView imageView, d_2 options, com.a.a.b.f.c listener) {
        loader(imageView).displayImage(uri, imageView, options.options, listener);
    }

    // The callers give no Context up front: initialise on the first display, with the view's.
    private static ImageLoader loader(ImageView imageView) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext()));
        }
        return loader;
    }
}
