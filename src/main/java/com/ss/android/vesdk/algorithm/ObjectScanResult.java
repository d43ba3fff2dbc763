/*
 * Decodes an object scan result from a native byte record: an id, four length-prefixed strings, a
 * confidence, a rectangle, a point, a flag and frame dimensions. It then attaches either a frame
 * passed in or one built around a pixel buffer. The constructor marks the type as
 * TYPE_OBJECT_SCAN.
 */
package com.ss.android.vesdk.algorithm;

import android.graphics.PointF;

import com.ss.android.ttve.common.Attrs;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.nativePort.BufferReader;
import com.ss.android.vesdk.VERectF;

import java.nio.ByteBuffer;

public class ObjectScanResult extends AlgorithmResult {

    private VEFrame frame;
    private int resultId;
    private String label;
    private String extra;
    private String category;
    private String source;
    private float confidence;
    private VERectF rect;
    private PointF point;
    private boolean flag = false;

    /**
     * Reads fields strictly in record order: resultId, then label, extra, category and source,
     * each preceded by an int length, then confidence, rect x, y, width and height, point x and y,
     * the flag, and frame width and height. Any change to this order shifts every later field.
     */
    public static ObjectScanResult parseFromBytes(byte[] bytes, ByteBuffer buffer, VEFrame tempframe, Attrs attributes) {
        BufferReader reader = new BufferReader(bytes);
        ObjectScanResult result = new ObjectScanResult();
        result.setResultId(reader.readInt());
        int length = reader.readInt();
        result.setLabel(reader.readString(length));
        length = reader.readInt();
        result.setExtra(reader.readString(length));
        length = reader.readInt();
        result.setCategory(reader.readString(length));
        length = reader.readInt();
        result.setSource(reader.readString(length));
        result.setConfidence(reader.readFloat());

        VERectF rectF = new VERectF();
        rectF.fX = reader.readFloat();
        rectF.fY = reader.readFloat();
        rectF.fWidth = reader.readFloat();
        rectF.fHeight = reader.readFloat();
        result.setRect(rectF);

        PointF pointF = new PointF();
        pointF.x = reader.readFloat();
        pointF.y = reader.readFloat();
        result.setPoint(pointF);

        result.setFlag(reader.readBoolean());

        int fw = reader.readInt();
        int fh = reader.readInt();

        // A caller-supplied frame takes precedence. A new RGBA8 frame is wrapped around the buffer
        // only when no frame was given, the buffer is non-null and both dimensions are positive;
        // with fw 640 and fh 0 and no frame passed, the result's frame stays null.
        if (tempframe == null && buffer != null && fw > 0 && fh > 0) {
            tempframe = VEFrame.createByteBufferFrame(buffer, fw, fh, 0, 0L,
                    VEFrame.ETEPixelFormat.TEPixFmt_RGBA8, attributes);
        }
        result.setFrame(tempframe);
        return result;
    }

    /**
     * Fixes the type so that callers holding an AlgorithmResult can tell this subclass apart.
     */
    public ObjectScanResult() {
        this.type = TYPE_OBJECT_SCAN;
    }

    public VEFrame getFrame() {
        return frame;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }

    public void setPoint(PointF point) {
        this.point = point;
    }

    public void setFrame(VEFrame frame) {
        this.frame = frame;
    }

    public void setRect(VERectF rect) {
        this.rect = rect;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
