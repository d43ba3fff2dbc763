package com.ss.android.ttvecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ss.android.ttvecamera.provider.TECameraProviderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Camera2InstanceTest {

    @Test
    public void videoModeOpensTheFrontCameraAndStartsItsPreview() {
        Context context = RuntimeEnvironment.getApplication();
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(front).set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        shadowOf(manager).addCamera("0", back);
        shadowOf(manager).addCamera("1", front);

        TECameraSettings settings = new TECameraSettings();
        settings.facing = 1;
        settings.mode = 1;
        settings.enableOpMedia = true;
        List<Integer> events = new ArrayList<>();
        TEOpMediaCamera camera = new TEOpMediaCamera(context, settings, new Handler(Looper.getMainLooper()), events::add);
        TECameraProviderManager.ProviderConfig config = new TECameraProviderManager.ProviderConfig();
        config.frameSize = new TEFrameSizei(640, 480);
        camera.getProviderManager().createProvider(config, camera);

        assertEquals(0, camera.open());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(TECameraEvents.OPENED, TECameraEvents.PREVIEW_STARTED), events);
        assertEquals(270, camera.getFrameOrientation());
        assertNotNull("the provider's reader surface is the session's target", camera.getProviderManager().getSurface());
        assertEquals(640, camera.getProviderManager().getProvider().getSize().width);

        camera.close();
        assertEquals(TECameraEvents.CLOSED, (int) events.get(events.size() - 1));
    }
}
