package app.platformservice;

/**
 * The platform service picked by PlatformFactory for the running SDK level.
 */
public interface PlatformService {
}
