/*
 * Media projection callback whose three overrides only forward to the base class, so resizing,
 * visibility changes and stop get just the platform's default handling.
 */
package app.service;

import android.media.projection.MediaProjection;

public final class ProjectionCallback extends MediaProjection.Callback {
    public ProjectionCallback() {
    }

    @Override // android.media.projection.MediaProjection.Callback
    public final void onCapturedContentResize(int width, int height) {
        super.onCapturedContentResize(width, height);
    }

    @Override // android.media.projection.MediaProjection.Callback
    public final void onCapturedContentVisibilityChanged(boolean isVisible) {
        super.onCapturedContentVisibilityChanged(isVisible);
    }

    @Override // android.media.projection.MediaProjection.Callback
    public final void onStop() {
        super.onStop();
    }
}
