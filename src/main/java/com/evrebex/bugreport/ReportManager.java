/*
 * Runs the upload in two steps. It first posts the report's JSON. If the server answers status 200
 * and the report has a log, it then posts the file under the id the server returned. Each reply is
 * parsed with Gson and ends in one listener call with a type and a status: content when the first
 * step fails or there is no log, file when the second step fails, and all when both steps succeed.
 * A reply that cannot be parsed gives status -1. One shared instance holds the ReportPoster that
 * keeps the config.
 */
package com.evrebex.bugreport;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class ReportManager {

    public interface UploadListener {
        void onUploadResult(String type, int status);
    }

    private static volatile ReportManager instance;
    private ReportPoster poster;

    private ReportManager() {
        poster = new ReportPoster();
    }

    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    /**
     * Cancels only the most recent request the poster started, because the poster keeps just that
     * call.
     */
    public void cancel() {
        poster.cancel();
    }

    public void setConfig(String appId, String appSecret, String uploadUrl, String fileUploadUrl) {
        poster.setConfig(appId, appSecret, uploadUrl, fileUploadUrl);
    }

    /**
     * Returns at once. The listener runs later on OkHttp's background thread, or on the calling
     * thread when the poster fails before it sends anything, such as when the upload URL is
     * missing.
     */
    public void upload(ReportInfo info, UploadListener uploadListener) {
        uploadContent(info, uploadListener);
    }

    /**
     * The server's answer, or null when it is empty or no JSON, such as an HTML error page.
     */
    private static ReportResponse parse(String response) {
        try {
            // The poster's own error replies, such as {status:-1201}, are unquoted JSON. Gson's
            // default lenient reading accepts them, so they reach the listener with that status.
            return new Gson().fromJson(response, ReportResponse.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private void uploadFile(ReportInfo info, String id, final UploadListener uploadListener) {
        getInstance().poster.uploadFile(info, id, new ReportPoster.ResponseCallback() {
            @Override
            public void onResult(String response) {
                ReportResponse gson = parse(response);
                if (gson == null) {
                    RLog.e("SundaySDK", "file upload failed, response could not be parsed");
                    uploadListener.onUploadResult("file", -1);
                    return;
                }
                RLog.i("SundaySDK", "Gson = " + gson.toString());
                int status = gson.getStatus();
                if(status == 200) {
                    RLog.i("SundaySDK", "file upload successful");
                    // Reports the type all because this step only runs after the content step also
                    // returned 200.
                    uploadListener.onUploadResult("all", status);
                }
                else {
                    RLog.e("SundaySDK", "file upload failed ,error code is " + status);
                    RLog.e("SundaySDK", "file upload failed, error message is " + gson.getMessage());
                    uploadListener.onUploadResult("file", status);
                }
            }
        });
    }

    private void uploadContent(final ReportInfo info, final UploadListener uploadListener) {
        poster.uploadContent(info, new ReportPoster.ResponseCallback() {
            @Override
            public void onResult(String response) {
                ReportResponse gson = parse(response);
                if (gson == null) {
                    RLog.e("SundaySDK", "content upload failed, response could not be parsed");
                    uploadListener.onUploadResult("content", -1);
                    return;
                }
                RLog.i("SundaySDK", "Gson = " + gson.toString());
                int status = gson.getStatus();
                if(status == 200) {
                    RLog.i("SundaySDK", "content upload successful");
                    if (info.isHasLog()){
                        // The id from the content reply becomes the last part of the file upload's
                        // path, so the file step has to wait for this reply.
                        uploadFile(info, gson.getId(), uploadListener);
                    }
                    else uploadListener.onUploadResult("content", status);
                }
                else {
                    RLog.e("SundaySDK", "content upload failed, error code is " + status);
                    RLog.e("SundaySDK", "content upload failed, error message is " + gson.getMessage());
                    uploadListener.onUploadResult("content", status);
                }
            }
        });
    }
}
