/*
 * Converts ResultPoint coordinates measured against the viewfinder resolution into the camera
 * resolution's space, undoing rotation and mirroring. The array overload feeds each point through
 * the single-point overload, which picks a formula by Orientation and then mirrors one axis for a
 * front camera.
 */
package com.google.zxing.qrcode;

import android.graphics.Point;
import android.graphics.PointF;

import com.google.zxing.ResultPoint;

public class QRToViewPointTransformer {

    public QRToViewPointTransformer() {
    }

    /**
     * Returns a new array of the same length and order; an empty input gives an empty array.
     */
    public PointF[] transform(ResultPoint[] resultPoints, boolean isFrontCamera, Orientation orientation, Point cameraResolution, Point viewfinderResolution) {
        PointF[] newPoints = new PointF[resultPoints.length];
        int i = 0;
        for (ResultPoint point : resultPoints) {
            newPoints[i] = transform(point, isFrontCamera, orientation, cameraResolution, viewfinderResolution);
            i++;
        }
        return newPoints;
    }

    public PointF transform(ResultPoint point, boolean isFrontCamera, Orientation orientation, Point cameraResolution, Point viewfinderResolution) {
        float uiX = viewfinderResolution.x;
        float uiY = viewfinderResolution.y;
        PointF result = null;
        if (orientation == Orientation.PORTRAIT) {
            float scaleX = cameraResolution.x / uiY;
            float scaleY = cameraResolution.y / uiX;
            // Portrait is a quarter turn: with view 1080x1920 and camera 1920x1080 both scales are
            // 1, so point (100, 200) becomes (1720, 100).
            float newX = (uiY - point.getY()) * scaleX;
            float newY = point.getX() * scaleY;
            result = new PointF(newX, newY);
            if (isFrontCamera) {
                result.y = cameraResolution.y - result.y;
            }

        } else if (orientation == Orientation.LANDSCAPE) {
            float scaleX = cameraResolution.x / uiX;
            float scaleY = cameraResolution.y / uiY;
            // Landscape flips both axes; for a front camera the x flip is undone below, leaving
            // only y mirrored.
            float newX = cameraResolution.x - (point.getX() * scaleX);
            float newY = cameraResolution.y - (point.getY() * scaleY);
            result = new PointF(newX, newY);
            if (isFrontCamera) {
                result.x = cameraResolution.x - result.x;
            }
        }
        // Null when orientation is null, since neither branch runs.
        return result;
    }
}
