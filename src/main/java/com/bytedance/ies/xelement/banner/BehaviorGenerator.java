/*
 * Builds a new list with three a_2 entries, one for each tag name. Each entry overrides a so that,
 * given an l context, it returns a new swiper or swiper-item view for that tag.
 */
package com.bytedance.ies.xelement.banner;

import com.zenlafen.tasm.behavior.a_2;
import com.zenlafen.tasm.behavior.l;
import com.zenlafen.tasm.behavior.ui.LynxUI;

import java.util.ArrayList;
import java.util.List;

public class BehaviorGenerator {

    public static List<a_2> getBehaviors() {
        List<a_2> list = new ArrayList<>();
        list.add(new a_2("x-swiper", false, true) {
            @Override
            public LynxUI a(l context) {
                return new LynxSwiperView(context);
            }
        });
        // swiper-item and x-swiper-item both produce LynxSwiperItemView.
        list.add(new a_2("swiper-item", false, true) {
            @Override
            public LynxUI a(l context) {
                return new LynxSwiperItemView(context);
            }
        });
        list.add(new a_2("x-swiper-item", false, true) {
            @Override
            public LynxUI a(l context) {
                return new LynxSwiperItemView(context);
            }
        });
        return list;
    }
}
