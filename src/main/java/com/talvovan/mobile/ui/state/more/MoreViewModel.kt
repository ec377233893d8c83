/*
 * An empty ViewModel with no state or methods.
 */
package com.talvovan.mobile.ui.state.more

import androidx.lifecycle.ViewModel

class MoreViewModel : ViewModel() {
}
