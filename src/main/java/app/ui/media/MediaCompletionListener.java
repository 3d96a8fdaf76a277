/*
 * Completion handler for a MediaView's player: only when currentState is 4 and looping is off does
 * it set currentState to 7; other states are left unchanged.
 */
package app.ui.media;

import android.media.MediaPlayer;

import com.fendasz.moku.planet.ui.customview.MediaView;

public class MediaCompletionListener implements MediaPlayer.OnCompletionListener{
    public final MediaView mediaView;

    public MediaCompletionListener(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mediaView.currentState == 4 && !mediaView.looping) {
            mediaView.currentState = 7;
        }
    }
}
