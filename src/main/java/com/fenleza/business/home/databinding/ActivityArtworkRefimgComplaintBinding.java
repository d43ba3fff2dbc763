/*
 * Implements ViewBinding for a RelativeLayout-rooted layout; getRoot hands back the same field
 * that the typed getRootLayout getter returns.
 */
package com.fenleza.business.home.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityArtworkRefimgComplaintBinding implements ViewBinding {
  private RelativeLayout rootLayout;

  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }
}
