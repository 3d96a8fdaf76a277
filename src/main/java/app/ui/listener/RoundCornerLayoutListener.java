/*
 * Global layout listener that gives a TextView a white outlined pill background. The corner radius
 * is half the view's current height. The drawable is rebuilt on each global layout callback the
 * listener receives, so it follows changes in height.
 */
package app.ui.listener;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.fendasz.moku.planet.R;
import com.fendasz.moku.planet.ui.activity.MokuMainActivity;

/**
 * 自动设置圆角
 */
public class RoundCornerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MokuMainActivity activity;
    public final TextView textView;
    public RoundCornerLayoutListener(MokuMainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }
    @Override
    public void onGlobalLayout() {
        // The integer division runs before widening to float, so an odd height rounds down: a 45
        // px height gives a radius of 22.0, not 22.5.
        float radius = textView.getHeight() / 2;
        // The eight values are the x and y radii of the four corners, so every corner is rounded
        // equally.
        float[] outerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape roundRectShape = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(activity.context.getResources().getColor(R.color.white));
        shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);//空心
        // The stroke width of 2 is in pixels, so on denser screens the line is thinner relative to
        // the view.
        shapeDrawable.getPaint().setStrokeWidth(2);//边框粗度
        textView.setBackground(shapeDrawable);
    }
}
