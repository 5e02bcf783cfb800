/*
 * Tests the serial port programs against pseudo-terminal pairs made by socat, plus dialling,
 * driver loading and the fetching of native libraries; the pairs start once before all tests and
 * stop after them.
 */
package serialPort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gnu.io.CommPortIdentifier;
import gnu.io.CommPortInterface;
import gnu.io.SerialPortInterface;
import gui.run.DialBean;
import gui.touchtone.DialUtils;

import java.awt.HeadlessException;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import serialPort.beans.SerialPortBean;
import serialPort.test.DtrTest;
import serialPort.test.EnumPorts;
import serialPort.test.OpenCloseTest;
import utils.NativeLibraryBean;
import utils.NativeLibraryManager;

/**
 * Runs the serial programs on two socat pty pairs: a port of each pair is listed in
 * gnu.io.rxtx.SerialPorts, and the other end sees what the program sends.
 */
public class SerialPortsTest {
    /**
     * Links to the pseudo-terminals go here, under the build folder.
     */
    private static final Path DIR = new File("target/ptys").getAbsoluteFile().toPath();
    private static Process modem;
    private static Process line;

    private static Process socat(String a, String b) throws Exception {
        Process p = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + DIR.resolve(a),
                "pty,raw,echo=0,link=" + DIR.resolve(b)).inheritIO().start();
        // Waits up to 100 times 50 ms, five seconds, for socat to create the second link, so that
        // tests start only once the pair exists.
        for (int i = 0; i < 100 && !Files.exists(DIR.resolve(b)); i++) {
            Thread.sleep(50);
        }
        return p;
    }

    private static String port(String name) {
        return DIR.resolve(name).toString();
    }

    @BeforeClass
    public static void startPtys() throws Exception {
        Files.createDirectories(DIR);
        modem = socat("modem", "modemEnd");
        line = socat("line", "lineEnd");
        // Lists all four link paths so the serial library finds the pseudo-terminals as ports.
        System.setProperty("gnu.io.rxtx.SerialPorts", String.join(File.pathSeparator,
                port("modem"), port("modemEnd"), port("line"), port("lineEnd")));
    }

    @AfterClass
    public static void stopPtys() {
        modem.destroy();
        line.destroy();
    }

    /**
     * Captures what r prints, putting the old System.out back even when r throws.
     */
    private static String printed(Runnable r) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            r.run();
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    @Test
    public void enumPortsListsAndOpenCloseTestOpensTheListedPort() throws Exception {
        // The listing must include the modem link before the open and close of it is checked.
        assertTrue(printed(() -> EnumPorts.main(new String[0])).contains(port("modem")));
        String printed = printed(() -> {
            try {
                OpenCloseTest.openCloseTest(CommPortIdentifier.getPortIdentifier(port("modem")));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The opened port reports ":worked!" after its name.
        assertTrue(printed, printed.contains(port("modem") + ":worked!"));
    }

    @Test(timeout = 20000)
    public void savedPortIsOpenedAndTheModemHearsTheSetUp() throws Exception {
        // The port name is saved and then restored again, so the test goes through the preferences
        // as a user's saved setting would.
        SerialPortBean bean = SerialPortBean.restore();
        bean.setPortName(port("modem"));
        bean.save();
        SerialPortBeanUtils u = SerialPortBeanUtils.getSerialPortUtils(SerialPortBean.restore());
        // Opens the other end with a one-second timeout, to play the modem.
        SerialPortInterface end = (SerialPortInterface) CommPortIdentifier
                .getPortIdentifier(port("modemEnd")).open("test", 1000);
        String echoed = printed(() -> {
            try {
                u.startPrintThread();
                end.getOutputStream().write("OK\r".getBytes());
                // Leaves the print thread time to read and print the reply before output is
                // restored.
                Thread.sleep(500);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        try {
            assertTrue(echoed, echoed.contains("OK"));
            u.setUp();
            String setUp = "at S7=45 S0=0 L1 V1 X4 &c1 E1 Q0\r";
            // readNBytes blocks until the whole set-up command has arrived; the 20-second timeout
            // stops the test if it never does.
            assertEquals(setUp, new String(end.getInputStream().readNBytes(setUp.length())));
            u.resetModem();
            assertEquals("ATZ\r", new String(end.getInputStream().readNBytes(4)));
        } finally {
            u.close();
            end.close();
        }
    }

    @Test(timeout = 20000)
    public void aPortHeldElsewhereIsReportedAndOpensOnceFreed() throws Exception {
        SerialPortBean bean = SerialPortBean.restore();
        bean.setPortName(port("modem"));
        bean.save();
        // Another owner holds the saved port, so opening it for the utilities must fail.
        CommPortInterface holder = CommPortIdentifier.getPortIdentifier(port("modem"))
                .open("other", 1000);
        try {
            SerialPortBeanUtils.getSerialPortUtils(SerialPortBean.restore());
            fail("the port in use is not reported");
        } catch (HeadlessException reportedThroughIn) {
        } finally {
            holder.close();
        }
        // Once the holder closes the port, the same saved settings open it.
        SerialPortBeanUtils u = SerialPortBeanUtils.getSerialPortUtils(SerialPortBean.restore());
        try {
            u.printLightStatus();
        } finally {
            u.close();
        }
    }

    @Test
    public void dialStringKeepsThePrefixAndTheDialableCharacters() {
        // The default prefix ATDT is kept, and parentheses, spaces, dashes and the letter x are
        // dropped while digits, the comma, * and # stay.
        assertEquals("ATDT5551234,*#",
                DialUtils.getFilteredDialString("(555) 123-4, *#x", DialBean.restore()));
    }

    @Test(timeout = 20000)
    public void dtrTestReportsDataFromTheOtherEndOnceAndPrintsTheDtrItSets() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            DtrTest dtrTest = new DtrTest(port("line"));
            // Writing to the other end of the pair gives the test port data to report.
            try (OutputStream end = Files.newOutputStream(DIR.resolve("lineEnd"))) {
                end.write("hi".getBytes());
            }
            while (!out.toString().contains("Data Available")) {
                Thread.sleep(20);
            }
            // Gives any second report time to appear before the check that there was only one.
            Thread.sleep(300);
            dtrTest.step(0.001f);
            // The first DtrTest still holds the port, so this second one must print that it cannot
            // open it.
            new DtrTest(port("line"));
        } finally {
            System.setOut(old);
        }
        String printed = out.toString();
        // Equal first and last positions mean "Data Available" was printed exactly once.
        assertEquals(printed, printed.indexOf("Data Available"), printed.lastIndexOf("Data Available"));
        assertTrue(printed, printed.contains("set dtr true" + System.lineSeparator() + "set dtr false"));
        assertTrue(printed, printed.contains("unable to open comm port;" + port("line")));
    }

    @Test
    public void unknownPortNameGivesNoIdentifier() {
        assertNotNull(CommPortUtils.getCommPortUtils());
        assertNull(CommPortUtils.getCommPortIdentifierByName("no such port"));
    }

    @Test
    public void safeCommDriverLoadsTheDriver() {
        assertNotNull(SafeCommDriver.getInstance());
    }

    @Test
    public void fixDriverMakesTheServedLibraryLoadableAndSavesWhereItIs() throws Exception {
        ByteArrayOutputStream jar = new ByteArrayOutputStream();
        try (JarOutputStream out = new JarOutputStream(jar);
             InputStream library = Files.newInputStream(
                     Path.of("/usr/lib/jni", System.mapLibraryName("rxtxSerial")))) {
            // The entry sits under lib/ and carries another library's name, so loading succeeds
            // only if fixDriver drops the folder part and the folder goes on the search list.
            out.putNextEntry(new JarEntry("lib/" + System.mapLibraryName("rxtxFetched")));
            library.transferTo(out);
        }
        // Port 0 lets the system choose a free port, read back for the URL below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/native.jar", exchange -> {
            exchange.sendResponseHeaders(200, jar.size());
            exchange.getResponseBody().write(jar.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            // Before the fetch the library must not load, so the later success comes from the
            // fetched folder.
            assertFalse(NativeLibraryManager.isLibLoadable("rxtxFetched"));
            NativeLibraryManager.fixDriver(new URL("http://127.0.0.1:"
                    + server.getAddress().getPort() + "/native.jar"), "rxtxFetched");
        } finally {
            server.stop(0);
        }
        assertTrue(NativeLibraryManager.isLibLoadable("rxtxFetched"));
        NativeLibraryBean bean = NativeLibraryBean.restore("rxtxFetched");
        // The saved location is the download folder, which must exist and hold the library file.
        assertTrue(bean.isComesFromFile());
        assertTrue(new File(bean.getFile(), System.mapLibraryName("rxtxFetched")).isFile());
    }
}
