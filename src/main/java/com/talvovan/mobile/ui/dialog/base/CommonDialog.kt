/*
 * Builds a general-purpose dialog through chained setters that write text, icons and button styles
 * into the bound view model and record each requested element in a pending list. show() first
 * hides every element and unregisters the dialog through dismissUI, then turns back on only the
 * elements in that list. It then shows the window, registers the dialog with DialogManager and
 * empties the list, so the setters must be called again before each later show. Button clicks run
 * the caller's listener and may close the dialog once, through a flag shared by both buttons.
 * Delayed show and dismiss wait on the view model's IO scope and switch to the main thread before
 * touching the window.
 */
package com.talvovan.mobile.ui.dialog.base

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.common.scopeIo
import com.talvovan.mobile.common.withMain
import com.talvovan.mobile.databinding.CommonDialogLayoutBinding
import com.talvovan.mobile.ui.dialog.DialogManager
import kotlinx.coroutines.delay

/**
 *  Description :  日常通用弹窗
 */

open class CommonDialog(context: Context) : DataBindingDialog(context) {
	companion object {
		const val DEFAULT_DISMISS_TIME = 1500L  // 自动关闭时间
	}

	// 按键样式
	enum class BtnStyle {
		POSITIVE,
		NAVIGATE
	}

	// Item的类型
	enum class ItemType {
		PROGRESS,
		ICON,
		CONTENT,
		SUMMARY,
		POSITIVE,
		Navigate
	}


	/**
	 * One-shot flag shared by both button listeners: the first click that sees it true resets it
	 * and dismisses, so later clicks only run the caller's listener unless setDismissAfterClick is
	 * called again.
	 */
	private var isNeedDismiss = false

	private val TAG = "CommonDialog"

	private val list = arrayListOf<ItemType>()

	override fun configViewModel(dataBinding: ViewDataBinding) {
		(dataBinding as CommonDialogLayoutBinding).setViewModel(vm)
	}

	init {
		with(cusWindow.getDialog().binding as CommonDialogLayoutBinding) {
			// The binding gets a lifecycle owner only when the context is an AppCompatActivity;
			// data binding needs one to push the LiveData values set with postValue into the
			// layout.
			if (context is AppCompatActivity) {
				lifecycleOwner = context as LifecycleOwner
			}
			setViewModel(vm)
		}
	}

	/**
	 * Returns at once; after the given milliseconds on the IO scope, show() and then block run on
	 * the main thread.
	 */
	fun delayShow(time: Long = 1000L, block: () -> Unit): CommonDialog {
		vm.scopeIo {
			delay(time)
			withMain {
				show()
				block.invoke()
			}
		}
		return this
	}

	open fun dismiss() {
		cusWindow.dismiss()
	}

	/**
	 * 关闭UI控件的显示
	 */
	open fun dismissUI() {
		// 存储中移除
		DialogManager.dismissAll(this)
		// Every visibility flag is cleared here, so show() relies on its pending list to bring
		// elements back.
		vm.apply {
			contentVisible.set(false)
			progressVisible.set(false)
			summaryVisible.set(false)
			contentVisible.set(false)
			navigateVisible.set(false)
			iconVisible.set(false)
			positiveBtnVisible.set(false)

			userClick.postValue(null)
			safeModeProxy.postValue(null)
		}
	}


	fun isShowing() = cusWindow.isShowing()



	/**
	 * ***************************** UI设置 *****************************
	 */

	fun setContent(msg: String): CommonDialog {
		vm.content.postValue(msg)
		vm.contentVisible.set(true)
		// Added without a duplicate check; a repeated CONTENT entry only sets the same flag twice
		// in show().
		list.add(ItemType.CONTENT)
		return this
	}

	fun setDelayDismiss(
		time: Long = 2000L,
		block: () -> Unit
	): CommonDialog {
		vm.scopeIo {
			delay(time)
			withMain {
				dismiss()
				block.invoke()
			}
		}
		return this
	}

	/**
	 * 与 [setPositiveListener] 与 [setNavigateListener] 配合
	 * 设置是否 按键点击完毕后就关闭dialog
	 */
	fun setDismissAfterClick(needDismiss: Boolean = true): CommonDialog {
		isNeedDismiss = needDismiss
		return this
	}

	fun setDismissListener(listener: DialogInterface.OnDismissListener): CommonDialog {
		cusWindow.setOnDismissListener(listener)
		return this
	}

	fun setEnableBackKey(enable: Boolean): CommonDialog {
		cusWindow.getDialog().setCancelable(enable)
		return this
	}

	fun setIcon(@DrawableRes resId: Int): CommonDialog {
		vm.iconVisible.set(true)
		// 图标和进度条不能同时显示
		vm.progressVisible.set(false)
		vm.iconId.set(resId)
		list.add(ItemType.ICON)
		return this
	}

	fun setNavigateBtn(msg: String, style: BtnStyle = BtnStyle.NAVIGATE): CommonDialog {
		vm.apply {
			navigateVisible.set(true)
			navigateMsg.postValue(msg)
			// NAVIGATE pairs the hollow background with the solid-style text colour; any other
			// style uses the solid background.
			if (style == BtnStyle.NAVIGATE) {
				navigateBackId.set(R.drawable.selector_hollow_theme_btn)
				navigationColor.set(R.color.selector_solid_theme_btn_text_color)
			} else {
				navigateBackId.set(R.drawable.selector_solid_theme_btn)
				navigationColor.set(R.color.selector_hollow_theme_btn_text_color)
			}
		}
		if (!list.contains(ItemType.Navigate)) {
			list.add(ItemType.Navigate)
		}
		return this
	}

	fun setNavigateBtn(
		@StringRes msgId: Int,
		style: BtnStyle = BtnStyle.NAVIGATE
	): CommonDialog {
		vm.navigateVisible.set(true)
		val msg = context.getString(msgId)
		// The String overload already records Navigate, so the check below finds it present and
		// adds nothing.
		setNavigateBtn(msg, style)
		if (!list.contains(ItemType.Navigate)) {
			list.add(ItemType.Navigate)
		}
		return this
	}

	fun setNavigateListener(listener: View.OnClickListener): CommonDialog {
		vm.navigateListener.set(
			View.OnClickListener {
				listener.onClick(it)
				if (isNeedDismiss) {
					isNeedDismiss = false
					dismiss()
				}
			}
		)
		return this
	}

	/**
	 * 弹窗显示后，negative(退出) 按键的dismiss属性
	 */
	fun setNegativeBtnShouldDismiss(dismiss: Boolean = false): CommonDialog {
		// With true, Navigate is taken out of the pending list, so dismissUI's reset leaves the
		// button hidden after show(); with false, an earlier Navigate entry still shows it.
		vm.navigateVisible.set(dismiss)
		if (dismiss) {
			list.remove(ItemType.Navigate)
		}
		return this
	}

	fun setOnCancelListener(listener: DialogInterface.OnCancelListener?): CommonDialog {
		cusWindow.setOnCancelListener(listener)
		return this
	}

	fun setOutSideDismiss(dismiss: Boolean): CommonDialog {
		cusWindow.getDialog().setCanceledOnTouchOutside(dismiss)
		return this
	}

	fun setPositiveBtn(msg: String, style: BtnStyle = BtnStyle.POSITIVE): CommonDialog {
		vm.apply {
			positiveBtnVisible.set(true)
			positiveMsg.postValue(msg)
			// Same mapping as the navigate button, so POSITIVE, the default, gives the solid
			// background.
			if (style == BtnStyle.NAVIGATE) {
				positiveBackId.set(R.drawable.selector_hollow_theme_btn)
				positiveColor.set(R.color.selector_solid_theme_btn_text_color)
			} else {
				positiveBackId.set(R.drawable.selector_solid_theme_btn)
				positiveColor.set(R.color.selector_hollow_theme_btn_text_color)
			}
		}
		if (!list.contains(ItemType.POSITIVE)) {
			list.add(ItemType.POSITIVE)
		}
		return this
	}

	fun setPositiveBtn(
		@StringRes msgId: Int,
		style: BtnStyle = BtnStyle.POSITIVE
	): CommonDialog {
		vm.positiveBtnVisible.set(true)
		val msg = context.getString(msgId)
		setPositiveBtn(msg, style)
		if (!list.contains(ItemType.POSITIVE)) {
			list.add(ItemType.POSITIVE)
		}
		return this
	}

	/**
	 * 弹窗显示后，postive(确认) 按键的dismiss属性
	 */
	fun setPositiveBtnShouldDismiss(dismiss: Boolean = false): CommonDialog {
		vm.positiveBtnVisible.set(dismiss)
		if (dismiss) {
			list.remove(ItemType.POSITIVE)
		}
		return this
	}

	fun setPositiveListener(listener: View.OnClickListener): CommonDialog {
		vm.positiveListener.set(
			View.OnClickListener {
				listener.onClick(it)
				if (isNeedDismiss) {
					isNeedDismiss = false
					dismiss()
				}
			}
		)
		return this
	}

	fun setProgress(): CommonDialog {
		vm.progressVisible.set(true)
		list.add(ItemType.PROGRESS)
		return this
	}

	fun setSummary(msg: String?): CommonDialog {
		// A null message keeps the previous summary text but still makes the summary visible.
		if (msg != null) {
			vm.summary.postValue(msg)
		}
		vm.summaryVisible.set(true)
		list.add(ItemType.SUMMARY)
		return this
	}

	fun setContent(@StringRes msgId: Int): CommonDialog {
		val msg = context.getString(msgId)
		vm.content.postValue(msg)
		vm.contentVisible.set(true)
		list.add(ItemType.CONTENT)
		return this
	}

	fun setSummary(@StringRes msgId: Int): CommonDialog {
		var msg = context.getString(msgId)
		// The String overload records SUMMARY too, so this call leaves two entries, which only set
		// the same flag twice.
		setSummary(msg)
		vm.summaryVisible.set(true)
		list.add(ItemType.SUMMARY)
		return this
	}

	/**
	 * 执行显示
	 */
	open fun show() {
		// Hides everything and unregisters first, so a dialog shown twice does not keep elements
		// from the earlier setup.
		dismissUI()
		// 显示对应子控件
		for (viewType in list) {
			when (viewType) {
				ItemType.PROGRESS -> vm.progressVisible.set(true)
				ItemType.ICON -> vm.iconVisible.set(true)
				ItemType.CONTENT -> vm.contentVisible.set(true)
				ItemType.SUMMARY -> vm.summaryVisible.set(true)
				ItemType.POSITIVE -> vm.positiveBtnVisible.set(true)
				ItemType.Navigate -> vm.navigateVisible.set(true)
			}
		}

		// 弹窗显示
		cusWindow.show2()
		DialogManager.addDialog(this)
		// Cleared after showing, so the next show() without new setters displays no elements.
		list.clear()
	}

	override fun getLayoutId(): Int = R.layout.common_dialog_layout

}
