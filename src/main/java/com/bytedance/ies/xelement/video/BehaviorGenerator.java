/*
 * Registers a single x-video Behavior whose a(LynxContext) override creates a new
 * LynxVideoManagerLite per call. Unlike the refresh and scroll registrations, it passes false for
 * both constructor flags.
 */
package com.bytedance.ies.xelement.video;

import com.bytedance.ies.xelement.LynxVideoManagerLite;
import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

import java.util.ArrayList;
import java.util.List;

public class BehaviorGenerator {
    static public List<Behavior> getBehaviors() {
        List<Behavior> behaviors = new ArrayList<>();

        behaviors.add(new Behavior("x-video", false, false) {
            @Override
            public LynxUI a(LynxContext context) {
                return new LynxVideoManagerLite(context);
            }
        });

        return behaviors;
    }
}
