/*
 * Mutable bag of optional dialog settings, read by CustomDialogBuilder.build and by the button
 * listeners. Every field uses a reference type so that null can mean "not set". build turns a null
 * into a hidden part or a default: width falls back to 800 dp, a null cancelable keeps the
 * dialog's own setting, and a null showClose hides the close icon.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

public class DialogParams {
    /**
     * True also makes a touch on the root layout dismiss the dialog; null keeps the dialog's
     * default.
     */
    public Boolean cancelable;
    public Context context;

    public String title;
    /**
     * Parsed as HTML by build; null hides the detail text.
     */
    public String detailText;
    public String leftText;
    public String rightText;
    /**
     * Drawable resource id for the title image; null hides the image.
     */
    public Integer imageRes;
    /**
     * Read at click time by LeftButtonListener; when null, a click on the left button does
     * nothing.
     */
    public CustomDialog.CustomDialogButtonCallback leftCallback;
    /**
     * Read at click time by RightButtonListener; when null, a click on the right button does
     * nothing.
     */
    public CustomDialog.CustomDialogButtonCallback rightCallback;
    /**
     * Added to the custom area by build, so it must have no parent; null hides that area.
     */
    public View customView;
    /**
     * Width in dp for the parent layout; null means 800.
     */
    public Integer width;
    /**
     * Only true shows the close icon and makes it dismiss the dialog; null hides it.
     */
    public Boolean showClose;
    /**
     * Window animation style resource, applied only when it is not null.
     */
    public Integer windowAnimations;

    public Integer getWindowAnimations() {
        return windowAnimations;
    }

    public Boolean getShowClose() {
        return showClose;
    }

    public Integer getWidth() {
        return width;
    }

    public View getCustomView() {
        return customView;
    }

    public CustomDialog.CustomDialogButtonCallback getLeftCallback() {
        return leftCallback;
    }

    public CustomDialog.CustomDialogButtonCallback getRightCallback() {
        return rightCallback;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public Boolean getCancelable() {
        return cancelable;
    }

    public Context getContext() {
        return context;
    }

    public Integer getImageRes() {
        return imageRes;
    }

    /**
     * 文本
     *
     * @param detailText : 详情文本
     */
    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    /**
     * 左侧按钮
     *
     * @param leftText     : 左侧按钮文本
     */
    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    /**
     * 右侧按钮
     *
     * @param rightText : 右侧按钮文本
     */
    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    /**
     * 点击空白处关闭弹窗
     *
     * @param cancelable : 是否可以取消
     */
    public void setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * 左侧按钮回调
     *
     * @param leftCallback : 左侧按钮点击回调
     */
    public void setLeftCallback(CustomDialog.CustomDialogButtonCallback leftCallback) {
        this.leftCallback = leftCallback;
    }

    /**
     * 右侧按钮回调
     *
     * @param rightCallback : 右侧按钮点击回调
     */
    public void setRightCallback(CustomDialog.CustomDialogButtonCallback rightCallback) {
        this.rightCallback = rightCallback;
    }

    /**
     * 中间组件
     *
     * @param view : 中间组件
     */
    public void setCustomView(View view) {
        this.customView = view;
    }

    public String getDetailText() {
        return detailText;
    }

    /**
     * 上下文
     *
     * @param context : 上下文
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 标题文本
     *
     * @param title : 标题文本
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setImageRes(Integer imageRes) {
        this.imageRes = imageRes;
    }
}
