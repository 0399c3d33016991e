package app.service;

import android.media.projection.MediaProjection;

public final class ProjectionCallback extends MediaProjection.Callback {
    public ProjectionCallback() {
    }

    @Override // android.media.projection.MediaProjection.Callback
    public final void onCapturedContentResize(int i, int i2) {
        super.onCapturedContentResize(i, i2);
    }

    @Override // android.media.projection.MediaProjection.Callback
    public final void onCapturedContentVisibilityChanged(boolean z) {
        super.onCapturedContentVisibilityChanged(z);
    }

    @Override // android.media.projection.MediaProjection.Callback
    public final void onStop() {
        super.onStop();
    }
}
