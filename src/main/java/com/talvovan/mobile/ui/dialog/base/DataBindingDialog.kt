/*
 * Base for dialogs whose layout uses data binding: construction builds a hidden CommonDialog2 from
 * the subclass's layout and width, attaches a lifecycle owner to the binding, then passes the
 * binding to configViewModel. Because init calls getLayoutId, getWidth and configViewModel, these
 * overrides run before the subclass's own properties are initialized.
 */
package com.talvovan.mobile.ui.dialog.base

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding

import com.evrebex.maxhub.screenshare.mobile.R

abstract class DataBindingDialog(val context: Context) {


    protected val cusWindow: CommonDialog2
    /**
     * Starts as a fresh model, and only subclasses can replace it.
     */
    var vm: DialogViewModel = DialogViewModel()
        protected set

    init {
        val builder = CommonDialog2.Builder().apply {
            setContext(this@DataBindingDialog.context)
            setLayoutId(this@DataBindingDialog.getLayoutId())
            setWidth(this@DataBindingDialog.getWidth())
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setCancelable2(true)
            setDimBackground(true)
            setUseBinding(true)
            setCanceledOnTouchOutside2(false)
            setAutoShow(false)
        }
        cusWindow = builder.create()
        val viewDataBinding = cusWindow.getDialog().binding
        // Without a lifecycle owner, LiveData fields in the binding do not update the view, so
        // other contexts get only the Observable-field updates.
        when (context) {
            is AppCompatActivity -> viewDataBinding.lifecycleOwner = context
        }
        configViewModel(viewDataBinding)
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun getWidth(): Int = context.resources.getDimensionPixelSize(R.dimen.dialog_width)

    abstract fun configViewModel(dataBinding: ViewDataBinding)
}
