// Stand-in for the parts of a phone that Robolectric has no working form of, for the start command
// (AppLauncher) and the tests: the hardware H.264 decoder, the GPU that gives a TextureView its
// surface, and the system that runs the services a page starts.
package com.zenrivio.anymiro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * <ul>
 * <li>Decoder: Robolectric's ShadowMediaCodec runs MediaCodec's own calls, but its default codec
 * has 512-byte buffers, which no video frame fits. {@link #installDecoder} registers the H.264
 * decoder with buffers as large as a phone's (a full-HD YUV picture); it keeps the format and
 * surface it was configured with and the access units it was fed, and passes each one on as its
 * output.</li>
 * <li>Surface: a TextureView gets its SurfaceTexture when the hardware renderer first draws it,
 * which Robolectric never does; {@link #showSurfaces} hands each TextureView's listener a new
 * SurfaceTexture of the view's size.</li>
 * <li>Services: Robolectric records startService; {@link #startServices} runs the recorded
 * services as the system would.</li>
 * </ul>
 */
public final class DeviceStandIn implements ShadowMediaCodec.CodecConfig.Codec {
    /**
     * A 4:2:0 YUV picture takes 1.5 bytes per pixel: 1920 x 1088 x 3 / 2 = 3,133,440 bytes, used
     * for both input and output buffers.
     */
    public static final int BUFFER_SIZE = 1920 * 1088 * 3 / 2;

    /** The decoders made since {@link #installDecoder}, in order. */
    public static final List<DeviceStandIn> decoders = new CopyOnWriteArrayList<>();

    /**
     * format, surface and fed belong to the per-configure records in decoders; volatile fields and
     * copy-on-write lists let the test thread read what the codec's calls wrote.
     */
    public volatile MediaFormat format;
    public volatile Surface surface;
    public final List<byte[]> fed = new CopyOnWriteArrayList<>();

    public static void installDecoder() {
        // Clearing first means decoders and lastDecoder only see codecs configured after this
        // call.
        decoders.clear();
        // ShadowMediaCodec keeps one Codec per type, so configuring starts a new record.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(BUFFER_SIZE, BUFFER_SIZE, new DeviceStandIn()));
    }

    /** The decoder configured last, or null. */
    public static DeviceStandIn lastDecoder() {
        return decoders.isEmpty() ? null : decoders.get(decoders.size() - 1);
    }

    @Override
    public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        // The registered instance is the one ShadowMediaCodec calls for every AVC decoder, so each
        // configure adds a fresh record instead of overwriting fields on that shared object.
        DeviceStandIn decoder = new DeviceStandIn();
        decoder.format = format;
        decoder.surface = surface;
        decoders.add(decoder);
    }

    @Override
    public void process(ByteBuffer in, ByteBuffer out) {
        // Copies the whole access unit out of the input buffer, so the input's position reaches
        // its limit.
        byte[] unit = new byte[in.remaining()];
        in.get(unit);
        // Units go to the most recently configured decoder; before any configure they are still
        // passed through but recorded nowhere.
        DeviceStandIn decoder = lastDecoder();
        if (decoder != null) {
            decoder.fed.add(unit);
        }
        // Output is the unchanged input; both buffers have BUFFER_SIZE, so any unit that fits the
        // input also fits the output.
        out.put(unit);
    }

    @Override
    public String toString() {
        // Gives, for example: video decoder video/avc 1280x720 on a surface, fed 12 access units.
        return "video decoder " + format.getString(MediaFormat.KEY_MIME) + " " + format.getInteger(MediaFormat.KEY_WIDTH)
                + "x" + format.getInteger(MediaFormat.KEY_HEIGHT) + (surface != null ? " on a surface" : " without a surface")
                + ", fed " + fed.size() + " access units";
    }

    /** Hands every TextureView under root whose listener is set a surface of its size. */
    public static void showSurfaces(View root) {
        // Each listener gets a new SurfaceTexture with texture name 0 and the view's current width
        // and height, so a view not yet laid out gets 0x0. Views without a listener are skipped.
        if (root instanceof TextureView && ((TextureView) root).getSurfaceTextureListener() != null) {
            ((TextureView) root).getSurfaceTextureListener()
                    .onSurfaceTextureAvailable(new SurfaceTexture(0), root.getWidth(), root.getHeight());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                showSurfaces(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** Creates and starts each service the app asked for since the last call; returns their names. */
    @SuppressWarnings("unchecked")
    public static List<String> startServices(Application app) throws ClassNotFoundException {
        List<String> names = new CopyOnWriteArrayList<>();
        Intent intent;
        // Keeps polling until the recorded queue is empty. A service that starts another during
        // onCreate or onStartCommand therefore gets that one run in the same call, and each intent
        // is taken only once.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Creates the service, then delivers the recorded intent with flags 0 and start id 1.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
            names.add(type.getSimpleName());
        }
        return names;
    }
}
