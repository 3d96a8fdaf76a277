/*
 * Each callback gets the OperationEnum state, plus the elapsed minutes, a progress text or a
 * warning text where one applies.
 */
package app.callback;

import com.fendasz.moku.planet.entity.OperationEnum;

/**
 * Hears each state an ExperienceTask moves to.
 */
public interface OperationListener {
    void onTimeElapsed(OperationEnum operationEnum, int minutes);

    void onProgress(OperationEnum operationEnum, String progress);

    void onWarning(OperationEnum operationEnum, String warning);

    void onComplete(OperationEnum operationEnum);
}
