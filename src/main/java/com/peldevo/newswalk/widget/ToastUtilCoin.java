/*
 * Builds and shows a short, centred toast whose custom view is a horizontal row: a coin image,
 * then white text, on a translucent dark background. Since Android 11, toasts with a custom view
 * are only shown while the app is in the foreground.
 */
package com.peldevo.newswalk.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.newswalk.R;

/**
 * Toast with a coin image beside the text, for rewards such as "+500".
 */
public class ToastUtilCoin {

    public static void showImageToas(Context context, String text) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(0xCC000000);
        // 12 dp is converted to px with the screen density and used for both the outer padding and
        // the gap before the text.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        ImageView coin = new ImageView(context);
        coin.setImageResource(R.drawable.icon_coin);
        layout.addView(coin);
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        // The single-argument setTextSize takes sp, so the text follows the user's font scale.
        tv.setTextSize(18);
        tv.setPadding(pad, 0, 0, 0);
        layout.addView(tv);
        // The application context keeps the toast from holding on to an activity that may finish
        // while it is showing.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
