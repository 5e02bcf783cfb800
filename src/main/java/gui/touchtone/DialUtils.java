package gui.touchtone;

import gui.run.DialBean;

public final class DialUtils {
    private DialUtils() {
    }

    /**
     * @return the dial prefix followed by the dialable characters of number: digits, * and #,
     * and the comma for a pause
     */
    public static String getFilteredDialString(String number, DialBean dialBean) {
        // Only the number is filtered, not the prefix. Example: "(555) 123-4, *#x" with ATDT gives
        // "ATDT5551234,*#".
        return dialBean.getDialPrefix() + number.replaceAll("[^0-9*#,]", "");
    }
}
