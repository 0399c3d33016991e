// Stand-in for pl.droidsonroids.gif.GifDrawable (android-gif-drawable, a native GIF decoder that
// cannot run here). It shows the picture it wraps (the GIF as the platform decodes it: its first
// frame) and plays as an Animatable: while running it redraws itself every frame interval.
package pl.droidsonroids.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class GifDrawable extends Drawable implements Animatable {

    /** Frame interval of the redraws while playing: 10 GIF time units (1/100 s each). */
    private static final long FRAME_DURATION_MS = 100L;

    private final Drawable frame;

    private boolean running;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            invalidateSelf();
            // The library steps through the GIF's frames, each on its own delay; this stub redraws
            // its one picture at a fixed interval.
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DURATION_MS);
        }
    };

    /** @param frame the decoded picture to show; null shows nothing */
    public GifDrawable(Drawable frame) {
        // The library decodes the GIF itself from a resource, file, stream or bytes; this stub
        // takes an already decoded picture.
        this.frame = frame;
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        unscheduleSelf(nextFrame);
        scheduleSelf(nextFrame, SystemClock.uptimeMillis());
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(nextFrame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        if (frame != null) {
            frame.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (frame != null) {
            frame.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return frame != null ? frame.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return frame != null ? frame.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        if (frame != null) {
            frame.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (frame != null) {
            frame.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return frame != null ? frame.getOpacity() : PixelFormat.TRANSPARENT;
    }
}
