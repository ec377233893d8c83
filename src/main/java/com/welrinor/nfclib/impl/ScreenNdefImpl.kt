/*
 * Reads and writes NFC tags whose NDEF message holds a URL that carries an AES-encrypted JSON
 * payload. config sets the base URL, the app package and an optional custom parameter, and must be
 * called before writeNfc or getEncryptUrl; configAarBrowserPkg and enableFormat change what is
 * written. writeNfc builds a URI record plus application records and passes them to ndefDelegate
 * on the executor. readNfc reads the records, takes the encrypted p= value out of the URL record,
 * decrypts it into an NfcBean and reports a ScreenNfcInfo. Each operation has its own
 * AtomicBoolean, so only one read and one write run at a time, and most listener results are
 * posted through handle.
 */
package com.welrinor.nfclib.impl

import android.content.Intent
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import com.welrinor.nfclib.util.AesCrypto
import com.welrinor.nfclib.util.JsonUtil
import com.welrinor.nfclib.bean.NfcBean
import com.welrinor.nfclib.bean.NfcRecordBean
import com.welrinor.nfclib.bean.ScreenNfcInfo
import com.welrinor.nfclib.callback.INfcWriteListener
import com.welrinor.nfclib.callback.NfcDelegateConfig
import com.welrinor.nfclib.callback.NfcReadListener
import com.welrinor.nfclib.status.NfcErrorCode
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

internal class ScreenNdefImpl : AbsNfcDelegate(), NfcDelegateConfig {

    private val TAG = "ScreenNdefImpl"

    /**
     * Query keys that frame the URL: the encrypted payload follows p= and the custom value follows
     * p1=. readFirstRecord splits on the same strings, so changing either one breaks reading tags
     * that are already written.
     */
    private val P_KEY = "p="
    private val CUSTOM_KEY = "p1="

    /**
     * Both values are passed unchanged to AesCrypto for encrypting and decrypting, so a tag
     * written with one pair can only be read back with the same pair.
     */
    private val SECRET_IV = "_aes_iv_welrinor"
    private val SECRET_KEY = "aes_password_nfc"

    private var url: String? = null
    private var pkgName: String? = null
    private var custom: String? = null

    // 支持此参数，写入ndef时，同时也格式化
    private var enableFormat: Boolean = false

    /**
     * Set to false when an operation is accepted and set back to true on each finishing path, so
     * calls that arrive while one is running are dropped without any callback.
     */
    private val isCanWrite = AtomicBoolean(true)
    private val isCanRead = AtomicBoolean(true)
    /**
     * Reused buffer for the message being written; it is cleared at the start of each write, which
     * relies on isCanWrite keeping writes one at a time.
     */
    private val records = ArrayList<NdefRecord>()

    /**
     * Android nfc aar指定浏览器跳转的默认应用列表
     */
    private val aarList: MutableList<String> = mutableListOf(
        "com.android.chrome",
        "com.google.android.browser",
        "com.huawei.browser",
        "com.sec.android.app.sbrowser",
        "com.vivo.browser",
        "com.heytap.browser",
        "com.android.browser"
    )

    /**
     * config nfc ndef needed host for read and write nfc ,
     *
     * 主机域名
     *
     * @param url       第一条配置的跳转url
     * @param pkgName   要打开AAR的包名，必须指定
     * @param custom    配置自定义参数，拼在url后面
     *
     * @return this
     *
     */
    override fun config(
        url: String,
        pkgName: String,
        custom: String?,
    ): NfcDelegateConfig {
        // No checks happen here; empty values are only rejected later, by getEncryptUrl.
        this.url = url
        this.pkgName = pkgName
        this.custom = custom
        return this
    }

    /**
     * config nfc aar browser pkg list  without first url for read and write nfc ,
     * 指定打开AAR的浏览器列表
     */
    fun configAarBrowserPkg(list: List<String>?): NfcDelegateConfig {
        // Replaces the list rather than adding to it; a null list leaves no browser entries, so
        // later writes carry only the pkgName application record.
        aarList.clear()
        list?.let {
            aarList.addAll(it)
        }
        return this
    }

    fun enableFormat(enableFormat: Boolean) : NfcDelegateConfig {
        this.enableFormat = enableFormat
        return this
    }

    /**
     * 返回Android原生NFC AAR使用的浏览器包名列表
     */
    fun getAarPkgList(): List<String> {
        // Returns the backing list itself, not a copy, so callers see later changes made by
        // configAarBrowserPkg.
        return aarList
    }

    /**
     * get the configured url with the bean obj's encrypted json string appended
     */
    fun getEncryptUrl(bean: NfcBean): String {
        // Both config values must be non-empty. When called from writeNfc, this RuntimeException
        // is caught there and reported through onFail, and its text maps to UNKNOWN in
        // getErrorCode.
        if (url.isNullOrEmpty() || pkgName.isNullOrEmpty()) {
            throw RuntimeException("host or pkgName is null,please use config(host,url,custom) to config")
        }
        // Example: url U, cipher C and custom a give U?p=C&p1=a; with custom null the result ends
        // at U?p=C.
        var encryptUrl = "$url?$P_KEY${encryptMsg(bean)}"
        custom?.let {
            encryptUrl = "$encryptUrl&$CUSTOM_KEY$it"
        }
        return encryptUrl
    }

    /**
     * decrypt msg
     *
     * @param encrypt encrypt string
     */
    private fun decryptMsg(encrypt: String): String {
        return AesCrypto.decrypt(SECRET_IV, SECRET_KEY, encrypt)
    }

    /**
     * encrypt data bean to msg
     *
     * @param bean
     */
    private fun encryptMsg(bean: NfcBean): String {
        val json = JsonUtil.toJson(bean)
        return AesCrypto.encrypt(SECRET_IV, SECRET_KEY, json)
    }

    /**
     * Maps an exception's toString text to a code through substring checks in a fixed order, and
     * the first match wins; for example, android.nfc.TagLostException: Tag was lost. becomes
     * STAY_AWAY, and text that matches nothing becomes UNKNOWN.
     */
    private fun getErrorCode(errorMsg: String): NfcErrorCode {
        if (errorMsg.contains(NfcErrorCode.NOT_WRITEABLE.name)) {
            return NfcErrorCode.NOT_WRITEABLE
        } else if (errorMsg.contains(NfcErrorCode.IS_FULL.name)) {
            return NfcErrorCode.IS_FULL
        } else if (errorMsg.contains(NfcErrorCode.FORMAT_FAIL.name)) {
            return NfcErrorCode.FORMAT_FAIL
        } else if (errorMsg.contains("TagLostException")) {
            return NfcErrorCode.STAY_AWAY
        } else if (errorMsg.contains("TagTechnology")) {
            return NfcErrorCode.STAY_AWAY
        } else if (errorMsg.contains("io.IOException")) {
            return NfcErrorCode.IO_EXCEPTION
        } else if (errorMsg.contains(NfcErrorCode.NOT_SUPPORT_FORMAT.name)) {
            return NfcErrorCode.NOT_SUPPORT_FORMAT
        } else if (errorMsg.contains(NfcErrorCode.NOT_NDEF.name)) {
            return NfcErrorCode.NOT_NDEF
        }
        return NfcErrorCode.UNKNOWN
    }

    /**
     * 读取第一条记录
     */
    private fun readFirstRecord(
        record: NfcRecordBean?,
        listener: NfcReadListener,
    ): String? {
        if (record != null) {
            listener.onLog("readNfc url : " + record.content)
            // Splitting U?p=C&p1=a on p= gives [U?, C&p1=a]; split[0] is returned as the URL
            // prefix and split[1] holds the ciphertext.
            val split = record.content?.split(P_KEY)
            if (!split.isNullOrEmpty() && split.size > 1) {
                var encryptStr: String? = split[1]
                // 自定义参数若存在，做一下取值
                if (encryptStr!!.contains(CUSTOM_KEY)) {
                    // Cuts off the custom part: C&p1=a splits into [C, a], and C is kept.
                    val split2 = split[1].split("&$CUSTOM_KEY")
                    if (!split2.isNullOrEmpty()) {
                        encryptStr = split2[0]
                    }
                }
                listener.onLog("readNfc encrypt: $encryptStr")
                // The literal string null counts as empty data. A failure in decryption or JSON
                // parsing throws out to the catch in readNfc.
                if (encryptStr.isNotEmpty() && "null" != encryptStr) {
                    val decrypt = decryptMsg(encryptStr)
                    val bean = JsonUtil.fromJson(decrypt, NfcBean::class.java)
                    handle.post { listener.onSuccess(bean) }
                    // The read lock is released here, which lets readNfc return early on success
                    // without resetting it.
                    isCanRead.set(true)
                    return split[0]
                } else {
                    handle.post {
                        listener.onFail(NfcErrorCode.READ_EMPTY, "this nfc has empty data")
                    }
                    isCanRead.set(true)
                }
            }
        }
        // Null is returned when there is no record, no p= key, or an empty payload.
        return null
    }

    /**
     * 读取NFC记录
     *
     * @param intent    NFC回调的onNewIntent传过来的Intent
     * @return          Boolean，若获取到了有效数据则返回true，否则返回false
     */
    private fun readScreenInfo(
        intent: Intent,
        listener: NfcReadListener,
    ): Boolean {
        val bean = ScreenNfcInfo()
        // maxSize, the records and the tag id are collected before any record is parsed, so they
        // appear in the report even when no URL is found.
        bean.maxSize = ndefDelegate.getMaxSize(intent)
        val records = ndefDelegate.readRecords(intent)
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        if (tag != null) bean.tagId = tag.id
        listener.onLog("read NFC TagID: ${bean.tagId}, maxSize: ${bean.maxSize}")
        if (records != null) {
            bean.texts = ArrayList()
            for (record in records) {
                if (record == null) continue
                listener.onLog("read Nfc record: $record")
                // Each type-2 record overwrites bean.url, so when a tag holds several URL records
                // the last one wins.
                if (record.type == 2) {  // url
                    bean.url = readFirstRecord(record, listener)
                    if (!bean.url.isNullOrEmpty()) {
                        // Removes the separator left before p=; for example, U? becomes U.
                        bean.url = bean.url.substring(0, bean.url.length - 1) //去掉末尾的一个字符
                    }
                }
                if (record.type == 3) { //普通字符
                    bean.texts.add(record.content)
                }
                // dataLength adds up the raw byte sizes of every non-null record, whatever its
                // type.
                bean.dataLength += record.rawBytes.size
            }
            // onScreenNfcInfo is called directly on the executor thread, unlike onSuccess and
            // onFail, which go through handle.
            listener.onScreenNfcInfo(bean)
        }
        listener.onLog(
            "get ScreenNfcInfo: ${bean}"
        )
        // True only when a URL record gave a non-empty prefix; by then readFirstRecord has already
        // posted onSuccess.
        return !(bean.url.isNullOrEmpty())
    }

    /**
     * read nfc card here
     */
    override fun readNfc(intent: Intent, listener: NfcReadListener) {
        // compareAndSet claims the read slot atomically, so a second tap while a read is running
        // is ignored.
        if (this.isSupportNfc()
            && isCanRead.compareAndSet(true, false)
        ) {
            // A shut-down executor is replaced with a new two-thread pool so that work can resume.
            if (executor.isShutdown) {
                executor = Executors.newFixedThreadPool(2)
            }
            executor.execute {
                try {
                    isCanRead.set(false) //不可以并发
                    listener.onLog("readNfc intent: ${intent}")
                    handle.post { listener.onStart() }
                    if (isIntentSupportNfc(intent)) {
                        // Returning here skips the READ_EMPTY callback, because readFirstRecord
                        // has already released the lock and reported success.
                        if (readScreenInfo(intent, listener)) return@execute
                        isCanRead.set(true)
                        handle.post {
                            listener.onFail(
                                NfcErrorCode.READ_EMPTY,
                                "read nothing here"
                            )
                        }
                    } else {
                        isCanRead.set(true)
                        handle.post {
                            listener.onFail(
                                NfcErrorCode.READ_FAIL,
                                "This card is not support read: $intent"
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    val message = e.toString()
                    val code = getErrorCode(e.toString())
                    // The lock is released before the failure is posted, so the listener can start
                    // another read from inside its callback.
                    isCanRead.set(true)
                    handle.post { listener.onFail(code, "read NFC fail: $message") }
                }
            }
        }
    }

    /**
     * write nfc card here
     *
     * @param listener  INfcWriteListener that callback the write NFC result
     */
    override fun writeNfc(
        intent: Intent,
        bean: NfcBean,
        listener: INfcWriteListener,
    ) {
        if (this.isSupportNfc()
            && isCanWrite.compareAndSet(true, false)
        ) {
            if (executor.isShutdown) {
                executor = Executors.newFixedThreadPool(2)
            }
            executor.execute {
                try {
                    isCanWrite.set(false)
                    listener.onLog("write NFC intent: $intent")
                    handle.post { listener.onStart() }
                    if (isIntentSupportNfc(intent)) {
                        val url = getEncryptUrl(bean)
                        listener.onLog("get NFC url: $url")
                        // Record order: the URI record comes first, then the pkgName application
                        // record, then one application record for each aarList entry.
                        records.clear()
                        val uriRecord = NdefRecord.createUri(url)
                        records.add(uriRecord)
                        val androidRecord = NdefRecord.createApplicationRecord(this.pkgName)
                        records.add(androidRecord)
                        aarList.forEach { e ->
                            val record = NdefRecord.createApplicationRecord(e)
                            records.add(record)
                        }
                        // enableFormat is passed through to the delegate. Any exception thrown
                        // here lands in the catch below and is mapped by getErrorCode.
                        ndefDelegate.writeRecords(intent, enableFormat, records)
                        listener.onLog("write NFC success!!")
                        handle.post { listener.onSuccess() }
                        isCanWrite.set(true)
                    } else {
                        isCanWrite.set(true)
                        handle.post {
                            listener.onFail(
                                NfcErrorCode.NOT_SUPPORT,
                                "This card is not support write: $intent"
                            )
                        }
                    }
                } catch (e: Exception) {
                    isCanWrite.set(true)
                    val msg = e.toString()
                    val code = getErrorCode(msg)
                    handle.post { listener.onFail(code, "write nfc fail: $msg") }
                }
            }
        }
    }

}
