/*
 * Binds a cell layout whose root is a ConstraintLayout, collecting fourteen child views by id plus
 * the root itself. bind walks the ids in a fixed order. The four areas with their own layouts are
 * wrapped in that area's binding as soon as they are found, so an error inside an area surfaces
 * before later ids here are checked. The first id that resolves to nothing ends the walk with a
 * NullPointerException naming that id.
 */
package com.fenleza.business.home.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenleza.business.home.detailv2.cell.view.ArtworkDetailMultiSliceSlideIndicator;
import com.fenleza.business.home.detailv2.cell.view.ArtworkDetailPinchLayout;
import com.bytedance.tiktok.sdk.powerviewpager.PowerViewPager;

public final class ArtworkDetailCellBinding implements ViewBinding {
  /**
   * Holds the same object as contentLayout, since bind passes the cast root for both.
   */
  private final ConstraintLayout rootView;

  /**
   * bottomArea, captionArea, interactionArea and userArea are nested bindings that bind builds
   * from the child views with those ids.
   */
  public final ArtworkDetailCellBottomAreaBinding bottomArea;

  public final ArtworkDetailCellCaptionAreaBinding captionArea;

  public final ImageView coverImage;

  public final FrameLayout container;

  /**
   * A ViewStub leaves the hierarchy once inflated, so bind expects the stub still in place;
   * otherwise the lookup finds nothing and bind throws.
   */
  public final ViewStub stubView;

  public final ArtworkDetailCellInteractionAreaLayoutBinding interactionArea;

  public final LottieAnimationView animationView;

  public final ArtworkDetailPinchLayout pinchLayout;

  public final ConstraintLayout contentLayout;

  public final ArtworkDetailCellUserAreaBinding userArea;

  public final Barrier barrier;

  public final ArtworkDetailMultiSliceSlideIndicator sliceIndicator;

  public final Space spacer;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  public final View placeholderView;

  public final PowerViewPager viewPager;

  private ArtworkDetailCellBinding(ConstraintLayout rootView,
      ArtworkDetailCellBottomAreaBinding bottomArea,
      ArtworkDetailCellCaptionAreaBinding captionArea, ImageView coverImage,
      FrameLayout container, ViewStub stubView,
      ArtworkDetailCellInteractionAreaLayoutBinding interactionArea,
      LottieAnimationView animationView, ArtworkDetailPinchLayout pinchLayout,
      ConstraintLayout contentLayout, ArtworkDetailCellUserAreaBinding userArea, Barrier barrier,
      ArtworkDetailMultiSliceSlideIndicator sliceIndicator, Space spacer, View placeholderView,
      PowerViewPager viewPager) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.captionArea = captionArea;
    this.coverImage = coverImage;
    this.container = container;
    this.stubView = stubView;
    this.interactionArea = interactionArea;
    this.animationView = animationView;
    this.pinchLayout = pinchLayout;
    this.contentLayout = contentLayout;
    this.userArea = userArea;
    this.barrier = barrier;
    this.sliceIndicator = sliceIndicator;
    this.spacer = spacer;
    this.placeholderView = placeholderView;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root typed as ConstraintLayout instead of View, which Java allows for an
   * overriding method.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException for a missing id and ClassCastException for a wrongly typed view
   * or root; it never returns null.
   */
  public static ArtworkDetailCellBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = com.fenleza.business.home.HomeResources.ViewIds.bottomArea;
      View bottomArea = rootView.findViewById(id);
      if (bottomArea == null) {
        break missingId;
      }
      // ArtworkDetailCellBottomAreaBinding.bind needs nine children of its own under this view and
      // throws for the first one missing.
      ArtworkDetailCellBottomAreaBinding binding_bottomArea = ArtworkDetailCellBottomAreaBinding.bind(bottomArea);

      id = com.fenleza.business.home.HomeResources.ViewIds.captionArea;
      View captionArea = rootView.findViewById(id);
      if (captionArea == null) {
        break missingId;
      }
      ArtworkDetailCellCaptionAreaBinding binding_captionArea = ArtworkDetailCellCaptionAreaBinding.bind(captionArea);

      id = com.fenleza.business.home.HomeResources.ViewIds.coverImage;
      // The variable's declared type decides findViewById's generic result, so a view of a
      // different class under this id throws ClassCastException instead of breaking out.
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = com.fenleza.business.home.HomeResources.ViewIds.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = com.fenleza.business.home.HomeResources.ViewIds.stubView;
      ViewStub stubView = rootView.findViewById(id);
      if (stubView == null) {
        break missingId;
      }

      id = com.fenleza.business.home.HomeResources.ViewIds.interactionArea;
      View interactionArea = rootView.findViewById(id);
      if (interactionArea == null) {
        break missingId;
      }
      ArtworkDetailCellInteractionAreaLayoutBinding binding_interactionArea = ArtworkDetailCellInteractionAreaLayoutBinding.bind(interactionArea);

      id = com.fenleza.business.home.HomeResources.ViewIds.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = com.fenleza.business.home.HomeResources.ViewIds.pinchLayout;
      ArtworkDetailPinchLayout pinchLayout = rootView.findViewById(id);
      if (pinchLayout == null) {
        break missingId;
      }

      // The root needs no lookup; this cast means a root that is not a ConstraintLayout throws
      // ClassCastException here, after the lookups above have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = com.fenleza.business.home.HomeResources.ViewIds.userArea;
      View userArea = rootView.findViewById(id);
      if (userArea == null) {
        break missingId;
      }
      ArtworkDetailCellUserAreaBinding binding_userArea = ArtworkDetailCellUserAreaBinding.bind(userArea);

      // A Barrier is a ConstraintLayout helper, but it still carries an id and is found like any
      // other view.
      id = com.fenleza.business.home.HomeResources.ViewIds.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = com.fenleza.business.home.HomeResources.ViewIds.sliceIndicator;
      ArtworkDetailMultiSliceSlideIndicator sliceIndicator = rootView.findViewById(id);
      if (sliceIndicator == null) {
        break missingId;
      }

      id = com.fenleza.business.home.HomeResources.ViewIds.spacer;
      Space spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = com.fenleza.business.home.HomeResources.ViewIds.placeholderView;
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      id = com.fenleza.business.home.HomeResources.ViewIds.viewPager;
      // viewPager is the last required view; the binding is built only when all fourteen lookups
      // succeed.
      PowerViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ArtworkDetailCellBinding(contentLayout, binding_bottomArea, binding_captionArea,
          coverImage, container, stubView, binding_interactionArea, animationView, pinchLayout,
          contentLayout, binding_userArea, barrier, sliceIndicator, spacer, placeholderView,
          viewPager);
    }
    // Example: if captionArea is absent, binding stops before coverImage, and the message carries
    // captionArea's resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
