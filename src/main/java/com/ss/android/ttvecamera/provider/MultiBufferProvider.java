/*
 * Provider that feeds a capture session with several outputs: an optional preview SurfaceTexture
 * plus bufferCount ImageReaders, all of one chosen size and format. The constructor reserves a
 * surface array with the texture surface in slot 0. configureOutput fills the remaining slots with
 * reader surfaces, and getAllSurfaces hands the whole array to the session. Each reader's images
 * become TECameraFrames sent to the frame listener, and updateFrameListener installs a no-op
 * listener, closes the readers and releases the texture surface.
 */
package com.ss.android.ttvecamera.provider;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ttvecamera.FrameSizeSelector;
import com.ss.android.ttvecamera.ImagePlanes;
import com.ss.android.ttvecamera.TECamera2;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TEFrameSizei;

import java.util.List;

public class MultiBufferProvider extends BaseProvider{

    ImageReader[] imageReaders;
    float[] transformMatrix = new float[16];
    SurfaceTexture surfaceTexture;
    int textureName;
    Surface[] surfaces;

    public MultiBufferProvider(TECameraProviderManager.ProviderConfig config, TECamera2 camera2) {
        super(config, camera2);
        MethodCollector.i(14880);
        surfaceTexture = config.surfaceTexture;
        textureName = config.textureName;
        // One reader per buffer. For example, bufferCount 2 with a texture gives a surfaces array
        // of length 3: the texture at 0 and the readers at 1 and 2.
        imageReaders = new ImageReader[bufferCount];
        // slot 0 holds the preview texture surface when one is given
        surfaces = new Surface[surfaceTexture != null ? bufferCount + 1: bufferCount];
        if (surfaceTexture != null) {
            surfaces[0] = new Surface(surfaceTexture);
        }
        MethodCollector.o(14880);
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
            // pixelFormat is changed too, since the readers are created from pixelFormat rather
            // than from expectFormat.
            pixelFormat = TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_YUV420;
        }
        return configureOutput(BaseProvider.convertSizes(map.getOutputSizes(expectFormat)), size);
    }

    @Override
    public int configureOutput(List<TEFrameSizei> outputs, TEFrameSizei prefer) {
        if (outputs != null && outputs.size() > 0)
            size = FrameSizeSelector.selectSize(outputs, size, config.getSettings().sizeStrategy);

        // The texture output is given the same size as the readers, so every session output uses
        // the chosen size.
        if (surfaceTexture != null)
            surfaceTexture.setDefaultBufferSize(size.width, size.height);

        // Each pass closes and recreates reader i, so a repeated call replaces all readers and
        // overwrites their surface slots in place.
        for (int i = 0; i < bufferCount; i ++) {
            if (imageReaders[i] != null)
                imageReaders[i].close();
            imageReaders[i] = ImageReader.newInstance(size.width, size.height, TECameraFrame.getImageFormat(pixelFormat), 1);
            imageReaders[i].setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    // acquireNextImage takes images in arrival order; with maxImages 1, each image
                    // has to be closed before the next can be acquired.
                    Image image = reader.acquireNextImage();
                    if (image == null) return;

                    int width = image.getWidth();
                    int height = image.getHeight();
                    TECameraFrame frame = new TECameraFrame(width, height, System.currentTimeMillis() * 1000);
                    frame.setImageData(new ImagePlanes(image.getPlanes()), config.getFrameOrientation(), pixelFormat, config.getFacing());
                    dispatchFrame(frame);

                    image.close();
                }
            }, config.getHandler());

            // Reader i goes to slot i + 1 when slot 0 holds the texture surface, and otherwise to
            // slot i. With bufferCount 2 and no texture, the readers fill slots 0 and 1.
            if (surfaceTexture != null) {
                surfaces[i + 1] = imageReaders[i].getSurface();
            } else {
                surfaces[i] = imageReaders[i].getSurface();
            }
        }
        return 0;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public Surface[] getAllSurfaces() {
        return surfaces;
    }

    @Override
    public Surface getSurface() {
        // Slot 0 is the texture surface when one was given; otherwise it is the first reader's
        // surface, which stays null until configureOutput runs.
        return surfaces != null ? surfaces[0] : null;
    }

    @Override
    public void stop() { }

    /**
     * VideoCamera2Mode checks for type 8 to target several surfaces from the provider manager
     * instead of one.
     */
    @Override
    public int getProviderType() { return 8;}

    @Override
    public void updateFrameListener() {
        super.updateFrameListener();

        if (imageReaders != null) {
            for (ImageReader ir : imageReaders) {
                if (ir != null)
                    ir.close();
            }
            imageReaders = null;
        }

        // Only the texture surface in slot 0 is released here; the reader surfaces belong to the
        // readers closed above.
        if (surfaceTexture != null && surfaces != null && surfaces[0] != null) {
            surfaces[0].release();
        }
    }
}
