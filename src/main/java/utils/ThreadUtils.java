/*
 * Sleeps for a number of seconds given as a float.
 */
package utils;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void sleep(float seconds) {
        try {
            // Fractions of a millisecond are cut off: 0.0015 seconds sleeps 1 ms.
            Thread.sleep((long) (seconds * 1000));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
