/*
 * Base type for the camera screen binding. It exposes the share button and holds the view model
 * and click proxy, which the implementing class's setters fill and its binding pass reads.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.ui.page.menu.camera.CameraFragment;
import com.talvovan.mobile.ui.state.menu.camera.CameraViewModel;

public abstract class FragmentCameraBinding extends ViewDataBinding {
  @NonNull
  public final TextView shareButton;

  @Bindable
  protected CameraViewModel mViewModel;

  @Bindable
  protected CameraFragment.ClickProxy mClickProxy;

  protected FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView shareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareButton = shareButton;
  }
}
