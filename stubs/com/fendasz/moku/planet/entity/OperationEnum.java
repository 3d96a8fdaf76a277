// Stand-in for the task-reward SDK's task operation states (code and message).
package com.fendasz.moku.planet.entity;

/**
 * Stand-in for the task-reward SDK's task operation states (code and message).
 */
public enum OperationEnum {
    SUCCESS_OPEN_APP(1, "打开应用"),
    SUCCESS_CONTINUE_DEMO(2, "继续体验"),
    SUCCESS_SUBMIT(3, "提交任务"),
    SUCCESS_DOWNLOAD(7, "下载应用"),
    SUCCESS_DOWNLOAD_LOADING(4, "正在下载"),
    SUCCESS_AUTO_INSTALL_APP(5, "安装应用"),
    SUCCESS_INSTALL(6, "正在安装"),
    ERROR_DOWNLOAD(-1, "下载失败");

    private final int code;
    private final String message;

    OperationEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
