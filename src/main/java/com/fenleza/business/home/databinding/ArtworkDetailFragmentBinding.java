/*
 * Exposes a PowerViewPager as the view binding root; getRoot returns the rootView field, and no
 * child views are looked up.
 */
package com.fenleza.business.home.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bytedance.tiktok.sdk.powerviewpager.PowerViewPager;

public final class ArtworkDetailFragmentBinding implements ViewBinding {
  @NonNull
  private PowerViewPager rootView;

  @Override
  @NonNull
  public PowerViewPager getRoot() {
    return rootView;
  }
}
