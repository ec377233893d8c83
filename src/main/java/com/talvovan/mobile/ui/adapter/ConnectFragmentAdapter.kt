/*
 * Supplies the three ViewPager2 connection pages (default, QR code and NFC) and creates a new
 * fragment whenever the pager asks for a position. Its init registers a transaction callback, so
 * the page being resumed becomes the primary navigation fragment of its FragmentManager.
 */
package com.talvovan.mobile.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talvovan.mobile.ui.page.home.HomeViewPageDefaultFragment
import com.talvovan.mobile.ui.page.home.QrCodeFragment
import com.talvovan.mobile.ui.page.nfc.NfcFragment

class ConnectFragmentAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {


    companion object {
        /**
         * Must equal the number of page constants below, because getItemCount returns it.
         */
        private const val PAGE_NUM = 3
        //管理FragmentPosition的位置

        const val PAGE_DEFAULT = 0
        const val PAGE_QRCODE = 1
        const val PAGE_NFC = 2
    }

    init {
        registerFragmentTransactionCallback(object : FragmentTransactionCallback() {
            override fun onFragmentMaxLifecyclePreUpdated(
                fragment: Fragment,
                maxLifecycleState: Lifecycle.State
            ): OnPostEventListener {
                // The pager raises only the current page to RESUMED, so only that page is made
                // primary. The listener runs after the lifecycle update, and commitNow applies the
                // change at once. Other states use the default listener.
                return if (maxLifecycleState == Lifecycle.State.RESUMED) {
                    OnPostEventListener {
                        fragment.parentFragmentManager.beginTransaction()
                            .setPrimaryNavigationFragment(fragment)
                            .commitNow()
                    }
                } else super.onFragmentMaxLifecyclePreUpdated(fragment, maxLifecycleState)
            }
        })
    }

    override fun getItemCount(): Int {
        return PAGE_NUM
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            PAGE_QRCODE -> {//二维码连接
                QrCodeFragment()
            }
            PAGE_NFC -> {//NFC连接
                NfcFragment()
            }
            else -> {//默认连接
                HomeViewPageDefaultFragment()
            }
        }
    }
}
