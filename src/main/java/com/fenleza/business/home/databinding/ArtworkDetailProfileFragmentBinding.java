/*
 * Returns the rootView field, a FrameLayout, as the view binding root; the class binds no child
 * views of its own.
 */
package com.fenleza.business.home.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ArtworkDetailProfileFragmentBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
