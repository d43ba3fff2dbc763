/*
 * Lets content draw outside a LinearLayout according to a bit mask. After each layout with a
 * nonzero mask, it turns off child clipping on itself and its parent, then sets clip bounds
 * widened by a screen size along the chosen axes. setOverflow only stores the mask, so a new value
 * takes effect at the next onLayout.
 */
package com.bytedance.ies.xelement.viewpager;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.zenlafen.tasm.behavior.LynxContext;

public class OverflowLinearLayout extends LinearLayout {
  // zero means overflow uses the default appearance.
  private int overflow = 0;

  public OverflowLinearLayout(Context context) {
    super(context);
  }

  private void applyClipBounds() {
    if (overflow != 0) {
      if (getParent() instanceof ViewGroup) {
        ((ViewGroup) getParent()).setClipChildren(false);
      }
      setClipChildren(false);
    }

    ViewCompat.setClipBounds(this, getBoundRectForOverflow());
    if (getChildAt(0) != null) {
      ViewCompat.setClipBounds(getChildAt(0), getBoundRectForOverflow());
    }
  }

  private Rect getBoundRectForOverflow() {
    // 3: visible on both axes, no clip bounds
    if (overflow == 3) {
      return null;
    }

    // Without a LynxContext there are no metrics to widen the bounds by, so no clip bounds are
    // set.
    if (getContext() instanceof LynxContext) {
      LynxContext context = (LynxContext) getContext();
      int x = 0;
      int y = 0;
      int width = getWidth();
      int height = getHeight();
      DisplayMetrics metrics = context.m();
      // bit 1: extend horizontally by a screen width on each side
      if ((getOverflow() & 1) != 0) {
        x = x - metrics.widthPixels;
        width = width + metrics.widthPixels * 2;
      }
      // bit 2: extend vertically by a screen height on each side
      if ((getOverflow() & 2) != 0) {
        y = y - metrics.heightPixels;
        height = height + metrics.heightPixels * 2;
      }
      // For example, a 300x100 view on a 1080x1920 screen gets Rect(-1080, 0, 1380, 100) with
      // overflow 1 and Rect(0, -1920, 300, 2020) with overflow 2.
      Rect r = new Rect(x, y, x + width, y + height);
      return r;
    }

    return null;
  }

  public int getOverflow() {
    return overflow;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (overflow != 0) {
      applyClipBounds();
    }
  }

  public void setOverflow(int overflow) {
    this.overflow = overflow;
  }
}
