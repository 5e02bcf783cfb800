/*
 * Parses end-of-day CSV lines once, at construction, into parallel arrays of closing prices and
 * volumes, keeping the raw lines so reverseRecords can build a reversed copy by parsing them
 * again.
 */
package finance.eod;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * End-of-day records, one CSV line each: date, open, high, low, close, volume.
 */
public class EODQuotes {
    private final String[] lines;
    private final double[] closePrices;
    private final double[] volumes;

    /**
     * Index i of both arrays matches lines[i]; a line with fewer than six comma fields throws
     * ArrayIndexOutOfBoundsException, and an unparsable number throws ParseException.
     */
    public EODQuotes(String[] lines) throws ParseException {
        this.lines = lines;
        closePrices = new double[lines.length];
        volumes = new double[lines.length];
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        for (int i = 0; i < lines.length; i++) {
            String[] fields = lines[i].split(",");
            // The US locale fixes the dot as the decimal separator, so "101.25" reads as 101.25
            // whatever the default locale.
            closePrices[i] = nf.parse(fields[4].trim()).doubleValue();
            volumes[i] = nf.parse(fields[5].trim()).doubleValue();
        }
    }

    /**
     * Returns the field itself, so a caller's writes change this object's prices.
     */
    public double[] getClosePrices() {
        return closePrices;
    }

    public double[] getVolumes() {
        return volumes;
    }

    /**
     * @return the same records in the opposite order
     */
    public EODQuotes reverseRecords() throws ParseException {
        // Only the raw lines are reversed; the new instance parses them again rather than
        // reversing the arrays.
        String[] reversed = new String[lines.length];
        for (int i = 0; i < lines.length; i++) {
            reversed[i] = lines[lines.length - 1 - i];
        }
        return new EODQuotes(reversed);
    }
}
