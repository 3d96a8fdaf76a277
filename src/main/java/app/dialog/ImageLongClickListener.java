/*
 * Opens the options panel on a long press of the image and picks which share rows it shows, either
 * from the builder's flags or from decoding the bitmap as a QR code. The decoded text is kept in
 * builder.qrCodeResult.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import app.view.util.CommonUtils;

public class ImageLongClickListener implements View.OnLongClickListener {
    public final ImageShareDialog.Builder builder;

    public ImageLongClickListener(ImageShareDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public boolean onLongClick(View v) {
        this.builder.optionsLayout.setVisibility(View.VISIBLE);
        // Both rows start INVISIBLE, which keeps their space in the panel unlike GONE, and are
        // then shown according to the flags below.
        this.builder.weChatLayout.setVisibility(View.INVISIBLE);
        this.builder.browserLayout.setVisibility(View.INVISIBLE);
        if (builder.weChatEnabled) {
            this.builder.weChatLayout.setVisibility(View.VISIBLE);
            if (builder.browserEnabled) {
                this.builder.browserLayout.setVisibility(View.VISIBLE);
                // The browser option opens the code's text, so it is decoded here too.
                CommonUtils.runOnBackgroundThread(() -> builder.qrCodeResult = CommonUtils.decodeQrCode(builder.bitmap));
            } else {
                this.builder.browserLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            // With WeChat disabled, the rows depend on the image itself. The bitmap is decoded off
            // the main thread, and both rows are shown only when a non-empty result comes back.
            // The visibility change is posted to the main thread because views may only be touched
            // there.
            CommonUtils.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    builder.qrCodeResult = CommonUtils.decodeQrCode(builder.bitmap);
                    CommonUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(builder.qrCodeResult)) {
                                builder.weChatLayout.setVisibility(View.INVISIBLE);
                                builder.browserLayout.setVisibility(View.INVISIBLE);
                            } else {
                                builder.weChatLayout.setVisibility(View.VISIBLE);
                                builder.browserLayout.setVisibility(View.VISIBLE);
                            }
                        }

                    });
                }
            });
        }

        // Returning true consumes the long press, so the view does not also deliver a click when
        // the finger lifts.
        return true;
    }


}
