/*
 * Loads an image from a URL into a Fresco drawee view through a chain of overloads that fill in
 * defaults and end in loadIntoView. That method skips null views and empty URLs, builds an
 * ImageRequest with optional resize and bitmap decode settings, and installs a new controller on
 * the view.
 */
package com.bytedance.ies.xelement.video.pro.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.ies.xelement.video.pro.ProDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageLoader {
  public static void load(ProDraweeView view, String url) {
    // Passing -1 for both sizes turns resizing off, because loadIntoView resizes only for positive
    // values.
    MethodCollector.i(35761);
    load(view, url, -1, -1);
    MethodCollector.o(35761);
  }

  // load thumb with limited width and height.
  public static void load(ProDraweeView view, String url, int width, int height) {
    MethodCollector.i(35812);
    // Decoding defaults to ARGB_8888; callers that want another bitmap format call loadWithConfig
    // directly.
    loadWithConfig(view, url, width, height, Bitmap.Config.ARGB_8888);
    MethodCollector.o(35812);
  }

  public static void loadWithConfig(ProDraweeView view, String url, int width, int height, Bitmap.Config config) {
    MethodCollector.i(35820);
    // The cast is an upcast, since ProDraweeView extends SimpleDraweeView.
    loadIntoView((SimpleDraweeView)view, url, width, height, config);
    MethodCollector.o(35820);
  }

  // Resizes only when both width and height are positive.
  public static void loadIntoView(
          SimpleDraweeView simpleDraweeView, String url, int width, int height, Bitmap.Config config) {
    MethodCollector.i(35879);
    if (simpleDraweeView == null) {
      MethodCollector.o(35879);
      return;
    }

    if (TextUtils.isEmpty(url)) {
      MethodCollector.o(35879);
      return;
    }

    ResizeOptions options = null;
    // For example, width 200 with height 0 leaves options null, so the request carries no resize.
    if (width > 0 && height > 0) {
      options = new ResizeOptions(width, height);
    }

    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
    if (options != null) {
      builder.setResizeOptions(options);
    }

    // A null config leaves Fresco's default decode options in place.
    if (config != null) {
      ImageDecodeOptionsBuilder decodeOptionsBuilder = new ImageDecodeOptionsBuilder();
      decodeOptionsBuilder.setBitmapConfig(config);
      builder.setImageDecodeOptions(new ImageDecodeOptions(decodeOptionsBuilder));
    }

    ImageRequest request = builder.build();
    PipelineDraweeControllerBuilder newBuilder =
        Fresco.newDraweeControllerBuilder();
    // Handing over the view's current controller lets the builder reuse it rather than allocate a
    // new one.
    simpleDraweeView.setController(
        newBuilder.setOldController(simpleDraweeView.getController())
            .setImageRequest(request)
            .build());
    MethodCollector.o(35879);
  }
}
