/*
 * Links a texture view's surface to the play-screen activity's decoder. When the texture becomes
 * available, it is wrapped in a Surface and stored on the activity. A touch message with code 16
 * and zeroed values is then sent through SocketService before the decoder starts. Size changes and
 * updates are ignored. Destruction returns false, so the TextureView does not release the
 * SurfaceTexture itself.
 */
package app.ui;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.zenrivio.anymiro.activity.PlayScreenActivity;
import com.zenrivio.anymiro.service.SocketService;

public final class SurfaceListener implements TextureView.SurfaceTextureListener {
    public final PlayScreenActivity activity;

    public SurfaceListener(PlayScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        Surface surface = new Surface(texture);
        activity.outputSurface = surface;
        // Decoding starts only once pendingMessage is set; an interrupted send is logged and decoding
        // still starts.
        if (PlayScreenActivity.pendingMessage != null) {
            try {
                SocketService.sendTouch((byte) 16, 0.0F, 0.0F, 0.0F, 0.0F, 0L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.startDecoder();
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
