/*
 * Value consumer that, once the sync loader's apply record loads, calls
 * DialogListener.onApplyRecordLoaded with the DialogListener reached through the loader's parent;
 * the loaded value is ignored.
 */
package app.dialog;

import app.base.function.ValueConsumer;

public class SecondApplyRecordListener implements ValueConsumer {
    public final DialogListener.SyncTask.ApplyRecordSyncLoader owner;

    /**
     * @param syncLoader : 申请记录加载器
     */
    public SecondApplyRecordListener(DialogListener.SyncTask.ApplyRecordSyncLoader syncLoader) {
        this.owner = syncLoader;
    }

    @Override
    public void accept(Object object) {
        DialogListener.onApplyRecordLoaded(owner.parent.dialogListener);
    }
}
