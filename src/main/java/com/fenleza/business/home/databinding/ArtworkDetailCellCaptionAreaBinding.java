/*
 * Holds typed references to the views of a caption area whose root is a FrameLayout, so each one
 * is looked up by ID only once. The static bind method is the only way to build an instance. It
 * searches the given root for eight views in a fixed order and, only when all are found, passes
 * them with the root cast to FrameLayout to the private constructor. The first view that cannot be
 * found stops the search and raises a NullPointerException naming that view's resource ID, so an
 * instance never holds a null view.
 */
package com.fenleza.business.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenleza.business.home.HomeResources;
import com.fenleza.business.home.detailv2.cell.view.ArtworkDetailCaptionScrollView;
import com.bytedance.tux.input.TuxTextLayoutView;
import com.bytedance.tux.input.TuxTextView;

public final class ArtworkDetailCellCaptionAreaBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and handed out only through getRoot.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final ConstraintLayout captionArea;

  @NonNull
  public final TuxTextLayoutView captionAreaLayout;

  @NonNull
  public final ArtworkDetailCaptionScrollView captionScrollView;

  @NonNull
  public final View captionSeparator;

  @NonNull
  public final TuxTextView captionText;

  @NonNull
  public final ImageView privilegeIcon;

  @NonNull
  public final TuxTextView privilegeText;

  private ArtworkDetailCellCaptionAreaBinding(@NonNull FrameLayout rootLayout,
      @NonNull RelativeLayout actionLayout, @NonNull ConstraintLayout captionArea,
      @NonNull TuxTextLayoutView captionAreaLayout,
      @NonNull ArtworkDetailCaptionScrollView captionScrollView, @NonNull View captionSeparator,
      @NonNull TuxTextView captionText, @NonNull ImageView privilegeIcon,
      @NonNull TuxTextView privilegeText) {
    this.rootLayout = rootLayout;
    this.actionLayout = actionLayout;
    this.captionArea = captionArea;
    this.captionAreaLayout = captionAreaLayout;
    this.captionScrollView = captionScrollView;
    this.captionSeparator = captionSeparator;
    this.captionText = captionText;
    this.privilegeIcon = privilegeIcon;
    this.privilegeText = privilegeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ArtworkDetailCellCaptionAreaBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being searched for, so after a break it names the view that
    // could not be found.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw below;
    // the block is left without a break only by returning a complete binding.
    missingId: {
      id = HomeResources.ViewIds.action_layout;
      RelativeLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.caption_area;
      ConstraintLayout captionArea = rootView.findViewById(id);
      if (captionArea == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.caption_area_layout;
      TuxTextLayoutView captionAreaLayout = rootView.findViewById(id);
      if (captionAreaLayout == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.caption_scroll_view;
      ArtworkDetailCaptionScrollView captionScrollView = rootView.findViewById(id);
      if (captionScrollView == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.caption_separator;
      View captionSeparator = rootView.findViewById(id);
      if (captionSeparator == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.caption_text;
      TuxTextView captionText = rootView.findViewById(id);
      if (captionText == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.privilege_icon;
      ImageView privilegeIcon = rootView.findViewById(id);
      if (privilegeIcon == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.privilege_text;
      TuxTextView privilegeText = rootView.findViewById(id);
      if (privilegeText == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here, after every child was already found.
      return new ArtworkDetailCellCaptionAreaBinding((FrameLayout) rootView, actionLayout,
          captionArea, captionAreaLayout, captionScrollView, captionSeparator, captionText,
          privilegeIcon, privilegeText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, for
    // example the caption_text entry if that lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
