/*
 * Data-binding adapters for the file-share page, all driven by an integer page state: 1 for adding
 * files, 2 for multi-select, 3 for history. The state restyles the page's action button through
 * three private helpers and chooses which file flag decides whether the empty-list image shows. It
 * is also pushed into the FileShareAdapter before every item is refreshed with a payload.
 */
package com.talvovan.mobile.ui.bindingadapter.menu.fileshare

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.talvovan.mobile.ui.adapter.FileShareAdapter
import kotlin.jvm.JvmStatic

object FileShareBindingAdapter {
    private val TAG = FileShareBindingAdapter::class.java.simpleName
    @SuppressLint("ResourceType")
    private fun changeButtonToHistoryFile(textView: TextView) {
        textView.text = textView.context.getString(R.string.back)
        textView.setTextColor(textView.context.getColor(R.color.selector_hollow_theme_btn_text_color))
        textView.setBackgroundResource(R.drawable.selector_solid_theme_btn)
    }

    @SuppressLint("ResourceType")
    private fun changeButtonToMultiSelectFile(textView: TextView) {
        textView.text = textView.context.getString(R.string.cancel)
        textView.setTextColor(textView.context.getColor(R.color.colorAccent))
        textView.setBackgroundResource(R.drawable.selector_hollow_theme_btn)
    }

    @SuppressLint("ResourceType")
    private fun changeButtonToSendFile(textView: TextView) {
        textView.text = textView.context.getString(R.string.file_share_fragment_send_file_btn_text)
        textView.setTextColor(textView.context.getColor(R.color.selector_hollow_theme_btn_text_color))
        textView.setBackgroundResource(R.drawable.selector_solid_theme_btn)
    }


    /**
     * Initializes the file share fragment's button.
     *
     * @param textView The [TextView] to be initialized.
     * @param state The current state of the file share page.
     */
    @JvmStatic
    @BindingAdapter(value = ["initFileShareFragmentButton"], requireAll = false)
    fun initFileShareFragmentButton(textView: TextView, state: Int) {
        RLog.d("$TAG[FILE_SHARE]", "initFileShareFragmentButton: ${fileSharePageStateToString(state)}")
        // Unknown states fall back to the send-file look, the same as state 1.
        when (state) {
            1 -> {
                changeButtonToSendFile(textView)
            }
            2 -> {
                changeButtonToMultiSelectFile(textView)
            }
            3 -> {
                changeButtonToHistoryFile(textView)
            }
            else -> {
                changeButtonToSendFile(textView)
            }
        }
    }

    /**
     * requireAll is true, so this runs only when a layout sets all three attributes.
     */
    @JvmStatic
    @BindingAdapter(value = ["hasAddFiles", "hasHistoryFiles", "filePageState"], requireAll = true)

    fun showNonFileImage(image: ImageView, hasAddFiles: Boolean, hasHistoryFiles: Boolean, state: Int) {
        // The history page checks hasHistoryFiles and every other state checks hasAddFiles; e.g.
        // state 3 with no history files makes the image VISIBLE.
        when (state) {
            3 -> {
                image.visibility = if (hasHistoryFiles) View.GONE else View.VISIBLE
            }
            else -> {
                image.visibility = if (hasAddFiles) View.GONE else View.VISIBLE
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["updateFileShareItemView"], requireAll = false)
    fun updateFileShareItemView(rv: RecyclerView, state: Int) {
        RLog.i("$TAG[FILE_SHARE]", "updateFileShareItemView,state:${fileSharePageStateToString(state)}")
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Adapters of any other type are ignored.
        when (val adapter = rv.adapter) {
            is FileShareAdapter -> {
                adapter.setItemState(state)
                // Every item, from 0 to data.size, is notified with the payload string, which
                // reaches the payload list of onBindViewHolder.
                adapter.notifyItemRangeChanged(0, adapter.data.size, "PartialRefresh")
            }
            else -> {}
        }
    }

    /**
     * Maps the state code to a name, used only in log lines.
     */
    private fun fileSharePageStateToString(state: Int): String {
        return when (state) {
            1 -> "STATE_ADD_FILE"
            2 -> "STATE_MULTI_SELECT_FILE"
            3 -> "STATE_HISTORY_FILE"
            else -> "UNKNOWN_STATE"
        }
    }
}
