/*
 * A process-wide singleton whose two fields are written by the handshake and read elsewhere.
 */
package app.config;

/**
 * What the receiving computer asked for in the handshake ConnectTask makes on port 38438/38439:
 * the longest side of the picture in pixels (taken only up to 7680) and the quality byte that
 * follows it. Zero means the receiver has not answered yet.
 */
public final class ResolutionConfig {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ResolutionConfig INSTANCE = new ResolutionConfig();

    /**
     * volatile, so a value written on the handshake thread is seen at once by readers on other
     * threads.
     */
    public volatile int maxResolution;
    public volatile byte quality;

    private ResolutionConfig() {
    }

    public static ResolutionConfig getInstance() {
        return INSTANCE;
    }
}
