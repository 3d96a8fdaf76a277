/*
 * Connects RewardTaskDetailActivity's web page to native code by overriding BaseWebBridge hooks
 * and reading and writing the activity's public fields. Page calls cover several jobs: task id and
 * apply status queries, form and pre-form submissions parsed from JSON, and QR code display in
 * three forms. They also cover image picking through the system document picker, token results
 * sent back to the page's androidToken function, and throttled reloads. Each QR handler asks
 * QrCodeGenerator for a Bitmap delivered to a ValueConsumer, which places it in a share dialog or
 * in the activity's QR layout.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.bridge.BaseWebBridge;
import app.base.function.ValueConsumer;
import app.dialog.ImageShareDialog;
import app.usage.MokuLogger;
import app.usage.QrCodeGenerator;

import com.alibaba.fastjson.JSON;
import com.fendasz.moku.planet.entity.H5SubmitTaskData;
import com.fendasz.moku.planet.source.bean.ClientTaskDataSubmitFormModel;
import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

import io.reactivex.functions.Action;

import org.json.JSONObject;
public class RewardTaskWebBridge extends BaseWebBridge {
    public final RewardTaskDetailActivity activity;

    public RewardTaskWebBridge(RewardTaskDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public Integer getApplyStatus() {
        // Uses the apply record's status only when the task data, its record and the status are
        // all present; any missing link falls back to the base bridge's value.
        if (activity.taskData != null && activity.taskData.getTaskDataApplyRecord() != null) {
            Integer status = activity.taskData.getTaskDataApplyRecord().getStatus();
            if (status != null) {
                return status;
            }
        }
        return super.getApplyStatus();
    }

    @Override
    public void onSubmitForm(String submitFormDataJson) {
        super.onSubmitForm(submitFormDataJson);
        // Null or empty JSON does nothing. A parse failure shows a retry toast and submits
        // nothing.
        if (submitFormDataJson != null && !TextUtils.isEmpty(submitFormDataJson)) {
            try {
                // The parsed models are stored on the activity before submitForm is called; on a
                // parse error the field keeps its previous value.
                activity.submitFormModels = JSON.parseArray(submitFormDataJson, ClientTaskDataSubmitFormModel.class);
            } catch (Exception e) {
                activity.showToast("提交失败,请重试");
                return;
            }
            // The empty Action gives submitForm no follow-up step.
            activity.submitForm(new Action() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void onSubmitPreForm(String submitPreFormDataJson) {
        super.onSubmitPreForm(submitPreFormDataJson);
        // Same null-or-empty guard as onSubmitForm. The pre-form JSON supplies the submitRecordId,
        // the form list and the reason for submitPreForm. Any exception, from parsing or from
        // submitPreForm, is printed and shown as a retry toast.
        if (submitPreFormDataJson != null && !TextUtils.isEmpty(submitPreFormDataJson)) {
            try {
                H5SubmitTaskData h5SubmitTaskData = JSON.parseObject(submitPreFormDataJson, H5SubmitTaskData.class);
                RewardTaskDetailActivity.submitPreForm(activity, h5SubmitTaskData.getSubmitRecordId(), h5SubmitTaskData.getFromlist(), h5SubmitTaskData.getReason());
            } catch (Exception e) {
                e.printStackTrace();
                activity.showToast("提交失败,请重试");
            }
        }
    }

    @Override
    public String getTaskIdString() {
        return String.valueOf(activity.taskDataId);
    }

    @Override
    public void showQrCode(String content) {
        QrCodeGenerator qrCodeGenerator = QrCodeGenerator.getInstance();
        // Sized to the screen width and height as floats; the resulting Bitmap is shown in a share
        // dialog with the builder's default options.
        qrCodeGenerator.generate(activity.context, content, new ValueConsumer() {
            @Override
            public void accept(Object value) {
                Bitmap bitmap = (Bitmap) value;
                ImageShareDialog.Builder builder = new ImageShareDialog.Builder(activity.context);
                builder.bitmap = bitmap;
                builder.build().show();
            }
        }, (float) activity.screenHelper.getScreenWidth(activity.context), (float) activity.screenHelper.getScreenHeight(activity.context));
    }

    @Override
    public void showQrCodeDialog(String content, boolean isMini) {
        QrCodeGenerator qrCodeGenerator = QrCodeGenerator.getInstance();
        // Passes null for both sizes. In the dialog, setWeChatEnabled follows isMini, and the
        // browser option is turned on in every case.
        qrCodeGenerator.generate(activity.context, content, new ValueConsumer() {
            @Override
            public void accept(Object value) {
                Bitmap bitmap = (Bitmap) value;
                ImageShareDialog.Builder builder = new ImageShareDialog.Builder(activity.context);
                builder.bitmap = bitmap;
                builder.setWeChatEnabled(isMini);
                builder.setBrowserEnabled(true);
                builder.build().show();
            }
        }, null, null);
    }

    @Override
    public void showQrCodeLayout(String url, boolean isMini) {
        // The layout is shown before the code is ready, with its hint and button set INVISIBLE so
        // they keep their space. The callback later stores the Bitmap in qrCodeBitmap.
        activity.qrCodeLayout.setVisibility(View.VISIBLE);
        //隐藏布局中视图
        activity.qrCodeHintView.setVisibility(View.INVISIBLE);
        activity.qrCodeButtonView.setVisibility(View.INVISIBLE);
        QrCodeGenerator qrCodeGenerator = QrCodeGenerator.getInstance();
        qrCodeGenerator.generate(activity.context, url, new ValueConsumer() {
            @Override
            public void accept(Object value) {
                Bitmap bitmap = (Bitmap) value;
                activity.qrCodeLayout.setVisibility(View.VISIBLE);
                activity.qrCodeBitmap = bitmap;
                // For mini-program codes the tip view and the save button are made visible;
                // otherwise they keep whatever visibility they had.
                if (isMini) {
                    MokuLogger.logError(RewardTaskDetailActivity.TAG, "is mini programmer");
                    RewardTaskDetailActivity.getMiniProgramTipView(activity).setVisibility(View.VISIBLE);
                    RewardTaskDetailActivity.getMiniProgramSaveButton(activity).setVisibility(View.VISIBLE);
                }
                new Thread(new BitmapApplyTask(activity, bitmap)).start();
            }
        }, null, null);
    }

    @Override
    public void pickImages(int requestCode) {
        Intent intent = new Intent();
        // ACTION_OPEN_DOCUMENT with EXTRA_ALLOW_MULTIPLE lets the user pick several images, and
        // CATEGORY_OPENABLE limits results to items that can be opened as streams. The choice
        // returns to the activity's result handling under requestCode.
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        //允许多选图片
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        //仅选择可用图片
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // activity.context is cast to RewardTaskDetailActivity for the launch. If the cast or the
        // launch fails, for example because no picker app exists, the failure is only logged.
        try {
            RewardTaskDetailActivity activity = (RewardTaskDetailActivity) this.activity.context;
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception exception) {
            Log.d(RewardTaskDetailActivity.TAG, "no activity found");
        }
    }

    @Override
    public void onTokenResult(int errorCode, String errorMessage) {
        super.onTokenResult(errorCode, errorMessage);
        // The page's androidToken receives the code as a number and the message escaped by
        // JSONObject.quote, so quotes or backslashes stay inside the string literal. Each
        // evaluation result is logged.
        activity.webView.evaluateJavascript("javascript:androidToken(" + errorCode + "," + JSONObject.quote(errorMessage) + ")", value -> Log.d(RewardTaskDetailActivity.TAG, value));
    }

    @Override
    public void refresh() {
        // The first call only records the time and does not reload. After that, a call more than
        // 3000 ms later clears the step, image, submit and form lists, sets dataLoaded to false
        // and reloads through loadTaskDetail(true, false, null). For example, calls at 0, 2000 and
        // 3500 ms reload once, at 3500.
        if (activity.lastRefreshTime == 0) {
            activity.lastRefreshTime = System.currentTimeMillis();
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = currentTimeMillis - activity.lastRefreshTime;
            Log.d(RewardTaskDetailActivity.TAG, "refreClickTime===>" + elapsed);
            if (elapsed > 3000) {
                activity.lastRefreshTime = currentTimeMillis;
                activity.stepList.clear();
                activity.imageList.clear();
                activity.submitList.clear();
                activity.submitFormModels.clear();
                activity.dataLoaded = false;
                activity.loadTaskDetail(true, false, null);
            }
        }
    }

    @Override
    public Integer getTaskId() {
        // The same taskDataId that getTaskIdString returns as text.
        return activity.taskDataId;
    }
}
