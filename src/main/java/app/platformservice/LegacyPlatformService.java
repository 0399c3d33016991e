package app.platformservice;

/**
 * Platform service for devices below SDK 34.
 */
public final class LegacyPlatformService implements PlatformService {
}
