package app.event;

import com.fendasz.moku.planet.source.bean.ClientDetailTaskData;

/**
 * The task-detail page's DataCallback.
 */
public interface DetailCallback extends DataCallback<ClientDetailTaskData> {
}
