/*
 * Builds the registry of custom UI element behaviors: getBehaviors returns a new list that pairs
 * each tag name with an anonymous Behavior whose createUI constructs the matching view for the
 * given context. The list holds 21 entries, and many tags are aliases for the same class. For
 * example, the plain, -pro and -ng view-pager item tags all create LynxViewpagerItem. The caller
 * gets a new mutable list on every call.
 */
package com.bytedance.ies.xelement.viewpager.childitem;

import com.bytedance.ies.xelement.viewpager.LynxFoldView;
import com.bytedance.ies.xelement.viewpager.LynxTabBarView;
import com.bytedance.ies.xelement.viewpager.LynxViewPager;
import com.bytedance.ies.xelement.viewpager.foldview.LynxFoldViewNG;
import com.bytedance.ies.xelement.viewpager.viewpager.LynxViewPagerNG;
import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

import java.util.ArrayList;
import java.util.List;

public class BehaviorGenerator {
  /**
   * Every entry passes the same two flags, false then true, to the Behavior constructor. createUI
   * builds a new object on each call rather than reusing one, so two calls for the same tag return
   * two distinct UI objects.
   */
  public static List<Behavior> getBehaviors() {
    List<Behavior> list = new ArrayList<>();
    list.add(new Behavior("x-viewpager-item-pro", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxViewpagerItem(lynxContext);
      }
    });
    list.add(new Behavior("x-viewpager-item", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxViewpagerItem(lynxContext);
      }
    });
    list.add(new Behavior("x-viewpager-item-ng", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxViewpagerItem(lynxContext);
      }
    });
    // The -ng fold view tag maps to the separate LynxFoldViewNG class, unlike x-foldview and
    // x-foldview-pro below, which both build LynxFoldView. Changing one of those classes does not
    // affect the other tags.
    list.add(new Behavior("x-foldview-ng", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxFoldViewNG(lynxContext);
      }
    });
    list.add(new Behavior("x-foldview-slot-ng", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxFoldSlot(lynxContext);
      }
    });
    list.add(new Behavior("x-foldview", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxFoldView(lynxContext);
      }
    });
    list.add(new Behavior("x-foldview-pro", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxFoldView(lynxContext);
      }
    });
    // The toolbar tags and the header tags each come in three spellings (plain, -pro, -ng) that
    // all build the same class. Here the -ng suffix does not by itself select a different
    // implementation.
    list.add(new Behavior("x-foldview-toolbar", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxFoldToolbar(lynxContext);
      }
    });
    list.add(new Behavior("x-foldview-toolbar-pro", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxFoldToolbar(lynxContext);
      }
    });
    list.add(new Behavior("x-foldview-toolbar-ng", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxFoldToolbar(lynxContext);
      }
    });
    list.add(new Behavior("x-foldview-header", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxFoldHeader(lynxContext);
      }
    });
    list.add(new Behavior("x-foldview-header-pro", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxFoldHeader(lynxContext);
      }
    });
    list.add(new Behavior("x-foldview-header-ng", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxFoldHeader(lynxContext);
      }
    });
    list.add(new Behavior("x-tabbar-item", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxTabbarItem(lynxContext);
      }
    });
    list.add(new Behavior("x-tabbar-item-pro", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxTabbarItem(lynxContext);
      }
    });
    // x-viewpager and x-viewpager-pro share LynxViewPager, while x-viewpager-ng below builds
    // LynxViewPagerNG. The entries are not grouped by family: the drag slot and the -ng view pager
    // come after the pro view pager.
    list.add(new Behavior("x-viewpager", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxViewPager(lynxContext);
      }
    });
    list.add(new Behavior("x-viewpager-pro", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxViewPager(lynxContext);
      }
    });
    list.add(new Behavior("x-foldview-slot-drag-ng", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxFoldSlotDrag(lynxContext);
      }
    });
    list.add(new Behavior("x-viewpager-ng", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxViewPagerNG(lynxContext);
      }
    });
    list.add(new Behavior("x-tabbar", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxTabBarView(lynxContext);
      }
    });
    list.add(new Behavior("x-tabbar-pro", false, true) {
      @Override
      public LynxUI createUI(LynxContext lynxContext) {
        return new LynxTabBarView(lynxContext);
      }
    });
    // The list is the ArrayList built above, so callers may add or remove entries. Nothing here
    // checks tag names for duplicates.
    return list;
  }
}
