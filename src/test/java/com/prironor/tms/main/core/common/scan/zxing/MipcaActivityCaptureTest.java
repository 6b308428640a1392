/*
 * Checks that MipcaActivityCapture decodes a QR code in one camera preview frame and returns the
 * text. It grants camera permission, builds the activity, announces the preview surface to its
 * callbacks and draws the code into an NV21 frame. It then hands the frame to the activity's
 * camera through Robolectric's ShadowCamera and reads back the activity's result.
 */
package com.prironor.tms.main.core.common.scan.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prironor.tms.main.core.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class MipcaActivityCaptureTest {

    @Test
    public void decodedPreviewFrameIsReturnedAsResult() throws Exception {
        // Granted before the activity is built, so it can open the camera when it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MipcaActivityCapture activity = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
        // The system creates the preview surface; Robolectric leaves that to the test.
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) activity.findViewById(R.id.capture_previewSv)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);

        // One 640x480 NV21 camera frame (ShadowCamera's preview size) showing a QR code.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // All white, chroma included; only the code's dark modules are then set to 0.
        Arrays.fill(frame, (byte) 255);
        // 400x400 leaves a white margin all round inside the 640x480 frame.
        BitMatrix qr = new QRCodeWriter().encode("YD20240001", BarcodeFormat.QR_CODE, 400, 400);
        for (int y = 0; y < 400; y++)
            for (int x = 0; x < 400; x++)
                if (qr.get(x, y)) frame[(y + 40) * 640 + x + 120] = 0;
        // ShadowCamera calls the preview callback the activity registered on mCamera.
        shadowOf(activity.mCamera).invokePreviewCallback(frame);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The decoded text comes back under the "result" extra.
        assertEquals("YD20240001", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }
}
