// Stand-in for the task-reward SDK's icon-and-text entry view.
package com.fendasz.moku.planet.ui.customview;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the task-reward SDK's icon-and-text entry view: a plain TextView.
 */
public class MokuIconTextView extends TextView {
    public MokuIconTextView(Context context) {
        super(context);
    }
}
