/*
 * Sets currentState to 8 on a player error and returns false, so MediaPlayer then calls the
 * completion listener, which leaves state 8 untouched because it acts only on 4.
 */
package app.ui.media;

import android.media.MediaPlayer;

import com.fendasz.moku.planet.ui.customview.MediaView;

public class MediaErrorListener implements MediaPlayer.OnErrorListener{
    public final MediaView mediaView;

    public MediaErrorListener(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mediaView.currentState = 8;
        return false;
    }
}
