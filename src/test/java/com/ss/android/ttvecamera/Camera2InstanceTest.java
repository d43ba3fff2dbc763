/*
 * Exercises the camera classes under Robolectric, with cameras registered on the shadow
 * CameraManager. Each test builds settings, a camera whose handler is on the main looper and whose
 * callback appends event codes to events, and a 640x480 frame provider. It then opens the camera
 * and drains the looper before checking the events. The cases are a camera that opens and
 * previews, a requested facing no registered camera matches, and TEXmV2Camera recording the id it
 * chose.
 */
package com.ss.android.ttvecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.ttvecamera.provider.TECameraProviderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Camera2InstanceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> events = new ArrayList<>();

    /**
     * Registers a camera under the given id with only LENS_FACING set, and returns its
     * characteristics so a caller can set further keys, such as SENSOR_ORIENTATION, on the same
     * object.
     */
    private CameraCharacteristics addCamera(String id, int lensFacing) {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(c).set(CameraCharacteristics.LENS_FACING, lensFacing);
        shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).addCamera(id, c);
        return c;
    }

    /**
     * Builds a TEOpMediaCamera on the main looper and creates its provider at 640x480 before any
     * open(); the width check of 640 reads this size back.
     */
    private TEOpMediaCamera camera(TECameraSettings settings) {
        TEOpMediaCamera camera = new TEOpMediaCamera(context, settings, new Handler(Looper.getMainLooper()), events::add);
        TECameraProviderManager.ProviderConfig config = new TECameraProviderManager.ProviderConfig();
        config.frameSize = new TEFrameSizei(640, 480);
        camera.getProviderManager().createProvider(config, camera);
        return camera;
    }

    @Test
    public void videoModeOpensTheFrontCameraAndStartsItsPreview() {
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        // Only camera "1" carries orientation 270, so the 270 read back after open shows which
        // camera was chosen.
        shadowOf(addCamera("1", CameraCharacteristics.LENS_FACING_FRONT)).set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        TECameraSettings settings = new TECameraSettings();
        settings.facing = 1;
        settings.mode = 1;
        settings.enableOpMedia = true;
        TEOpMediaCamera camera = camera(settings);

        assertEquals(0, camera.open());
        // Draining the main looper runs whatever the camera posted to its handler, so events holds
        // the full sequence by the check below.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(TECameraEvents.OPENED, TECameraEvents.PREVIEW_STARTED), events);
        assertEquals(270, camera.getFrameOrientation());
        assertNotNull("the provider's reader surface is the session's target", camera.getProviderManager().getSurface());
        assertEquals(640, camera.getProviderManager().getProvider().getSize().width);

        camera.close();
        assertEquals(TECameraEvents.CLOSED, (int) events.get(events.size() - 1));
    }

    @Test
    public void aFacingTheDeviceLacksOpensNoCamera() {
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        TECameraSettings settings = new TECameraSettings();
        settings.facing = 1;

        // With only a back camera registered, facing 1 matches nothing: open() returns -1 and,
        // even after draining, no event is sent.
        assertEquals(-1, camera(settings).open());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
    }

    @Test
    public void theVendorSdkCameraOpensItsVideoModeThroughItsClientsSession() {
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        TECameraSettings settings = new TECameraSettings();
        settings.mode = 1;
        TEXmV2Camera camera = new TEXmV2Camera(context, settings, new Handler(Looper.getMainLooper()), events::add);
        TECameraProviderManager.ProviderConfig config = new TECameraProviderManager.ProviderConfig();
        config.frameSize = new TEFrameSizei(640, 480);
        camera.getProviderManager().createProvider(config, camera);

        assertEquals(0, camera.open());
        shadowOf(Looper.getMainLooper()).idle();

        // The camera writes the id it opened back into the settings; "0" is the only registered
        // camera.
        assertEquals("0", settings.cameraId);
        assertEquals(Arrays.asList(TECameraEvents.OPENED, TECameraEvents.PREVIEW_STARTED), events);
        camera.close();
        assertEquals(TECameraEvents.CLOSED, (int) events.get(events.size() - 1));
    }
}
