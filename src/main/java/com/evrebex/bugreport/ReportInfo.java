/*
 * Holds one report as a map of fields that becomes the JSON body of the content upload, together
 * with a log flag and the file sent in a second upload. The map starts with name and message.
 * Extra fields are nested under extra, and toJson turns them into a nested JSON object.
 */
package com.evrebex.bugreport;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportInfo implements Serializable {

    private File uploadFile;
    private boolean isHasLog;
    private String name;
    private String message;
    private HashMap<String, Object> reportInfo;
    private Map<String, Object> extraInfo;

    public ReportInfo(String name, String message) {
        this.name = name;
        this.message = message;

        // Defaults to true, so a successful content upload is followed by a file upload unless
        // setHasLog(false) is called; the upload file must be set before that upload runs.
        isHasLog = true;
        reportInfo = new HashMap<>();
        reportInfo.put("name", name);
        reportInfo.put("message", message);
    }

    public boolean isHasLog() {
        return isHasLog;
    }

    public boolean getHasLog() {
        return isHasLog;
    }

    public File getUploadFile() {
        return uploadFile;
    }

    public Map<String, Object> getReportInfo() {
        return reportInfo;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public void setHasLog(boolean hasLog) {
        isHasLog = hasLog;
    }

    public void setUploadFile(File uploadFile) {
        this.uploadFile = uploadFile;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Map<String, Object> extra) {
        extraInfo = new HashMap<>(extra);
        // Stored as a nested map under the key extra and sent as a nested JSONObject, and a later
        // call replaces the earlier one.
        reportInfo.put("extra", extraInfo);
    }

    public void setReportInfo(String key, Object value) {
        reportInfo.put(key, value);
    }

    /**
     * putAll overwrites keys that already exist, including name, message and extra.
     */
    public void setReportInfo(Map<String, Object> params) {
        reportInfo.putAll(params);
    }

    public JSONObject toJson() {
        return toJson(reportInfo);
    }

    private JSONObject toJson(Map<String, Object> m) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : m.entrySet()) {
            try {
                Object value = entry.getValue();
                // Only the exact map stored as extra is converted by recursion, because it is
                // matched by identity; other values are put as they are.
                json.put(entry.getKey(), value == extraInfo ? toJson(extraInfo) : value);
            } catch (JSONException e) {
                // A failing entry, such as a NaN double, is logged and skipped, and the other
                // entries are still added.
                e.printStackTrace();
            }
        }
        return json;
    }
}
