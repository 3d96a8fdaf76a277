/*
 * Builds a full-screen dialog from a DialogParams bag: an optional image, title, HTML detail text,
 * custom view, up to two buttons and a close icon. CustomDialogBuilder collects the values, and
 * build inflates the layout, sizes the views in dp and shows or hides each part depending on
 * whether its value is null. The button listeners read their callbacks from the same params object
 * when clicked, so a callback set after build still takes effect. Closing by icon or by touch
 * depends on showClose and cancelable.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendasz.moku.planet.R;

import java.util.Objects;

import app.usage.DisplayUtils;
import app.view.util.CommonUtils;

/**
 * 自定义弹窗
 */

public class CustomDialog extends Dialog {

    /**
     * Removes the decor view's padding and stretches the window to match its parent in both
     * directions, so the inflated layout can cover the whole screen.
     */
    public CustomDialog(Context context, int themeResId, LeftButtonListener leftButtonListener) {
        super(context, themeResId);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Collects settings into params through chained setters; build may be called once the context
     * and any other parts are set.
     */
    public static class CustomDialogBuilder {

        /**
         * The same object is handed to both button listeners, so later changes to its callbacks
         * are seen on click.
         */
        public final DialogParams params = new DialogParams();

        /**
         * 创建弹窗
         */
        public CustomDialog build() {

            // Padding in dp applied to all four sides of the parent layout.
            Integer padding = 55;

            CustomDialog dialog;
            dialog = new CustomDialog(params.getContext(), R.style.MokuCustomProgressDialog, null);

            // A null cancelable leaves the Dialog's default in place, which allows cancelling.
            if (params.getCancelable() != null) {
                dialog.setCancelable(params.getCancelable());
            }
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(dialog.getContext()).inflate(R.layout.moku_custom_dialog_layout, null);
            dialog.setContentView(layout);

            LinearLayout ll_parent_layout = layout.findViewById(R.id.ll_parent_layout);
            // Width falls back to 800 dp when none is set; the height argument is passed as null.
            CommonUtils.setWidthHeightDp(dialog.getContext(), ll_parent_layout, params.getWidth() != null ? params.getWidth() : 800, null);
            CommonUtils.setPaddingDp(dialog.getContext(), ll_parent_layout, padding, padding, padding, padding);

            ImageView iv_title_image = layout.findViewById(R.id.iv_title_image);
            CommonUtils.setWidthHeightDp(dialog.getContext(), iv_title_image, 110, 110);
            if (params.getImageRes() != null) {
                iv_title_image.setImageResource(params.getImageRes());
            }
            // Visibility follows imageRes, so the image shows only when a resource id was given.
            iv_title_image.setVisibility(params.getImageRes() == null ? View.GONE : View.VISIBLE);

            TextView tv_title_text = layout.findViewById(R.id.tv_title_text);
            // Text sizes come from DisplayUtils helpers, so they scale with the screen rather than
            // being fixed values.
            tv_title_text.setTextSize(DisplayUtils.getInstance().getSize50(dialog.getContext()));
            if (params.getTitle() != null) {
                tv_title_text.setText(params.getTitle());
            }
            tv_title_text.setVisibility(params.getTitle() == null ? View.GONE : View.VISIBLE);

            TextView tv_detail_text = layout.findViewById(R.id.tv_detail_text);
            tv_detail_text.setTextSize(DisplayUtils.getInstance().getSize42(dialog.getContext()));
            if (params.getDetailText() != null) {
                // Detail text is parsed as HTML. On API 24 (N) and above the compact mode flag is
                // used, and older versions use the one-argument fromHtml.
                tv_detail_text.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? Html.fromHtml(params.getDetailText(), Html.FROM_HTML_MODE_COMPACT)
                        : Html.fromHtml(params.getDetailText()));
            }
            tv_detail_text.setVisibility(params.getDetailText() == null ? View.GONE : View.VISIBLE);

            RelativeLayout rl_custom_layout = layout.findViewById(R.id.rl_custom_layout);
            if (params.getCustomView() != null) {
                // The custom view is added as a child here, so it must not already have a parent,
                // or addView throws IllegalStateException.
                rl_custom_layout.addView(params.getCustomView());
            }
            rl_custom_layout.setVisibility(params.getCustomView() == null ? View.GONE : View.VISIBLE);

            TextView tv_btn_left = layout.findViewById(R.id.tv_btn_left);
            tv_btn_left.setTextSize(DisplayUtils.getInstance().getSize38(dialog.getContext()));
            CommonUtils.setWidthHeightDp(dialog.getContext(), tv_btn_left, 200, 120);
            // With null text the button is hidden, but its click listener is attached either way.
            tv_btn_left.setText(params.getLeftText());
            tv_btn_left.setVisibility(params.getLeftText() == null ? View.GONE : View.VISIBLE);
            tv_btn_left.setOnClickListener(new LeftButtonListener(dialog, params, tv_btn_left));

            TextView tv_btn_right = layout.findViewById(R.id.tv_btn_right);
            tv_btn_right.setTextSize(DisplayUtils.getInstance().getSize38(dialog.getContext()));
            CommonUtils.setWidthHeightDp(dialog.getContext(), tv_btn_right, 200, 120);
            tv_btn_right.setText(params.getRightText());
            tv_btn_right.setVisibility(params.getRightText() == null ? View.GONE : View.VISIBLE);
            tv_btn_right.setOnClickListener(new RightButtonListener(dialog, params, tv_btn_right));

            // When both buttons show, each gets a 30 dp margin on one side, leaving a gap between
            // them. With one or no button, those margins are set to 0.
            if (params.getRightText() != null && params.getLeftText() != null) {
                CommonUtils.setHorizontalMarginsDp(dialog.getContext(), tv_btn_right, 30, null);
                CommonUtils.setHorizontalMarginsDp(dialog.getContext(), tv_btn_left, null, 30);
            } else {
                CommonUtils.setHorizontalMarginsDp(dialog.getContext(), tv_btn_right, 0, null);
                CommonUtils.setHorizontalMarginsDp(dialog.getContext(), tv_btn_left, null, 0);
            }

            ImageView iv_close = layout.findViewById(R.id.iv_close);
            CommonUtils.setWidthHeightDp(dialog.getContext(), iv_close, 100, 100);
            CommonUtils.setLeftMarginDp(dialog.getContext(), iv_close, 50);

            // A null showClose hides the icon. True shows it and makes it dismiss the dialog.
            // False changes nothing, so the icon keeps its layout-defined visibility and has no
            // click listener.
            if (params.getShowClose() != null) {
                if (params.getShowClose()) {
                    iv_close.setVisibility(View.VISIBLE);
                    iv_close.setOnClickListener(new DismissDialogClickListener(dialog));
                }
            } else {
                iv_close.setVisibility(View.GONE);
            }
            if (params.getWindowAnimations() != null) {
                // The animation style is applied only when set; getWindow must not be null here.
                Objects.requireNonNull(dialog.getWindow()).setWindowAnimations(params.getWindowAnimations());
            }
            // Only an explicit true cancelable makes any touch on the root layout dismiss the
            // dialog.
            if (params.getCancelable() != null && params.getCancelable()) {
                layout.setOnTouchListener(new DismissDialogTouchListener(dialog));
            }

            // The dialog is returned without being shown; the caller calls show.
            return dialog;
        }

        /**
         * The context is required, because build uses it to create the dialog.
         */
        public CustomDialogBuilder(Context context) {
            params.setContext(context);
        }

        /**
         * Sets the right button's text and callback together and returns the builder for chaining.
         */
        public CustomDialogBuilder setRightButton(String rightText, CustomDialogButtonCallback rightCallback) {
            params.setRightText(rightText);
            params.setRightCallback(rightCallback);
            return this;
        }
    }

    /**
     * Receives the clicked button view and the dialog. The listeners never dismiss on their own,
     * so each implementation decides whether to close the dialog.
     */
    public interface CustomDialogButtonCallback {
        /**
         * 点击按钮回调
         *
         * @param textView : tv按钮
         * @param dialog   : 弹窗对象
         */
        void onButtonClick(TextView textView, CustomDialog dialog);
    }
}
