/*
 * Holds direct references to six views of a user area under a FrameLayout root, from headIcon to
 * userNameText. bind searches the root for the six IDs in turn. It either returns a binding with
 * all of them or throws a NullPointerException naming the first ID it could not find. The private
 * constructor only stores what bind passes, so an instance never exists with a null view.
 */
package com.fenleza.business.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenleza.business.home.HomeResources;
import com.bytedance.tux.input.TuxTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ArtworkDetailCellUserAreaBinding implements ViewBinding {
  /**
   * The view handed to bind, returned from getRoot.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final SimpleDraweeView headIcon;

  @NonNull
  public final LinearLayout llFansAndUserName;

  @NonNull
  public final ImageView ownerVerifyIcon;

  @NonNull
  public final TuxTextView signatureText;

  @NonNull
  public final TuxTextView tvFansCount;

  @NonNull
  public final TuxTextView userNameText;

  private ArtworkDetailCellUserAreaBinding(@NonNull FrameLayout rootLayout,
      @NonNull SimpleDraweeView headIcon, @NonNull LinearLayout llFansAndUserName,
      @NonNull ImageView ownerVerifyIcon, @NonNull TuxTextView signatureText,
      @NonNull TuxTextView tvFansCount, @NonNull TuxTextView userNameText) {
    this.rootLayout = rootLayout;
    this.headIcon = headIcon;
    this.llFansAndUserName = llFansAndUserName;
    this.ownerVerifyIcon = ownerVerifyIcon;
    this.signatureText = signatureText;
    this.tvFansCount = tvFansCount;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ArtworkDetailCellUserAreaBinding bind(@NonNull View rootView) {
    // Always the ID of the current lookup, so the error message after a break names the view that
    // was not found.
    int id;
    // Every failed lookup breaks out of this block to the throw; only the complete path returns.
    missingId: {
      id = HomeResources.ViewIds.head_icon;
      SimpleDraweeView headIcon = rootView.findViewById(id);
      if (headIcon == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.ll_fans_and_user_name;
      LinearLayout llFansAndUserName = rootView.findViewById(id);
      if (llFansAndUserName == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.owner_verify_icon;
      ImageView ownerVerifyIcon = rootView.findViewById(id);
      if (ownerVerifyIcon == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.signature_text;
      TuxTextView signatureText = rootView.findViewById(id);
      if (signatureText == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.tv_fans_count;
      TuxTextView tvFansCount = rootView.findViewById(id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = HomeResources.ViewIds.user_name_text;
      TuxTextView userNameText = rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException for any other root type.
      return new ArtworkDetailCellUserAreaBinding((FrameLayout) rootView, headIcon,
          llFansAndUserName, ownerVerifyIcon, signatureText, tvFansCount, userNameText);
    }
    // Resolves the failed ID to its resource name for the exception message, for example the
    // signature_text entry if that lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
