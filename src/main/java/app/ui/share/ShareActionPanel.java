/*
 * Builds a full-size overlay sheet with save, share and browser options inside a host container.
 * It holds the state its listeners read: the context, the screenshot to save and the url to open.
 * Each listener gets the panel and calls its two static helpers. saveScreenshot writes the bitmap
 * and toasts the result, and checkAndRun holds an action back behind a tip dialog until that tip
 * has been confirmed once. The sheet starts hidden, and nothing here makes it visible; the
 * listeners only hide it.
 */
package app.ui.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.core.DismissEvent;
import app.base.function.CallbackRunnable;
import app.dialog.CustomDialog;
import app.experience.LocationManager;
import app.text.StringHelper;
import app.usage.DisplayUtils;
import app.usage.PrefsStore;
import app.view.util.CommonUtils;

import com.fendasz.moku.planet.R;

public class ShareActionPanel {
    public Context context;
    public LinearLayout container;
    /**
     * The bitmap that saveScreenshot writes. While it is null, every save is skipped silently.
     */
    public Bitmap screenshot;
    public Button openButton;
    public DisplayUtils displayUtils;
    /**
     * The page address opened by the browser option. If it is null or empty, the launch is
     * skipped.
     */
    public String url;
    public LinearLayout saveRow;
    public LinearLayout weChatRow;
    public LinearLayout browserRow;
    public RelativeLayout tipLayout;


    public ShareActionPanel(final Context context, final LinearLayout container, final DisplayUtils displayUtils) {
        this.context = context;
        this.container = container;
        this.displayUtils = displayUtils;


        final String color = LocationManager.getInstance().getConfig(context).values.get("tabIndicatorColor");

        Color.parseColor(color == null ? "#AEC7B1" : color);
        // The options sheet: hidden until the host shows tipLayout, and blocking touches to the page.
        tipLayout = new RelativeLayout(context);
        tipLayout.setVisibility(View.GONE);
        tipLayout.setOnTouchListener(new TouchBlockListener(this));
        // Inflated with the sheet as parent but not attached, so its layout params are
        // RelativeLayout params and the bottom-alignment cast on the next line holds.
        final LinearLayout options = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.moku_image_options, tipLayout, false);
        ((RelativeLayout.LayoutParams) options.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tipLayout.addView(options);
        saveRow = options.findViewById(R.id.ll_save);
        saveRow.setOnClickListener(new SaveClickListener(this));
        weChatRow = options.findViewById(R.id.ll_we_chat);
        weChatRow.setOnClickListener(new ShareImageListener(this));
        browserRow = options.findViewById(R.id.ll_browser);
        browserRow.setOnClickListener(new OpenBrowserListener(this));
        options.findViewById(R.id.tv_cancel).setOnClickListener(new HideViewListener(this));
        // Fills the container, so when shown the sheet, with its touch-blocking listener, covers
        // the whole page.
        container.addView(tipLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Clicks on the container itself also close the sheet.
        container.setOnClickListener(new HideTipListener(this));
    }


    public static void saveScreenshot(final ShareActionPanel host, final String messageSuccess, final String messageFailure) {
        if (host.screenshot != null) {
            // The current time in milliseconds keeps each file name apart from earlier saves,
            // giving names of the form screenShot_<millis>.jpg.
            final String fileName = StringHelper.newBuilder("screenShot_").append(System.currentTimeMillis()).append(".jpg").toString();
            final boolean success = CommonUtils.saveBitmapToPictures(host.context, host.screenshot, fileName);
            (success ? Toast.makeText(host.context, messageSuccess, Toast.LENGTH_SHORT) : Toast.makeText(host.context, messageFailure, Toast.LENGTH_SHORT)).show();
        }
    }

    // 首次使用时先弹出扫码提示对话框，确认后再执行回调
    public static void checkAndRun(final ShareActionPanel host, final CallbackRunnable callback) {
        final PrefsStore sp = PrefsStore.getInstance(host.context);
        // The flag defaults to true, so the tip shows until ConfirmListener stores false. After
        // that the callback runs at once.
        if (sp.getBoolean(host.context.getString(R.string.moku_sp_is_show_qr_code_scan_tip), true)) {
            final CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(host.context);
            // The dialog is built non-cancelable. Its only button is a ConfirmListener, which
            // dismisses the dialog and then runs the callback.
            builder.params.setCancelable(false);
            builder.params.setImageRes(R.drawable.moku_tips_icon);
            builder.params.setDetailText(host.context.getString(R.string.moku_dialog_detail_text_qr_code_scan_tip));
            builder.setRightButton(host.context.getString(R.string.moku_dialog_btn_text__i_know), new ConfirmListener(host, sp, callback));
            final CustomDialog dialog = builder.build();
            dialog.show();
        } else {
            try {
                // Exceptions from the action are printed and swallowed here, the same way
                // ConfirmListener handles them.
                callback.run();
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void onDismiss(final DismissEvent event) {
    }
}
