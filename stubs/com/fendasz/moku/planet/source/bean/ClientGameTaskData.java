// Stand-in for the task-reward SDK's bean ClientGameTaskData.
package com.fendasz.moku.planet.source.bean;

/**
 * Stand-in for the task-reward SDK's bean: a game task, with the id of the APK to install.
 */
public class ClientGameTaskData extends ClientDetailTaskData {
    public String apkApplicationId;

    public String getApkApplicationId() {
        return apkApplicationId;
    }
}
