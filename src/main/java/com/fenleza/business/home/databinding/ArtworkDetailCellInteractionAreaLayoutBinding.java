/*
 * Gives typed access to the favor, follow, collection and share controls of an interaction area
 * whose root is a LinearLayout. bind walks twelve required child IDs in a fixed order and keeps
 * the current ID in a local, so a failed lookup can be reported by name. If every view is present,
 * the root is cast to LinearLayout and all views go to the private constructor. Otherwise a
 * NullPointerException names the first ID that was not found, and no binding is made. Each field
 * is final and set once, so a binding always refers to the views found at bind time.
 */
package com.fenleza.business.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenleza.business.home.HomeResources;
import com.bytedance.tux.input.TuxTextView;

public final class ArtworkDetailCellInteractionAreaLayoutBinding implements ViewBinding {
  /**
   * The same object that bind received, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout favorLayout;

  @NonNull
  public final TuxTextView favorText;

  @NonNull
  public final LinearLayout followArea;

  @NonNull
  public final FrameLayout followLayout;

  @NonNull
  public final TuxTextView followText;

  @NonNull
  public final ImageView icNavigationFollowing;

  @NonNull
  public final LottieAnimationView lottieArtworkCollection;

  @NonNull
  public final LinearLayout lottieArtworkCollectionArea;

  @NonNull
  public final TuxTextView lottieArtworkCollectionText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TuxTextView shareText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ArtworkDetailCellInteractionAreaLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout favorLayout, @NonNull TuxTextView favorText,
      @NonNull LinearLayout followArea, @NonNull FrameLayout followLayout,
      @NonNull TuxTextView followText, @NonNull ImageView icNavigationFollowing,
      @NonNull LottieAnimationView lottieArtworkCollection,
      @NonNull LinearLayout lottieArtworkCollectionArea,
      @NonNull TuxTextView lottieArtworkCollectionText, @NonNull ImageView shareIcon,
      @NonNull LinearLayout shareLayout, @NonNull TuxTextView shareText) {
    this.rootView = rootView;
    this.favorLayout = favorLayout;
    this.favorText = favorText;
    this.followArea = followArea;
    this.followLayout = followLayout;
    this.followText = followText;
    this.icNavigationFollowing = icNavigationFollowing;
    this.lottieArtworkCollection = lottieArtworkCollection;
    this.lottieArtworkCollectionArea = lottieArtworkCollectionArea;
    this.lottieArtworkCollectionText = lottieArtworkCollectionText;
    this.shareIcon = shareIcon;
    this.shareLayout = shareLayout;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtworkDetailCellInteractionAreaLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress; the error path reads it after a break.
    int id;
    // The labelled block acts as a forward jump: every failed check breaks here and lands on the
    // throw, while success returns from inside.
    missingId: {
      id = HomeResources.ViewIds.favor_layout;
      LinearLayout favorLayout = rootView.findViewById(id);
      if (favorLayout == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.favor_text;
      TuxTextView favorText = rootView.findViewById(id);
      if (favorText == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.follow_area;
      LinearLayout followArea = rootView.findViewById(id);
      if (followArea == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.follow_layout;
      FrameLayout followLayout = rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      // Lookups run in field order, so if both follow_text and share_text are absent, the message
      // names follow_text only, because the search stops there.
      id = HomeResources.ViewIds.follow_text;
      TuxTextView followText = rootView.findViewById(id);
      if (followText == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.ic_navigation_following;
      ImageView icNavigationFollowing = rootView.findViewById(id);
      if (icNavigationFollowing == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.lottie_artwork_collection;
      LottieAnimationView lottieArtworkCollection = rootView.findViewById(id);
      if (lottieArtworkCollection == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.lottie_artwork_collection_area;
      LinearLayout lottieArtworkCollectionArea = rootView.findViewById(id);
      if (lottieArtworkCollectionArea == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.lottie_artwork_collection_text;
      TuxTextView lottieArtworkCollectionText = rootView.findViewById(id);
      if (lottieArtworkCollectionText == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.share_icon;
      ImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.share_layout;
      LinearLayout shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.share_text;
      TuxTextView shareText = rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout, even though all
      // twelve children were found.
      return new ArtworkDetailCellInteractionAreaLayoutBinding((LinearLayout) rootView, favorLayout,
          favorText, followArea, followLayout, followText, icNavigationFollowing,
          lottieArtworkCollection, lottieArtworkCollectionArea, lottieArtworkCollectionText,
          shareIcon, shareLayout, shareText);
    }
    // getResourceName resolves the ID against the root's resources to give a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
