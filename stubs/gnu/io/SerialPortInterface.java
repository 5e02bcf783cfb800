/*
 * Stand-in for the gnu.io serial-port library, which no registry serves with these interfaces:
 * the members this project calls, with the real work handed on to jSerialComm.
 */
package gnu.io;

import java.util.TooManyListenersException;

/**
 * Stop bits are 1, 2 or 3 (one and a half); parity 0 none, 1 odd, 2 even, 3 mark, 4 space;
 * flow control a sum of 1 (RTS/CTS in), 2 (RTS/CTS out), 4 (XON/XOFF in), 8 (XON/XOFF out).
 */
public interface SerialPortInterface extends CommPortInterface {
    void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity)
            throws UnsupportedCommOperationException;

    int getBaudRate();

    int getDataBits();

    int getStopBits();

    int getParity();

    void setFlowControlMode(int mode);

    void setDTR(boolean on);

    void setRTS(boolean on);

    boolean isDTR();

    boolean isCTS();

    boolean isDSR();

    boolean isCD();

    /**
     * The one listener hears DATA_AVAILABLE once when bytes arrive.
     */
    void addEventListener(SerialPortEventListener listener) throws TooManyListenersException;

    void removeEventListener();
}
