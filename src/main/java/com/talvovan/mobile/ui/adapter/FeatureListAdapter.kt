/*
 * Renders a list of Feature values as rows of a title string and an icon drawable, each found by
 * its own when over the Feature. The two lookups treat unlisted values differently, so a new
 * Feature must be added to both.
 */
package com.talvovan.mobile.ui.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.ui.state.menu.Feature

class FeatureListAdapter(features: ArrayList<Feature>) :
    BaseQuickAdapter<Feature, BaseViewHolder>(
        R.layout.item_feature_list_recycleview,
        features
    ) {

    private fun getIconId(message: Feature): Int {
        // MIRROR has no branch of its own here; it and any other unlisted Feature fall to the else
        // and get the mirror icon.
        return when (message) {
            Feature.VIDEO -> {//视频投屏
                R.drawable.selector_feature_video
            }
            Feature.PHOTO -> {//照片投屏
                R.drawable.selector_feature_photo
            }
            Feature.FILE -> {//文件投屏
                R.drawable.selector_feature_file
            }
            Feature.REMOTE_CONTROL -> {//远程控制
                R.drawable.selector_feature_remote_control
            }
            Feature.CONTROLLER -> {//手柄控制
                R.drawable.selector_feature_controler
            }
            Feature.APP_MANAGER -> {//应用商店
                R.drawable.selector_feature_app_mannager
            }

            Feature.CAMERA -> {//拍照投屏
                R.drawable.selector_feature_camera_share
            }

            Feature.NFC_CONFIG -> {//NFC配置
                R.drawable.selector_feature_nfc
            }
            else -> { //默认镜像投屏
                R.drawable.selector_feature_mirror
            }
        }
    }

    private fun getTitle(context: Context, message: Feature): String {
        // Unlike getIconId, this lookup matches MIRROR explicitly, and any other unlisted Feature
        // gets the unknown string. For example, a Feature missing from both whens shows the mirror
        // icon with the unknown title.
        return when (message) {
            Feature.MIRROR -> {//镜像投屏
                context.getString(R.string.screen_mirror)
            }
            Feature.VIDEO -> {//视频投屏
                context.getString(R.string.video)
            }
            Feature.PHOTO -> {//照片投屏
                context.getString(R.string.photo)
            }
            Feature.FILE -> {//文件投屏
                context.getString(R.string.file_share)
            }
            Feature.REMOTE_CONTROL -> {//远程控制
                context.getString(R.string.remote_control)
            }
            Feature.CONTROLLER -> {//手柄控制
                context.getString(R.string.controller)
            }
            Feature.APP_MANAGER -> {//应用商店
                context.getString(R.string.apps)
            }
            Feature.CAMERA -> {//拍照投屏
                context.getString(R.string.camera_share)
            }
            Feature.NFC_CONFIG -> {//NFC配置
                context.getString(R.string.nfc_config)
            }

            else -> {//未知功能
                context.getString(R.string.unkonwn)
            }
        }
    }

    /**
     * Title and icon are both set on every bind, so a recycled row never keeps a previous
     * feature's text or icon.
     */
    override fun convert(holder: BaseViewHolder, feature: Feature) {
        holder.setText(R.id.tvName, getTitle(context, feature))
        holder.setImageResource(R.id.ivItemIcon, getIconId(feature))
    }

}
