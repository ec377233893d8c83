/*
 * Resolves data binding classes for this app's layouts. A layout resource id is mapped to a local
 * index from 1 to 35, the root view's tag is checked against the expected "layout/<name>_0"
 * string, and the matching binding class is built. Three static tables must stay in step:
 * layoutIndexes, the switch in getDataBinder, and InnerLayoutIdLookup, which maps the same tags
 * back to layout ids. InnerBrLookup turns numeric binding variable ids into their names.
 * collectDependencies supplies mappers from three libraries alongside this one.
 */
package com.talvovan.mobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.databinding.ActivityHomeBindingImpl;
import com.talvovan.mobile.databinding.CommonDialogLayoutBindingImpl;
import com.talvovan.mobile.databinding.FragmentAppManagerBindingImpl;
import com.talvovan.mobile.databinding.FragmentAppMarketBindingImpl;
import com.talvovan.mobile.databinding.FragmentBottomDrawerBindingImpl;
import com.talvovan.mobile.databinding.FragmentCameraBindingImpl;
import com.talvovan.mobile.databinding.FragmentCameraMirrorBindingImpl;
import com.talvovan.mobile.databinding.FragmentControllerBindingImpl;
import com.talvovan.mobile.databinding.FragmentControllerGuideBindingImpl;
import com.talvovan.mobile.databinding.FragmentFeedbackBindingImpl;
import com.talvovan.mobile.databinding.FragmentFileShareBindingImpl;
import com.talvovan.mobile.databinding.FragmentHistoryBindingImpl;
import com.talvovan.mobile.databinding.FragmentHomeBindingImpl;
import com.talvovan.mobile.databinding.FragmentHomeViewpageDefaultBindingImpl;
import com.talvovan.mobile.databinding.FragmentMenuBindingImpl;
import com.talvovan.mobile.databinding.FragmentMirrorBindingImpl;
import com.talvovan.mobile.databinding.FragmentMirrorConfigBindingImpl;
import com.talvovan.mobile.databinding.FragmentMoreBindingImpl;
import com.talvovan.mobile.databinding.FragmentNfcBindingImpl;
import com.talvovan.mobile.databinding.FragmentNfcGuideBindingImpl;
import com.talvovan.mobile.databinding.FragmentNfcWriteBindingImpl;
import com.talvovan.mobile.databinding.FragmentPhotoListBindingImpl;
import com.talvovan.mobile.databinding.FragmentPhotoPlayBindingImpl;
import com.talvovan.mobile.databinding.FragmentQrcodeBindingImpl;
import com.talvovan.mobile.databinding.FragmentRemoteControlBindingImpl;
import com.talvovan.mobile.databinding.FragmentRemoteControlGuideBindingImpl;
import com.talvovan.mobile.databinding.FragmentTitleBarBindingImpl;
import com.talvovan.mobile.databinding.FragmentUserExperienceBindingImpl;
import com.talvovan.mobile.databinding.FragmentVideoListBindingImpl;
import com.talvovan.mobile.databinding.FragmentVideoPlayBindingImpl;
import com.talvovan.mobile.databinding.ItemNfcGuideLayoutBindingImpl;
import com.talvovan.mobile.databinding.SatisfactionDialogLayoutBindingImpl;
import com.talvovan.mobile.databinding.TestDialogLayoutBindingImpl;
import com.talvovan.mobile.databinding.UserExperienceDialogLayoutBindingImpl;
import com.talvovan.mobile.databinding.ViewRemoteControlBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a local index from 1 to 35 that selects a switch case in
   * getDataBinder. SparseIntArray.get returns 0 for an absent key, and both getDataBinder
   * overloads treat 0 as a layout this mapper does not handle. The capacity 35 equals the number
   * of entries put in the static block.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(35);

  static {
    // Indexes follow the alphabetical order of the layout names. An index only has to match its
    // case label in getDataBinder, so adding a layout takes a new unique index, a new case, a new
    // tag entry in InnerLayoutIdLookup and an import of its binding class.
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.activity_home, 1);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.common_dialog_layout, 2);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_app_manager, 3);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_app_market, 4);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_bottom_drawer, 5);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_camera, 6);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_camera_mirror, 7);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_controller, 8);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_controller_guide, 9);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_feedback, 10);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_file_share, 11);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_history, 12);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_home, 13);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_home_viewpage_default, 14);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_menu, 15);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_mirror, 16);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_mirror_config, 17);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_more, 18);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_nfc, 19);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_nfc_guide, 20);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_nfc_write, 21);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_photo_list, 22);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_photo_play, 23);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_qrcode, 24);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_remote_control, 25);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_remote_control_guide, 26);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_title_bar, 27);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_user_experience, 28);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_video_list, 29);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_video_play, 30);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.item_nfc_guide_layout, 31);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.satisfaction_dialog_layout, 32);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.test_dialog_layout, 33);
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.user_experience_dialog_layout, 34);
    // The last index, 35, is also the highest case label. Keys are resource ids, so a repeated id
    // would replace the earlier index, because put overwrites.
    layoutIndexes.put(com.evrebex.maxhub.screenshare.mobile.R.layout.view_remote_control, 35);
  }

  /**
   * Builds a new list on each call holding the base adapters mapper and the mappers of two other
   * libraries, in that order. The initial capacity 3 matches the three entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in InnerBrLookup. For example, 24 yields "vm" and 0 yields "_all", while an id
   * outside 0 to 25 returns null because SparseArray.get gives null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single root view in three steps: translate layoutId to a local index,
   * reject an untagged view, then require the tag to name exactly the same layout with the suffix
   * _0. Example: for R.layout.fragment_home the index is 13, so a tag of "layout/fragment_home_0"
   * yields a FragmentHomeBindingImpl, while any other tag throws an IllegalArgumentException that
   * quotes the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id unknown to this mapper gives 0 here, so the method skips every check and returns
    // null rather than throwing.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the index is known, so views of layouts outside this mapper
      // never need to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A tagged root view is a precondition for any layout this mapper handles. Without a tag
        // the layout cannot be confirmed, so the method throws here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a binding or throws, so no case falls through into the next. Each
      // case label must equal the index stored for that layout in layoutIndexes.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the literal, so the test works for a tag of any type. A tag that
          // is not a String, or that names another layout, fails the test.
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          // Reached when the tag names some other layout, for example "layout/fragment_menu_0"
          // passed together with the activity_home id.
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/common_dialog_layout_0".equals(tag)) {
            return new CommonDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_layout is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_app_manager_0".equals(tag)) {
            return new FragmentAppManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_manager is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_app_market_0".equals(tag)) {
            return new FragmentAppMarketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_market is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_bottom_drawer_0".equals(tag)) {
            return new FragmentBottomDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_drawer is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_camera_0".equals(tag)) {
            return new FragmentCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_camera_mirror_0".equals(tag)) {
            return new FragmentCameraMirrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_mirror is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_controller_0".equals(tag)) {
            return new FragmentControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_controller is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_controller_guide_0".equals(tag)) {
            return new FragmentControllerGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_controller_guide is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_file_share_0".equals(tag)) {
            return new FragmentFileShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_share is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  14: {
          // The comparison is exact, so this tag is not matched by case 13 even though it begins
          // with fragment_home. Each of the two layouts has its own index.
          if ("layout/fragment_home_viewpage_default_0".equals(tag)) {
            return new FragmentHomeViewpageDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_viewpage_default is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new FragmentMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_mirror_0".equals(tag)) {
            return new FragmentMirrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mirror is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_mirror_config_0".equals(tag)) {
            return new FragmentMirrorConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mirror_config is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_nfc_0".equals(tag)) {
            return new FragmentNfcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nfc is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_nfc_guide_0".equals(tag)) {
            return new FragmentNfcGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nfc_guide is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_nfc_write_0".equals(tag)) {
            return new FragmentNfcWriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nfc_write is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_photo_list_0".equals(tag)) {
            return new FragmentPhotoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_list is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_photo_play_0".equals(tag)) {
            return new FragmentPhotoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_play is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_qrcode_0".equals(tag)) {
            return new FragmentQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qrcode is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_remote_control_0".equals(tag)) {
            return new FragmentRemoteControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remote_control is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_remote_control_guide_0".equals(tag)) {
            return new FragmentRemoteControlGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remote_control_guide is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_title_bar_0".equals(tag)) {
            return new FragmentTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_title_bar is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_user_experience_0".equals(tag)) {
            return new FragmentUserExperienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_experience is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/fragment_video_list_0".equals(tag)) {
            return new FragmentVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_list is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/fragment_video_play_0".equals(tag)) {
            return new FragmentVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_play is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/item_nfc_guide_layout_0".equals(tag)) {
            return new ItemNfcGuideLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nfc_guide_layout is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/satisfaction_dialog_layout_0".equals(tag)) {
            return new SatisfactionDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for satisfaction_dialog_layout is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/test_dialog_layout_0".equals(tag)) {
            return new TestDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for test_dialog_layout is invalid. Received: " + tag);
        }
        // Index 34 is separate from fragment_user_experience at 28. The two names share words, but
        // they have distinct resource ids, tags and binding classes.
        case  34: {
          if ("layout/user_experience_dialog_layout_0".equals(tag)) {
            return new UserExperienceDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_experience_dialog_layout is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/view_remote_control_0".equals(tag)) {
            return new ViewRemoteControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_remote_control is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIndexes has no entry for layoutId. Every stored index from 1 to 35
    // has a case, and each case returns or throws.
    return null;
  }

  /**
   * Maps a tag back to its layout id, for example "layout/fragment_qrcode_0" to
   * R.layout.fragment_qrcode. A null tag returns 0 before the map is touched. An unknown tag also
   * returns 0: HashMap.get gives null, and the ternary replaces it, where unboxing the null
   * directly would throw NullPointerException.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for a layout given as several root views. A null or empty array returns null before
   * views[0] is read, since reading it would otherwise throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and only when the layout is one of the 35 indexed
    // here.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once the tag check passes, every layout still reaches the null
      // return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * The map lives in a nested class, so under Java's class initialization rules it is filled only
   * when getLayoutId first reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 35 tag-to-layout-id pairs, covering the same layouts and the same tag strings as the
     * switch in getDataBinder. A tag missing here makes getLayoutId return 0 for it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Each key is "layout/", then the layout name, then "_0", which matches the literal compared
      // in the case for that layout.
      sKeys.put("layout/activity_home_0", com.evrebex.maxhub.screenshare.mobile.R.layout.activity_home);
      sKeys.put("layout/common_dialog_layout_0", com.evrebex.maxhub.screenshare.mobile.R.layout.common_dialog_layout);
      sKeys.put("layout/fragment_app_manager_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_app_manager);
      sKeys.put("layout/fragment_app_market_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_app_market);
      sKeys.put("layout/fragment_bottom_drawer_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_bottom_drawer);
      sKeys.put("layout/fragment_camera_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_camera);
      sKeys.put("layout/fragment_camera_mirror_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_camera_mirror);
      sKeys.put("layout/fragment_controller_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_controller);
      sKeys.put("layout/fragment_controller_guide_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_controller_guide);
      sKeys.put("layout/fragment_feedback_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_file_share_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_file_share);
      sKeys.put("layout/fragment_history_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_history);
      sKeys.put("layout/fragment_home_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_viewpage_default_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_home_viewpage_default);
      sKeys.put("layout/fragment_menu_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_menu);
      sKeys.put("layout/fragment_mirror_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_mirror);
      sKeys.put("layout/fragment_mirror_config_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_mirror_config);
      sKeys.put("layout/fragment_more_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_more);
      sKeys.put("layout/fragment_nfc_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_nfc);
      sKeys.put("layout/fragment_nfc_guide_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_nfc_guide);
      sKeys.put("layout/fragment_nfc_write_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_nfc_write);
      sKeys.put("layout/fragment_photo_list_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_photo_list);
      sKeys.put("layout/fragment_photo_play_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_photo_play);
      sKeys.put("layout/fragment_qrcode_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_qrcode);
      sKeys.put("layout/fragment_remote_control_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_remote_control);
      sKeys.put("layout/fragment_remote_control_guide_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_remote_control_guide);
      sKeys.put("layout/fragment_title_bar_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_title_bar);
      sKeys.put("layout/fragment_user_experience_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_user_experience);
      sKeys.put("layout/fragment_video_list_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_video_list);
      sKeys.put("layout/fragment_video_play_0", com.evrebex.maxhub.screenshare.mobile.R.layout.fragment_video_play);
      sKeys.put("layout/item_nfc_guide_layout_0", com.evrebex.maxhub.screenshare.mobile.R.layout.item_nfc_guide_layout);
      sKeys.put("layout/satisfaction_dialog_layout_0", com.evrebex.maxhub.screenshare.mobile.R.layout.satisfaction_dialog_layout);
      sKeys.put("layout/test_dialog_layout_0", com.evrebex.maxhub.screenshare.mobile.R.layout.test_dialog_layout);
      sKeys.put("layout/user_experience_dialog_layout_0", com.evrebex.maxhub.screenshare.mobile.R.layout.user_experience_dialog_layout);
      // Final entry. The count here must equal that of layoutIndexes so that every layout with a
      // case can also be found by its tag.
      sKeys.put("layout/view_remote_control_0", com.evrebex.maxhub.screenshare.mobile.R.layout.view_remote_control);
    }
  }

  /**
   * Loaded on first use in the same way as InnerLayoutIdLookup, which here is when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Maps binding variable ids 0 through 25 to their names. The ids are dense and start at 0, and
     * the 26 entries match the declared capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(26);

    static {
      // Entries run in alphabetical order of name with "_all" first, so each id is that name's
      // position in the order.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "bean");
      sKeys.put(3, "bottomDrawerListener");
      sKeys.put(4, "centerLayoutManager");
      sKeys.put(5, "click");
      sKeys.put(6, "drawerListener");
      sKeys.put(7, "fpsListener");
      sKeys.put(8, "helper");
      sKeys.put(9, "indicatorListener");
      sKeys.put(10, "menuTouchListener");
      sKeys.put(11, "mirrorDrawerConfigListener");
      sKeys.put(12, "navigationViewListener");
      sKeys.put(13, "nearbyDiscoveryHelper");
      sKeys.put(14, "onTouchListener");
      sKeys.put(15, "padViewListener");
      sKeys.put(16, "pullRefreshListener");
      sKeys.put(17, "scanCallback");
      sKeys.put(18, "seekBarListener");
      sKeys.put(19, "spinnerAdapter");
      sKeys.put(20, "surface");
      sKeys.put(21, "touchListener");
      // viewPageHelper (22) and viewpageHelper (23) differ only in case. They are distinct names
      // with distinct ids, and the ordering puts uppercase P before lowercase p.
      sKeys.put(22, "viewPageHelper");
      sKeys.put(23, "viewpageHelper");
      sKeys.put(24, "vm");
      // Highest id is 25, so convertBrIdToString returns null for 26 or any larger id.
      sKeys.put(25, "zoomImageScaleListener");
    }
  }
}
