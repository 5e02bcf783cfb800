/*
 * Tests dividend yield through a temporary folder of quote files that the source property points
 * to for each test.
 */
package finance.stocks.quotes;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;

import org.junit.After;
import org.junit.Test;

import sound.musica.DividendTest;

public class QuoteTest {
    /**
     * Clearing the property after each test sends later code back to the default stubs folder.
     */
    @After
    public void unset() {
        System.clearProperty(Quote.SOURCE_PROPERTY);
    }

    /**
     * Writes a one-line quote file named after the symbol in a new folder, whose URI then gets the
     * symbol appended.
     */
    private static void source(String symbol, String quote) throws Exception {
        Path dir = Files.createTempDirectory("quotes");
        Files.writeString(dir.resolve(symbol), quote + "\n");
        System.setProperty(Quote.SOURCE_PROPERTY, dir.toUri().toString());
    }

    @Test
    public void dividendTestPrintsDividendOverPriceInPercent() throws Exception {
        // The yield is 1.25 / 50.00 * 100 = 2.5, printed as 2.50%.
        source("FSAGX", "FSAGX,50.00,1.25");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            DividendTest.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        assertTrue(out.toString(), out.toString().startsWith("yield:2.50%"));
    }

    @Test(expected = ParseException.class)
    public void aPriceThatWontParseIsAParseException() throws Exception {
        // "n/a" has no leading digits, so the price cannot parse.
        source("BAD", "BAD,n/a,1.25");
        Quote.getYield("BAD");
    }
}
