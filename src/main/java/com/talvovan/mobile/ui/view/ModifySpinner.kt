/*
 * Wraps whatever adapter is set on this spinner in a dynamic proxy, so that a request for a
 * negative position draws the spinner's prompt in gray instead of an item. setAdapter installs the
 * proxy, then uses reflection to set AdapterView's selected and next-selected positions to -1.
 * With no position selected, the spinner asks the proxy for position -1 and so shows the prompt
 * until the user picks an item. Every other adapter call passes straight through to the wrapped
 * adapter.
 */
package com.talvovan.mobile.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.SpinnerAdapter
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner

import com.evrebex.maxhub.screensharesdk.common.utils.RLog

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class ModifySpinner : AppCompatSpinner {
    constructor(context: Context?) : super(context!!) {}

    /**
     * The proxy implements only the SpinnerAdapter interface and is defined in the wrapped
     * adapter's class loader. Every interface call is routed through SpinnerAdapterProxy.invoke.
     */
    protected fun newProxy(obj: SpinnerAdapter): SpinnerAdapter {
        val newInstance = Proxy.newProxyInstance(
            obj.javaClass.classLoader, arrayOf<Class<*>>(
                SpinnerAdapter::class.java
            ), SpinnerAdapterProxy(obj)
        ) as SpinnerAdapter
        return newInstance
    }

    protected inner class SpinnerAdapterProxy(protected var obj: SpinnerAdapter) :
        InvocationHandler {
        protected var getView: Method? = null

        init {
            try {
                // The interface's getView(int, View, ViewGroup) is looked up once, so that invoke
                // can recognise it by Method equality. A failed lookup aborts construction with a
                // RuntimeException.
                this.getView = SpinnerAdapter::class.java.getMethod(
                    "getView", *arrayOf<Class<*>?>(
                        Int::class.javaPrimitiveType,
                        View::class.java,
                        ViewGroup::class.java
                    )
                )
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }

        /**
         * A negative position gets a freshly inflated simple_spinner_item holding the prompt, and
         * convertView is ignored. For example, -1 returns the gray prompt, while 0 returns
         * obj.getView(0, convertView, parent).
         */
        protected fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val v = inflater.inflate(android.R.layout.simple_spinner_item, parent, false) as TextView
            if (position < 0) {
                v.text = prompt
                v.setTextColor(Color.GRAY)
                return v
            } else {
                return obj.getView(position, convertView, parent)
            }
        }

        /**
         * Null args, as for no-argument methods such as getCount, become an empty array.
         * InvocationTargetException is unwrapped so that callers see the wrapped adapter's own
         * exception.
         */
        override fun invoke(proxy: Any, m: Method, args: Array<Any?>?): Any? {
            try {
                return if (m == getView) getView(
                    args!![0] as Int, args!![1] as View?, args!![2] as ViewGroup?
                ) else m.invoke(obj, *if (args != null) args else arrayOfNulls(0))
            } catch (e: InvocationTargetException) {
                throw e.targetException
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}

    override fun setAdapter(orig: SpinnerAdapter) {
        val adapter = newProxy(orig)
        RLog.i("ModifySpinner", "setAdapter: " + (adapter == null))
        super.setAdapter(adapter)
        // This must run after super.setAdapter, which sets a starting selection. Reflection then
        // replaces that selection with -1 in both private fields, so nothing is preselected.
        try {
            var m = AdapterView::class.java.getDeclaredMethod(
                "setNextSelectedPositionInt",
                *arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
            )
            m.isAccessible = true
            m.invoke(this, -1)
            m = AdapterView::class.java.getDeclaredMethod(
                "setSelectedPositionInt",
                *arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
            )
            m.isAccessible = true
            m.invoke(this, -1)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {}
}
