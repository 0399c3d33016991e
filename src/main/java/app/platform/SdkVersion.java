/*
 * Holds the SDK level as a boxed, reassignable static, so it can also be null.
 */
package app.platform;

import android.os.Build;

/**
 * The SDK level PlatformFactory picks by; null stands for an unknown level.
 */
public final class SdkVersion {

    public static Integer sdkInt = Build.VERSION.SDK_INT;
}
