/*
 * Holds a RenderPage reference; its release implementation does nothing.
 */
package com.bytedance.sdui.render.tasm.behavior;

import com.bytedance.sdui.contract.FontMarker;

public final class PageListener implements FontMarker {

    private final RenderPage page;

    public PageListener(RenderPage page) {
        this.page = page;
    }

    @Override
    public void release() {

    }


}
