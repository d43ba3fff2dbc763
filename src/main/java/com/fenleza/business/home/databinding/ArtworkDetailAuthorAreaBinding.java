/*
 * Wraps a FrameLayout root for ViewBinding; bind only casts the given view and looks up no
 * children, so a root of any other class throws ClassCastException.
 */
package com.fenleza.business.home.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ArtworkDetailAuthorAreaBinding implements ViewBinding {
  private final FrameLayout rootLayout;

  private ArtworkDetailAuthorAreaBinding(FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  public static ArtworkDetailAuthorAreaBinding bind(View rootView) {
    return new ArtworkDetailAuthorAreaBinding((FrameLayout) rootView);
  }

  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }
}
