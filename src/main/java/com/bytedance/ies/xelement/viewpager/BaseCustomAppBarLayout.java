/*
 * Extends AppBarLayout with two switches, tab bar dragging and scrolling. Both are on by default
 * and are only stored here for other code to read. The class is abstract and leaves getBehavior
 * from CoordinatorLayout.AttachedBehavior to subclasses.
 */
package com.bytedance.ies.xelement.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class BaseCustomAppBarLayout extends AppBarLayout
    implements CoordinatorLayout.AttachedBehavior {

  private boolean isTabbarDragEnabled = true;
  private boolean isScrollEnabled = true;

  public BaseCustomAppBarLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public boolean isScrollEnabled() {
    return isScrollEnabled;
  }

  public boolean isTabbarDragEnabled() {
    return isTabbarDragEnabled;
  }

  public void setIsEnableTabbarDrag(boolean isEnabled) { isTabbarDragEnabled = isEnabled; }

  public void setScrollEnable(boolean isEnabled) {
    isScrollEnabled = isEnabled;
  }
}
