/*
 * Stand-in for the phone's screen-capture device and its H.264 encoder, which Robolectric does not
 * have (no system service hands out a media projection, nothing draws a virtual display, and its
 * MediaCodec encodes nothing and gives no input surface):
 * - grant() is the "data" Intent the system's capture prompt returns on "Start now": it holds a
 *   projection token (Projection, a local IMediaProjection) that
 *   MediaProjectionManager.getMediaProjection turns into a MediaProjection.
 * - GrantedProjection, as MediaProjection's shadow, notes each virtual display that a granted
 *   projection makes (the platform's own createVirtualDisplay runs unchanged).
 * - As MediaCodec's shadow (over Robolectric's ShadowMediaCodec), createInputSurface gives a
 *   Surface, and once such an encoder starts, a thread plays the screen drawn into that surface
 *   and the encoder behind it: while a noted virtual display shows into the surface, at the
 *   format's frame rate and size it puts an H.264 access unit of a moving test picture (bars, from
 *   stubs/computer's H264TestPattern, every picture a key frame) on the codec's output, the codec
 *   config (SPS and PPS) first. It ends when that display is released, or the codec is stopped or
 *   released. Codecs without an input surface are Robolectric's, unchanged.
 * Tests that run ScreenCastService use it with
 * @Config(shadows = {ScreenCaptureShadow.class, ScreenCaptureShadow.GrantedProjection.class}).
 */
package com.zenrivio.anymiro;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.media.MediaCodec;
import android.hardware.display.VirtualDisplay;
import android.hardware.display.VirtualDisplayConfig;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;

import computer.H264TestPattern;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * One shadow instance exists per MediaCodec, so inputSurface, running and device belong to each
 * codec, while DISPLAYS is shared by all of them.
 */
@Implements(MediaCodec.class)
public class ScreenCaptureShadow extends ShadowMediaCodec {

    /** The projection token the system gives with a capture grant; it records what the app asks of it. */
    public static final class Projection extends IMediaProjection.Stub {
        /**
         * Stays null until start is called; stop then has nobody to notify but still marks the
         * token stopped.
         */
        public volatile IMediaProjectionCallback callback;
        public volatile boolean stopped;

        @Override
        public void start(IMediaProjectionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void stop() throws RemoteException {
            // Marking stopped before calling onStop means isValid is already false while the app
            // handles onStop.
            stopped = true;
            if (callback != null) {
                callback.onStop();
            }
        }

        @Override
        public boolean canProjectAudio() {
            return false;
        }

        @Override
        public boolean canProjectVideo() {
            return true;
        }

        @Override
        public boolean canProjectSecureVideo() {
            return false;
        }

        @Override
        public int applyVirtualDisplayFlags(int flags) {
            // Adds auto-mirror to whatever flags the app asked for and keeps all other bits.
            return flags | DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR;
        }

        /**
         * Callbacks given here are ignored; only the one passed to start is told of stop.
         */
        @Override
        public void registerCallback(IMediaProjectionCallback callback) {
        }

        @Override
        public void unregisterCallback(IMediaProjectionCallback callback) {
        }

        @Override
        public android.app.ActivityOptions.LaunchCookie getLaunchCookie() {
            return null;
        }

        @Override
        public int getTaskId() {
            return -1;
        }

        @Override
        public void setLaunchCookie(android.app.ActivityOptions.LaunchCookie cookie) {
        }

        @Override
        public void setTaskId(int taskId) {
        }

        @Override
        public boolean isValid() {
            // Valid until stop is called, whether or not start ever was.
            return !stopped;
        }

        @Override
        public void notifyVirtualDisplayCreated(int displayId) {
        }
    }

    /** The capture prompt's result data for projection. */
    public static Intent grant(Projection projection) {
        Intent data = new Intent();
        android.os.Bundle extras = new android.os.Bundle();
        // The token goes in as a binder under the platform's own extra key, the one
        // MediaProjectionManager reads, so getMediaProjection accepts this Intent as the prompt's
        // result.
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, projection);
        data.putExtras(extras);
        return data;
    }

    /** MediaProjection's shadow: notes the virtual displays that a granted projection makes. */
    @Implements(MediaProjection.class)
    public static class GrantedProjection {
        @RealObject
        private MediaProjection real;

        @Implementation
        protected VirtualDisplay createVirtualDisplay(VirtualDisplayConfig.Builder config, VirtualDisplay.Callback callback, Handler handler) {
            // The reflector's direct call runs the platform method itself; calling
            // real.createVirtualDisplay would land back in this shadow.
            VirtualDisplay display = reflector(Platform.class, real).createVirtualDisplay(config, callback, handler);
            // Only displays made from a Projection token are noted; other projections work as
            // usual but feed no encoder.
            if (display != null && real.getProjection() instanceof Projection) {
                DISPLAYS.add(display);
            }
            return display;
        }

        @ForType(MediaProjection.class)
        interface Platform {
            @Direct
            VirtualDisplay createVirtualDisplay(VirtualDisplayConfig.Builder config, VirtualDisplay.Callback callback, Handler handler);
        }
    }

    /**
     * Static, so a display created through any projection can be matched by the shown check of any
     * encoder.
     */
    private static final List<VirtualDisplay> DISPLAYS = new CopyOnWriteArrayList<>();

    private volatile Surface inputSurface;
    private volatile boolean running;
    /** The thread that plays the screen and the encoder; it ends when the capture ends. */
    public Thread device;

    /** An H.264 encoder gets buffers that hold a picture of the whole screen. */
    @Implementation
    @Override
    protected void __constructor__(String name, boolean nameIsType, boolean encoder) {
        // Only an encoder created by MIME type for video/avc gets the larger config; codecs
        // created by name, and decoders, keep the defaults.
        if (encoder && nameIsType && MediaFormat.MIMETYPE_VIDEO_AVC.equals(name)) {
            DisplayMetrics screen = new DisplayMetrics();
            RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class)
                    .getDisplay(Display.DEFAULT_DISPLAY).getRealMetrics(screen);
            // Two bytes per pixel plus 65,536: a 1080x1920 screen gives 4,147,200 + 65,536 =
            // 4,212,736 bytes per buffer.
            int size = screen.widthPixels * screen.heightPixels * 2 + 65536;
            // Registered before super's constructor so the codec built there takes this config.
            // The process step copies input to output unchanged, so each access unit fed in comes
            // out as it was.
            addEncoder(name, new CodecConfig(size, size, (in, out) -> out.put(in)));
        }
        super.__constructor__(name, nameIsType, encoder);
    }

    @Implementation
    protected Surface createInputSurface() {
        // A SurfaceTexture not tied to a GL texture backs the surface; shown compares displays
        // against this exact Surface object.
        inputSurface = new Surface(new SurfaceTexture(false));
        return inputSurface;
    }

    @Implementation
    @Override
    protected void native_start() {
        // Robolectric's start runs first so the buffers exist before the thread dequeues them.
        super.native_start();
        // Codecs without an input surface stop here, so plain encoders and decoders behave as they
        // do in Robolectric.
        if (inputSurface == null) {
            return;
        }
        // Width, height and frame rate all come from the configured input format, so the test
        // picture matches what the app asked the encoder for.
        MediaFormat format = getInputFormat();
        H264TestPattern picture = new H264TestPattern(format.getInteger(MediaFormat.KEY_WIDTH),
                format.getInteger(MediaFormat.KEY_HEIGHT));
        int frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
        running = true;
        device = new Thread(() -> encode(picture, frameRate), "screen-capture-stand-in");
        // Daemon, so a capture left running does not keep the test JVM alive.
        device.setDaemon(true);
        device.start();
    }

    @Implementation
    protected void native_stop() {
        // Clearing running ends both loops in encode and the buffer wait in output. The join waits
        // at most 1 s, so a thread blocked longer than that is left running.
        running = false;
        try {
            if (device != null) {
                device.join(1000);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Implementation
    protected void native_release() {
        native_stop();
        // Stops the thread first, then releases the surface.
        if (inputSurface != null) {
            inputSurface.release();
        }
    }

    /** True while a virtual display of a granted projection, not released, shows into the input surface. */
    private boolean shown() {
        for (VirtualDisplay display : DISPLAYS) {
            // A released VirtualDisplay has no token, so releasing it makes this false and ends
            // frame output.
            if (display.getSurface() == inputSurface && display.getToken() != null) {
                return true;
            }
        }
        return false;
    }

    private void encode(H264TestPattern picture, int frameRate) {
        long start = System.nanoTime();
        try {
            // Polls every 10 ms until a noted display shows into this surface. If running is
            // cleared first, output returns at once and the frame loop never starts.
            while (running && !shown()) {
                Thread.sleep(10);
            }
            // SPS and PPS go out first, with the codec-config flag and presentation time 0.
            output(picture.config(), MediaCodec.BUFFER_FLAG_CODEC_CONFIG, 0);
            for (int n = 0; running && shown(); n++) {
                // Every picture is flagged as a key frame; its time is the microseconds since the
                // thread began.
                output(picture.frame(n), MediaCodec.BUFFER_FLAG_KEY_FRAME, (System.nanoTime() - start) / 1000);
                // The sleep is in whole milliseconds: 30 fps gives 1000 / 30 = 33 ms, slightly
                // fewer than 30 pictures a second, and above 1000 fps the sleep is 0.
                Thread.sleep(1000 / frameRate);
            }
        } catch (InterruptedException e) {
            // An interrupt ends capture the same way a stop does.
            running = false;
        }
    }

    /** Puts one access unit on the codec's output, once the app has given a buffer back. */
    private void output(byte[] unit, int flags, long presentationTimeUs) {
        int index = -1;
        // Waits in 10 ms (10,000 µs) tries for a free input buffer; stopping ends the wait and
        // drops the unit.
        while (running && index < 0) {
            index = native_dequeueInputBuffer(10_000);
        }
        if (index < 0) {
            return;
        }
        // Fills the codec's input buffer and queues it, so ShadowMediaCodec's copy step puts the
        // unit on the output the app reads.
        ByteBuffer buffer = getBuffer(true, index);
        buffer.put(unit);
        native_queueInputBuffer(index, 0, unit.length, presentationTimeUs, flags);
    }
}
