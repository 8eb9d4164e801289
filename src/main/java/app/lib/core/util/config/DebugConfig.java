package app.lib.core.util.config;

/**
 * Debug switch that the app turns on; off until set.
 */
public class DebugConfig {
	public static boolean enabled;
}
