// Stand-in for jPCT-AE's Texture: keeps the size of the bitmap it is made from; no GPU upload.
package com.threed.jpct;

import android.graphics.Bitmap;

public class Texture {
    public final int width, height;

    public Texture(Bitmap image) {
        this(image, false);
    }

    public Texture(Bitmap image, boolean useAlpha) {
        width = image.getWidth();
        height = image.getHeight();
    }
}
