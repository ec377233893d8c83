/*
 * Base for one-shot background jobs gated by a string status. A subclass marks itself ready with
 * notifyStatus(STATE_PREPARE), after which doTaskSync runs onWork on a new single-thread executor.
 * Otherwise the listener's onTaskFailed is called at once.
 */
package com.talvovan.mobile.data.repository.log;

import com.evrebex.maxhub.screensharesdk.common.utils.RLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsnyTask {

    public static final String STATE_IDLE = "idle";
    public static final String STATE_PREPARE = "prepare";
    public static final String STATE_EXECUTE = "execute";


    private String currentStatus = STATE_IDLE;
    protected OnTaskInfoListener listener;

    /**
     * Returns before onWork runs. shutdown lets the queued task finish and then frees the thread,
     * so each call creates and discards its own pool.
     */
    public void doTaskSync(){
        if(isPrepare()){
            ExecutorService mExecutorService = Executors.newFixedThreadPool(1);
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    onWork();
                }
            });
            mExecutorService.shutdown();
        }else {
            if(listener != null){
                listener.onTaskFailed();
            }
            RLog.d("尚未准备完成，无法开启任务");
        }
    }


    public boolean isPrepare() {
        // Only STATE_PREPARE counts as ready; STATE_EXECUTE and STATE_IDLE both block doTaskSync.
        return currentStatus == STATE_PREPARE;
    }


    public void notifyStatus(String status){
        currentStatus = status;
    }


    public void setTaskInfoListener(OnTaskInfoListener listener){
        this.listener = listener;
    }


    protected abstract void onWork();

    public interface OnTaskInfoListener{

        void onTaskStart();

        void onTasking(Object... params);

        void onTaskSuccess(Object... params);

        void onTaskFailed();
    }
}
