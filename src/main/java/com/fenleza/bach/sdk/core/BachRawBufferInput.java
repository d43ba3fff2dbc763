/*
 * Describes a raw pixel buffer for exec: the ByteBuffer, its width and height, a pixel format
 * code, and rotate and flip codes, all reported as RAW_BUFFER_INPUT. Formats, rotations and flips
 * are small int codes starting at zero, and no value is range-checked. The setters are
 * package-private, so only code in this package can change an input after it is built.
 */
package com.fenleza.bach.sdk.core;

import java.nio.ByteBuffer;

public class BachRawBufferInput implements BachAlgorithmInput {
    public final static int RGBA8UNORM = 0;
    public final static int BGRA8UNORM = 1;
    public final static int BGR8UNORM = 2;  //3通道bgr
    public final static int RGB8UNORM = 3;
    public final static int GRAY8 = 4;
    public final static int YUV420P = 5;

    public final static int ROTATE_CW_0 = 0;   //    把输入数据按顺时针旋转0度再进行处理
    public final static int ROTATE_CW_90 = 1;  //    把输入数据按顺时针旋转90度再进行处理
    public final static int ROTATE_CW_180 = 2; //   把输入数据按顺时针旋转180度再进行处理
    public final static int ROTATE_CW_270 = 3; //   把输入数据按顺时针旋转270度再进行处理

    public final static int FLIP_NONE = 0;       //把输入数据不进行翻转处理
    public final static int FLIP_VERTICAL = 1;   //把输入数据沿X轴方向翻转处理
    public final static int FLIP_HORIZONAL = 2;  //把输入数据沿Y轴方向翻转处理
    public final static int FLIP_BOTH = 3;       //把输入数据沿XY轴方向翻转处理

    /**
     * Only the reference is stored, so later writes to the caller's buffer are seen through this
     * input.
     */
    private ByteBuffer data;
    private int width;
    private int height;
    private int format;
    private int rotateMode;
    private int flipMode;

    /**
     * This form assumes RGBA8UNORM, with no rotation and no flip.
     */
    public BachRawBufferInput(ByteBuffer data, int width, int height){
        this(data, width, height, RGBA8UNORM);
        rotateMode = ROTATE_CW_0;
        flipMode = FLIP_NONE;
    }

    /**
     * Fields are first reset to their defaults and then overwritten with the arguments, and
     * rotation and flip stay at ROTATE_CW_0 and FLIP_NONE until their setters are called.
     */
    public BachRawBufferInput(ByteBuffer data, int width, int height, int format){
        this.width = 0;
        this.height = 0;
        this.format = RGBA8UNORM;
        rotateMode = ROTATE_CW_0;
        flipMode = FLIP_NONE;
        this.data = data;
        this.width = width;
        this.height = height;
        this.format = format;
    }

    @Override
    public int getInputType() { return RAW_BUFFER_INPUT; }

    void setWidth(int width) { this.width = width; }
    void setHeight(int height) { this.height = height; }
    void setFormat(int format) { this.format = format; }
    void setRotateMode(int rotateMode) { this.rotateMode = rotateMode; }
    void setFlipMode(int flipMode) { this.flipMode = flipMode; }
}
