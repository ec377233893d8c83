/*
 * Sends the two HTTP POSTs of a report with OkHttp. The report JSON goes to the upload URL, and a
 * multipart form with the name, the message and the log file goes to the file base URL plus an id.
 * Both requests send as headers the app id, the current time in milliseconds and a signature of
 * that time and the app secret. Each outcome reaches the callback as one string: either the server
 * body or a locally built status. Those statuses are -1201 or -1202 for a missing URL, -1204 for a
 * missing file and -1203 for a network failure.
 */
package com.evrebex.bugreport;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class ReportPoster {

    public interface ResponseCallback {
        void onResult(String response);
    }

    private OkHttpClient client = new OkHttpClient();
    /**
     * Holds only the latest call, so cancel reaches just the request started last.
     */
    private Call call;
    private String appId;
    private String appSecret;
    private String uploadUrl;
    private String fileUploadBaseUrl;

    private Request buildRequest(ReportInfo info, RequestBody requestBody, String type, String url) {
        String time = String.valueOf(System.currentTimeMillis());
        // The same time string goes into both the signed text and the x-auth-time header, so the
        // two headers agree.
        String data = "&time=" + time + "&appSecret=" + appSecret;
        Request.Builder builder = new Request.Builder()
                .url(url) // 提交的路径url地址
                .header("Content-Type", type) // 头Content-Type
                .addHeader("x-auth-app", appId) // 鉴权
                .addHeader("x-auth-sign", SignUtils.sign(data)) // 鉴权
                .addHeader("x-auth-time", time) // 鉴权
                .post(requestBody);
        return builder.build();
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public void uploadContent(final ReportInfo info, final ResponseCallback callback) {
        RLog.i("Poster", "content upload the content is " + info.toJson().toString());
        RLog.i("Poster", "content uploading...");

        if (uploadUrl == null || uploadUrl.isEmpty()) {
            // Answers at once on the caller's thread and sends no request.
            callback.onResult("{status:-1201}");
            return;
        }

        final RequestBody body = RequestBody.create(info.toJson().toString(), MediaType.parse("application/json"));
        Request request = buildRequest(info, body, "application/json", uploadUrl);
        //new call
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                RLog.i("Poster", "content upload fail");
                // String.valueOf turns a null message into the text null. Double quotes become
                // single quotes so the message cannot close the quoted value early, and colons
                // become commas; for example a:b"c becomes a,b'c.
                String message = String.valueOf(e.getMessage()).replace(':', ',').replace('"', '\'');
                callback.onResult("{status: -1203,message: \"" + message + "\"}");
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // string() reads the whole body. An HTTP error status is passed on as body text
                // too, so the manager judges success only by the status inside the JSON.
                String msg = response.body().string();
                RLog.i("Poster", "on content upload response, response data = " + msg);
                callback.onResult(msg);
            }
        });
    }

    public void uploadFile(ReportInfo info, String id, final ResponseCallback callback) {
        RLog.i("Poster", "file upload the content is " + info.toJson().toString());
        RLog.i("Poster", "file uploading...");

        // The file check comes before the URL check, so a missing file reports -1204 even when no
        // file URL is set.
        if (!info.getUploadFile().exists()) {
            RLog.i("Poster", "file don't exist");
            callback.onResult("{status:-1204}");
            return;
        }

        if (fileUploadBaseUrl == null || fileUploadBaseUrl.isEmpty()) {
            callback.onResult("{status:-1202}");
            return;
        }

        RequestBody fileBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("name", info.getName())
                .addFormDataPart("message", info.getMessage())
                .addFormDataPart("file",
                        info.getUploadFile().getName(),
                        RequestBody.create(info.getUploadFile(), MediaType.parse("multipart/form-data")))
                .build();
        // For example, the base /files and the id 42 give /files/42.
        String url = fileUploadBaseUrl + "/" + id;
        RLog.i("Poster", "file report url = " + url);
        Request fileRequest = buildRequest(info, fileBody, "multipart/form-data", url);
        //new call
        call = client.newCall(fileRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                RLog.i("Poster", "file upload fail");
                String message = String.valueOf(e.getMessage()).replace(':', ',').replace('"', '\'');
                callback.onResult("{status: -1203,message: \"" + message + "\"}");
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String msg = response.body().string();
                RLog.i("Poster", "on file upload response, response data = " + msg);
                callback.onResult(msg);
            }
        });
    }

    /**
     * The fields are read again at each upload, so a later call changes only the requests built
     * after it.
     */
    public void setConfig(String appId, String appSecret, String uploadUrl, String fileUploadUrl) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.uploadUrl = uploadUrl;
        this.fileUploadBaseUrl = fileUploadUrl;
    }
}
