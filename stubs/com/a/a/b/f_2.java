// Stand-in under the obfuscated name the code calls (not the real library): the display-options builder,
// handing on to Universal-Image-Loader 1.9.5's DisplayImageOptions.Builder.
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class f_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** Image while loading (older name). */
    public f_2 a(int imageRes) { builder.showImageOnLoading(imageRes); return this; }

    /** Image while loading. */
    public f_2 b(int imageRes) { builder.showImageOnLoading(imageRes); return this; }

    /** Image for an empty URI. */
    public f_2 c(int imageRes) { builder.showImageForEmptyUri(imageRes); return this; }

    /** Image when loading fails. */
    public f_2 d(int imageRes) { builder.showImageOnFail(imageRes); return this; }

    /** Cache in memory. */
    public f_2 a(boolean cacheInMemory) { builder.cacheInMemory(cacheInMemory); return this; }

    public d_2 c() { return new d_2(builder.build()); }
}
