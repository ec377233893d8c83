/*
 * Pairs a number with a mutable selected flag, and equality compares both fields.
 */
package com.talvovan.mobile.data.bean

data class SatisfactionInfo(
    val num: Int,
    var selected: Boolean
)
