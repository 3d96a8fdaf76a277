/*
 * Value consumer that, once the apply record loads, calls DialogListener.onApplyRecordLoaded with
 * the DialogListener reached through its loader's parent; the loaded value is ignored.
 */
package app.dialog;

import app.base.function.ValueConsumer;

public class FirstApplyRecordListener implements ValueConsumer {
    public final DialogListener.ApplyTask.ApplyRecordLoader owner;

    /**
     * @param applyRecordLoader : 申请记录加载器
     */
    public FirstApplyRecordListener(DialogListener.ApplyTask.ApplyRecordLoader applyRecordLoader) {
        this.owner = applyRecordLoader;
    }

    @Override
    public void accept(Object object) {
        DialogListener.onApplyRecordLoaded(owner.parent.dialogListener);
    }
}
