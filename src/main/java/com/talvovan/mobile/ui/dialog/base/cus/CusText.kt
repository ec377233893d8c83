/*
 * Holds a visibility flag and message text, both freely mutable.
 */
package com.talvovan.mobile.ui.dialog.base.cus

class CusText {
    var visible: Boolean = false
    var msg: String = "what the fuck"
}
