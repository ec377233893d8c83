/*
 * Backs a remote-control screen. It forwards touch and pointer input to the screen-share session's
 * remote control manager, but only while connected. It sends numeric control commands as events,
 * records microphone PCM into a cache file and uploads it, and uploads typed text. A recording
 * starts with startAudioRecord and ends with either cancelAudioRecord or audioRecordFinish; the
 * listener's onRecordStop then closes the stream and decides whether to upload. The LiveData and
 * observable fields hold state for the bound UI.
 */
package com.talvovan.mobile.ui.state.menu.controller

import android.text.Editable
import android.view.MotionEvent
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evrebex.maxhub.mobile.protocol.newprotocol.event.Event
import com.evrebex.maxhub.mobile.protocol.newprotocol.event.EventManager
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screensharesdk.common.utils.FileUtils
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.talvovan.mobile.app.App
import com.talvovan.mobile.common.scopeIo
import com.talvovan.mobile.data.bean.Config
import com.talvovan.mobile.domain.request.ControllerRequest
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.delay

class ControllerViewModel : ViewModel() {
    var fileOutputStream: FileOutputStream? = null
    /**
     * Set to true by cancelAudioRecord and to false by startAudioRecord and audioRecordFinish;
     * onRecordStop reads it to decide whether to upload.
     */
    var isCancelAudioRecord = false
    /**
     * Evaluated once, at construction, from the shared config.
     */
    val supportRecordAudio: MutableLiveData<Boolean> = MutableLiveData(isSpeechRecognitionUsable)
    val recordAudioTipViewVisible = MutableLiveData<Boolean>(false)
    val recordAudioTipText = MutableLiveData("")
    val recordAudioTipIconId = MutableLiveData(-1)

    val recordAudioAnimationVisible = MutableLiveData<Boolean>(false)

    val permissionTipVisible = ObservableBoolean(false)

    val permissionTipContent = MutableLiveData("")

    val controllerRequest by lazy {
        ControllerRequest()
    }

    /**
     * Starts at 101, the same command value that openTouch sends.
     */
    var currentMode = 101

    private val isSpeechRecognitionUsable: Boolean
        get() {
            val configure = shareConfigure
            // True when the config can't be read or has no speechRecognition value, so the feature
            // is on by default.
            return configure?.speechRecognition ?: true
        }

    private val shareConfigure: Config?
        get() {
            // Any failure in the property lookup or JSON parse yields null, which callers treat as
            // no config.
            return try {
                val configure = ScreenShare.getInstance().deviceInfoManager.getProperty(CONFIG)
                RLog.d(TAG, "getShareConfigure\uff1a $configure")
                Gson().fromJson(configure, Config::class.java)
            } catch (e: Exception) {
                RLog.e(TAG, "getShareConfigure, error: $e")
                null
            }
        }
    val editTextVisible = MutableLiveData(false)
    val inputText = MutableLiveData("")
    val initInputTextMarginBottom = MutableLiveData(false)

    companion object {
        private val TAG = ControllerViewModel::class.java.simpleName
        private const val CONFIG = "config"
        // Every recording is written into this cache directory; deleteRecordAudioDir empties it.
        val audioDir = App.context.cacheDir.absolutePath + File.separator + "tv_audio_record"
    }

    fun sendControlCommand(command: Int) {
        // Only the third argument varies; the other event fields are the same for every control
        // command.
        val event = Event(0, 1000, command, "")
        RLog.d(TAG, "send command = $command")
        EventManager.getInstance().sendEvent(event)
    }

    fun deleteRecordAudioDir() {
        FileUtils.deleteFilesInDir(audioDir)
    }

    fun onEvent(view: View, event: MotionEvent) {
        // Input is dropped silently while disconnected, and connectManager is asserted non-null
        // here and in the methods below.
        if (ScreenShare.getInstance().connectManager!!.isConnected) {
            ScreenShare.getInstance().remoteControlManager.onTouchEvent(view, event)
        }
    }

    fun closeTouch() {
        if (ScreenShare.getInstance().connectManager!!.isConnected) {
            // Remote control is released before touch is closed; openTouch does the same two steps
            // in mirror order.
            ScreenShare.getInstance().remoteControlManager.requestExitRemoteControl()
            ScreenShare.getInstance().remoteControlManager.closeTouch()
        }
    }

    fun openTouch() {
        if (ScreenShare.getInstance().connectManager!!.isConnected) {
            ScreenShare.getInstance().remoteControlManager.requestForceRemoteControl()
            ScreenShare.getInstance().remoteControlManager.openTouch()
        }
        // Sent even when not connected, unlike the calls above.
        sendControlCommand(101)
    }

    fun sendPointDown(ratioX: Float, ratioY: Float, pointerId: Int) {
        if (ScreenShare.getInstance().connectManager!!.isConnected)
            ScreenShare.getInstance().remoteControlManager.sendPointDown(ratioX, ratioY, pointerId)
    }

    fun sendPointUp(ratioX: Float, ratioY: Float, pointerId: Int) {
        if (ScreenShare.getInstance().connectManager!!.isConnected)
            ScreenShare.getInstance().remoteControlManager.sendPointUp(ratioX, ratioY, pointerId)
    }

    fun sendPointMove(ratioX: Float, ratioY: Float, pointerId: Int) {
        if (ScreenShare.getInstance().connectManager!!.isConnected)
            ScreenShare.getInstance().remoteControlManager.sendPointMove(ratioX, ratioY, pointerId)
    }

    fun startAudioRecord() {
        isCancelAudioRecord = false
        // The millisecond timestamp suffix gives each recording its own file.
        val recordAudioFilePath = (audioDir + File.separator + "audio_record." + System.currentTimeMillis())
        FileUtils.createOrExistsFile(recordAudioFilePath)
        val recordFile = File(recordAudioFilePath)
        // Opened in append mode; the listener below writes to this field, so it must be set before
        // recording starts.
        fileOutputStream = FileOutputStream(recordFile, true)
        AudioRecordManager.getInstance().setAudioRecordListener(object : AudioRecordManager.AudioRecordListener {
            override fun onRecordStart() {
                RLog.d(TAG, "onRecordStart")
            }

            override fun onPcmData(data: ByteArray?, size: Int) {
                // Writes only the first size bytes of each buffer.
                fileOutputStream!!.write(data, 0, size)
            }

            override fun onRecordStop() {
                // The stream is closed on every stop, cancelled or not, before the file length is
                // checked.
                fileOutputStream!!.close()
                // Upload only a finished, non-empty recording
                if (!isCancelAudioRecord && recordFile.length() != 0L) {
                    controllerRequest.requestUploadRecordAudioFile(recordFile)
                } else {
                    RLog.d(TAG, "record audio fail ${recordFile.length()}")
                }
            }
        })
        try {
            AudioRecordManager.getInstance().startRecord(16000, 20)
        } catch (e: AudioInitFailException) {
            RLog.e(TAG, "registerListener AudioRecord fail: $e")
            // On init failure the stream is closed, but the empty file stays in audioDir until
            // deleteRecordAudioDir runs.
            fileOutputStream?.close()
        }

    }

    fun cancelAudioRecord() {
        // The flag is set before stopping so that onRecordStop sees the cancel and skips the
        // upload.
        isCancelAudioRecord = true
        AudioRecordManager.getInstance().stopRecord()
    }

    fun audioRecordFinish() {
        // Clearing the flag lets onRecordStop upload the file if it holds any data.
        isCancelAudioRecord = false
        AudioRecordManager.getInstance().stopRecord()
    }

    fun startControl() {
        if (ScreenShare.getInstance().connectManager!!.isConnected) {
            // Unlike openTouch, this only requests control and does not open touch or send a
            // command.
            ScreenShare.getInstance().remoteControlManager.requestForceRemoteControl()
        }

    }

    fun stopControl() {
        if (ScreenShare.getInstance().connectManager!!.isConnected) {
            ScreenShare.getInstance().remoteControlManager.requestExitRemoteControl()
        }
    }

    fun afterTextChanged(s: Editable?) {
        RLog.d(TAG, "afterTextChanged: $s")
        // After a 50 ms pause on the IO scope, this uploads the current inputText value rather
        // than s, and only if the edit box is still visible.
        scopeIo {
            delay(50)
            if (editTextVisible.value == true) {
                controllerRequest.requestUploadText(inputText.value.toString())
            }
        }

    }
}
