package serialPort;

import gnu.io.RXTXCommDriver;
import gnu.io.RXTXVersion;

import gui.In;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import utils.NativeLibraryManager;
import utils.OsUtils;

/**
 * A class used to load the rxtx driver.
 */

public final class SafeCommDriver {
    private static RXTXCommDriver driver = null;

    private SafeCommDriver() {
    }

    /**
     * Synchronized so concurrent callers share one driver. A null result is not cached, so a later
     * call repeats the fix attempt.
     */
    public static synchronized RXTXCommDriver getInstance() {
        // if the driver exists already - return it
        if (driver != null) {
            return driver;
        }
        // if the driver does not exist, but the library is loadable,
        // create a driver and return it.
        if (!NativeLibraryManager.isLibLoadable("rxtxSerial")) {
            // if we get here, we don't have a library, fix it.
            fixDriver();
        }
        // Loadability is rechecked after fixDriver because that call may fail silently. In that
        // case null is returned.
        if (NativeLibraryManager.isLibLoadable("rxtxSerial")) {
            driver = new RXTXCommDriver();
            driver.initialize();
        }
        return driver;
    }

    public static void main(String arg[]) {
        getInstance();
        System.out.println("done");
        System.exit(0);
    }

    private static void test() {
        //guardian code
        if (getInstance() == null) {
            fixDriver();
        }
        if (getInstance() != null) {
            System.out.println("it worked!");
        }
        In.message("rxtxVersion=" + RXTXVersion.getVersion());
        In.message("rxtxNativeVersion=" + RXTXVersion.nativeGetVersion());
    }

    /**
     * An IOException is only printed. The caller learns the outcome from the next loadability
     * check.
     */
    private static void fixDriver() {
        try {
            NativeLibraryManager.fixDriver(getResourceUrl(), "rxtxSerial");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects the archive by operating system. Platforms other than Linux, macOS and Windows get
     * null.
     */
    public static URL getResourceUrl() throws MalformedURLException {
        String base = "http://libs.example:8086/book/cgij/code/jnlp/libs/rxtx/";

        if (OsUtils.isLinux()) {
            return new URL(base + "linux/native.jar");
        }
        if (OsUtils.isMacOs()) {
            return new URL(base + "mac/native.jar");
        }
        if (OsUtils.isWindows()) {
            return new URL(base + "windows/native.jar");
        }
        System.out.println("no automatic install supported for this platform. Please e-mail maintainer@support.example with a bug report");
        return null;
    }
}
