/*
 * Holds an array of image planes and returns one plane's buffer by index, or null when no planes
 * are set or the index is past the end.
 */
package com.ss.android.ttvecamera;

import android.media.Image;

import java.nio.ByteBuffer;

public class ImagePlanes {
    Image.Plane[] planes;

    public ImagePlanes() {

    }

    public ImagePlanes(Image.Plane[] planes) {
        this.planes = planes;
    }

    public ByteBuffer getBuffer2(int planeIndex) {
        if ((planes == null) || (planes.length <= planeIndex)) {
            return null;
        }
        return planes[planeIndex].getBuffer();
    }

    public Image.Plane[] getPlanes() {
        return planes;
    }
}
