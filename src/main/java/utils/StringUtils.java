package utils;

import java.text.DecimalFormat;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * @return the number with two decimals
     */
    public static String getFormat(double d) {
        // Example: 2.5 gives "2.50". The decimal separator follows the default locale.
        return new DecimalFormat("0.00").format(d);
    }
}
