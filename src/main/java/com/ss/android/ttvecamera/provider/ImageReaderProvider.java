/*
 * Provider that delivers camera frames through a single ImageReader instead of a texture.
 * selectOutputFormat looks for the stream format matching pixelFormat and otherwise falls back to
 * YUV_420_888. It passes that format's output sizes to configureOutput, which picks a size,
 * recreates the reader and registers an image callback on the camera's handler. Each image becomes
 * a TECameraFrame sent to the frame listener, and updateFrameListener detaches the listener and
 * closes the reader.
 */
package com.ss.android.ttvecamera.provider;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import com.ss.android.ttvecamera.FrameSizeSelector;
import com.ss.android.ttvecamera.ImagePlanes;
import com.ss.android.ttvecamera.TECamera2;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TEFrameSizei;

import java.util.List;

public class ImageReaderProvider extends BaseProvider {

    ImageReader imageReader;

    public ImageReaderProvider(TECameraProviderManager.ProviderConfig config, TECamera2 camera2) {
        super(config, camera2);
    }

    @Override
    public int selectOutputFormat(StreamConfigurationMap map, TEFrameSizei size) {
        int[] formats = map.getOutputFormats();
        int targetFormat = TECameraFrame.getImageFormat(pixelFormat);
        int expectFormat = 0; // not supported.
        for (int f: formats) {
            if (f == targetFormat) {
                expectFormat = f;  // support expected pixel format.
                break;
            }
        }

        if (expectFormat == 0) { // force to YUV_420_888 if expected format unsupported.
            expectFormat = ImageFormat.YUV_420_888;
            // pixelFormat is rewritten as well, because configureOutput builds the reader from
            // pixelFormat, not from expectFormat.
            pixelFormat = TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_YUV420;
        }
        return configureOutput(BaseProvider.convertSizes(map.getOutputSizes(expectFormat)), size);
    }

    @Override
    public int configureOutput(List<TEFrameSizei> outputs, TEFrameSizei prefer) {
        if (outputs != null && outputs.size() > 0) {
            // The current size, not prefer, is the preference passed to the selector; with no
            // sizes the size from the config is kept.
            size = FrameSizeSelector.selectSize(outputs, size, config.getSettings().sizeStrategy);
        }

        // The previous reader is closed before being replaced, so calling this again releases the
        // old reader's buffers.
        if (imageReader != null) {
            imageReader.close();
        }
        // maxImages is 1, so each image must be closed before another can be acquired.
        imageReader = ImageReader.newInstance(size.width, size.height, TECameraFrame.getImageFormat(pixelFormat), 1);
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                // acquireLatestImage returns null when no new image is queued, and that callback
                // is skipped.
                Image image = reader.acquireLatestImage();
                if (image == null) {
                    return;
                }
                try {
                    int width = image.getWidth();
                    int height = image.getHeight();
                    // The timestamp is wall-clock milliseconds times 1000, so it is in
                    // microseconds and is not the sensor timestamp.
                    TECameraFrame frame = new TECameraFrame(width, height, System.currentTimeMillis() * 1000);
                    frame.setImageData(new ImagePlanes(image.getPlanes()), config.getFrameOrientation(), pixelFormat, config.getFacing());
                    dispatchFrame(frame);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally returns the reader's only buffer even when building or
                    // dispatching the frame throws.
                    image.close();
                }
            }
        }, config.getHandler());
        return 0;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return null;
    }

    @Override
    public Surface getSurface() {
        // Null until configureOutput has run, and again after updateFrameListener.
        return imageReader != null ? imageReader.getSurface() : null;
    }

    @Override
    public void stop() {}

    @Override
    public int getProviderType() { return 2;}

    @Override
    public void updateFrameListener() {
        // The listener is swapped first, and closing the reader afterwards stops further image
        // callbacks.
        super.updateFrameListener();

        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }
}
