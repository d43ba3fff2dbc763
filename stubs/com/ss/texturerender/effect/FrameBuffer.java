// Stand-in for the texture renderer's frame buffer (com.ss.texturerender.effect.FrameBuffer; served by no registry):
// the GL frame buffer an effect may draw into; the filters here draw into none.
package com.ss.texturerender.effect;

public class FrameBuffer {
}
