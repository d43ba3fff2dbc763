/*
 * Binds three views under a FrameLayout root: a cover image, a container view and an
 * ArtworkRenderResourceContainer. bind looks each one up by ID in order and stops at the first
 * missing one with a NullPointerException naming its ID. Otherwise the private constructor stores
 * the three views and the root cast to FrameLayout.
 */
package com.fenleza.business.home.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenleza.business.home.HomeResources;
import com.bytedance.flow.butterfly.widget.artwork.ArtworkRenderResourceContainer;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ArtworkDetailFakeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final SimpleDraweeView bigImageCoverFake;

  @NonNull
  public final View bottomMisMatchContainer;

  /**
   * A child found under root_layout_fake, separate from the binding's own root that getRoot
   * returns.
   */
  @NonNull
  public final ArtworkRenderResourceContainer rootLayoutFake;

  private ArtworkDetailFakeFragmentBinding(@NonNull FrameLayout rootLayout,
      @NonNull SimpleDraweeView bigImageCoverFake, @NonNull View bottomMisMatchContainer,
      @NonNull ArtworkRenderResourceContainer rootLayoutFake) {
    this.rootLayout = rootLayout;
    this.bigImageCoverFake = bigImageCoverFake;
    this.bottomMisMatchContainer = bottomMisMatchContainer;
    this.rootLayoutFake = rootLayoutFake;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ArtworkDetailFakeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the return; id then still holds the ID that failed.
    missingId: {
      id = HomeResources.ViewIds.big_image_cover_fake;
      SimpleDraweeView bigImageCoverFake = rootView.findViewById(id);
      if (bigImageCoverFake == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.bottom_mis_match_container;
      View bottomMisMatchContainer = rootView.findViewById(id);
      if (bottomMisMatchContainer == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.root_layout_fake;
      ArtworkRenderResourceContainer rootLayoutFake = rootView.findViewById(id);
      if (rootLayoutFake == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ArtworkDetailFakeFragmentBinding((FrameLayout) rootView, bigImageCoverFake,
          bottomMisMatchContainer, rootLayoutFake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
