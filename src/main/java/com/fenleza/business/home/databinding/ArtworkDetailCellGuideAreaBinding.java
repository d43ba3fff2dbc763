/*
 * Wraps a ConstraintLayout as a view binding root; getRoot returns whatever guideLayout holds, and
 * the class looks up no child views.
 */
package com.fenleza.business.home.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ArtworkDetailCellGuideAreaBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout guideLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return guideLayout;
  }
}
