package com.talvovan.mobile.ui.adapter

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Adapter of the feedback issue-type spinner: one text row per entry of [items], in the spinner
 * and in its drop-down list.
 */
class SpinnerArrayAdapter(context: Context, items: Array<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
