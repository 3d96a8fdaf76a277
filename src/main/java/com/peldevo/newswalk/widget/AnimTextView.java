/*
 * A TextView that can pulse its own size. doAnimScale scales both axes from 1 to 1.1 and back in
 * each 1000 ms cycle, repeating without end after a 500 ms start delay. It keeps the running set
 * in bouncer so that stopAnimScale can cancel it.
 */
package com.peldevo.newswalk.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class AnimTextView extends TextView {

    public Paint paint;
    public AnimTextView(Context context) {
        this(context,null);
    }

    public AnimTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AnimTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public AnimatorSet bouncer;


    public void doAnimScale(){
       try {
           // Cancels any earlier pulse first, so repeated calls do not leave two sets animating
           // the view at once.
           stopAnimScale();
           ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1f, 1.1f, 1f});
           ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1f, 1.1f, 1f});

           scaleY.setRepeatMode(ObjectAnimator.RESTART);   //动画重复的类型
           scaleY.setRepeatCount(ObjectAnimator.INFINITE);  //动画无限次播放
           scaleY.setStartDelay(500);

           scaleX.setRepeatMode(ObjectAnimator.RESTART);   //动画重复的类型
           scaleX.setRepeatCount(ObjectAnimator.INFINITE);  //动画无限次播放
           scaleX.setStartDelay(500);

           bouncer=new AnimatorSet();
           bouncer.play(scaleY).with(scaleX);
           // A duration set on an AnimatorSet is applied to both child animators and overrides
           // their own.
           bouncer.setDuration(1000); //持续时长
           bouncer.start(); //开始
       }catch (Exception e){
           e.printStackTrace();
       }

    }

    public void stopAnimScale(){
        try {
            if (bouncer != null) {
                bouncer.cancel();
                bouncer = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



}
