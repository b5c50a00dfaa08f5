/*
 * When playback completes, releases the MediaPlayer passed in at construction, so that player
 * cannot be used again afterwards.
 */
package com.rennevel.smarkparking.activities;

import android.media.MediaPlayer;

class ReleasePlayerListener implements MediaPlayer.OnCompletionListener {
    final OrderStallActivity activity;
    final MediaPlayer player;

    ReleasePlayerListener(OrderStallActivity orderstallactivity, MediaPlayer mediaplayer) {
        super();
        activity = orderstallactivity;
        player = mediaplayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        player.release();
    }
}
