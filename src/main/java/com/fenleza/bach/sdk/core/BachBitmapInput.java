/*
 * Wraps a Bitmap for exec and reports BITMAP_INPUT as its input type.
 */
package com.fenleza.bach.sdk.core;

import android.graphics.Bitmap;

public class BachBitmapInput implements BachAlgorithmInput {
    private Bitmap m_bitmap;

    public BachBitmapInput(Bitmap bitmap){
        m_bitmap = bitmap;
    }

    @Override
    public int getInputType() { return BITMAP_INPUT; }
}
