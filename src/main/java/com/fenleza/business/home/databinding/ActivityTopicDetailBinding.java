/*
 * Implements ViewBinding for a FrameLayout-rooted layout; getRoot widens the value of the typed
 * getRootLayout getter to View.
 */
package com.fenleza.business.home.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityTopicDetailBinding implements ViewBinding {
  private FrameLayout rootLayout;

  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }
}
