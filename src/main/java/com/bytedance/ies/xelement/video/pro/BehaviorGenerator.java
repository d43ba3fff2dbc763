/*
 * Provides the registration list for the x-video-pro element, whose a(LynxContext) override builds
 * a new LynxVideoUI on each call; both constructor flags are false, as for x-video.
 */
package com.bytedance.ies.xelement.video.pro;

import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

import java.util.ArrayList;
import java.util.List;

public class BehaviorGenerator {
    static public List<Behavior> getBehaviors() {
        List<Behavior> proBehaviors = new ArrayList<>();

        proBehaviors.add(new Behavior("x-video-pro", false, false) {
            @Override
            public LynxUI a(LynxContext context) {
                return new LynxVideoUI(context);
            }
        });

        return proBehaviors;
    }
}
