/*
 * Abstract binding base for a layout with an image view and a text view. Its constructor forwards
 * the component, root and field count to ViewDataBinding.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewRemoteControlBinding extends ViewDataBinding {

  protected ViewRemoteControlBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView remoteIv, android.widget.TextView remoteTv
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
