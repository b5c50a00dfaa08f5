// Stand-in for the Baidu map SDK's Overlay: something drawn on a BaiduMap.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {
    final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.overlays.remove(this);
        map.view.invalidate();
    }

    abstract void draw(Canvas canvas);

    abstract boolean contains(float x, float y);
}
