/*
 * Creates QrCodeScanActivity without starting it and reads, through reflection, the callback field
 * of the BarcodeView inside its DecoratedBarcodeView. Feeding that callback two decoded results
 * checks that each result's text becomes the latest toast. The second test opens the qrcode scheme
 * from a plain activity and checks that the intent started names QrCodeScanActivity.
 */
package com.ss.android.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.flow.butterfly.route2.SchemeUtils;
import com.bytedance.scanner.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class QrCodeScanActivityTest {

    @Test
    public void eachDecodedCodeIsShownAsItsText() throws Exception {
        // Only create() runs, which is enough for the layout and the decode callback to be set.
        QrCodeScanActivity activity = Robolectric.buildActivity(QrCodeScanActivity.class).create().get();
        DecoratedBarcodeView view = activity.findViewById(R.id.barcode_view);
        assertNotNull(view);

        // The scanner hands each decoded frame to the callback the activity set for continuous
        // decoding; the camera that makes the frames is not here.
        Field field = BarcodeView.class.getDeclaredField("callback");
        field.setAccessible(true);
        // The field is declared on BarcodeView, so it is read from the inner view that
        // getBarcodeView returns; a null value means no continuous decoding was set.
        BarcodeCallback callback = (BarcodeCallback) field.get(view.getBarcodeView());
        assertNotNull("the activity decodes continuously", callback);

        // The Result carries only text and format, with no raw bytes or result points, since the
        // activity shows just the text.
        callback.barcodeResult(new BarcodeResult(new Result("https://example.org/a", null, null, BarcodeFormat.QR_CODE), null));
        assertEquals("https://example.org/a", ShadowToast.getTextOfLatestToast());
        // A second result replaces the toast text, showing that decoding continues after the first
        // code.
        callback.barcodeResult(new BarcodeResult(new Result("second", null, null, BarcodeFormat.QR_CODE), null));
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theScannersRouteOpensIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        SchemeUtils.INSTANCE.openScheme(activity, "//qrcode", null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrCodeScanActivity.class.getName(), started.getComponent().getClassName());
    }
}
