package finance.stocks.quotes;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Reads quotes from the quote source: the URL in the system property
 * {@value #SOURCE_PROPERTY} with the symbol appended, answering one CSV line
 * "symbol,last price,yearly dividend per share" (lines starting with # are passed over).
 * Unset, it is the folder stubs/quotes.
 */
public final class Quote {
    public static final String SOURCE_PROPERTY = "finance.stocks.quotes.url";

    private Quote() {
    }

    /**
     * @return the dividend yield of the symbol in percent
     */
    public static double getYield(String symbol) throws IOException, ParseException {
        // The symbol is appended as is, so the source must end with a separator. File.toURI adds
        // the trailing slash only when the folder exists.
        String source = System.getProperty(SOURCE_PROPERTY,
                new File("stubs/quotes").toURI().toString());
        String line;
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(new URL(source + symbol).openStream()))) {
            // Only the first line not starting with # is used; later lines are ignored.
            do {
                line = in.readLine();
            } while (line != null && line.startsWith("#"));
        }
        if (line == null) {
            throw new ParseException("no quote for " + symbol, 0);
        }
        String[] fields = line.split(",");
        if (fields.length < 3) {
            throw new ParseException(line, line.length());
        }
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        double price = nf.parse(fields[1].trim()).doubleValue();
        double dividend = nf.parse(fields[2].trim()).doubleValue();
        // Example: price 50.00 and dividend 1.25 give 1.25 / 50 * 100 = 2.5. A price of 0 gives
        // Infinity, not an exception.
        return dividend / price * 100;
    }
}
