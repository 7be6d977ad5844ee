package common;

/**
 * The last activity launch (its class name and uptime) across all screens, so a second launch of
 * the same screen within a short time can be dropped. Read and written under a lock on INSTANCE.
 */
public final class LaunchThrottle {
    public static final LaunchThrottle INSTANCE = new LaunchThrottle();
    public static String lastClassName;
    public static long lastLaunchAt;

    private LaunchThrottle() {
    }
}
