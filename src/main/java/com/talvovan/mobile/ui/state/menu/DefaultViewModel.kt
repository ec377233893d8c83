/*
 * Declares a view model that holds no state or behavior of its own.
 */
package com.talvovan.mobile.ui.state.menu

import androidx.lifecycle.ViewModel

class DefaultViewModel : ViewModel()
