/*
 * Stand-in for the gnu.io serial-port library, which no registry serves with these interfaces:
 * the members this project calls, with the real work handed on to jSerialComm.
 */
package gnu.io;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortInvalidPortException;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ports are those jSerialComm finds plus the names listed in the system property
 * {@value #PORTS_PROPERTY}, separated by the path separator; a name gives the same
 * identifier every time.
 */
public class CommPortIdentifier implements CommPortIdentifierInterface {
    public static final int PORT_SERIAL = 1;
    public static final int PORT_PARALLEL = 2;
    public static final int PORT_I2C = 3;
    public static final int PORT_RS485 = 4;
    public static final int PORT_RAW = 5;
    public static final String PORTS_PROPERTY = "gnu.io.rxtx.SerialPorts";

    private static final Map<String, CommPortIdentifier> IDENTIFIERS = new HashMap<>();

    private final String name;
    private final List<CommPortOwnershipListener> listeners = new CopyOnWriteArrayList<>();
    private String owner;

    private CommPortIdentifier(String name) {
        this.name = name;
    }

    public static synchronized Enumeration getPortIdentifiers() {
        List<String> names = new ArrayList<>();
        for (SerialPort port : SerialPort.getCommPorts()) {
            names.add(port.getSystemPortPath());
        }
        for (String listed : System.getProperty(PORTS_PROPERTY, "").split(File.pathSeparator)) {
            if (!listed.isEmpty()) {
                names.add(listed);
            }
        }
        Vector<CommPortIdentifier> identifiers = new Vector<>();
        for (String portName : names) {
            CommPortIdentifier identifier =
                    IDENTIFIERS.computeIfAbsent(portName, CommPortIdentifier::new);
            if (!identifiers.contains(identifier)) {
                identifiers.add(identifier);
            }
        }
        return identifiers.elements();
    }

    public static CommPortIdentifier getPortIdentifier(String portName) throws NoSuchPortException {
        for (Enumeration e = getPortIdentifiers(); e.hasMoreElements(); ) {
            CommPortIdentifier identifier = (CommPortIdentifier) e.nextElement();
            if (identifier.name.equals(portName)) {
                return identifier;
            }
        }
        throw new NoSuchPortException(portName);
    }

    public String getName() {
        return name;
    }

    /**
     * This stub reports PORT_SERIAL for every identifier, unlike RXTX, which reports the type each
     * port was registered with, such as PORT_PARALLEL.
     */
    public int getPortType() {
        return PORT_SERIAL;
    }

    public synchronized String getCurrentOwner() {
        return owner;
    }

    public synchronized boolean isCurrentlyOwned() {
        return owner != null;
    }

    public CommPortInterface open(String appName, int timeout) throws PortInUseException {
        SerialPort port;
        synchronized (this) {
            if (owner != null) {
                fire(CommPortOwnershipListener.PORT_OWNERSHIP_REQUESTED);
                long end = System.currentTimeMillis() + timeout;
                try {
                    for (long left = timeout; owner != null && left > 0;
                         left = end - System.currentTimeMillis()) {
                        wait(left);
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                if (owner != null) {
                    throw new PortInUseException(name + " is owned by " + owner);
                }
            }
            try {
                port = SerialPort.getCommPort(name);
            } catch (SerialPortInvalidPortException e) {
                throw new PortInUseException(name + ": " + e.getMessage());
            }
            if (!port.openPort()) {
                throw new PortInUseException(name + " can not be opened");
            }
            owner = appName;
        }
        fire(CommPortOwnershipListener.PORT_OWNED);
        return new JSerialCommPort(this, port);
    }

    /**
     * Called when the port is closed.
     */
    void release() {
        synchronized (this) {
            owner = null;
            notifyAll();
        }
        fire(CommPortOwnershipListener.PORT_UNOWNED);
    }

    private void fire(int type) {
        for (CommPortOwnershipListener listener : listeners) {
            listener.ownershipChange(type);
        }
    }

    public void addPortOwnershipListener(CommPortOwnershipListener listener) {
        listeners.add(listener);
    }

    public void removePortOwnershipListener(CommPortOwnershipListener listener) {
        listeners.remove(listener);
    }
}
