/*
 * Stand-in for the gnu.io serial-port library, which no registry serves with these interfaces:
 * the members this project calls, with the real work handed on to jSerialComm.
 */
package gnu.io;

import com.fazecast.jSerialComm.SerialPort;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

/**
 * An open serial port. Reads block until a byte comes, as they do on a serial line.
 */
final class JSerialCommPort implements SerialPortInterface {
    private final CommPortIdentifier identifier;
    private final SerialPort port;
    private volatile SerialPortEventListener listener;

    JSerialCommPort(CommPortIdentifier identifier, SerialPort port) {
        this.identifier = identifier;
        this.port = port;
        port.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 0, 0);
    }

    public InputStream getInputStream() {
        return port.getInputStream();
    }

    public OutputStream getOutputStream() {
        return port.getOutputStream();
    }

    public void close() {
        if (port.isOpen()) {
            port.closePort();
            identifier.release();
        }
    }

    /**
     * This API's stop bit codes 1, 2, 3 (1.5) are jSerialComm's 1, 3, 2, and the reverse.
     */
    private static int convertStopBits(int stopBits) {
        return stopBits == 1 ? 1 : 5 - stopBits;
    }

    public void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity)
            throws UnsupportedCommOperationException {
        if (!port.setComPortParameters(baudRate, dataBits, convertStopBits(stopBits), parity)) {
            throw new UnsupportedCommOperationException(port.getSystemPortPath() + ": " + baudRate
                    + " " + dataBits + " " + stopBits + " " + parity);
        }
    }

    public int getBaudRate() {
        return port.getBaudRate();
    }

    public int getDataBits() {
        return port.getNumDataBits();
    }

    public int getStopBits() {
        return convertStopBits(port.getNumStopBits());
    }

    public int getParity() {
        return port.getParity();
    }

    public void setFlowControlMode(int mode) {
        int flow = SerialPort.FLOW_CONTROL_DISABLED;
        if ((mode & 1) != 0) {
            flow |= SerialPort.FLOW_CONTROL_RTS_ENABLED;
        }
        if ((mode & 2) != 0) {
            flow |= SerialPort.FLOW_CONTROL_CTS_ENABLED;
        }
        if ((mode & 4) != 0) {
            flow |= SerialPort.FLOW_CONTROL_XONXOFF_IN_ENABLED;
        }
        if ((mode & 8) != 0) {
            flow |= SerialPort.FLOW_CONTROL_XONXOFF_OUT_ENABLED;
        }
        port.setFlowControl(flow);
    }

    public void setDTR(boolean on) {
        if (on) {
            port.setDTR();
        } else {
            port.clearDTR();
        }
    }

    public void setRTS(boolean on) {
        if (on) {
            port.setRTS();
        } else {
            port.clearRTS();
        }
    }

    public boolean isDTR() {
        return port.getDTR();
    }

    public boolean isCTS() {
        return port.getCTS();
    }

    public boolean isDSR() {
        return port.getDSR();
    }

    public boolean isCD() {
        return port.getDCD();
    }

    /**
     * Watches the bytes waiting to be read, and tells the listener when more have come.
     */
    public synchronized void addEventListener(final SerialPortEventListener l)
            throws TooManyListenersException {
        if (listener != null) {
            throw new TooManyListenersException();
        }
        listener = l;
        // The only event this stub sends is DATA_AVAILABLE. It finds new data by polling the
        // waiting byte count every 20 ms and needs no notifyOnDataAvailable call. RXTX differs:
        // the native driver sends its events, and each type must first be switched on.
        Thread watcher = new Thread(() -> {
            int seen = 0;
            while (listener == l && port.isOpen()) {
                int available = port.bytesAvailable();
                if (available > seen) {
                    l.serialEvent(new SerialPortEvent(this, SerialPortEvent.DATA_AVAILABLE));
                }
                seen = available;
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "serial events " + port.getSystemPortPath());
        watcher.setDaemon(true);
        watcher.start();
    }

    public synchronized void removeEventListener() {
        listener = null;
    }
}
