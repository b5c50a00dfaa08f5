// Stand-in for the Baidu map SDK's BitmapDescriptor: an icon given by a drawable resource id.
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private final int resourceId;
    private Drawable drawable;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    Drawable drawable(Resources resources) {
        if (drawable == null) drawable = resources.getDrawable(resourceId);
        return drawable;
    }
}
