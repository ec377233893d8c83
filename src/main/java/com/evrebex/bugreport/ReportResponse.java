/*
 * Holds the server's reply to an upload. Gson fills status, message, data, id and number by field
 * name, and the manager reads status, message and id.
 */
package com.evrebex.bugreport;

import java.io.Serializable;

public class ReportResponse implements Serializable {
    /**
     * Stays 0 when the reply has no status field, and the manager treats that as a failure because
     * only 200 counts as success.
     */
    private int status;
    private String message;
    private String data;
    private String id;
    private String number;

    public ReportResponse(int status, String message, String data, String id, String number) {
        this.status = status;
        this.message = message;
        this.data = data;
        this.id = id;
        this.number = number;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ReportResponse{" +
                "status='" + status + ", " +
                "message=" + message + ", " +
                "data=" + data + ", " +
                "id=" + id + ", " +
                "number=" + number + "}";
    }
}
