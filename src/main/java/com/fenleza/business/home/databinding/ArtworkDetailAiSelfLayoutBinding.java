/*
 * Holds three image views found under a root view. Instances come only from bind, since the
 * constructor is private, and bind requires each of the three ids to resolve.
 */
package com.fenleza.business.home.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ArtworkDetailAiSelfLayoutBinding implements ViewBinding {
  private final View rootView;

  public final SimpleDraweeView imageView1;

  public final SimpleDraweeView imageView2;

  public final SimpleDraweeView imageView3;

  private ArtworkDetailAiSelfLayoutBinding(View rootView, SimpleDraweeView imageView1,
      SimpleDraweeView imageView2, SimpleDraweeView imageView3) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ArtworkDetailAiSelfLayoutBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a missing view breaks out of the labelled block it
    // still holds that view's id, and later lookups are skipped.
    missingId: {
      id = com.fenleza.business.home.HomeResources.ViewIds.imageView1;
      // The declared type fixes findViewById's generic result, so a view of another class here
      // throws ClassCastException.
      SimpleDraweeView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = com.fenleza.business.home.HomeResources.ViewIds.imageView2;
      SimpleDraweeView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = com.fenleza.business.home.HomeResources.ViewIds.imageView3;
      SimpleDraweeView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      return new ArtworkDetailAiSelfLayoutBinding(rootView, imageView1, imageView2, imageView3);
    }
    // Example: with imageView2 absent, imageView3 is never looked up and the exception names
    // imageView2's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
