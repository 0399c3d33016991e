package app.platformmodern;

import app.platformservice.PlatformService;

/**
 * Platform service for SDK 34 and up, and for an unknown SDK level.
 */
public final class ModernPlatformService implements PlatformService {
}
