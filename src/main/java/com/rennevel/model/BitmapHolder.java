/*
 * Wraps a Bitmap in a package-private field, so only this package can read it.
 */
package com.rennevel.model;

import android.graphics.Bitmap;

public class BitmapHolder {
    Bitmap bitmap;

    public BitmapHolder(Bitmap b){
        bitmap=b;
    }
}
