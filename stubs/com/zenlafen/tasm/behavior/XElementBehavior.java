// Stand-in for the Lynx engine's (renamed com.zenlafen) XElementBehavior: the tags of the x-element library,
// gathered from each of its BehaviorGenerator classes that the app carries.
package com.zenlafen.tasm.behavior;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class XElementBehavior {
  private static final String[] GENERATORS = {
    "com.bytedance.ies.xelement.banner.BehaviorGenerator",
    "com.bytedance.ies.xelement.input.BehaviorGenerator",
    "com.bytedance.ies.xelement.nested.scrollview.BehaviorGenerator",
    "com.bytedance.ies.xelement.overlay.BehaviorGenerator",
    "com.bytedance.ies.xelement.overlay.ng.BehaviorGenerator",
    "com.bytedance.ies.xelement.picker.BehaviorGenerator",
    "com.bytedance.ies.xelement.pickview.BehaviorGenerator",
    "com.bytedance.ies.xelement.refresh.BehaviorGenerator",
    "com.bytedance.ies.xelement.scroll.BehaviorGenerator",
    "com.bytedance.ies.xelement.text.text.BehaviorGenerator",
    "com.bytedance.ies.xelement.video.BehaviorGenerator",
    "com.bytedance.ies.xelement.viewpager.childitem.BehaviorGenerator",
  };

  /** Every tag of the generators present in the build; a generator that is absent adds none. */
  @SuppressWarnings("unchecked")
  public List<a_2> create() {
    List<a_2> behaviors = new ArrayList<>();
    for (String name : GENERATORS) {
      try {
        Method method = Class.forName(name).getMethod("getBehaviors");
        behaviors.addAll((List<a_2>) method.invoke(null));
      } catch (ReflectiveOperationException | LinkageError e) {
        // not in the build
      }
    }
    return behaviors;
  }
}
