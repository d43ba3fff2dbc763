/*
 * Collects the views of an artwork detail image area whose root is an
 * ArtworkRenderResourceContainer, so callers reach each one as a typed field. bind searches the
 * root for nine child views in a fixed order, stopping at the first missing one and throwing a
 * NullPointerException that names its resource ID. When all are found, it builds the binding
 * through the private constructor and uses the root view for both the root field and
 * imageContentRenderContainer. getRoot and imageContentRenderContainer therefore refer to one
 * container, so changes made through either reach the same view.
 */
package com.fenleza.business.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenleza.business.home.HomeResources;
import com.fenleza.business.home.detailv2.cell.view.ArtworkDetailAISelfShowView;
import com.fenleza.business.home.detailv2.cell.view.ArtworkDetailCellCompareAnimWrapper;
import com.fenleza.business.home.detailv2.cell.view.ArtworkDetailOriginImageWrapper;
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout;
import com.bytedance.flow.butterfly.widget.artwork.ArtworkRenderResourceContainer;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ArtworkDetailCellImageAreaBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same object it also stores in
   * imageContentRenderContainer.
   */
  @NonNull
  private final ArtworkRenderResourceContainer rootView;

  @NonNull
  public final ArtworkDetailAISelfShowView aiView;

  @NonNull
  public final SimpleDraweeView coverImageView;

  @NonNull
  public final ArtworkDetailCellCompareAnimWrapper imageCompareAnimWrapper;

  @NonNull
  public final LinearLayout imageContentContainer;

  @NonNull
  public final ArtworkRenderResourceContainer imageContentRenderContainer;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final FrameLayout originImageContainer;

  @NonNull
  public final RoundedFrameLayout originImageContentContainer;

  @NonNull
  public final ArtworkDetailOriginImageWrapper originImageRectWrapper;

  @NonNull
  public final View placeholderImage;

  private ArtworkDetailCellImageAreaBinding(@NonNull ArtworkRenderResourceContainer rootView,
      @NonNull ArtworkDetailAISelfShowView aiView, @NonNull SimpleDraweeView coverImageView,
      @NonNull ArtworkDetailCellCompareAnimWrapper imageCompareAnimWrapper,
      @NonNull LinearLayout imageContentContainer,
      @NonNull ArtworkRenderResourceContainer imageContentRenderContainer,
      @NonNull LottieAnimationView lottieAnim, @NonNull FrameLayout originImageContainer,
      @NonNull RoundedFrameLayout originImageContentContainer,
      @NonNull ArtworkDetailOriginImageWrapper originImageRectWrapper,
      @NonNull View placeholderImage) {
    this.rootView = rootView;
    this.aiView = aiView;
    this.coverImageView = coverImageView;
    this.imageCompareAnimWrapper = imageCompareAnimWrapper;
    this.imageContentContainer = imageContentContainer;
    this.imageContentRenderContainer = imageContentRenderContainer;
    this.lottieAnim = lottieAnim;
    this.originImageContainer = originImageContainer;
    this.originImageContentContainer = originImageContentContainer;
    this.originImageRectWrapper = originImageRectWrapper;
    this.placeholderImage = placeholderImage;
  }

  @Override
  @NonNull
  public ArtworkRenderResourceContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtworkDetailCellImageAreaBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a view is not found, the throw after the block reports
    // the ID that failed.
    int id;
    // Any break jumps past the return to the error path; only a full set of views reaches the
    // constructor.
    missingId: {
      id = HomeResources.ViewIds.ai_view;
      ArtworkDetailAISelfShowView aiView = rootView.findViewById(id);
      if (aiView == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.cover_image_view;
      SimpleDraweeView coverImageView = rootView.findViewById(id);
      if (coverImageView == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.image_compare_anim_wrapper;
      ArtworkDetailCellCompareAnimWrapper imageCompareAnimWrapper = rootView.findViewById(id);
      if (imageCompareAnimWrapper == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.image_content_container;
      LinearLayout imageContentContainer = rootView.findViewById(id);
      if (imageContentContainer == null) {
        break missingId;
      }

      // The root view itself doubles as the render container.
      ArtworkRenderResourceContainer imageContentRenderContainer = (ArtworkRenderResourceContainer) rootView;

      // This lookup comes after the root cast, so a root of the wrong type throws
      // ClassCastException before any later view is checked.
      id = HomeResources.ViewIds.lottie_anim;
      LottieAnimationView lottieAnim = rootView.findViewById(id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.origin_image_container;
      FrameLayout originImageContainer = rootView.findViewById(id);
      if (originImageContainer == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.origin_image_content_container;
      RoundedFrameLayout originImageContentContainer = rootView.findViewById(id);
      if (originImageContentContainer == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.origin_image_rect_wrapper;
      ArtworkDetailOriginImageWrapper originImageRectWrapper = rootView.findViewById(id);
      if (originImageRectWrapper == null) {
        break missingId;
      }

      // placeholderImage is looked up under the pv_mask ID, so the layout must define that ID for
      // bind to succeed.
      id = HomeResources.ViewIds.pv_mask;
      View placeholderImage = rootView.findViewById(id);
      if (placeholderImage == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already held in imageContentRenderContainer,
      // so both constructor arguments point at one view.
      return new ArtworkDetailCellImageAreaBinding((ArtworkRenderResourceContainer) rootView,
          aiView, coverImageView, imageCompareAnimWrapper, imageContentContainer,
          imageContentRenderContainer, lottieAnim, originImageContainer,
          originImageContentContainer, originImageRectWrapper, placeholderImage);
    }
    // Reached only through a break; id still holds the last ID tried, which is the one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
