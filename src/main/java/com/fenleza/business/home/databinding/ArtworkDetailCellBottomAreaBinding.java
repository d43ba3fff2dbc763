/*
 * Holds nine child views of a FrameLayout root, looked up by id in bind, which
 * ArtworkDetailCellBinding.bind calls on its bottomArea child. Lookups run in declaration order.
 * The first id that yields nothing stops the walk and throws NullPointerException with that id's
 * resource name, so a successful bind always leaves every field non-null. The root is cast to
 * FrameLayout only when the binding is built, after all nine lookups.
 */
package com.fenleza.business.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenleza.business.home.creation.tab.view.progress.CreationTabCircularBorderProgressBar;
import com.bytedance.tux.input.TuxTextView;

public final class ArtworkDetailCellBottomAreaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout.
   */
  private final FrameLayout rootView;

  public final TuxTextView primaryText;

  public final ConstraintLayout primaryLayout;

  public final TuxTextView secondaryText;

  public final CreationTabCircularBorderProgressBar progressBar;

  public final ImageView iconView;

  public final TuxTextView tertiaryText;

  public final ConstraintLayout tertiaryLayout;

  /**
   * Declared as a plain TextView where the other texts use TuxTextView; findViewById's generic
   * result is cast to the declared type, so the view under countText must be a TextView or a
   * subclass.
   */
  public final TextView countText;

  public final ConstraintLayout footerLayout;

  private ArtworkDetailCellBottomAreaBinding(FrameLayout rootView, TuxTextView primaryText,
      ConstraintLayout primaryLayout, TuxTextView secondaryText,
      CreationTabCircularBorderProgressBar progressBar, ImageView iconView,
      TuxTextView tertiaryText, ConstraintLayout tertiaryLayout, TextView countText,
      ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.primaryLayout = primaryLayout;
    this.secondaryText = secondaryText;
    this.progressBar = progressBar;
    this.iconView = iconView;
    this.tertiaryText = tertiaryText;
    this.tertiaryLayout = tertiaryLayout;
    this.countText = countText;
    this.footerLayout = footerLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ArtworkDetailCellBottomAreaBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a break leaves id pointing at the view that
      // was missing.
      id = com.fenleza.business.home.HomeResources.ViewIds.primaryText;
      TuxTextView primaryText = rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      id = com.fenleza.business.home.HomeResources.ViewIds.primaryLayout;
      ConstraintLayout primaryLayout = rootView.findViewById(id);
      if (primaryLayout == null) {
        break missingId;
      }

      id = com.fenleza.business.home.HomeResources.ViewIds.secondaryText;
      TuxTextView secondaryText = rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }

      id = com.fenleza.business.home.HomeResources.ViewIds.progressBar;
      // A view under this id whose class is neither this progress bar type nor a subclass of it
      // throws ClassCastException instead of breaking out.
      CreationTabCircularBorderProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.fenleza.business.home.HomeResources.ViewIds.iconView;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = com.fenleza.business.home.HomeResources.ViewIds.tertiaryText;
      TuxTextView tertiaryText = rootView.findViewById(id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = com.fenleza.business.home.HomeResources.ViewIds.tertiaryLayout;
      ConstraintLayout tertiaryLayout = rootView.findViewById(id);
      if (tertiaryLayout == null) {
        break missingId;
      }

      id = com.fenleza.business.home.HomeResources.ViewIds.countText;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = com.fenleza.business.home.HomeResources.ViewIds.footerLayout;
      ConstraintLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      // If every child is found but the root is not a FrameLayout, this cast throws
      // ClassCastException.
      return new ArtworkDetailCellBottomAreaBinding((FrameLayout) rootView, primaryText,
          primaryLayout, secondaryText, progressBar, iconView, tertiaryText, tertiaryLayout,
          countText, footerLayout);
    }
    // Example: a layout without footerLayout passes eight lookups and then throws with
    // footerLayout's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
