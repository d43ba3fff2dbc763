/*
 * Implements ViewBinding for a ConstraintLayout-rooted layout, where getRoot delegates to
 * getRootLayout so both yield the same root field.
 */
package com.fenleza.business.home.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityTemplateImageViewerBinding implements ViewBinding {
  private ConstraintLayout rootLayout;

  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }
}
