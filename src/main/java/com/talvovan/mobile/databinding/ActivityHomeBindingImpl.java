/*
 * Binds the home screen's root DrawerLayout to a home view model and a drawer listener. The
 * setters and the LiveData change callbacks only set bits in a shared dirtyFlags mask under a
 * lock, then request a rebind. executeBindings then takes and clears that mask and passes only the
 * affected values to LeftDrawerBindingAdapter. Bit 0x1 marks allowLeftDrawerOpen changed, 0x2
 * openLeftDrawer changed, 0x4 a new view model, 0x8 a new drawer listener and 0x10 a full refresh.
 */
package com.talvovan.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.MutableLiveData;

import com.evrebex.maxhub.screenshare.mobile.R;
import com.talvovan.mobile.ui.bindingadapter.home.LeftDrawerBindingAdapter;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The two fragment hosts go to slots 1 and 2 of the bindings array. The private constructor
    // reads slot 0 as the root DrawerLayout.
    sViewsWithIds.put(R.id.main_fragment_host, 1);
    sViewsWithIds.put(R.id.drawer_fragment_host, 2);
  }

  @NonNull
  private final DrawerLayout drawerLayout;

  /**
   * Starts with every bit set, so hasPendingBindings is true even before the constructor's
   * invalidateAll narrows the mask to 0x10.
   */
  private long dirtyFlags = -1L;

  public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The two local fields are the LiveData slots 0 and 1 that onFieldChange handles. Slot 2
    // becomes drawerFragmentHost and slot 1 mainFragmentHost, matching the base constructor's
    // argument order.
    super(bindingComponent, root, 2,
        (FragmentContainerView) bindings[2], (FragmentContainerView) bindings[1]);
    this.drawerLayout = (DrawerLayout) bindings[0];
    this.drawerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This is an assignment, not an OR. Bit 0x10 alone matches every mask tested in
      // executeBindings (0x15, 0x16 and 0x18), so all three adapters run on the next pass.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (24 == variableId) {
      setViewModel((com.talvovan.mobile.ui.state.HomeActivityViewModel) variable);
    } else if (6 == variableId) {
      setDrawerListener((com.talvovan.mobile.ui.page.HomeActivity.DrawerListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(
      @Nullable com.talvovan.mobile.ui.state.HomeActivityViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Bit 0x4 lies inside 0x15 and 0x16 but not 0x18. A new view model therefore rereads and
      // reapplies both drawer LiveData values, while listenDrawerState is not rerun.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  public void setDrawerListener(
      @Nullable com.talvovan.mobile.ui.page.HomeActivity.DrawerListener DrawerListener) {
    this.mDrawerListener = DrawerListener;
    synchronized (this) {
      // Bit 0x8 only matches mask 0x18, so changing the listener reruns listenDrawerState alone.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 is
    // allowLeftDrawerOpen and 1 is openLeftDrawer. Any other slot reports no change.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelAllowLeftDrawerOpen(
            (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1:
        return onChangeViewModelOpenLeftDrawer(
            (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelAllowLeftDrawerOpen(
      MutableLiveData<Boolean> ViewModelAllowLeftDrawerOpen, int fieldId) {
    // Only fieldId 0 marks the value dirty. Any other id leaves the mask untouched and returns
    // false.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelOpenLeftDrawer(
      MutableLiveData<Boolean> ViewModelOpenLeftDrawer, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is copied and cleared under the lock. A change that arrives while the adapters run
    // sets fresh bits for another pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.talvovan.mobile.ui.state.HomeActivityViewModel viewModel = mViewModel;
    java.lang.Boolean viewModelOpenLeftDrawerGet = false;
    java.lang.Boolean viewModelAllowLeftDrawerOpenGet = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAllowLeftDrawerOpen = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAllowLeftDrawerOpenGet = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOpenLeftDrawer = null;
    com.talvovan.mobile.ui.page.HomeActivity.DrawerListener drawerListener = mDrawerListener;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelOpenLeftDrawerGet = false;

    // 0x17 covers the bits of both LiveData branches, so a listener-only mask of 0x8 skips reading
    // the view model entirely.
    if ((dirtyFlags & 0x17L) != 0) {

      if ((dirtyFlags & 0x15L) != 0) {

        // 读取 ViewModel.allowLeftDrawerOpen()
        viewModelAllowLeftDrawerOpen = null;
        if (viewModel != null) {
          // 读取 ViewModel.allowLeftDrawerOpen()
          viewModelAllowLeftDrawerOpen = viewModel.getAllowLeftDrawerOpen();
        }
        // Observes whichever LiveData the current view model returns, so its later changes come
        // back through onFieldChange as slot 0. This is redone whenever a new view model sets bit
        // 0x4.
        updateLiveDataRegistration(0, viewModelAllowLeftDrawerOpen);

        // 读取 ViewModel.allowLeftDrawerOpen().getValue()
        viewModelAllowLeftDrawerOpenGet = viewModelAllowLeftDrawerOpen != null
            ? viewModelAllowLeftDrawerOpen.getValue() : null;

        // 读取 androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.allowLeftDrawerOpen().getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelAllowLeftDrawerOpenGet = androidx.databinding.ViewDataBinding
            .safeUnbox(viewModelAllowLeftDrawerOpenGet);
      }
      if ((dirtyFlags & 0x16L) != 0) {

        // 读取 ViewModel.openLeftDrawer()
        viewModelOpenLeftDrawer = null;
        if (viewModel != null) {
          // 读取 ViewModel.openLeftDrawer()
          viewModelOpenLeftDrawer = viewModel.getOpenLeftDrawer();
        }
        updateLiveDataRegistration(1, viewModelOpenLeftDrawer);

        // 读取 ViewModel.openLeftDrawer().getValue()
        viewModelOpenLeftDrawerGet = viewModelOpenLeftDrawer != null
            ? viewModelOpenLeftDrawer.getValue() : null;

        // 读取 androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.openLeftDrawer().getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelOpenLeftDrawerGet = androidx.databinding.ViewDataBinding
            .safeUnbox(viewModelOpenLeftDrawerGet);
      }
    }
    // With no view model, or no value set in the LiveData, safeUnbox yields false, so
    // allowDrawerOpen receives false rather than null.
    if ((dirtyFlags & 0x15L) != 0) {

      LeftDrawerBindingAdapter.allowDrawerOpen(
          this.drawerLayout,
          androidxDatabindingViewDataBindingSafeUnboxViewModelAllowLeftDrawerOpenGet
      );
    }
    if ((dirtyFlags & 0x18L) != 0) {

      LeftDrawerBindingAdapter.listenDrawerState(
          this.drawerLayout,
          drawerListener
      );
    }
    // Runs for 0x2, 0x4 or 0x10. For example, a mask of just 0x2 applies only openDrawer and skips
    // the other two adapters.
    if ((dirtyFlags & 0x16L) != 0) {

      LeftDrawerBindingAdapter.openDrawer(
          this.drawerLayout,
          androidxDatabindingViewDataBindingSafeUnboxViewModelOpenLeftDrawerGet
      );
    }
  }

}
