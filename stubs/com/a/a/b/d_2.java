// Stand-in under the obfuscated name the code calls (not the real library): display options,
// wrapping Universal-Image-Loader 1.9.5's DisplayImageOptions.
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) { this.options = options; }
}
