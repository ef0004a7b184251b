/*
 * Stands for the barcode scanner's ZXingScannerView (dm7 barcodescanner). A camera is a device, so
 * this is a plain stand-in over the served dm7 core 1.9.8 view, which runs the camera preview and
 * the view finder: camera frames are not decoded. startCamera after a result resumes the preview,
 * as the code re-arms the scanner with it. scan(text, format) hands a scanned text to the result
 * handler as a decoded frame would, for a test or a start that drives the app.
 */
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.core.BarcodeScannerView;

public class ZXingScannerView extends BarcodeScannerView {
    public interface ResultHandler {
        void handleResult(Result result);
    }

    private final List<BarcodeFormat> formats = new ArrayList<>();
    private ResultHandler handler;
    private boolean started;

    public ZXingScannerView(Context context) { super(context); }

    public void setFormats(List<BarcodeFormat> formats) {
        this.formats.clear();
        this.formats.addAll(formats);
    }

    public void setResultHandler(ResultHandler handler) { this.handler = handler; }

    /** Starts the camera, or after a result resumes the preview so that the next code is read. */
    @Override
    public void startCamera() {
        if (started) {
            resumeCameraPreview();
        } else {
            started = true;
            super.startCamera();
        }
    }

    @Override
    public void stopCamera() {
        started = false;
        super.stopCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {}

    /**
     * A code read by the camera: if its format is one of those set, stops the preview and hands it
     * to the handler. Returns whether it was handed on.
     */
    public boolean scan(String text, BarcodeFormat format) {
        if (handler == null || !(formats.isEmpty() || formats.contains(format))) return false;
        stopCameraPreview();
        handler.handleResult(new Result(text, null, null, format));
        return true;
    }
}
