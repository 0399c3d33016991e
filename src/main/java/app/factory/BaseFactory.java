/*
 * Declares the single factory method whose subclasses return a PlatformService.
 */
package app.factory;

import app.platformservice.PlatformService;

/**
 * Base of the factories that pick the platform service for the running device.
 */
public abstract class BaseFactory {

    public abstract PlatformService createPlatform();
}
