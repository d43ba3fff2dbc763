package com.bytedance.ies.xelement.video.pro;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProDraweeView extends SimpleDraweeView {

  /**
   * Initializes view with the given context.
   *
   * @param context context to use
   */
  public ProDraweeView(Context context) {
    super(context);
    // init() runs inside the constructor, so an override runs before the subclass's own field
    // initializers.
    MethodCollector.i(35762);
    init();
    MethodCollector.o(35762);
  }

  // Hook for subclasses; does nothing by default.
  protected void init() {
  }

}
