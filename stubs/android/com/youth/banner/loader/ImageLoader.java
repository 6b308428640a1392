// Stand-in for com.youth.banner.loader.ImageLoader of the Banner library 1.4 (youth5201314), not served by any registry.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads one banner image into the view the banner makes for it. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
