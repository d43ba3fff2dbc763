// Stand-in for the texture renderer's keys (com.ss.texturerender.TextureRenderKeys; served by no registry): the
// sharpen levels of its super-resolution, as flags that an init request may combine.
package com.ss.texturerender;

public final class TextureRenderKeys {
    public static final int SHARP_LEVEL_DEFAULT = 1;
    public static final int SHARP_LEVEL_MEDIUM = 1 << 1;
    public static final int SHARP_LEVEL_WEAK = 1 << 2;
    public static final int SHARP_LEVEL_STRONG = 1 << 3;

    private TextureRenderKeys() {
    }
}
