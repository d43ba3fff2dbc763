/*
 * Result buffer for matting output. MattingInfo carries mask bytes with their width, height and a
 * RectF, and the buffer holds one MattingInfo, which stays null when the no-argument constructor
 * is used.
 */
package com.fenleza.bach.sdk.core;

import android.graphics.RectF;

public class MattingBuffer extends BachAlgorithmBuffer {
    public static class MattingInfo {
        public int width;
        public int height;
        public byte[] mask_data;
        public RectF rect;

        public MattingInfo(int width, int height, byte[] mask_data, RectF rect) {
            this.width = width;
            this.height = height;
            this.mask_data = mask_data;
            this.rect = rect;
        }
    }

    public MattingInfo m_info;
    public MattingBuffer(){ }
    public MattingBuffer(MattingInfo info){
        m_info = info;
    }
}
