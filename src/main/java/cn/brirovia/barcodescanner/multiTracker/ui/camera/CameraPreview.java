package cn.brirovia.barcodescanner.multiTracker.ui.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the camera preview on a SurfaceView and hands each preview frame to a callback, from
 * start() (onResume) to stop() (onPause).
 */
public class CameraPreview implements SurfaceHolder.Callback {
    private final Camera.PreviewCallback mCallback;
    private Camera mCamera;
    private Camera.Size mPreviewSize;
    private SurfaceHolder mSurfaceHolder;

    public CameraPreview(SurfaceView view, Camera.PreviewCallback callback) {
        mCallback = callback;
        view.getHolder().addCallback(this);
    }

    public void start() {
        mCamera = Camera.open();
        mPreviewSize = mCamera.getParameters().getPreviewSize();
        mCamera.setPreviewCallback(mCallback);
        if (mSurfaceHolder != null) {
            startPreview();
        }
    }

    /**
     * The size of the preview frames, read once when the camera opens rather than for every frame.
     */
    public Camera.Size getPreviewSize() {
        return mPreviewSize;
    }

    public void stop() {
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = null;
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mCamera.startPreview();
    }
}
