// Stand-in for the Lynx engine's (renamed com.zenlafen) LynxBaseUI: one element of a Lynx page, with the
// UI methods that JS calls on every element. The renderer is not rebuilt: what needs it answers as the
// engine does when the element has no layout (an empty rect, no text).
package com.zenlafen.tasm.behavior.ui;

import android.content.Context;
import com.zenlafen.react.bridge.Callback;
import com.zenlafen.react.bridge.JavaOnlyMap;
import com.zenlafen.react.bridge.ReadableMap;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.z;
import java.util.ArrayList;
import java.util.List;

public abstract class LynxBaseUI {
  /** The UI-method answer codes the engine sends back through the callback. */
  public static final int SUCCESS = 0;
  public static final int PARAM_INVALID = 4;

  protected LynxContext mContext;
  protected int mOverflow;
  protected int mSign;
  protected String mName;
  protected String mIdSelector;
  protected int mLeft;
  protected int mTop;
  protected int mWidth;
  protected int mHeight;
  protected LynxBaseUI mParent;
  protected final List<LynxBaseUI> mChildren = new ArrayList<>();

  public LynxBaseUI(Context context) {
    this.mContext = LynxContext.of(context);
  }

  public LynxContext getLynxContext() {
    return mContext;
  }

  public int getSign() {
    return mSign;
  }

  public void setSign(int sign, String name) {
    this.mSign = sign;
    this.mName = name;
  }

  public String getTagName() {
    return mName;
  }

  public String getIdSelector() {
    return mIdSelector;
  }

  public void setIdSelector(String id) {
    this.mIdSelector = id;
  }

  public LynxBaseUI getParentBaseUI() {
    return mParent;
  }

  public LynxBaseUI getParent() {
    return mParent;
  }

  /** The rect that overflow lets the view draw in: its own bounds, or none when overflow is visible. */
  public android.graphics.Rect getBoundRectForOverflow() {
    return mOverflow != 0 ? null : new android.graphics.Rect(0, 0, mWidth, mHeight);
  }

  public int getOverflow() {
    return mOverflow;
  }

  public void setOverflow(int overflow) {
    this.mOverflow = overflow;
  }

  public void setOverflow(Integer overflow) {
    setOverflow(overflow == null ? 0 : overflow.intValue());
  }

  public int getLeft() {
    return mLeft;
  }

  public int getTop() {
    return mTop;
  }

  public int getWidth() {
    return mWidth;
  }

  public int getHeight() {
    return mHeight;
  }

  public void updateLayout(int left, int top, int width, int height) {
    this.mLeft = left;
    this.mTop = top;
    this.mWidth = width;
    this.mHeight = height;
    onLayoutUpdated();
  }

  public void onLayoutUpdated() {}

  /** Applies changed props to this element, then tells it they changed. */
  public void updateProperties(z props) {
    onPropsUpdated();
  }

  public void onPropsUpdated() {}

  public void onNodeReady() {}

  public void destroy() {}

  public void boundingClientRect(ReadableMap params, Callback callback) {
    JavaOnlyMap rect = new JavaOnlyMap();
    rect.put("id", mIdSelector);
    rect.put("left", mLeft);
    rect.put("top", mTop);
    rect.put("right", mLeft + mWidth);
    rect.put("bottom", mTop + mHeight);
    rect.put("width", mWidth);
    rect.put("height", mHeight);
    answer(callback, SUCCESS, rect);
  }

  public void innerText(ReadableMap params, Callback callback) {
    answer(callback, SUCCESS, "");
  }

  public void requestUIInfo(ReadableMap params, Callback callback) {
    boundingClientRect(params, callback);
  }

  public void fetchAccessibilityTargets(ReadableMap params, Callback callback) {
    answer(callback, SUCCESS, new com.zenlafen.react.bridge.JavaOnlyArray());
  }

  public void requestAccessibilityFocus(ReadableMap params, Callback callback) {
    answer(callback, SUCCESS, null);
  }

  public void takeScreenshot(ReadableMap params, Callback callback) {
    answer(callback, PARAM_INVALID, "no renderer");
  }

  public void scrollIntoView(ReadableMap params) {}

  protected static void answer(Callback callback, int code, Object data) {
    if (callback != null) {
      callback.invoke(code, data);
    }
  }
}
