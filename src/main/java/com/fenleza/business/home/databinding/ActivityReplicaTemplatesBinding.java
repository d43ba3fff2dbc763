/*
 * Implements ViewBinding for a LinearLayout-rooted layout; getRoot simply delegates to the typed
 * getRootLayout getter for its value.
 */
package com.fenleza.business.home.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityReplicaTemplatesBinding implements ViewBinding {
  private LinearLayout rootLayout;

  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }
}
