package com.qualatra.nimapapi.map;

/** The first frame, which the parked GL thread never draws under Robolectric, drawn by the real renderer on the calling thread. */
public final class FirstFrame {
    public static void draw(MapView map) {
        new MapRenderer(map.glView).onDrawFrame(null);
    }
}
