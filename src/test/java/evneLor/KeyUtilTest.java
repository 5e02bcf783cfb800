/*
 * Checks that KeyUtil writes bytes to a keystore file and then prints the count and the bytes, in
 * that format.
 */
package evneLor;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

public class KeyUtilTest {
    @Test
    public void bytesWrittenToAKeyStoreFileArePrintedReadyToPaste() throws Exception {
        File f = File.createTempFile("keystore", ".ks");
        f.deleteOnExit();
        // Bytes 65, -1 and 0 cover a letter, a negative signed value and a zero.
        KeyUtil.ctreateKeyStoreFile(f.getPath(), new byte[]{65, -1, 0});

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            KeyUtil.readFileToByte(f);
        } finally {
            System.setOut(old);
        }
        // Expects the byte count on the first line, then each byte as a signed number followed by
        // a comma.
        assertEquals("3" + System.lineSeparator() + "65,-1,0,", out.toString());
    }
}
