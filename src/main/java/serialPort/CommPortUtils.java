/*
 * Sets up the rxtxSerial native library on first use and lists, names, prints and picks the comm
 * ports the gnu.io driver reports. The first call to getCommPortUtils runs the private
 * constructor, which may ask the user for the library's location; later calls return the same
 * instance. getCommPortIdentifiers is the single enumeration point: the lookup by name, the name
 * list, the user dialog and the print helpers all build on its array, and each of them enumerates
 * the ports again.
 */
package serialPort;

import gnu.io.CommPortIdentifier;
import gnu.io.CommPortIdentifierInterface;

import gui.In;

import java.io.IOException;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Vector;

import utils.NativeLibraryBean;
import utils.NativeLibraryManager;

/**
 * <p/>
 * This class is used to query, list, and select available comm ports. If the rxtxSerial
 * library is unavailable, it is up to the user to load it.
 */
public final class CommPortUtils {

    /**
     * Shared instance; it stays null until getCommPortUtils runs for the first time.
     */
    private static CommPortUtils cpu = null;

    /**
     * Only creates the shared instance, so running it just exercises the library checks and
     * prompts in the constructor.
     */
    public static void main(String arg[]) {
        getCommPortUtils();
    }

    /**
     * Tries up to three ways to make rxtxSerial loadable, stopping at the first that works: it is
     * already on the path; or the saved bean points to a file whose location is appended to the
     * library path; otherwise the user is prompted.
     */
    private CommPortUtils() {
        if (NativeLibraryManager.isLibLoadable("rxtxSerial")) {
            return;
        }

        // restore the saved NativeLibraryBean
        NativeLibraryBean bean =
                NativeLibraryBean.restore("rxtxSerial");
        // With no saved bean, the user is only asked to locate the library after confirming they
        // have it.
        if (bean == null) {
            In.message("NativeLibraryBean cannot restore!");
            if (In.getBoolean("do you have the rxtxSerial library?")) {
                NativeLibraryManager.promptUserToLocateLibrary("rxtxSerial");
            }
            return;
        }
        // A restored bean that does not come from a file skips the path change and goes straight
        // to the prompt.
        if (bean.isComesFromFile()) {
            // try adding the file location to the library.path
            NativeLibraryManager.appendJavaLibraryPath(bean.getFile());
            // try again
            if (NativeLibraryManager.isLibLoadable("rxtxSerial")) {
                return;
            }
        }
        // last resort - prompt user
        NativeLibraryManager.promptUserToLocateLibrary("rxtxSerial");
    }

    /**
     * Returns the single shared instance, creating it on first use.
     *
     * @return the CommPortUtils object
     */
    public static CommPortUtils getCommPortUtils() {
        // Creates the instance lazily; since the constructor only returns normally, the value
        // stored here is always a new object.
        if (cpu != null) {
            return cpu;
        }
        cpu = new CommPortUtils();
        return cpu;
    }

    /**
     * Blocks for about one second; an interrupt is only printed, so the call still returns.
     */
    public void sleep() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads up to 60 characters per call and echoes each chunk, stopping after the first chunk
     * that contains a carriage return or at end of stream. The whole chunk is printed, so an input
     * "OK\r\nX" arriving in one read prints all five characters and then stops.
     */
    public void printResponse(Reader reader) throws IOException {
        char[] buffer = new char[60];
        int numRead = 0;
        while ((numRead = reader.read(buffer)) != -1) {
            String s = new String(buffer, 0, numRead);
            System.out.print(s);
            if (s.indexOf('\r') != -1) {
                break;
            }
        }
        System.out.println();
    }

    /**
     * Find a CommPortIdentifierInterface by name
     *
     * @param portName the name of the port, like 'com5'
     * @return the CommPortIdentifierInterface
     */
    public static CommPortIdentifierInterface getCommPortIdentifierByName(String portName) {

        // A null result means the driver could not be queried. An empty array means no ports were
        // found.
        CommPortIdentifierInterface[] commPortIdentifiers = getCommPortIdentifiers();

        if (commPortIdentifiers == null) {
            return null;
        }

        // The comparison is exact and case-sensitive, so "com5" does not match "COM5". The first
        // match wins, and null is returned when nothing matches.
        for (int i = 0; i < commPortIdentifiers.length; i++) {
            if (commPortIdentifiers[i].getName().equals(portName)) {
                return commPortIdentifiers[i];
            }
        }
        return null;
    }

    /**
     * Collect the available comm ports into a single array
     *
     * @return an array containing all available comm Port Identifiers
     */

    public static CommPortIdentifierInterface[] getCommPortIdentifiers() {
        // The enumeration is copied into a Vector first so its size is known before the result
        // array is allocated.
        Vector lst = new Vector();
        Enumeration enumeration = null;

        try {    // real ports
            enumeration = CommPortIdentifier.getPortIdentifiers();
        } catch (Exception e) {  //getPortIdentifiers can throw a NPE if no serial drivers exist.
            In.message("No serial drivers installed.");
            return null;
        }

        while (enumeration.hasMoreElements()) {
            lst.addElement(enumeration.nextElement());
        }

        CommPortIdentifierInterface[] cpiis =
                new CommPortIdentifierInterface[lst.size()];
        Object o;

        for (int i = 0; i < lst.size(); i++) {
            o = lst.elementAt(i);

            // An element that does not implement the interface leaves its slot null, so the array
            // length always equals the number of enumerated ports.
            if (o instanceof CommPortIdentifierInterface) {
                cpiis[i] = (CommPortIdentifierInterface) o;
            }
        }
        return cpiis;
    }


    public String[] getCommPortNames() {
        CommPortIdentifierInterface[] commPortIdentifiers =
                getCommPortIdentifiers();
        if (commPortIdentifiers == null) {
            // A driver failure yields an empty array rather than null.
            return new String[0];
        }

        String[] ret = new String[commPortIdentifiers.length];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = commPortIdentifiers[i].getName();
        }
        return ret;
    }

    public CommPortIdentifierInterface getACommPortFromUser() {
        CommPortIdentifierInterface[] commPortIdentifiers =
                getCommPortIdentifiers();
        if (commPortIdentifiers == null) {
            return null;
        }

        String[] ret = new String[commPortIdentifiers.length];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = commPortIdentifiers[i].getName();
        }

        // The name the user picks is resolved through getCommPortIdentifierByName, which
        // enumerates the ports again. The dialog result is cast to String.
        return getCommPortIdentifierByName(
                (String)
                        gui.In.getChoice(ret, "select a comm port (com2?)",
                                "comm port dialog"));
    }

    public void print(CommPortIdentifierInterface cpii) {
        // Uses print, not println, so the type name follows the owned flag directly, for example
        // "isCurrentlyOwned=falseSerial".
        System.out.print(
                "port:" + cpii.getName() +
                        "\t" +
                        "CurrentOwner:" +
                        cpii.getCurrentOwner() + "\t" +
                        "isCurrentlyOwned=" + cpii.isCurrentlyOwned());
        System.out.println(getPortTypeName(cpii.getPortType()));
    }

    public void print(CommPortIdentifierInterface[] cpiis) {
        if (cpiis == null) {
            return;
        }
        for (int i = 0; i < cpiis.length; i++) {
            print(cpiis[i]);
        }
    }

    public void print() {
        print(getCommPortIdentifiers());
    }

    /**
     * Maps gnu.io port type constants to labels; any other value gives "unknown type".
     */
    public static String getPortTypeName(int type) {
        switch (type) {
            case CommPortIdentifier.PORT_PARALLEL:
                return "Parallel";
            case CommPortIdentifier.PORT_SERIAL:
                return "Serial";
            case CommPortIdentifier.PORT_I2C:
                return "I2C";
            case CommPortIdentifier.PORT_RAW:
                return "Raw";
            case CommPortIdentifier.PORT_RS485:
                return "RS485";
            default:
                return "unknown type";
        }
    }

    /**
     * Loads the library only after confirming it is loadable, so no UnsatisfiedLinkError is
     * provoked here.
     */
    public static void testRxtxPath() {
        String libName = "rxtxSerial";
        System.out.println(libName + " is in path:" +
                NativeLibraryManager.isLibLoadable(libName));

        if (NativeLibraryManager.isLibLoadable(libName)) {
            System.loadLibrary(libName);
        }
    }
}
