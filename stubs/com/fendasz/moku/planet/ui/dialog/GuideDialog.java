// Stand-in for the task-reward SDK's guide dialog.
package com.fendasz.moku.planet.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Stand-in for the task-reward SDK's guide dialog: a full-screen mask (the given bitmap, or a
 * translucent black) with the content layout placed at a corner of the target view.
 */
public class GuideDialog extends Dialog {

    public GuideDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    public enum Orientation {
        BOTTOM_LEFT
    }

    public static class Builder {
        public final Context context;
        public View targetView;
        public boolean cancelable = true;
        public Bitmap maskBitmap;
        public Orientation orientation = Orientation.BOTTOM_LEFT;
        public View contentLayout;
        public final int[] margin = new int[4];
        public final int[] padding = new int[4];

        public Builder(Context context) {
            this.context = context;
        }

        public void setMargin(int left, int top, int right, int bottom) {
            margin[0] = left;
            margin[1] = top;
            margin[2] = right;
            margin[3] = bottom;
        }

        public void setPadding(int left, int top, int right, int bottom) {
            padding[0] = left;
            padding[1] = top;
            padding[2] = right;
            padding[3] = bottom;
        }

        /**
         * BOTTOM_LEFT: the content's top-left corner sits at the target's bottom-left corner.
         */
        public GuideDialog build() {
            GuideDialog dialog = new GuideDialog(context);
            FrameLayout root = new FrameLayout(context);
            root.setBackground(maskBitmap != null ? new BitmapDrawable(context.getResources(), maskBitmap)
                    : new ColorDrawable(0x99000000));
            if (contentLayout != null) {
                int[] at = new int[2];
                if (targetView != null) {
                    targetView.getLocationOnScreen(at);
                    at[1] += targetView.getHeight();
                }
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(at[0] + margin[0], at[1] + margin[1], margin[2], margin[3]);
                contentLayout.setPadding(padding[0], padding[1], padding[2], padding[3]);
                if (contentLayout.getParent() != null) {
                    ((ViewGroup) contentLayout.getParent()).removeView(contentLayout);
                }
                root.addView(contentLayout, lp);
            }
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
