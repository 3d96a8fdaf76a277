/*
 * Builds and shows a full-screen black dialog that displays a bitmap in a zoomable view, with an
 * options panel raised by a long press. The Builder is shared state: the listeners created in
 * build() keep a reference to it and read and write its fields, such as the layouts, the flags and
 * qrCodeResult. Its static helpers save the bitmap to the pictures folder, or run a callback once
 * a one-time QR scan tip has been acknowledged.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendasz.moku.planet.R;
import com.fendasz.moku.planet.ui.customview.ZoomImageView;

import app.base.function.CallbackRunnable;
import app.text.StringHelper;
import app.usage.DisplayUtils;
import app.usage.PrefsStore;
import app.view.util.CommonUtils;

public class ImageShareDialog extends Dialog {

    /**
     * Private, so instances only come from Builder.build().
     */
    private ImageShareDialog(Context context) {
        super(context, R.style.MokuDialogTheme);
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show() so that the dialog's window fills
        // the screen in both directions.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }


    /**
     * bitmap has no setter, so it must be assigned directly before build(), which passes it to the
     * image view. The three layout fields are null until build() runs.
     */
    public static class Builder {
        public Bitmap bitmap;
        public Context context;
        public boolean weChatEnabled = false;
        public boolean browserEnabled = false;
        /**
         * Written from a background thread by ImageLongClickListener. It stays null until a decode
         * has finished.
         */
        public String qrCodeResult;
        public DisplayUtils helper;
        public LinearLayout optionsLayout;
        public LinearLayout weChatLayout;
        public LinearLayout browserLayout;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBrowserEnabled(boolean enabled) {
            this.browserEnabled = enabled;
            return this;
        }

        public Builder setWeChatEnabled(boolean enabled) {
            this.weChatEnabled = enabled;
            return this;
        }

        public ImageShareDialog build() {
            helper = DisplayUtils.getInstance();
            ImageShareDialog dialog = new ImageShareDialog(context);
            dialog.setCancelable(true);

            // The root is a FrameLayout, so later children are stacked on top of earlier ones. The
            // options panel, which is added after the image, covers it.
            final FrameLayout rootView = new FrameLayout(context);
            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(params);
            rootView.setBackgroundColor(CommonUtils.getColorCompat(context, R.color.black));
            dialog.setContentView(rootView);

            final ZoomImageView zoomImageView = new ZoomImageView(context);
            rootView.addView(zoomImageView);
            // Reading the layout params only works after addView, because the FrameLayout assigns
            // default params to a child that has none.
            params = zoomImageView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            zoomImageView.setImageBitmap(this.bitmap);
            zoomImageView.setOnLongClickListener(new ImageLongClickListener(this));
            zoomImageView.setOnClickListener(new ImageClickListener(this, dialog));

            // Inflated with attachToRoot false so that the root's layout params apply, and then
            // added by hand below.
            optionsLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.moku_image_options,
                    rootView, false);
            rootView.addView(optionsLayout);
            // Hidden until a long press on the image makes it visible.
            optionsLayout.setVisibility(View.GONE);


            final LinearLayout saveLayout = optionsLayout.findViewById(R.id.ll_save);
            CommonUtils.setTopBottomPadding(context, saveLayout, 20, 20);
            weChatLayout = optionsLayout.findViewById(R.id.ll_we_chat);
            CommonUtils.setTopBottomPadding(context, weChatLayout, 20, 20);
            browserLayout = optionsLayout.findViewById(R.id.ll_browser);
            CommonUtils.setTopBottomPadding(context, browserLayout, 20, 20);

            ImageView iv = optionsLayout.findViewById(R.id.iv_save);
            CommonUtils.setWidthHeightDp(context, iv, 100, 100);
            iv = optionsLayout.findViewById(R.id.iv_we_chat);
            CommonUtils.setWidthHeightDp(context, iv, 100, 100);
            iv = optionsLayout.findViewById(R.id.iv_browser);
            CommonUtils.setWidthHeightDp(context, iv, 100, 100);

            TextView tv = optionsLayout.findViewById(R.id.tv_save);
            tv.setTextSize(helper.getSize38(context));
            CommonUtils.setLeftMarginDp(context, tv, 10);
            tv = optionsLayout.findViewById(R.id.tv_we_chat);
            tv.setTextSize(helper.getSize38(context));
            CommonUtils.setLeftMarginDp(context, tv, 10);
            tv = optionsLayout.findViewById(R.id.tv_browser);
            tv.setTextSize(helper.getSize38(context));
            CommonUtils.setLeftMarginDp(context, tv, 10);
            // tv ends on the cancel text view, and that is the view that receives the hide
            // listener at the end of build().
            tv = optionsLayout.findViewById(R.id.tv_cancel);
            CommonUtils.setMarginsDp(context, tv, 20, null, 20, null);
            tv.setTextSize(helper.getSize42(context));

            if (optionsLayout != null) {
                // Consumes touches on the panel's empty areas so they do not reach the image below
                // it and dismiss the dialog.
                optionsLayout.setOnTouchListener(new ImageTouchListener(this));
            }

            // Each row gets its own handler. Every handler receives the builder and the panel, so
            // it can hide the panel after acting.
            saveLayout.setOnClickListener(new ShareOptionClickListener(this, optionsLayout));
            if (weChatLayout != null) {
                weChatLayout.setOnClickListener(new SaveImageClickListener(this, optionsLayout));
            }

            if (browserLayout != null) {
                browserLayout.setOnClickListener(new ShareImageClickListener(this, optionsLayout));
            }
            tv.setOnClickListener(new HideViewClickListener(this, optionsLayout));
            return dialog;
        }

        /**
         * Saves builder.bitmap under a name stamped with the current milliseconds, for example
         * 123456 gives "screenShot_123456.jpg". It then shows a short toast with successText or
         * failureText, depending on what saveBitmapToPictures reports.
         */
        public static void saveImage(Builder builder, String successText, String failureText) {
            Toast toast;
            String fileName = StringHelper.newBuilder("screenShot_")
                    .append(System.currentTimeMillis())
                    .append(".jpg")
                    .toString();
            boolean saved = CommonUtils.saveBitmapToPictures(
                    builder.context,
                    builder.bitmap, fileName);
            if (saved) {
                toast = Toast.makeText(builder.context, successText, Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(builder.context, failureText, Toast.LENGTH_SHORT);
            }
            toast.show();
        }

        /**
         * The tip preference defaults to true, so the first call shows a non-cancelable tip
         * dialog. Its button hands the callback, along with the prefs store, to QrCodeTipCallback.
         * When the preference is false, the callback runs straight away.
         */
        public static void runAfterScanTip(Builder builder, CallbackRunnable callbackRunnable) {
            PrefsStore prefsStore = PrefsStore.getInstance(builder.context);
            if (prefsStore.getBoolean(builder.context.getString(R.string.moku_sp_is_show_qr_code_scan_tip), true)) {
                CustomDialog.CustomDialogBuilder tipBuilder = new CustomDialog.CustomDialogBuilder(builder.context);
                tipBuilder.params.setCancelable(false);
                tipBuilder.params.setImageRes(R.drawable.moku_tips_icon);
                tipBuilder.params.setDetailText(builder.context.getString(R.string.moku_dialog_detail_text_qr_code_scan_tip));
                tipBuilder.setRightButton(builder.context.getString(R.string.moku_dialog_btn_text__i_know),
                        new QrCodeTipCallback(builder, prefsStore, callbackRunnable));
                tipBuilder.build().show();
            } else {
                try {
                    // Exceptions from the callback are printed and swallowed, so the caller
                    // carries on as normal.
                    callbackRunnable.run();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }

    }

}
