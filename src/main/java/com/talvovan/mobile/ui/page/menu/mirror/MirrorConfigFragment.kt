/*
 * A menu drawer page for mirroring settings that binds quality, encoder type, orientation,
 * frame-rate and Bluetooth-audio controls to a fragment-scoped MirrorConfigViewModel. The shared
 * menu event model drives whether the drawer is shown: each emission reloads screen config and
 * then opens or closes the drawer through a flag that suppresses repeated posts. Bluetooth flows
 * through clickBluetooth, which either asks the system to enable Bluetooth via an activity-result
 * launcher or starts a connection. The listener installed in init then reports connect, disconnect
 * and failure through one lazily created dialog and analytics events. The listener is set in
 * onViewCreated and cleared in onDestroyView.
 */
package com.talvovan.mobile.ui.page.menu.mirror

import android.app.Activity.RESULT_OK
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.evrebex.maxhub.screenshare.mobile.BR
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.MirrorQualityControl
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screensharesdk.bluetooth.BTManager
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screensharesdk.mirror.video.encode.EncoderType
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.arch.utils.ToastUtils
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.scopeMain
import com.talvovan.mobile.domain.message.MenuShareViewModel
import com.talvovan.mobile.ui.dialog.MirrorConfigDialog
import com.talvovan.mobile.ui.state.menu.mirror.MirrorConfigViewModel
import com.kunminx.architecture.ui.page.DataBindingConfig
import kotlinx.coroutines.delay

class MirrorConfigFragment : BaseFragment() {
    companion object {
        private val TAG = MirrorConfigFragment::class.java.simpleName
    }

    /**
     * This is true while the drawer has been told to open and false after it has been told to
     * close. Repeated open or close requests therefore post nothing.
     */
    private var mIsShowDrawerAnimating = false
    lateinit var mState: MirrorConfigViewModel
    lateinit var mMenuEvent: MenuShareViewModel

    /**
     * The dialog is created lazily on first use and reused for every Bluetooth state, so each show
     * call replaces what it displays.
     */
    private val mDialog: MirrorConfigDialog by lazy {
        MirrorConfigDialog(mActivity)
    }

    override fun initViewModel() {
        mState = getFragmentScopeViewModel(MirrorConfigViewModel::class.java)
        mMenuEvent = getApplicationScopeViewModel(MenuShareViewModel::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_mirror_config, 24, mState)
            .addBindingParam(BR.click, ClickProxy())
            .addBindingParam(7, mirrorFpsListener)
    }

    /**
     * Every progress change updates the pending choice, including changes that do not come from
     * the user. The value is committed only when the user releases the thumb.
     */
    private val mirrorFpsListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar,
            progress: Int,
            fromUser: Boolean
        ) {
            mState.makeChoiceFps(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            mState.decideFps()
        }

    }


    /**
     * This is registered as a property initializer because the activity result API requires
     * registration before the fragment is started. Calling it later, for example from a click,
     * would throw.
     */
    private val mActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // A cancelled or refused enable request lands here with a non-OK code. In that case it
            // shows the failure dialog without attempting a connection.
            if (it.resultCode == RESULT_OK) {
                // The dialog's navigate button aborts the connection attempt started on the next
                // line.
                mDialog.showBluetoothConnecting().setNavigateListener {
                    mState.screenShare.btManager.cancelConnect()
                }
                mState.screenShare.btManager.connect()
            } else {
                //用户未开启蓝牙
                mDialog.showBluetoothFail()
            }
        }


    /**
     * This acts as a toggle. When a device is connected, it disconnects and reports "off".
     * Otherwise it reports "on" and either requests Bluetooth enabling or connects directly. The
     * event is sent before the outcome is known, and the result arrives later through the listener
     * in init.
     */
    internal fun clickBluetooth() {
        var s = "on"
        if (!ScreenShare.getInstance().btManager.isConnectedByCheckDevice()) {
            if (!ScreenShare.getInstance().btManager.isBluetoothEnable()) {
                val enableBtIntent =
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // The connection only starts after the result callback sees RESULT_OK, so this
                // branch does not call connect itself.
                mActivityResultLauncher.launch(enableBtIntent)
            } else {
                mDialog.showBluetoothConnecting().setNavigateListener {
                    mState.screenShare.btManager.cancelConnect()
                }
                mState.screenShare.btManager.connect()
            }
        } else {
            s = "off"
            mState.screenShare.btManager.disconnect()
            // The switch state is cleared right away rather than waiting for the onDisconnected
            // callback.
            mState.bluetoothEnable.postValue(false)
        }
        FridayAnalyzeProxy.onEvent("click_bluetooth_voice", "switch", s)
    }

    inner class ClickProxy {
        fun onClickQuality(level: MirrorQualityControl.Level) {
            mState.requestChangeMirrorQuality(level)

        }

        fun onClickEncoderType(type: EncoderType) {
            mState.requestChangeEncoderType(type)
            if (type == EncoderType.X264) {
                ToastUtils.show(
                    context,
                    getString(R.string.mirror_cpu_encode_tips)
                )
            }
        }

        fun onClickOrientation() {
            mState.requestChangeOrientation()
            FridayAnalyzeProxy.onEvent("click_switch_direction")
        }

        fun onClickBluetooth() {
            clickBluetooth()
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        RLog.d(TAG, "onDestroy")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RLog.d(TAG, "onViewCreated:")
        init()

        // This observes with viewLifecycleOwner, so the observer is dropped when the view is
        // destroyed and re-added on the next onViewCreated. Screen config is reloaded on every
        // emission, both true and false, before the drawer is moved.
        mMenuEvent.mirrorConfigVisible.observe(viewLifecycleOwner) {
            RLog.d(TAG, "MirrorConfigDrawer show : $it")
            context?.run {
                mState.initScreenConfig(this)
            }
            if (it) {
                openMirrorConfigDrawer()
            } else {
                closeMirrorConfigDrawer()
            }
        }
    }

    /**
     * 监听蓝牙连接状态
     */
    private fun init() {
        // The listener captures this fragment and its dialog, which is why onDestroyView removes
        // it again.
        mState.screenShare.btManager.setListener(object : BTManager.BlueToothListener {
            override fun onConnected() {
                mState.bluetoothEnable.postValue(true)

                // 1500 is the delay passed to the dialog's auto-dismiss, with an empty callback.
                mDialog.showBluetoothSuccess().setDelayDismiss(1500) { }
                FridayAnalyzeProxy.onEvent("click_bluetooth_voice_result", "m_result", "success")
            }

            override fun onDisconnected() {
                mState.bluetoothEnable.postValue(false)
                // Confirming the disconnect dialog retries through clickBluetooth after a 100
                // delay, launched in a scope tied to mState rather than to the view.
                mDialog.showBluetoothDisconnect().setPositiveListener {
                    scopeMain(mState) {
                        delay(100)
                        clickBluetooth()
                    }
                }
            }

            // errorCode is not inspected. Every failure produces the same dialog and the same
            // "false" analytics result.
            override fun onFailed(errorCode: Int) {
                mState.bluetoothEnable.postValue(false)
                mDialog.showBluetoothFail()

                FridayAnalyzeProxy.onEvent("click_bluetooth_voice_result", "m_result", "false")
            }
        })
    }

    private fun openMirrorConfigDrawer() {
        RLog.d(TAG, "openDrawer")
        if (!mIsShowDrawerAnimating) {
            mState.bottomDrawerConfigVisible.postValue(true)
            mIsShowDrawerAnimating = true
        }
    }

    private fun closeMirrorConfigDrawer() {
        RLog.d(TAG, "closeDrawer")
        if (mIsShowDrawerAnimating) {
            // Closing the drawer also sets the mirror mute flag on the shared ScreenShare config.
            // Opening it never clears that flag.
            mState.bottomDrawerConfigVisible.postValue(false)
            mState.screenShare.config.isMirrorMute = true
            mIsShowDrawerAnimating = false
        }
    }

    override fun onDestroyView() {
        // The listener is removed before the view is torn down, so Bluetooth callbacks stop
        // reaching this fragment's dialog once the view is gone.
        mState.screenShare.btManager.setListener(null)
        super.onDestroyView()
    }

}
