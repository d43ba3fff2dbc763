/*
 * Registers the text elements: x-text supplies both a shadow node and a UI, while the three inline
 * children supply only shadow nodes. Each override builds a new object per call, and each
 * getBehaviors call returns a new list.
 */
package com.bytedance.ies.xelement.text.text;

import com.bytedance.ies.xelement.text.inlineimage.LynxInlineImageShadowNode;
import com.bytedance.ies.xelement.text.inlinetext.LynxInlineTextShadowNode;
import com.bytedance.ies.xelement.text.inlinetruncation.LynxInlineTruncationShadowNode;
import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.shadow.ShadowNode;
import com.zenlafen.tasm.behavior.ui.LynxUI;

import java.util.ArrayList;
import java.util.List;

public class BehaviorGenerator {
    static public List<Behavior> getBehaviors() {
        List<Behavior> behaviors = new ArrayList<>();

        // Only the x-text entry overrides both a() and a(LynxContext) and uses the three-argument
        // constructor; the inline entries use the single-argument one.
        behaviors.add(new Behavior("x-text", false, true) {

            @Override
            public ShadowNode a() {
                return new LynxTextShadowNode();
            }

            @Override
            public LynxUI a(LynxContext context) {
                return new LynxTextUI(context);
            }
        });

        // This entry overrides only a(), so it defines no UI construction of its own.
        behaviors.add(new Behavior("x-inline-image") {
            @Override
            public ShadowNode a() {
                return new LynxInlineImageShadowNode();
            }
        });

        behaviors.add(new Behavior("x-inline-truncation") {
            @Override
            public ShadowNode a() {
                return new LynxInlineTruncationShadowNode();
            }
        });

        behaviors.add(new Behavior("x-inline-text") {
            @Override
            public ShadowNode a() {
                return new LynxInlineTextShadowNode();
            }
        });

        return behaviors;
    }
}
