/*
 * Opens one serial port, described by a saved SerialPortBean, and drives a modem on it with AT
 * command strings. getSerialPortUtils builds the single instance. Its constructor runs init, which
 * checks permissions on Linux, finds the port by its saved name or asks the user (saving the
 * choice), registers the ownership listener and calls openCommPort. openCommPort claims the port
 * and applies the bean's line settings, DTR/RTS and flow control, then captures the port's
 * streams. The command methods write through printStream, and startPrintThread echoes whatever the
 * modem sends back. close releases the streams, the port and the listener and clears the shared
 * instance, so the next getSerialPortUtils call opens the port afresh.
 */
package serialPort;

import gnu.io.CommPortIdentifier;
import gnu.io.CommPortIdentifierInterface;
import gnu.io.CommPortInterface;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPortInterface;
import gnu.io.UnsupportedCommOperationException;

import gui.In;
import gui.run.DialBean;
import gui.touchtone.DialUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import serialPort.beans.CommPortOwnershipBean;
import serialPort.beans.SerialPortBean;

import utils.NativeLibraryManager;
import utils.OsUtils;
import utils.UnixCommands;

/**
 * <p/>
 * This is a singleton class that acts as the manager of the serial port.
 */
public final class SerialPortBeanUtils {
    /**
     * Shared instance; close resets it to null so a later getSerialPortUtils call builds and opens
     * a new one.
     */
    private static SerialPortBeanUtils serialPortBeanUtils = null;
    /**
     * Non-null only while a serial port is open. startPrintThread and close return early when it
     * is null.
     */
    private SerialPortInterface serialPortInterface; // returned from open
    /**
     * Wraps outputStream. Every AT command method writes through it, so they all require a
     * successfully opened serial port.
     */
    private PrintStream printStream;
    /**
     * close sets this to null before closing the port, and the echo thread uses that null to tell
     * an expected read failure from a real one.
     */
    private InputStream inputStream;
    private OutputStream outputStream;
    private SerialPortBean serialPortBean;
    /**
     * Created once per manager; it holds the identifier of the chosen port and is the listener
     * registered for ownership changes on it.
     */
    private final CommPortOwnershipBean commPortOwnershipAdapter = new CommPortOwnershipBean();

    /**
     * Each checked exception is printed and rethrown, so getSerialPortUtils can report it to the
     * user and leave the shared instance unset.
     */
    private SerialPortBeanUtils(SerialPortBean spb) throws
            UnsupportedCommOperationException, IOException, PortInUseException, NoSuchPortException {
        this.serialPortBean = spb;
        try {
            init();
        } catch (UnsupportedCommOperationException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } catch (PortInUseException e) {
            e.printStackTrace();
            throw e;
        } catch (NoSuchPortException e) {
            e.printStackTrace();
            throw e;
        }
    }

    private void init() throws
            UnsupportedCommOperationException, IOException, PortInUseException, NoSuchPortException {

        // Check to see the user has permission for the port
        if (OsUtils.isLinux()) {
            // Checked before any port lookup, on Linux only.
            UnixCommands.checkUnixPermission();
        }

        // Find a comm port to try
        CommPortUtils cpu = CommPortUtils.getCommPortUtils();
        // The lookup uses the saved port name. It yields null when the name is unknown or the
        // driver cannot be queried, and that null triggers the user dialog below.
        if (cpu == null)
            return; // rxtxSerial is not loaded

        commPortOwnershipAdapter.setCommPortIdentifier(
                CommPortUtils.getCommPortIdentifierByName(serialPortBean.getPortName()));

        if (commPortOwnershipAdapter.getCommPortIdentifier() == null) {
            commPortOwnershipAdapter.setCommPortIdentifier(cpu.getACommPortFromUser());
            CommPortIdentifierInterface commPortIdentifier = commPortOwnershipAdapter
                    .getCommPortIdentifier();
            // Saving the chosen name means the next run finds this port without asking.
            serialPortBean.setPortName(commPortIdentifier.getName());
            serialPortBean.save();
        }
        // now we have a comm port, register to own it
        if (commPortOwnershipAdapter.getCommPortIdentifier().isCurrentlyOwned()) {
            commPortOwnershipAdapter.getCommPortIdentifier().removePortOwnershipListener(commPortOwnershipAdapter);
        }
        commPortOwnershipAdapter.getCommPortIdentifier().addPortOwnershipListener(commPortOwnershipAdapter);

        // Read after the possible update above, so the opened name is the one the user chose.
        String portName = serialPortBean.getPortName();
        System.out.println("trying to open:" + portName);
        openCommPort(portName);
    }


    public static CommPortIdentifier getCommPortIdentifier(String portName) throws NoSuchPortException {
        return CommPortIdentifier.getPortIdentifier(portName);
    }

    private void openCommPort(String portName)
            throws PortInUseException, UnsupportedCommOperationException,
            IOException, NoSuchPortException {


        // Resolves the name again through CommPortIdentifier, which throws NoSuchPortException for
        // an unknown name.
        CommPortIdentifier cpi = getCommPortIdentifier(portName);

        // Passed to open as the owner name other applications see, and it is the same whatever
        // port is opened.
        String applicationName = "com1";
        CommPortInterface commPortInterface = null;

        // The result is ignored; the call only makes sure the library setup in the CommPortUtils
        // constructor has run.
        CommPortUtils.getCommPortUtils();

        // get the commport, assume a serial port
        try {
            // Waits up to 1000 ms for the port to become free before PortInUseException is thrown.
            commPortInterface = cpi.open(applicationName, 1000);
        } catch (PortInUseException e) {

            e.printStackTrace();
            throw e;
        }

        // If the settings are rejected, the port is closed before rethrowing so it is not left
        // claimed.
        try {
            init(commPortInterface);
        } catch (UnsupportedCommOperationException e) {
            commPortInterface.close();
            throw e;
        }
    }

    private void init(CommPortInterface commPortInterface)
            throws UnsupportedCommOperationException, IOException {
        // A non-serial port leaves serialPortInterface and the streams null, so the manager exists
        // but cannot send commands.
        if (!(commPortInterface instanceof SerialPortInterface)) {
            System.out.println("Utils reports serial port interface " +
                    "cannot be created from an\n" +
                    "lpr interface!");
            return;
        }

        serialPortInterface = (SerialPortInterface) commPortInterface;
        // All four settings are the int values held by the bean's sub-beans.
        serialPortInterface.setSerialPortParams(
                serialPortBean.getBaudRateBean().getIntValue(),
                serialPortBean.getDataBitBean().getIntValue(),
                serialPortBean.getStopBitBean().getIntValue(),
                serialPortBean.getParityBean().getIntValue());

        // Both control lines are raised before flow control is set and the streams are taken.
        serialPortInterface.setDTR(true);
        serialPortInterface.setRTS(true);

        serialPortInterface.setFlowControlMode(
                serialPortBean.getFlowControl().getIntValue());

        inputStream = serialPortInterface.getInputStream();
        outputStream = serialPortInterface.getOutputStream();
        printStream = new PrintStream(outputStream);
    }

    /**
     * Samples the four modem control lines once; it needs an open serial port.
     */
    public void printLightStatus() {
        boolean CDStatus = serialPortInterface.isCD();
        boolean CTSStatus = serialPortInterface.isCTS();
        boolean DSRStatus = serialPortInterface.isDSR();
        boolean DTRStatus = serialPortInterface.isDTR();

        System.out.println("CDStatus= " + CDStatus +
                " CTSStatus= " + CTSStatus +
                " DSRStatus= " + DSRStatus +
                " DTRStatus= " + DTRStatus);
    }

    /**
     * Returns the single shared instance, creating it on first use.
     *
     * @param spb a SerialPortBean containing parameters for the serial port
     * @return the SerialPortBeanUtils object
     */

    public static SerialPortBeanUtils getSerialPortUtils(
            SerialPortBean spb) {
        // Once an instance exists, spb is ignored. If construction fails, the exception is shown
        // to the user and null is returned, and the next call tries again.
        System.out.println("utils=" + serialPortBeanUtils);
        if (serialPortBeanUtils != null) {
            return serialPortBeanUtils;
        }

        try {
            serialPortBeanUtils = new SerialPortBeanUtils(spb);
        } catch (UnsupportedCommOperationException e) {
            In.message(e);
        } catch (IOException e) {
            In.message(e);
        } catch (PortInUseException e) {
            In.message(e);
        } catch (NoSuchPortException e) {
            In.message(e);
        }
        return serialPortBeanUtils;
    }

    /**
     * Starts the echo thread before sending so the modem's responses are printed as they arrive.
     */
    public void dial(String number, DialBean db) {
        // echo whatever comes back
        try {
            startPrintThread();
        } catch (IOException e) {
            e.printStackTrace();
        }
        CommPortUtils cpu = CommPortUtils.getCommPortUtils();
        // get the singleton
        if (cpu == null) {// no comm port library available
            return;
        }
        // The number is filtered through the dial bean's rules, then terminated with a carriage
        // return to end the command.
        String dialString = DialUtils.getFilteredDialString(number, db);
        System.out.println("dialString=" + dialString);
        printStream.print(dialString + '\r');
        // Six one-second sleeps give the call about six seconds before the user is asked whether
        // to hang up.
        cpu.sleep();
        cpu.sleep();
        cpu.sleep();
        cpu.sleep();
        cpu.sleep();
        cpu.sleep();
        // Hanging up also closes the port and clears the shared instance.
        if (In.getBoolean("hang up?")) {
            hangup();
        }
    }

    /**
     * Does nothing without an open serial port. Each call starts a further reader thread on the
     * port's input stream.
     */
    public void startPrintThread() throws IOException {

        if (serialPortInterface == null) {
            return;
        }

        final DataInputStream dis = new DataInputStream(
                serialPortInterface.getInputStream());

        Thread t = new Thread(
                new Runnable() {
                    public void run() {
                        try {
                            readAndPrint(dis);
                        } catch (IOException e) {
                            // close() ends the read with an error once it has dropped inputStream
                            if (inputStream != null) {
                                In.message(e);
                            }
                        }
                    }
                }
        );
        // As a daemon, the reader does not keep the JVM alive once the other threads finish.
        t.setDaemon(true);
        t.start();
    }

    /**
     * Echoes byte by byte until end of stream or an IOException. Byte 13, a carriage return, is
     * followed by a newline because modem replies end lines with it.
     */
    private void readAndPrint(DataInputStream dis)
            throws IOException {
        int x;
        while ((x = dis.read()) != -1) {
            System.out.print((char) x);
            System.out.flush();
            if (x == 13) {
                System.out.println();
            }
        }
    }

    /**
     * Sends the hang-up command, then closes everything, so this manager is unusable afterwards.
     */
    private void hangup() {
        printStream.print("ath0\r");
        close();
    }

    /**
     * Sends all the settings as one command line ended by a carriage return.
     */
    public void setUp() {
        printStream.print(
                "at S7=45 S0=0 L1 V1 X4 &c1 E1 Q0\r");
    }

    public void loud() {
        printStream.print(
                "atL3\r");
    }

    public void resetModem() {
        printStream.print(
                "ATZ\r");
    }

    public void setLocalEchoOn() {
        printStream.print("ATE1\r");
    }

    /**
     * For example, s11 = 70 sends "ats11=70\r".
     */
    public void setDtmfSpeed(int s11) {
        printStream.print("ats11=" + s11 + '\r');
    }

    public void echoResult() {
        // Ends with two carriage returns, not one.
        printStream.print(
                "atE1\r\r");
    }

    public void englishResultCodes() {
        printStream.print(
                "atV1\r");
    }

    /**
     * For example, nor = 2 sends "atS0=2&w0\r".
     */
    public void setNumberOfRingsBeforeAnswer(int nor) {
        printStream.print(
                "atS0=" + nor + "&w0\r");
    }

    public void numericResultCodes() {
        printStream.print(
                "atV0\r");
    }

    /**
     * Writes the platform-default encoding of s directly to outputStream, bypassing printStream
     * and adding no carriage return.
     */
    public void sendString(String s) throws IOException {
        byte b[] = s.getBytes();
        outputStream.write(b);
    }

    public void listPorts() {
        System.out.println("testPortIdentifiers:start");

        CommPortUtils cpu = CommPortUtils.getCommPortUtils();
        // get the singleton
        if (cpu == null) {
            // no comm port library available
            return;
        }
        System.out.println("getting comm port identifiers...");
        CommPortIdentifierInterface[] cpids =
                CommPortUtils.getCommPortIdentifiers();
        System.out.println("comm port identifiers returned...");
        // A null or empty port list ends the whole program after a message.
        if (cpids == null || cpids.length == 0) {
            In.message(
                    "no com ports detected, program terminates.");
            System.exit(0);
        }
        for (int i = 0; i < cpids.length; i++) {
            cpu.print(cpids[i]);
        }
        System.out.println("testPortIdentifiers:done");
    }

    /**
     * Streams are closed and nulled first, so the echo thread's failing read is recognised as
     * expected. Then the port is closed, its listeners are removed and the shared instance is
     * cleared. A stream whose close fails keeps its reference.
     */
    public void close() {
        if (serialPortInterface == null) {
            return;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
                inputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (outputStream != null) {
            try {
                outputStream.close();
                outputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        serialPortInterface.close();
        serialPortInterface.removeEventListener();
        commPortOwnershipAdapter.getCommPortIdentifier().removePortOwnershipListener(commPortOwnershipAdapter);
        serialPortInterface = null;
        serialPortBeanUtils = null;
    }

    private static void testDial(SerialPortBeanUtils u) {
        System.out.println("libraryPath=" +
                NativeLibraryManager.getLibraryPath());
        System.out.println("-----------------> dialbean restore");
        // Repeats until the user declines; any exception from one attempt is shown and the loop
        // continues.
        do {
            try {
                // The dial settings are restored from storage for each number.
                final DialBean db = DialBean.restore();
                System.out.println("dialbean=" + db);
                // hangup closes the port, so the open manager is fetched for each number
                getSerialPortUtils(u.serialPortBean).dial(In.getString("enter number"), db);
            } catch (Exception e) {
                In.message(e);
            }
        } while (In.getBoolean("again?"));
    }

    /**
     * Returns the adapter registered as the port's ownership listener.
     */
    public CommPortOwnershipBean getCommPortOwnershipAdapter() {
        return commPortOwnershipAdapter;
    }

    /**
     * Restores the saved port settings, opens the port through the shared manager and then runs
     * the interactive dialing loop.
     */
    public static void main(String arg[]) {
        System.out.println("restore...");
        SerialPortBean serialPortBean =
                SerialPortBean.restore();
        System.out.println("serialPortBean..." + serialPortBean);
        System.out.println("getSeriaPortUtils:");
        final SerialPortBeanUtils u = getSerialPortUtils(serialPortBean);
        testDial(u);
    }

}
