package com.talvovan.mobile.arch.data.response;

/**
 * A request's payload together with the status of the request.
 */
public class ApiResponse<T> {

    private final T mResult;
    private final ResponseStatus mResponseStatus;

    public ApiResponse(T result, ResponseStatus responseStatus) {
        mResult = result;
        mResponseStatus = responseStatus;
    }

    public T getResult() {
        return mResult;
    }

    public ResponseStatus getResponseStatus() {
        return mResponseStatus;
    }

    public interface ResultCallback<T> {
        void onResult(ApiResponse<T> response);
    }
}
