/*
 * Runs a bottom drawer with two ways to start a screen-share connection: a pin-code box with
 * autocomplete, and a list of nearby receivers found by NSD. Both send a ConnectRequest through
 * HomeShareViewModel. Lifecycle callbacks and the nearbyDiscoverySwitch event start or stop a
 * Timer that, every 5000 ms, begins a discovery round: it bumps a round counter, restarts NSD and,
 * 1000 ms later, drops list items that were not re-stamped in that round. NSD results reach
 * addNearbyDiscoveryItem through a forever observer; it dedupes entries and edits the
 * CopyOnWriteArrayList the adapter reads. UI state lives in BottomDrawerViewModel LiveData, mostly
 * set with postValue because the timer thread and IO coroutines write it.
 */
package com.talvovan.mobile.ui.page.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.baoyz.widget.PullRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screensharesdk.connection.ConnectType
import com.evrebex.maxhub.screensharesdk.connection.ConnectionInfo
import com.evrebex.maxhub.screensharesdk.discover.pincode.AutoPinCodeListener
import com.talvovan.mobile.arch.data.response.ApiResponse
import com.talvovan.mobile.arch.data.response.ResultSource
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.arch.utils.ToastUtils
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.gotoWifiSetting
import com.talvovan.mobile.common.scopeIo
import com.talvovan.mobile.common.scopeMain
import com.talvovan.mobile.common.utils.KeyboardUtils
import com.talvovan.mobile.common.utils.NetworkUtils
import com.talvovan.mobile.data.bean.ConnectRequest
import com.talvovan.mobile.data.bean.DiscoveryType
import com.talvovan.mobile.data.bean.NearbyDiscoveryInfo
import com.talvovan.mobile.domain.message.AppShareViewModel
import com.talvovan.mobile.domain.message.HomeShareViewModel
import com.talvovan.mobile.ui.adapter.NearbyDiscoveryAdapter
import com.talvovan.mobile.ui.dialog.BottomDrawerFragmentDialog
import com.talvovan.mobile.ui.state.home.BottomDrawerViewModel
import com.flyco.tablayout.listener.OnTabSelectListener
import com.kunminx.architecture.ui.page.DataBindingConfig
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

class BottomDrawerFragment : BaseFragment() {
    companion object {
        private val TAG = BottomDrawerFragment::class.java.simpleName
    }

    /**
     * Round stamp for discovery. Each researchNearbyDevice call increments it, items found in that
     * round carry it, and removeNotUpdateNearbyDiscoveryItem drops items whose stamp differs. It
     * wraps to 0 on reaching Int.MAX_VALUE. Example: in round 5 an item re-reported by NSD is
     * stamped 5, while one still stamped 4 is removed.
     */
    private var mNearbyUpdateCode = 0
    private var mCurrentIndicatorIndex = 0
    /**
     * Set only when the user accepts the Wi-Fi-disabled dialog and goes to system settings.
     * onResume consumes it once and retries the pin-code connect if Wi-Fi is now enabled.
     */
    private var mIsGoToWifiSetting = false
    /**
     * Timer and task are both null while discovery is stopped. stopNearbyTimer cancels and nulls
     * them, so the next startNearbyTimer builds a fresh Timer, since a cancelled java.util.Timer
     * cannot schedule again.
     */
    private var mNearbyDiscoveryTimer: Timer? = null
    private var mNearbyDiscoveryTask: TimerTask? = null
    /**
     * Each flag stays true for mState.animationTime after its open or close call. A close that
     * starts while an open is waiting sets the hide flag, so the pending open skips posting
     * bottomDrawerOpen, and the reverse holds for close.
     */
    private var mIsHideBottomDrawerAnimating = false
    private var mIsShowBottomDrawerAnimating = false

    /**
     * Built on first use and reused by both Wi-Fi-disabled paths in ClickProxy.
     */
    private val mDialog: BottomDrawerFragmentDialog by lazy {
        BottomDrawerFragmentDialog(mActivity)
    }

    lateinit var mState: BottomDrawerViewModel
    lateinit var mAppEvent: AppShareViewModel
    lateinit var mHomeEvent: HomeShareViewModel
    /**
     * Shared by reference with the adapter built in NearbyDiscoveryHelper. CopyOnWriteArrayList
     * lets the timer thread, coroutines and the NSD observer remove entries inside for loops,
     * because each loop walks a snapshot.
     */
    private val mNearbyDiscoveryInfos: CopyOnWriteArrayList<NearbyDiscoveryInfo> by lazy { CopyOnWriteArrayList() }
    private lateinit var mNearbyDiscoveryAdapter: NearbyDiscoveryAdapter
    /**
     * Set while a discovery round's 1000 ms window runs. Timer ticks and pull-to-refresh calls
     * during that window return early; the round's coroutine clears the flag.
     */
    private val mIsResearching = AtomicBoolean(false)
    /**
     * Kept as a field so the same instance registered with observeForever in onViewCreated can be
     * removed in onDestroyView.
     */
    private val mNsdObserver = Observer<ApiResponse<NearbyDiscoveryInfo>> { handleNsdDiscoveryResult(it) }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Binds the layout to mState plus three helper objects by binding variable id. Each call
        // creates new helper instances.
        return DataBindingConfig(R.layout.fragment_bottom_drawer, 24, mState)
            .addBindingParam(9, IndicatorChangeListener())
            .addBindingParam(5, ClickProxy())
            .addBindingParam(13, NearbyDiscoveryHelper())
    }

    override fun initViewModel() {
        // mState is scoped to this fragment, while the two event models are application-scoped, so
        // other screens drive and observe the same drawer switches and connect requests.
        mState = getFragmentScopeViewModel(BottomDrawerViewModel::class.java)
        mAppEvent = getApplicationScopeViewModel(AppShareViewModel::class.java)
        mHomeEvent = getApplicationScopeViewModel(HomeShareViewModel::class.java)
    }

    override fun onPause() {
        RLog.d(TAG, "onPause")
        super.onPause()
        // While a connection is up, discovery keeps running through pause. Otherwise
        // stopNearbyTimer also empties the nearby list, so it starts fresh on resume.
        if (!mState.connectManager.isConnected()) {
            //关闭附近设备搜索定时器
            stopNearbyTimer()
            mState.discoverManager.stopScan()
        }
    }

    override fun onResume() {
        RLog.d(TAG, "onResume")
        super.onResume()
        // Only a return from the Wi-Fi settings screen opened by ClickProxy retries the connect,
        // and only with the typed pin code, not the autofill one.
        if (mIsGoToWifiSetting) {
            mIsGoToWifiSetting = false
            if (NetworkUtils.isWifiEnabled2(context)) {
                connectByPincode(false)
            }
        }

        if (!mState.connectManager.isConnected()) {
            //开启附近设备搜索定时器
            startNearbyTimer()
            mState.discoverManager.startScan()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RLog.d(TAG, "onViewCreated")
        //控制底部下拉框切换
        mHomeEvent.bottomDrawerSwitch.observe(viewLifecycleOwner) {
            RLog.d(TAG, "onBottomDrawerSwitch: $it")
            // true opens the drawer and false closes it. Both go through the animation flags, so
            // rapid toggles resolve to the last request.
            if (it) {
                openBottomDrawer()
            } else {
                closeBottomDrawer()
            }
        }
        //控制底部下拉框显示
        mHomeEvent.bottomDrawerVisible.observe(viewLifecycleOwner) {
            // Mirrors the shared visibility event into this fragment's own state, which the layout
            // binds to.
            RLog.d(TAG, "Bottom drawer visible change : $it")
            mState.rootVisible.value = it
        }

        // This observer is not tied to the view lifecycle. Results keep arriving until
        // onDestroyView removes it.
        mState.dnsInfoRequest.nsdLiveData.observeForever(mNsdObserver)

        mHomeEvent.nearbyDiscoverySwitch.observe(viewLifecycleOwner) {
            if (it) {
                //开启附近设备搜索定时器
                startNearbyTimer()
                // The autofill listener is registered again before each scan start, alongside the
                // registration at the end of onViewCreated.
                mState.discoverManager.setAutoPinCodeListener(mAutoPinCodeListener)
                //开启设备定时扫描
                mState.discoverManager.startScan()
            } else {
                //关闭附近设备搜索定时器
                stopNearbyTimer()
                //关闭附近设备定时扫描
                mState.discoverManager.stopScan()
            }
        }

        // Posting an empty text runs onPinCodeChange with "", which disables the connect button
        // and clears the autofill suggestion.
        mAppEvent.crcpConnected.observe(viewLifecycleOwner) {
            // 界面强制重置，不要依赖值本身的变化
            mState.pinCodeText.postValue("")
        }

        // 监听输入的内容
        mState.pinCodeText.observe(viewLifecycleOwner) {
            // Every edit re-validates the text and refreshes the tip, the connect button and the
            // suggestion.
            onPinCodeChange(it)
        }

        mAppEvent.networkChange.observe(viewLifecycleOwner) {
            if (it) {
                // After a network change, the current text is re-validated, so the socket
                // reachability check repeats on the new network.
                mState.pinCodeText.value?.let { inputPin ->
                    onPinCodeChange(inputPin)
                }
            }
        }

        // Registered here as well, so suggestions can arrive before nearbyDiscoverySwitch first
        // turns discovery on.
        mState.discoverManager.setAutoPinCodeListener(mAutoPinCodeListener)
        mHomeEvent.safeModeDialogVisible.observe(viewLifecycleOwner) {
            if (it) {
                // Focus is removed, and it is not restored when the dialog hides.
                mState.pinCodeEditTextFocusable.postValue(false)
            }
        }
    }

    override fun onDestroyView() {
        mState.dnsInfoRequest.nsdLiveData.removeObserver(mNsdObserver)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Only the timer is released here; the list and NSD state are left as they were.
        mNearbyDiscoveryTimer?.cancel()
        mNearbyDiscoveryTimer = null
        mNearbyDiscoveryTask = null
        super.onDestroy()
    }

    /**
     * Tab position p opens connect page p + 1. Page 0 is the one onSuccess and gotoPinCodeEdit
     * select, so tab 0 opens page 1.
     */
    private fun onIndicatorChange(position: Int) {
        mCurrentIndicatorIndex = position
        KeyboardUtils.hideSoftInput(mActivity)
        mHomeEvent.requestSetBottomDrawerSwitch(false)
        mHomeEvent.requestSetConnectViewPagePosition(position + 1)
        mState.pinCodeEditTextFocusable.postValue(false)
    }

    private fun onPinCodeChange(pinCode: String) {
        RLog.d(TAG, "onPinCodeChange pinCode: $pinCode")

        // Example: "ab12cd" becomes "AB12CD". Its length 6 passes the length test, so connect is
        // enabled.
        val formatPinCode = pinCode.uppercase(Locale.ROOT)
        val pinCodeTip = getString(R.string.please_input_six_or_eight_pincode)
        var isPinCodeLengthValid = false
        var autoPinCodes: List<String>? = null
        // Lengths 6 and 8 enable connect. Any other length of 2 or more, such as 3 or 7, asks the
        // discover manager for autofill candidates. A single character does neither.
        if (formatPinCode.isNotEmpty() && (formatPinCode.length == 6 || formatPinCode.length == 8)) {
            //6位或8位Pin码长度
            isPinCodeLengthValid = true
            //Pin码合法性检查
            if (mState.connectManager.checkPin(formatPinCode)) {
                // A valid pin is decoded to ip and port and probed with a 500 ms timeout. The
                // callback acts only if the fragment is still added and the text is unchanged, so
                // a late result for older input is ignored.
                val connectInfo = mState.connectManager.parsePinCode(formatPinCode)
                NetworkUtils.checkSocketConnect(connectInfo.ip, connectInfo.port, 500) { isConnected ->
                    if (!isConnected && isAdded && mState.pinCodeText.value == pinCode) {
                        // This runs asynchronously, so it can land after the defaults posted at
                        // the end of onPinCodeChange and replace them with the same-network
                        // warning.
                        mState.pinCodeTipText.postValue(getString(R.string.please_keep_the_same_network))
                        mState.pinCodeRight.postValue(false)
                    }
                }
            }
        } else if (formatPinCode.isNotEmpty() && formatPinCode.length >= 2) {
            autoPinCodes = mState.discoverManager.autoFillPinCode(formatPinCode)
        }

        var hasAutoPinCode = false
        val resultAutoPinCode: String
        // A suggestion appears only when there is exactly one candidate. Zero or several
        // candidates give an empty suggestion and hide the autofill button.
        if (autoPinCodes != null && autoPinCodes.size == 1) {
            hasAutoPinCode = true
            resultAutoPinCode = autoPinCodes[0]
            FridayAnalyzeProxy.onEvent("autocomplete_available")
        } else {
            resultAutoPinCode = ""
        }

        // These defaults are posted on every edit, clearing any warning left by the previous
        // input.
        mState.pinCodeTipText.postValue(pinCodeTip)
        mState.pinCodeRight.postValue(true)
        mState.pinCodeConnectButtonEnable.postValue(isPinCodeLengthValid)
        mState.hasAutoFillPinCode.postValue(hasAutoPinCode)
        mState.autoPinCodeText.postValue(resultAutoPinCode)
    }

    private fun startSearchNearbyDevice() {
        // NSD is requested only while Wi-Fi is on. stopSearchNearbyDevice runs either way.
        if (NetworkUtils.isWifiEnabled2(requireContext())) {
            mState.dnsInfoRequest.requestNsd()
        }
    }

    private fun stopSearchNearbyDevice() {
        mState.dnsInfoRequest.stopNsd()
    }

    /**
     * Runs after any NSD failure: it stops NSD, drops only the NSD-sourced items, then requests
     * again.
     */
    private fun researchNsd() {
        mState.dnsInfoRequest.stopNsd()
        removeNearbyDiscoveryItemByType(DiscoveryType.NSD)
        mState.dnsInfoRequest.requestNsd()
    }

    private val mConnectResultListener: ConnectRequest.ConnectResultListener = object : ConnectRequest.ConnectResultListener {
        override fun onSuccess() {
            // On success the drawer is switched open and page 0 is selected before the connection
            // state is checked. If no connection is up yet, a toast is shown instead of
            // navigating.
            mHomeEvent.requestSetBottomDrawerSwitch(true)
            mHomeEvent.requestSetConnectViewPagePosition(0)
            if (mState.connectManager.isConnected()) {
                nav().navigate(R.id.action_homeFragment_to_menuFragment)
            } else {
                ToastUtils.show(context, getString(R.string.network_diconnect_tips))
            }
        }

        override fun onFail() {
        }

        override fun onCancel() {
        }
    }

    private val mAutoPinCodeListener = AutoPinCodeListener { codeList ->
        if (codeList.size == 1) {
            // Only a single match is shown. The posts run in a main-scope coroutine because the
            // listener may be called from a scanning thread.
            scopeMain(mState) {
                mState.hasAutoFillPinCode.postValue(true)
                mState.autoPinCodeText.postValue(codeList[0])
            }
        }
    }

    private fun openBottomDrawer() {
        RLog.d(TAG, "openBottomDrawer")
        //防止动画时重复触发
        mIsShowBottomDrawerAnimating = true
        // The pin-code row is hidden at once. The drawer is marked open after the animation time,
        // unless a close started during the wait.
        mState.bottomDrawerOpenPinCodeVisible.postValue(false)
        scopeIo(mState) { //等待下拉框动画结束
            delay(mState.animationTime)
            if (!mIsHideBottomDrawerAnimating) {
                mState.bottomDrawerOpen.postValue(true)
            }
            mIsShowBottomDrawerAnimating = false
        }
    }

    private fun closeBottomDrawer() {
        RLog.d(TAG, "closeBottomDrawer")
        //防止动画时重复触发
        mIsHideBottomDrawerAnimating = true
        // Mirror of openBottomDrawer: the drawer closes at once, and the pin-code row comes back
        // after the animation unless an open started meanwhile.
        mState.bottomDrawerOpen.postValue(false)
        scopeIo(mState) { //等待下拉框动画结束
            delay(mState.animationTime)
            if (!mIsShowBottomDrawerAnimating) {
                mState.bottomDrawerOpenPinCodeVisible.postValue(true)
            }
            mIsHideBottomDrawerAnimating = false
        }
    }

    private fun startNearbyTimer() {
        RLog.d(TAG, "startNearbyTimer")
        // Both objects are reused if they already exist. Scheduling the same TimerTask a second
        // time makes Timer.schedule throw, and the catch below only logs it, so the first schedule
        // keeps running.
        if (mNearbyDiscoveryTimer == null) {
            mNearbyDiscoveryTimer = Timer()
        }

        if (mNearbyDiscoveryTask == null) {
            // 每5000ms重新搜索一次附近投屏设备
            mNearbyDiscoveryTask = object : TimerTask() {
                override fun run() {
                    researchNearbyDevice()
                }
            }
        }

        try {
            // A delay of 0 starts the first round immediately; later rounds follow every 5000 ms
            // on the Timer thread.
            mNearbyDiscoveryTimer?.schedule(mNearbyDiscoveryTask, 0, 5000)
        } catch (e: Exception) {
            RLog.e(TAG, "startNearbyTimer error: $e")
        }
    }

    /**
     * 重新搜索附近设备
     */
    private fun researchNearbyDevice() {
        //防止重复搜索
        if (mIsResearching.get()) {
            RLog.d(TAG, "Searching...")
            return
        }
        // Set before any work, so a timer tick and a pull-to-refresh that overlap start only one
        // round.
        mIsResearching.set(true)
        RLog.d(TAG, "researchNearbyDevice")
        //重新搜索附近设备
        mNearbyUpdateCode++
        if (mNearbyUpdateCode == Int.MAX_VALUE) {
            // The stamp is bumped before NSD restarts, so every result of this round carries the
            // new value.
            mNearbyUpdateCode = 0
        }
        scopeIo(mState) { //搜索时间 1000ms
            // The list waits 1000 ms for results. Any item not re-reported in that time keeps an
            // older stamp and is removed. The refresh indicator is hidden afterwards.
            delay(1000)
            removeNotUpdateNearbyDiscoveryItem()
            mState.nearbyDiscoveryRefreshVisible.postValue(false)
            mIsResearching.set(false)
        }
        // NSD restarts right after the cleanup coroutine is launched. Only the delayed part runs
        // on the IO scope.
        stopSearchNearbyDevice()
        startSearchNearbyDevice()
    }

    private fun stopNearbyTimer() {
        RLog.d(TAG, "stopNearbyTimer")
        // Stopping discovery also empties the list, so no stale devices remain shown while no scan
        // is running.
        removeAllNearbyDiscoveryItem()
        stopSearchNearbyDevice()
        if (mNearbyDiscoveryTimer != null) {
            mNearbyDiscoveryTimer!!.cancel()
            mNearbyDiscoveryTimer = null
        }
        mNearbyDiscoveryTask = null
    }

    //连接到Pin码
    private fun connectByPincode(isAutoPinCode: Boolean) {
        val pinCodeText: String = if (isAutoPinCode) {
            // The auto flag picks the autofill suggestion instead of the typed text. Either way
            // the text is uppercased before it goes into the request, matching the check in
            // onPinCodeChange.
            mState.autoPinCodeText.value.toString()
        } else {
            mState.pinCodeText.value.toString()
        }
        RLog.d(TAG, "connect pinCode: $pinCodeText")
        mState.pinCodeEditTextFocusable.postValue(false)
        mHomeEvent.requestConnect(ConnectRequest(ConnectType.PIN_CODE, mConnectResultListener, pinCodeText.uppercase(Locale.ROOT)))
        FridayAnalyzeProxy.onEvent("click_code_connect")
    }

    /**
     * 通过附近设备连接
     *
     * @param connectionInfo 通过附近设备发现的方式搜到的连接信息
     */
    private fun connectByNearbyDiscovery(connectionInfo: ConnectionInfo) {
        FridayAnalyzeProxy.onEvent("NEARBY_CONNECT")
        // NSD connections use the discovered ConnectionInfo directly and share the same result
        // listener as pin-code connections.
        val connectRequest = ConnectRequest(ConnectType.NSD, mConnectResultListener, connectionInfo = connectionInfo)
        mHomeEvent.requestConnect(connectRequest)
    }

    /**
     * 处理Nsd发现结果
     *
     * @param result 发现结果
     */
    @Synchronized
    private fun handleNsdDiscoveryResult(result: ApiResponse<NearbyDiscoveryInfo>) {
        // @Synchronized locks on the fragment, the same lock as addNearbyDiscoveryItem. Results
        // are ignored while Wi-Fi is off.
        if (result.responseStatus.isSuccess) {
            if (NetworkUtils.isWifiEnabled2(requireContext())) {
                val discoveryInfo = result.result
                if (discoveryInfo != null) {
                    addNearbyDiscoveryItem(discoveryInfo)
                }
            }
        } else {
            val error = result.responseStatus.source
            if (error == ResultSource.DNS_ERROR_BONJOUR_LOST) {
                RLog.d(TAG, "Nsd bonjour was lost")
            } else if (error == ResultSource.DNS_ERROR_THROWABLE) {
                RLog.d(TAG, "restart nsd discovery")
            }
            // Every failure, whatever its source, restarts NSD and clears NSD items. The two
            // checks above only log.
            researchNsd()
        }
    }

    /**
     * 移除本轮搜索未更新的Item
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun removeNotUpdateNearbyDiscoveryItem() {
        // Any item whose stamp is not the current round's is removed. The adapter is refreshed
        // only if something changed, but visibility and fold state are rechecked every time.
        var hasMove = false
        for (nearbyDiscoveryInfo in mNearbyDiscoveryInfos) {
            if (nearbyDiscoveryInfo.nearbyUpdateCode != mNearbyUpdateCode) {
                mNearbyDiscoveryInfos.remove(nearbyDiscoveryInfo)
                hasMove = true
            }
        }
        if (hasMove) {
            scopeMain(mState) {
                mNearbyDiscoveryAdapter.notifyDataSetChanged()
            }
        }
        checkNearbyDiscoveryStatus()
    }

    /**
     * 移除全部Item
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun removeAllNearbyDiscoveryItem() {
        // The adapter refresh is posted to the main scope, while the visibility state is updated
        // immediately.
        mNearbyDiscoveryInfos.clear()
        scopeMain(mState) {
            mNearbyDiscoveryAdapter.notifyDataSetChanged()
        }
        checkNearbyDiscoveryStatus()
    }

    /**
     * 通过 类型移除Item
     *
     * @param discoveryType 传递的类型
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun removeNearbyDiscoveryItemByType(discoveryType: DiscoveryType) {
        // All items of the given type are removed. The adapter is refreshed whenever the list was
        // non-empty, even if nothing matched.
        RLog.d(TAG, "cleanItemByType:")
        if (mNearbyDiscoveryInfos.size > 0) {
            for (nearbyDiscoveryInfo in mNearbyDiscoveryInfos) {
                if (nearbyDiscoveryInfo.discoveryType == discoveryType) {
                    mNearbyDiscoveryInfos.remove(nearbyDiscoveryInfo)
                }
            }
            scopeMain(mState) {
                mNearbyDiscoveryAdapter.notifyDataSetChanged()
            }
        }
        checkNearbyDiscoveryStatus()
    }

    /**
     * 检查附近可发现设备
     */
    private fun checkNearbyDiscoveryStatus() {
        // An empty list hides the section and forces it folded. The fold button is shown only with
        // two or more items; with one item it is hidden.
        if (mNearbyDiscoveryInfos.size <= 0) {
            mState.nearbyDiscoveryVisible.postValue(false)
            mState.nearbyDiscoveryFold.postValue(true)
        } else {
            mState.nearbyDiscoveryVisible.postValue(true)
        }

        if (mNearbyDiscoveryInfos.size <= 1) {
            mState.nearbyDiscoveryFoldBtnVisible.postValue(false)
        } else {
            mState.nearbyDiscoveryFoldBtnVisible.postValue(true)
        }
    }

    /**
     * 添加附近发现的设备Item
     */
    @SuppressLint("NotifyDataSetChanged")
    @Synchronized
    private fun addNearbyDiscoveryItem(nearbyDiscoveryInfo: NearbyDiscoveryInfo) {
        // The incoming item is stamped first, so a newly added item survives this round's cleanup.
        nearbyDiscoveryInfo.nearbyUpdateCode = mNearbyUpdateCode

        var needAddItem = true
        // Every item the loop visits before it breaks gets its split line turned on. The last
        // item's line is turned off again below.
        for (discoveryInfo in mNearbyDiscoveryInfos) {
            discoveryInfo.showSplitLine = true
            if (TextUtils.isEmpty(discoveryInfo.apIp) || discoveryInfo.apIp != nearbyDiscoveryInfo.apIp) {
                if (TextUtils.isEmpty(discoveryInfo.ip) || discoveryInfo.ip != nearbyDiscoveryInfo.ip) {
                    continue
                }
            }
            // With the same ssid, the old item is kept and only re-stamped. With a different ssid,
            // the old item is removed and the new one is added in its place.
            if (discoveryInfo.ssid == nearbyDiscoveryInfo.ssid) {
                discoveryInfo.nearbyUpdateCode = mNearbyUpdateCode
                needAddItem = false
                break
            } else {
                mNearbyDiscoveryInfos.remove(discoveryInfo)
                break
            }
        }

        if (needAddItem) {
            RLog.d(TAG, "add nsd item : " + nearbyDiscoveryInfo.ssid)
            mNearbyDiscoveryInfos.add(nearbyDiscoveryInfo)
        }

        // While folded, the first item shows no split line.
        if (mState.nearbyDiscoveryFold.value == true) {
            removeNearbyDiscoveryFirstItemSplitLine()
        }

        // The list is never empty here: either the new item was added or the matched item was
        // kept.
        val lastItemInfo = mNearbyDiscoveryInfos.last()
        lastItemInfo.showSplitLine = false

        checkNearbyDiscoveryStatus()

        scopeMain(mState) {
            mNearbyDiscoveryAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 移除第一项分割线
     */
    private fun removeNearbyDiscoveryFirstItemSplitLine() {
        // Turns off the split line under the first item, as used while the list is folded.
        if (mNearbyDiscoveryInfos.size > 0) {
            mNearbyDiscoveryInfos[0].showSplitLine = false
            scopeMain(mState) {
                mNearbyDiscoveryAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 添加第一项分割线
     */
    private fun addNearbyDiscoveryFirstItemSplitLine() {
        // Requires at least two items, so a single item never gets a split line under it.
        if (mNearbyDiscoveryInfos.size > 1) {
            mNearbyDiscoveryInfos[0].showSplitLine = true
            scopeMain(mState) {
                mNearbyDiscoveryAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Its methods are called from layout bindings.
     */
    inner class ClickProxy {

        //点击“连接”按钮
        fun connect() {
            //检查wifi是否可用
            if (NetworkUtils.isWifiEnabled2(context)) {
                // With Wi-Fi off, the dialog's positive action sets mIsGoToWifiSetting, so
                // onResume retries the connect when the user returns.
                connectByPincode(false)
            } else {
                mDialog.showWifiDisable().setPositiveListener {
                    mIsGoToWifiSetting = true
                    gotoWifiSetting(mActivity)
                    mDialog.dismiss()
                }.setNavigateListener { mDialog.dismiss() }
            }
        }

        //点击自动填充的Pin码按钮
        fun connectByAutoPinCode() {
            //检查wifi是否可用
            if (NetworkUtils.isWifiEnabled2(context)) {
                // The click is logged only when Wi-Fi is on. The disabled path shows the same
                // dialog as connect, and the retry in onResume uses the typed pin, not the
                // suggestion.
                FridayAnalyzeProxy.onEvent("click_autocomplete")
                connectByPincode(true)
            } else {
                mDialog.showWifiDisable().setPositiveListener {
                    mIsGoToWifiSetting = true
                    gotoWifiSetting(mActivity)
                    mDialog.dismiss()
                }.setNavigateListener { mDialog.dismiss() }
            }
        }

        //点击下拉按钮
        fun changeFoldStatus() {
            // A null fold value ignores the click. Otherwise the split line and refresh state are
            // adjusted, then the fold value is flipped.
            val isFold = mState.nearbyDiscoveryFold.value
            if (isFold != null) {
                RLog.d(TAG, "clickUnfoldBtn: $isFold")
                if (isFold) {
                    //新增第一项分割线
                    addNearbyDiscoveryFirstItemSplitLine()
                    FridayAnalyzeProxy.onEvent("click_open_nearby", "m_count", mNearbyDiscoveryInfos.size)
                } else {
                    //删除第一项分割线
                    removeNearbyDiscoveryFirstItemSplitLine()
                    //去掉刷新状态
                    mState.nearbyDiscoveryRefreshVisible.postValue(false)
                    FridayAnalyzeProxy.onEvent("click_close_nearby")
                }
                mState.nearbyDiscoveryFold.postValue(!isFold)
            }
        }

        fun hideSoftKeyBoard() {
            mState.pinCodeEditTextFocusable.postValue(false)
        }

        //点击输入框
        fun onClickEditText() {
            // Focus is requested directly here; other paths only ever clear it.
            mState.pinCodeEditTextFocusable.postValue(true)
        }

        //跳转到Pin码连接页面
        fun gotoPinCodeEdit() {
            // The drawer is switched open and the pin page selected. Focus waits 50 ms past the
            // animation time so the edit box is on screen before it takes focus.
            mHomeEvent.requestSetBottomDrawerSwitch(true)
            mHomeEvent.requestSetConnectViewPagePosition(0)
            scopeIo(mState) {
                delay(mState.animationTime + 50)
                mState.pinCodeEditTextFocusable.postValue(true)
            }
        }
    }

    /**
     * Both select and reselect go to onIndicatorChange, so tapping the current tab still closes
     * the drawer and moves the page.
     */
    inner class IndicatorChangeListener : OnTabSelectListener {
        override fun onTabReselect(position: Int) {
            RLog.d(TAG, "onTabReselect: $position")
            onIndicatorChange(position)
        }

        override fun onTabSelect(position: Int) {
            RLog.d(TAG, "onTabSelect: $position")
            onIndicatorChange(position)
        }
    }

    inner class NearbyDiscoveryHelper {

        val adapter: BaseQuickAdapter<NearbyDiscoveryInfo, BaseViewHolder>
            get() {
                // Each read builds a new adapter over the shared list and replaces
                // mNearbyDiscoveryAdapter. That lateinit field is set only here, so the notify
                // calls elsewhere need the binding to have read this property first.
                RLog.d(TAG, "getAdapter")
                mNearbyDiscoveryAdapter = NearbyDiscoveryAdapter(mNearbyDiscoveryInfos)
                mNearbyDiscoveryAdapter.setOnItemClickListener { _, _, position ->
                    RLog.d(TAG, "OnItemClick: $position")
                    // getOrNull makes a click on a position removed since the last refresh do
                    // nothing.
                    val nearbyDiscoveryInfo = mNearbyDiscoveryInfos.getOrNull(position)
                    if (nearbyDiscoveryInfo != null) {
                        connectByNearbyDiscovery(nearbyDiscoveryInfo)
                    }
                }
                mNearbyDiscoveryAdapter.animationEnable = true
                return mNearbyDiscoveryAdapter
            }

        /**
         * 下拉刷新监听器
         */
        val pullRefreshListener: PullRefreshLayout.OnRefreshListener
            get() = PullRefreshLayout.OnRefreshListener {
                // The indicator is hidden by the round's cleanup coroutine. If a round is already
                // running, researchNearbyDevice returns early and the running round's cleanup
                // hides it.
                RLog.d(TAG, "PullRefresh refresh")
                mState.nearbyDiscoveryRefreshVisible.postValue(true)
                researchNearbyDevice()
            }
    }
}
