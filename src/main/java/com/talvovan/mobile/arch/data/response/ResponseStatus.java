package com.talvovan.mobile.arch.data.response;

/**
 * The no-argument form is a successful network result.
 */
public class ResponseStatus {

    private String responseCode = "";
    private boolean success = true;
    private ResultSource source = ResultSource.NETWORK;

    public ResponseStatus() {
    }

    public ResponseStatus(String responseCode, boolean success, ResultSource source) {
        this.responseCode = responseCode;
        this.success = success;
        this.source = source;
    }

    public boolean isSuccess() {
        return success;
    }

    public ResultSource getSource() {
        return source;
    }
}
