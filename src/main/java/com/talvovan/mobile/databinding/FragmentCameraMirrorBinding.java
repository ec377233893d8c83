/*
 * Base type for the camera mirror screen binding. It stores the view passed as ivMirror under the
 * name mirrorButton and holds the view model and click proxy for the implementing class.
 */
package com.talvovan.mobile.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.ui.page.menu.camera.CameraMirrorFragment;
import com.talvovan.mobile.ui.state.menu.camera.CameraMirrorViewModel;

public abstract class FragmentCameraMirrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton mirrorButton;

  /**
   * Both bindable fields stay null until the implementing class's setters store them.
   */
  @Bindable
  protected CameraMirrorViewModel mViewModel;

  @Bindable
  protected CameraMirrorFragment.ClickProxy mClickProxy;

  protected FragmentCameraMirrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ivMirror) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mirrorButton = ivMirror;
  }
}
