/*
 * Abstract base binding for the test dialog layout. It passes the component, root and local field
 * count to ViewDataBinding and exposes the root ConstraintLayout as a public field.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TestDialogLayoutBinding extends ViewDataBinding {
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  protected TestDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView testTv
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
