package app.dialog;

import com.fendasz.moku.planet.source.bean.TaskDataApplyRecord;

import app.base.function.ValueConsumer;

/**
 * Notifies the DialogListener behind the sync loader once an apply record has loaded.
 */
public class SecondApplyRecordListener implements ValueConsumer {
    public final DialogListener.SyncTask.ApplyRecordSyncLoader owner;

    /**
     * @param bannerSyncLoader : 申请记录加载器
     */
    public SecondApplyRecordListener(DialogListener.SyncTask.ApplyRecordSyncLoader bannerSyncLoader) {
        this.owner = bannerSyncLoader;
    }

    @Override
    public void accept(Object object) {
        // A value that is not a TaskDataApplyRecord throws ClassCastException here.
        TaskDataApplyRecord applyRecord = (TaskDataApplyRecord) object;
        DialogListener.onApplyRecordLoaded(owner.parent.dialogListener);
    }
}
