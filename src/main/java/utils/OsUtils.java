/*
 * Answers which operating system runs the program by matching substrings of the lowercased os.name
 * property.
 */
package utils;

public final class OsUtils {
    /**
     * Read and lowercased once at class load, so every check compares lowercase text.
     */
    private static final String OS_NAME = System.getProperty("os.name").toLowerCase();

    private OsUtils() {
    }

    public static boolean isLinux() {
        return OS_NAME.contains("linux");
    }

    public static boolean isMacOs() {
        return OS_NAME.contains("mac");
    }

    public static boolean isWindows() {
        return OS_NAME.contains("windows");
    }
}
