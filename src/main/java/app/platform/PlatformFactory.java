/*
 * Chooses the platform service from the cached SDK level. A level below 34 gives the legacy
 * service. A level of 34 or above, or a null level, gives the modern one.
 */
package app.platform;

import app.factory.BaseFactory;
import app.platformmodern.ModernPlatformService;
import app.platformservice.LegacyPlatformService;
import app.platformservice.PlatformService;

public class PlatformFactory extends BaseFactory {

    @Override
    public final PlatformService createPlatform() {
        Integer sdkInt = SdkVersion.sdkInt;
        if (sdkInt != null && sdkInt.intValue() < 34) {
            return new LegacyPlatformService();
        } else {
            return new ModernPlatformService();
        }
    }

}
