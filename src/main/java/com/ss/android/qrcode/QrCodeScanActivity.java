/*
 * A camera activity that scans codes continuously with a DecoratedBarcodeView and shows each
 * decoded text in a long toast. The scanner follows the activity lifecycle: it resumes in onResume
 * and pauses in onPause. onStop does not call the superclass directly. It goes through the static
 * dispatchPreDraw, which runs super.onStop by way of stopInternal and then may force a pre-draw
 * pass on the window. Several lifecycle methods are bracketed by ActivityAgent.onTrace calls, with
 * true on entry and false on exit.
 */
package com.ss.android.qrcode;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.scanner.R;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

public class QrCodeScanActivity extends Activity {

   private static final String TAG = "QrCodeScanActivity";
   private DecoratedBarcodeView barcodeView;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
       ActivityAgent.onTrace("com.ss.android.qrcode.QrCodeScanActivity", "onCreate", true);
       super.onCreate(savedInstanceState);
       setContentView(R.layout.qr_code_scan_activity);
       barcodeView = (DecoratedBarcodeView) findViewById(R.id.barcode_view);
       // decodeContinuous keeps scanning after each hit, so the callback runs for every decode.
       // Holding the same code in view can show its toast again and again.
       barcodeView.decodeContinuous(new BarcodeCallback() {
           @Override
           public void barcodeResult(BarcodeResult result) {
               Toast.makeText(QrCodeScanActivity.this, result.getText(), Toast.LENGTH_LONG).show();

           }

           @Override
           public void possibleResultPoints(List<ResultPoint> resultPoints) {

           }
       });
       ActivityAgent.onTrace("com.ss.android.qrcode.QrCodeScanActivity", "onCreate", false);
   }

   @Override
   protected void onDestroy() {
    super.onDestroy();

   }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        // Android requires super.onStop to be called. Here it happens inside dispatchPreDraw
        // through stopInternal, before any pre-draw work.
        dispatchPreDraw(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the barcode view first. The default Activity handling runs only if the
        // view does not consume the event.
        return this.barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    protected void onPause() {
        super.onPause();
        // The scanner stops while the activity is not in front. onResume starts it again.
        this.barcodeView.pause();
    }

    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.qrcode.QrCodeScanActivity", "onResume", true);
        super.onResume();
        this.barcodeView.resume();
        ActivityAgent.onTrace("com.ss.android.qrcode.QrCodeScanActivity", "onResume", false);
    }

    public void onStart() {
        ActivityAgent.onTrace("com.ss.android.qrcode.QrCodeScanActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.ss.android.qrcode.QrCodeScanActivity", "onStart", false);
    }

    public void stopInternal() {
        // Static dispatchPreDraw cannot call super.onStop itself, so this instance method exposes
        // that call to it.
        super.onStop();
    }

    public static void dispatchPreDraw(QrCodeScanActivity activity) {
        activity.stopInternal();
        // The pre-draw pass is forced only when EnterTransitionCrashOptimizer holds a context and
        // the device runs Lollipop or later. Any Throwable it raises is swallowed, so onStop still
        // returns normally, and the stop has already run by then.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity hostActivity = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    hostActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                    // Failures while dispatching the pre-draw pass are ignored
                }
            }
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.qrcode.QrCodeScanActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
