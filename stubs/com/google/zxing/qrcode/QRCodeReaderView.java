// Stand-in for com.google.zxing.qrcode.QRCodeReaderView (the QR reader camera view library): there
// is no camera here. The view keeps the settings the screen gives it (autofocus interval, torch,
// decode hints, listener); a camera frame handed to decodeFrame is decoded with ZXing and the text
// goes to the OnQRCodeReadListener with its points mapped into the view, as the camera path does.
// deliverRead hands an already read text to the listener.
package com.google.zxing.qrcode;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

public class QRCodeReaderView extends View {

    /** Told the text of every QR code read, with its points in view coordinates. */
    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    private final QRCodeReader reader = new QRCodeReader();

    private final QRToViewPointTransformer pointTransformer = new QRToViewPointTransformer();

    private OnQRCodeReadListener listener;

    private Map<DecodeHintType, Object> decodeHints;

    /** Milliseconds between autofocus requests to the camera. */
    private long autofocusInterval;

    private boolean torchEnabled;

    public QRCodeReaderView(Context context) {
        super(context);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public void setDecodeHints(Map<DecodeHintType, Object> hints) {
        this.decodeHints = hints;
    }

    public void setAutofocusInterval(long intervalMs) {
        this.autofocusInterval = intervalMs;
    }

    public void setTorchEnabled(boolean enabled) {
        this.torchEnabled = enabled;
    }

    /**
     * Decodes one camera frame with the decode hints; a QR code found goes to the listener, a frame
     * without one is dropped. Returns whether a code was read.
     */
    public boolean decodeFrame(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Result result;
        try {
            result = reader.decode(bitmap, decodeHints);
        } catch (ReaderException e) {
            return false;
        } finally {
            reader.reset();
        }
        Orientation orientation = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
        PointF[] points = pointTransformer.transform(result.getResultPoints(), false, orientation,
                new Point(width, height), new Point(getWidth(), getHeight()));
        deliverRead(result.getText(), points);
        return true;
    }

    /** Hands a read text and its points to the listener, when one is set. */
    public void deliverRead(String text, PointF[] points) {
        OnQRCodeReadListener current = listener;
        if (current != null) {
            current.onQRCodeRead(text, points);
        }
    }
}
