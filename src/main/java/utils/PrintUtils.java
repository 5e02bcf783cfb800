package utils;

public final class PrintUtils {
    private PrintUtils() {
    }

    /**
     * Prints the values on one line, separated by tabs.
     */
    public static void print(int[] values) {
        StringBuilder sb = new StringBuilder();
        for (int value : values) {
            // A tab also follows the last value; an empty array prints an empty line.
            sb.append(value).append('\t');
        }
        System.out.println(sb);
    }
}
