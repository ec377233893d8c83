package com.evrebex.maxhub.screenshare.mobile;

/**
 * Binding variable ids, the same numbers as DataBinderMapperImpl.InnerBrLookup and the
 * setVariable checks of the *BindingImpl classes.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;
  public static final int bean = 2;
  public static final int bottomDrawerListener = 3;
  public static final int centerLayoutManager = 4;
  public static final int click = 5;
  public static final int drawerListener = 6;
  public static final int fpsListener = 7;
  public static final int helper = 8;
  public static final int indicatorListener = 9;
  public static final int menuTouchListener = 10;
  public static final int mirrorDrawerConfigListener = 11;
  public static final int navigationViewListener = 12;
  public static final int nearbyDiscoveryHelper = 13;
  public static final int onTouchListener = 14;
  public static final int padViewListener = 15;
  public static final int pullRefreshListener = 16;
  public static final int scanCallback = 17;
  public static final int seekBarListener = 18;
  public static final int spinnerAdapter = 19;
  public static final int surface = 20;
  public static final int touchListener = 21;
  public static final int viewPageHelper = 22;
  public static final int viewpageHelper = 23;
  public static final int vm = 24;
  public static final int zoomImageScaleListener = 25;

  // Names the pages use for variables whose layouts declare them under another name: each is
  // the id its binding accepts.
  public static final int item = bean;

  public static final int state = vm;

  public static final int surfaceHelper = surface;

  public static final int viewModel = vm;
}
