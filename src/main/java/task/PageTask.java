/*
 * One Runnable type carries four page actions, picked by mode, and casts target to whatever that
 * mode expects: the main activity, the player activity, the search activity, or a found-device
 * callback whose target is the search page's connection. Modes 11, 13 and 14 only post LiveData or
 * change the device adapter. Mode 12 runs a long decoding loop that shares the player activity's
 * decoder field and frame queue with the code that fills and replaces them.
 */
package task;

import android.media.MediaCodec;

import app.presenter.WifiConnectPresenter;
import app.ui.DeviceFoundCallback;
import app.ui.FindDeviceConnection;

import com.zenrivio.anymiro.activity.MainActivity;
import com.zenrivio.anymiro.activity.PlayScreenActivity;
import com.zenrivio.anymiro.activity.WifiConnectActivity;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 * Mode-numbered task of this app.
 * 11: home page, posted 1 s after onViewReady: shows the home content (the home tab's page); the
 * splash over it ends at 4 s (AppTask mode 9).
 * 12: player decoder thread: feeds the frames queued by message 7 to the activity's decoder and
 * renders what it outputs, until that decoder is replaced or released.
 * 13: Wi-Fi search page, posted when the 15 s search animation ends: the search state ends, and
 * with no device found the hint with the retry button shows.
 * 14: run on the UI thread when the phone's Wi-Fi address changes: clears the device list.
 */
public final class PageTask implements Runnable {
    public final int mode;
    public final Object target;

    public PageTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any mode other than 11, 12 and 13 falls to the default, so the mode and the target's
        // type must match or the cast throws ClassCastException.
        switch (this.mode) {
            case 11: {
                MainActivity activity = (MainActivity) this.target;
                // mePageShown picks the page under the tabs: true the "Me" page, false the home page.
                activity.presenter.mePageShown.postValue(Boolean.FALSE);
                return;
            }
            case 12:
                decodeQueuedFrames((PlayScreenActivity) this.target);
                return;
            case 13: {
                WifiConnectPresenter presenter = ((WifiConnectActivity) this.target).presenter;
                presenter.searching.postValue(Boolean.FALSE);
                // If a device was found during the search, the list stays shown and no hint
                // appears.
                if (presenter.deviceAdapter.devices.isEmpty()) {
                    presenter.notFound.postValue(Boolean.TRUE);
                }
                return;
            }
            default: {
                // Mode 14: the holder's connection leads to the search page.
                WifiConnectActivity activity = ((FindDeviceConnection) ((DeviceFoundCallback) this.target).target).activity;
                WifiConnectPresenter presenter = activity.presenter;
                presenter.deviceAdapter.devices.clear();
                // The list is cleared in place, so the adapter must be told to redraw its rows.
                presenter.deviceAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    private static void decodeQueuedFrames(PlayScreenActivity activity) {
        MediaCodec decoder = activity.decoder;
        // When no decoder has been set up yet, the thread ends at once.
        if (decoder == null) {
            return;
        }
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        try {
            // startDecoder makes a new decoder (and thread) on each call; this thread ends when its
            // decoder is no longer the activity's.
            while (activity.decoder == decoder && !activity.isDestroyed()) {
                // The 100 ms poll timeout makes the loop recheck the decoder and the activity at
                // least that often while no frames arrive.
                byte[] frame = (byte[]) activity.frameQueue.poll(100, TimeUnit.MILLISECONDS);
                if (frame != null) {
                    // Waits up to 10,000 µs (10 ms) for a free input buffer; a negative id means
                    // none came free, and the polled frame is not queued.
                    int inputBufferId = decoder.dequeueInputBuffer(10_000);
                    if (inputBufferId >= 0) {
                        ByteBuffer inputBuffer = decoder.getInputBuffer(inputBufferId);
                        inputBuffer.clear();
                        if (frame.length > inputBuffer.remaining()) {
                            // As in the activity's own decoding, a frame larger than the buffer is dropped.
                            decoder.queueInputBuffer(inputBufferId, 0, 0, System.nanoTime() / 1000, 0);
                        } else {
                            inputBuffer.put(frame);
                            decoder.queueInputBuffer(inputBufferId, 0, frame.length, System.nanoTime() / 1000, 0);
                        }
                    }
                }
                int outputBufferId;
                // A zero timeout drains every output buffer that is ready without waiting. Any
                // negative id, such as try-again or a format change, ends the drain, and true
                // renders each buffer to the decoder's surface.
                while ((outputBufferId = decoder.dequeueOutputBuffer(bufferInfo, 0)) >= 0) {
                    decoder.releaseOutputBuffer(outputBufferId, true);
                }
            }
        } catch (InterruptedException | IllegalStateException e) {
            // The decoder was stopped and released when the activity was destroyed.
            e.printStackTrace();
        }
    }
}
