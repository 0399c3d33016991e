/*
 * Runnable whose run, for any mode, resets the application's connected name, zeroes the shared
 * ResolutionConfig's maximum resolution and quality, and empties SocketService's static control,
 * media and remote-id collections.
 */
package task;

import app.config.ResolutionConfig;

import com.zenrivio.anymiro.AnyMiroApplication;
import com.zenrivio.anymiro.service.SocketService;

/**
 * Mode-numbered task of the connected page. Mode 1 is the end-mirror step that follows stopping
 * the four services: it clears what the ended session left in shared state, so the app counts as
 * not connected (no connected name, the page's sign of a connection) and the next connection starts
 * from an unanswered resolution config and empty queues.
 */
public final class StopServiceTask implements Runnable {
    public final int mode;

    public StopServiceTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default:
                AnyMiroApplication.instance.connectedName = null;
                ResolutionConfig config = ResolutionConfig.getInstance();
                // Zero in both fields is the config's state before the other side answers.
                config.maxResolution = 0;
                config.quality = 0;
                // The queues are static, so whatever the ended session left in them would
                // otherwise reach the next session.
                SocketService.controlQueue.clear();
                SocketService.mediaQueue.clear();
                SocketService.remoteIds.clear();
                return;
        }
    }
}
