/*
 * Wraps the device NFC adapter for activities. init looks up the default adapter, creates the NDEF
 * helper and registers a receiver for adapter state changes. That receiver forwards each change to
 * the registered listeners. Foreground dispatch needs makeActivityEnableForeground to build the
 * pending intent first, and release unregisters the receiver and shuts down the thread pool.
 */
package com.welrinor.nfclib.impl

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.os.Handler
import android.os.Looper
import com.welrinor.nfclib.callback.INfcStatusListener
import com.welrinor.nfclib.callback.NfcDelegate
import com.welrinor.nfclib.impl.ndef.NdefDelegate
import java.util.concurrent.Executors

 open class AbsNfcDelegate : NfcDelegate {

    /**
     * Assigned in init, so reading it before init throws.
     */
    lateinit var ndefDelegate: NdefDelegate
        private set
    protected lateinit var context: Context
    protected var executor = Executors.newFixedThreadPool(2)
    protected val handle = Handler(Looper.getMainLooper())

    private var mPendingIntent: PendingIntent? = null

    private var nfcAdapter: NfcAdapter? = null

    private val mNfcStatusListener = mutableListOf<INfcStatusListener>()

    private var nfcStatusReceiver: StatusReceiver? = null


    override fun disableForegroundDispatch(activity: Activity) {
        if (isSupportNfc()) {
            nfcAdapter?.disableForegroundDispatch(activity)
        }
    }

    override fun enableForegroundDispatch(activity: Activity) {
        // Does nothing until makeActivityEnableForeground has built the pending intent; null
        // filters and tech lists let the activity receive every discovered tag.
        mPendingIntent?.let {
            if (isSupportNfc())
                nfcAdapter?.enableForegroundDispatch(activity, it, null, null)
        }
    }

    internal fun init(context: Context): AbsNfcDelegate {
        this.context = context
        // Null on devices without NFC hardware, which is exactly what isSupportNfc reports.
        nfcAdapter = NfcAdapter.getDefaultAdapter(context)
        this.ndefDelegate = NdefDelegate()
        val filter = IntentFilter()
        filter.addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
        nfcStatusReceiver = StatusReceiver()
        // Each init registers a receiver that only release unregisters.
        context.registerReceiver(nfcStatusReceiver, filter)
        return this
    }



    override fun isEnable(): Boolean {
        // Reports false when the device has no adapter.
        return nfcAdapter?.isEnabled ?: false
    }

    override fun isIntentSupportNfc(intent: Intent): Boolean {
        when (intent.action) {
            NfcAdapter.ACTION_TAG_DISCOVERED, NfcAdapter.ACTION_NDEF_DISCOVERED -> return true
        }
        return false
    }
    override fun isSupportNfc(): Boolean {
        return nfcAdapter != null
    }

    override fun makeActivityEnableForeground(context: Context) {
        if (isSupportNfc())
            // Targets the same activity class; SINGLE_TOP hands the tag intent to an existing top
            // instance through onNewIntent rather than starting another one.
            mPendingIntent = PendingIntent.getActivity(context, 0,
                Intent(context, context.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0)
    }

    override fun registerNfcStatusListener(listener: INfcStatusListener) {
        // Skips duplicates so each listener hears a change only once.
        if (!mNfcStatusListener.contains(listener))
            mNfcStatusListener.add(listener)
    }

    override fun release() {
        try {
            nfcStatusReceiver?.let {
                context.unregisterReceiver(it)
            }
        } catch (ex: Exception) {
            "unregisterReceiver fail: $ex"
        }
        executor.shutdown()
    }


    override fun unRegisterNfcStatusListener(listener: INfcStatusListener) {
        mNfcStatusListener.remove(listener)
    }

    private inner class StatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Defaults to -1 when the extra is missing, and only STATE_ON maps to true, so
            // STATE_TURNING_ON and STATE_TURNING_OFF both report false.
            val state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, -1)
            mNfcStatusListener.forEach {
                it.onNfcStatus(state == NfcAdapter.STATE_ON)
            }
        }
    }
}
