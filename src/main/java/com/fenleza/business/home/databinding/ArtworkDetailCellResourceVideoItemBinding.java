/*
 * Declares the data-bound view set for a video resource item: five views plus an observable
 * ArtworkDetailVideoItem variable whose changes drive updates. The implementation subclass does
 * the concrete work. This type fixes the fields and offers bind entry points that hand a view to
 * the data binding library together with this layout's ID.
 */
package com.fenleza.business.home.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenleza.business.home.HomeResources;
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailVideoItem;
import com.bytedance.flow.butterfly.widget.artwork.ArtworkRenderResourceContainer;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ArtworkDetailCellResourceVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final SimpleDraweeView preViewImageCover;

  @NonNull
  public final LottieAnimationView pvLoading;

  @NonNull
  public final View pvMask;

  @NonNull
  public final ArtworkRenderResourceContainer resourceContainer;

  /**
   * Bindable and protected so the implementation can set it and raise change notifications; it
   * stays null until an item is set.
   */
  @Bindable
  protected ArtworkDetailVideoItem videoItem;

  protected ArtworkDetailCellResourceVideoItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout playerContainer, SimpleDraweeView preViewImageCover,
      LottieAnimationView pvLoading, View pvMask,
      ArtworkRenderResourceContainer resourceContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerContainer = playerContainer;
    this.preViewImageCover = preViewImageCover;
    this.pvLoading = pvLoading;
    this.pvMask = pvMask;
    this.resourceContainer = resourceContainer;
  }

  @Nullable
  public ArtworkDetailVideoItem getVideoItem() {
    return videoItem;
  }

  public static ArtworkDetailCellResourceVideoItemBinding bind(@NonNull View view) {
    // Uses the default binding component from DataBindingUtil, then defers to the two-argument
    // form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtworkDetailCellResourceVideoItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout ID lets the data binding library pick the binding for that layout; the
    // cast fails if the result is not this type.
    return (ArtworkDetailCellResourceVideoItemBinding)bind(component, view, HomeResources.LayoutIds.artwork_detail_cell_resource_video_item);
  }
}
