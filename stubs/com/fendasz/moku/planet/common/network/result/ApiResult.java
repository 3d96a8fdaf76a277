// Stand-in for the task-reward SDK's server answer.
package com.fendasz.moku.planet.common.network.result;

/**
 * Stand-in for the task-reward SDK's server answer: a code (SUCCESS or an error), a message and the data.
 */
public class ApiResult<T> {
    public static final int SUCCESS = 200;
    public int code;
    public String message;
    public T data;

    public ApiResult(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
