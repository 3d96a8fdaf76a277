/*
 * Runnable that shows the "my participation" guide over the main activity's participate icon. It
 * returns early when the icon or the content layout is missing, then records in preferences that
 * the guide was shown. It builds a non-cancelable GuideDialog anchored at the icon, with a mask
 * image, the content layout, margins and padding. The dialog is stored on activity.guideDialog,
 * where GuideDismissListener can close it.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.LinearLayout;

import app.usage.PrefsStore;

import com.fendasz.moku.planet.R;
import com.fendasz.moku.planet.ui.activity.MokuMainActivity;
import com.fendasz.moku.planet.ui.customview.MokuIconTextView;
import com.fendasz.moku.planet.ui.dialog.GuideDialog;

/**
 * 加载引导框
 */
public class GuideShowTask implements Runnable {
    public final MokuMainActivity activity;
    public final LinearLayout layout;

    public GuideShowTask(MokuMainActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {

        if (this.activity.participateIconView == null) {
            return;
        }
        if (layout == null) {
            return;
        }
        // Each value is converted from dp to pixels for the current screen density, and all four
        // margins are 0 dp.
        Integer[] marginArr = new Integer[]{this.activity.densityHelper.dpToPx(this.activity.context, 0), this.activity.densityHelper.dpToPx(this.activity.context, 0f), this.activity.densityHelper.dpToPx(this.activity.context, 0f), this.activity.densityHelper.dpToPx(this.activity.context, 0f)};

        // The padding is 10, 100, 0 and 150 dp, passed in that order to setPadding below.
        Integer[] paddingArr = new Integer[]{this.activity.densityHelper.dpToPx(this.activity.context, 10f), this.activity.densityHelper.dpToPx(this.activity.context, 100f), this.activity.densityHelper.dpToPx(this.activity.context, 0f), this.activity.densityHelper.dpToPx(this.activity.context, 150f)};

        // The shown flag is written before the dialog is built, so the guide counts as shown even
        // if building or showing it fails afterwards.
        PrefsStore.getInstance(activity.context).putInt(activity.context.getString(R.string.moku_sp_is_show_guide_my_participate_in_tip), MokuMainActivity.GUIDE_SHOWN);
        MokuIconTextView targetView = activity.participateIconView;
        // decodeResource can return null; the builder's mask is then left as it was.
        Bitmap maskBitmap = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.moku_img_masking_my_participate_in_tip);
        GuideDialog.Builder builder = new GuideDialog.Builder(activity.context);
        if (targetView != null) {
            builder.targetView = targetView;
        }
        builder.cancelable = false;
        if (maskBitmap != null) {
            builder.maskBitmap = maskBitmap;
        }
        builder.orientation = GuideDialog.Orientation.BOTTOM_LEFT;
        builder.setMargin(marginArr[0], marginArr[1], marginArr[2], marginArr[3]);
        builder.setPadding(paddingArr[0], paddingArr[1], paddingArr[2], paddingArr[3]);
        if (layout != null) {
            builder.contentLayout = layout;
        }
        // The dialog is kept on the activity so a dismiss listener can reach and close the same
        // instance.
        activity.guideDialog = builder.build();

        activity.guideDialog.show();


    }

}
