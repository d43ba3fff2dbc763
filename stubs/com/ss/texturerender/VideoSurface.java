// Stand-in for the texture renderer's surface (com.ss.texturerender.VideoSurface; the native
// renderer is served by no registry): the surface the engine renders into, over a SurfaceTexture.
package com.ss.texturerender;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class VideoSurface extends Surface {
    private final SurfaceTexture texture;

    public VideoSurface(SurfaceTexture texture) {
        super(texture);
        this.texture = texture;
    }

    public SurfaceTexture getSurfaceTexture() {
        return texture;
    }
}
