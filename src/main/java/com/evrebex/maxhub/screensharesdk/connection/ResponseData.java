package com.evrebex.maxhub.screensharesdk.connection;

/**
 * Envelope of the JSON replies of the cloud services and of the receiver's HTTP service:
 * {"code": 0, "msg": "...", "data": ...}.
 */
public class ResponseData<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResponseData{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
