/*
 * Scan screen driven by the preview surface's lifecycle. When the surface is created, the camera
 * opens, after the CAMERA permission is requested if it is missing. Each preview frame is rotated
 * and decoded, and the first readable code ends the activity with its text as the result. The
 * camera is released when the surface is destroyed, on a successful decode, or when opening fails.
 * A denied permission or a missing camera finishes the activity without setting a result.
 */
package com.prironor.tms.main.core.common.scan.zxing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.prironor.tms.main.core.R;
import com.prironor.tms.main.core.BaseActivity;

import java.util.List;

/**
 * 扫描界面：识别摄像头预览帧中的条码/二维码，以 RESULT_OK 返回，内容在 extra "result" 中
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = MipcaActivityCapture.class.getName();
    private static final int REQUEST_CAMERA = 1;

    Camera mCamera;
    private Camera.Size mPreviewSize;
    private SurfaceHolder mHolder;
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setActionBarTitle("扫一扫");
        mHolder = ((SurfaceView) findViewById(R.id.capture_previewSv)).getHolder();
        // Camera work waits for surfaceCreated because the preview needs a surface to draw on.
        mHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, from an interrupted request, counts as a denial and closes the
        // screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    private void openCamera() {
        try {
            // Camera.open() returns null when there is no back-facing camera; the next call then
            // throws and lands in the catch.
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(mHolder);
        } catch (Exception e) {
            // 没有可用的后置摄像头
            Log.e(TAG, "---open camera", e);
            closeCamera();
            finish();
            return;
        }
        // Rotates only the displayed preview for portrait; frame bytes keep the sensor's landscape
        // layout, hence the rotation in onPreviewFrame.
        mCamera.setDisplayOrientation(90);
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is set only where it is supported; otherwise the default parameters are
        // kept.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            mCamera.setParameters(parameters);
        }
        // In the default NV21 preview format, the first width*height bytes of a frame are the
        // luminance plane that decoding uses.
        mPreviewSize = parameters.getPreviewSize();
        mCamera.setPreviewCallback(this);
        mCamera.startPreview();
    }

    private void closeCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // 竖屏显示，亮度数据顺时针转90度后识别，条形码与屏幕同向时才能读出
        int w = mPreviewSize.width;
        int h = mPreviewSize.height;
        // Only the luminance plane is copied, so the buffer needs w*h bytes.
        byte[] rotated = new byte[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixel (x, y) moves to row x, column h-1-y of an h-wide image. Example with w=4,
                // h=2: (0,0) goes to index 1 and (3,1) to index 6.
                rotated[x * h + h - 1 - y] = data[y * w + x];
            }
        }
        try {
            // Width and height are swapped for the rotated image, and the whole frame is decoded
            // without cropping.
            Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(rotated, h, w, 0, 0, h, w, false))));
            // Removes the preview callback before finishing so no later frame is decoded.
            closeCamera();
            setResult(RESULT_OK, new Intent().putExtra("result", result.getText()));
            finish();
        } catch (ReaderException e) {
            // 本帧未识别，等待下一帧
        } finally {
            // Resets the reader after every attempt, whether it succeeded or not, so one frame's
            // state does not carry into the next.
            mReader.reset();
        }
    }
}
