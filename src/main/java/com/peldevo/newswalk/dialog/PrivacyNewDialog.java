/*
 * Builds a modal consent dialog that shows an HTML notice with two agreement links and reports the
 * user's choice through OnSureListener. createDialog must be called on an instance made with the
 * Activity constructor. It inflates the layout, rewrites each link into a MyClickSpan that opens
 * the page inside the app, and wires both buttons. It then creates and returns a second, styled
 * instance that actually holds the view. The buttons and spans belong to the instance createDialog
 * was called on, so the listener must be set on that instance, not on the returned one.
 */
package com.peldevo.newswalk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.constants.ConstantUrl;
import com.peldevo.newswalk.util.Utils;

public class PrivacyNewDialog extends Dialog {

    /**
     * Needed by createDialog and MyClickSpan, and only the Activity constructor sets it.
     */
    public Activity activity;
    /**
     * The instance returned by createDialog; the confirm button dismisses this one.
     */
    public PrivacyNewDialog dialog;

    public PrivacyNewDialog(Activity context) {
        super(context);
        this.activity = context;
    }

    /**
     * createDialog uses this constructor for the displayed instance, on which activity stays null.
     */
    public PrivacyNewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public PrivacyNewDialog createDialog() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Window window = this.getWindow();
        // The dialog width is five sixths of the display width, so 1080 px gives 900. These params
        // are applied to the returned instance through addContentView.
        int width = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width * 5 / 6; // 宽度

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_new_privacy, null);
        TextView text_tv = view.findViewById(R.id.text_tv);
        Button refuse_rtv = view.findViewById(R.id.refuse_rtv);
        // initText has already replaced the placeholders, so each link's URL is a real agreement
        // address.
        text_tv.setText(Html.fromHtml(initText()));
        text_tv.setMovementMethod(LinkMovementMethod.getInstance());//设置tv控件可以响应html超连接
        CharSequence text = text_tv.getText();
        // The links are swapped for in-app spans only if the stored text is Spannable. Otherwise
        // LinkMovementMethod keeps the default URL handling.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text_tv.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // Clearing drops every span from the HTML, including the font colours. The loop then
            // re-adds a click span over the same range each URLSpan covered.
            style.clearSpans();//should clear old spans
            for (URLSpan url : urls) {
                MyClickSpan mySpan = new MyClickSpan(url.getURL());
                style.setSpan(mySpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text_tv.setText(style);
        }


        //确定
        Button submit_rtv = view.findViewById(R.id.exit_tv);
        // Confirm calls sure() and then dismisses the returned instance.
        submit_rtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.sure();
                }
                dialog.dismiss();
            }
        });
        //拒绝
        refuse_rtv.setOnClickListener(new View.OnClickListener() {
            // Refuse only notifies the listener and leaves the dialog open, so the listener must
            // close it or act on it.
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.refuse();
                }
            }
        });

        dialog = new PrivacyNewDialog(activity, R.style.Dialog);
        dialog.addContentView(view, lp);
        // Neither an outside touch nor the back key can close the dialog, so only the buttons end
        // the prompt.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;

    }

    private String initText() {
        String str = "亲，感谢您一直以来的信任！<br/>我们依据最新的监管要求更新了<font color='#ff3300'><a href='FWXY_PLACEHODLER' style='text-decoration:none; color:#0000FF'>《服务协议》</a></font>与<font color='#ff3300'><a href='YSTL_PLACEHODLER' style='text-decoration:none; color:#0000FF'>《隐私政策》</a></font>，特向你说明如下：<br/>" +
                "1.为向您提供交易相关基本功能，我们会收集、使用必要的信息；<br/>" +
                "2.基于您的授权，我们可能会获取您的位置等信息，您有权拒绝或取消授权；<br/>" +
                "3.我们会采取业界先进的安全措施保护您的信息安全；<br/>" +
                "4.未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；<br/>" +
                "5.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。";
        // The href values in str must match the ConstantUrl placeholder tokens exactly, or the
        // link keeps the token as its URL.
        String text = str.replace(ConstantUrl.FWXY_PLACEHODLER, ConstantUrl.LOGIN_FW_URL);
        text = text.replace(ConstantUrl.YSTL_PLACEHODLER, ConstantUrl.LOGIN_YS_URL);
        return text;
    }

    /**
     * An inner, non-static class, so onClick uses the activity of the instance that created the
     * span. That is the builder instance, not the returned dialog.
     */
    public class MyClickSpan extends ClickableSpan {
        public String url;

        public MyClickSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Utils.gotoNoHeaderWebActivity(activity, url, false);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);//去掉下划线
            super.updateDrawState(ds);
        }
    }

    /**
     * Read at click time, so it can be set after createDialog, as long as it is set on the builder
     * instance.
     */
    public OnSureListener listener;

    public void setOnSureListener(OnSureListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two buttons; sure() is followed by a dismiss, refuse() is not.
     */
    public interface OnSureListener {

        void refuse();

        void sure();
    }

}
