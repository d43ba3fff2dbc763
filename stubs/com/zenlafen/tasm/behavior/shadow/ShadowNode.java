// Stand-in for the Lynx engine's (renamed com.zenlafen) ShadowNode: an element's node in the layout tree.
package com.zenlafen.tasm.behavior.shadow;

import java.util.ArrayList;
import java.util.List;

public class ShadowNode {
  protected ShadowNode mParent;
  protected final List<ShadowNode> mChildren = new ArrayList<>();

  public void addChildAt(ShadowNode child, int index) {
    child.mParent = this;
    mChildren.add(index, child);
  }

  public void removeChildAt(int index) {
    mChildren.remove(index).mParent = null;
  }

  public int getChildCount() {
    return mChildren.size();
  }

  public ShadowNode getChildAt(int index) {
    return mChildren.get(index);
  }

  public ShadowNode getParent() {
    return mParent;
  }

  public void markDirty() {}
}
