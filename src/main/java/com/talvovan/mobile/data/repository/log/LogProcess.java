/*
 * Zips the app's Logs folder into log.zip in the external cache and reports progress and the
 * archive path to the task listener. The constructor removes any old archive and marks the task
 * prepared only if the folder exists. ZipManager then calls onStart, onProgress and onFinish.
 */
package com.talvovan.mobile.data.repository.log;

import com.evrebex.maxhub.screensharesdk.common.utils.FileUtils;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.talvovan.mobile.app.App;
import com.leo618.zip.IZipCallback;
import com.leo618.zip.ZipManager;

import java.io.File;

public class LogProcess extends AsnyTask implements IZipCallback {

    /**
     * The parent of the files directory is the app data directory, so logs are read from a Logs
     * folder directly inside it.
     */
    private String appDir = App.getContext().getFilesDir().getParent();
    private String logPaths = appDir + File.separator + "Logs";
    String desPathZip = App.getContext().getExternalCacheDir() + File.separator + "log.zip";

    public LogProcess() {
        if(!FileUtils.isDir(logPaths)){
            RLog.d("文件目录不存在");
            return;
        }

        FileUtils.deleteFile(desPathZip);
        RLog.i("压缩的路径 " + appDir + "创建情况 + " + FileUtils.createOrExistsDir(appDir));
        ZipManager.debug(false);
        notifyStatus(STATE_PREPARE);
    }


    @Override
    protected void onWork() {
        ZipManager.zip(logPaths, desPathZip, this);
    }

    @Override
    public void onStart() {
        RLog.d("开始压缩");
        notifyStatus(STATE_EXECUTE);
        if(listener != null){
            listener.onTaskStart();
        }
    }

    @Override
    public void onProgress(int progress) {
        notifyStatus(STATE_EXECUTE);
        if(listener != null){
            listener.onTasking(progress);
        }
        RLog.d("压缩进度 " + progress);
    }

    @Override
    public void onFinish(boolean success) {
        // The status goes back to idle, so rerunning needs a new instance or another
        // STATE_PREPARE. On success, the zip path is the listener's only parameter.
        notifyStatus(STATE_IDLE);
        if(listener != null){
            if(success){
                listener.onTaskSuccess(desPathZip);
            }else {
                listener.onTaskFailed();
            }
        }
        RLog.d("结束压缩 " + success);
    }
}
