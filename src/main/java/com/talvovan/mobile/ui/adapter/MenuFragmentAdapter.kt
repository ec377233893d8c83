package com.talvovan.mobile.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talvovan.mobile.ui.page.menu.appmarket.AppMarketFragment
import com.talvovan.mobile.ui.page.menu.camera.CameraFragment
import com.talvovan.mobile.ui.page.menu.controller.ControllerGuideFragment
import com.talvovan.mobile.ui.page.menu.fileshare.FileShareFragment
import com.talvovan.mobile.ui.page.menu.mirror.MirrorFragment
import com.talvovan.mobile.ui.page.menu.photo.PhotoListFragment
import com.talvovan.mobile.ui.page.menu.remotecontrol.RemoteControlGuideFragment
import com.talvovan.mobile.ui.page.menu.video.VideoListFragment
import com.talvovan.mobile.ui.page.nfc.NfcWriteFragment
import com.talvovan.mobile.ui.state.menu.Feature

/**
 * Supplies one fragment per page of a ViewPager2, choosing the fragment type from the Feature at
 * that position. Page count follows the features list the caller passes in. A transaction callback
 * registered at construction makes the page whose max lifecycle is raised to RESUMED the primary
 * navigation fragment of its FragmentManager, once that lifecycle update has been applied.
 */
class MenuFragmentAdapter(
    manager: FragmentManager, private val features: ArrayList<Feature>,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(manager, lifecycle) {

    companion object {
        private val TAG = MenuFragmentAdapter::class.java.simpleName
    }

    init {
        // Making the resumed page primary lets its child FragmentManager take back-stack pops
        // first. The transaction runs in the post-event listener so it follows the lifecycle
        // change, and commitNow applies it at once. Other states use the default listener.
        registerFragmentTransactionCallback(object : FragmentTransactionCallback() {
            override fun onFragmentMaxLifecyclePreUpdated(
                fragment: Fragment,
                maxLifecycleState: Lifecycle.State
            ): OnPostEventListener {
                return if (maxLifecycleState == Lifecycle.State.RESUMED) {
                    OnPostEventListener {
                        fragment.parentFragmentManager.beginTransaction().apply {
                            setPrimaryNavigationFragment(fragment)
                            commitNow()
                        }
                    }
                } else super.onFragmentMaxLifecyclePreUpdated(fragment,maxLifecycleState)
            }
        })
    }


    override fun createFragment(position: Int): Fragment {
        // The when has no else branch, so it must cover every Feature value. Each call builds a
        // new fragment instance.
        return when (features[position]) {
            Feature.MIRROR -> MirrorFragment()
            Feature.VIDEO -> VideoListFragment()
            Feature.PHOTO -> PhotoListFragment()
            Feature.FILE -> FileShareFragment()
            Feature.REMOTE_CONTROL -> RemoteControlGuideFragment()
            Feature.CONTROLLER -> ControllerGuideFragment()
            Feature.APP_MANAGER -> AppMarketFragment()
            Feature.CAMERA -> CameraFragment()
            Feature.NFC_CONFIG -> NfcWriteFragment()
        }
    }

    override fun getItemCount(): Int = features.size

}
