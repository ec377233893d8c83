package com.evrebex.maxhub.screensharesdk.connection.linkcode

import android.util.Base64
import com.evrebex.maxhub.screensharesdk.common.bean.LinkCodeInfo
import com.evrebex.maxhub.screensharesdk.common.net.RetrofitManager
import com.evrebex.maxhub.screensharesdk.common.utils.GsonUtil
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Turns a link code (a code that is no pin code) into the receiver's air code through the
 * link-code service of [LinkCodeEnv]: a client-credentials token first, then the look-up with it.
 */
object LinkCodeParse {

    private const val TAG = "LinkCodeParse"

    @Volatile
    private var sEnv: LinkCodeEnv = LinkCodeEnv.fromSystemProperties()

    private val sScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var sJob: Job? = null

    @JvmStatic
    fun config(env: LinkCodeEnv) {
        sEnv = env
    }

    /**
     * Looks the code up off the main thread and answers on it. A parse still running is cancelled
     * first; a cancelled parse never answers.
     */
    @JvmStatic
    @Synchronized
    fun parse(linkCode: String, result: LinkCodeParseResult) {
        sJob?.cancel()
        val env = sEnv
        sJob = sScope.launch {
            val info = try {
                withContext(Dispatchers.IO) { lookUp(env, linkCode) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                RLog.w(TAG, "parse $linkCode: $e")
                result.onResult(false, LinkCodeInfo(), e.message ?: e.toString())
                return@launch
            }
            RLog.i(TAG, "parse $linkCode: $info")
            result.onResult(true, info)
        }
    }

    @JvmStatic
    @Synchronized
    fun cancel() {
        sJob?.cancel()
        sJob = null
    }

    private suspend fun lookUp(env: LinkCodeEnv, linkCode: String): LinkCodeInfo {
        check(env.isConfigured) { "no link-code service configured" }
        val service = RetrofitManager.getServer()
        val credentials = "${env.clientId}:${env.clientSecret}".toByteArray()
        val token = service.accessPinCodeToke(env.tokenUrl, "Basic " + Base64.encodeToString(credentials, Base64.NO_WRAP))
        val response = service.getLinkCodeInfo(env.linkCodeInfoUrl, "${token.tokenType} ${token.accessToken}", linkCode)
        val data = response.data
        check(response.code == 0 && !data.isNullOrEmpty()) { "link code $linkCode not found: ${response.msg}" }
        return GsonUtil.GsonToBean(data, LinkCodeInfo::class.java)
    }
}
