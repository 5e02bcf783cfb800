/*
 * Stand-in for the gnu.io serial-port library, which no registry serves with these interfaces:
 * the members this project calls, with the real work handed on to jSerialComm.
 */
package gnu.io;

import com.fazecast.jSerialComm.SerialPort;

public final class RXTXVersion {
    private RXTXVersion() {
    }

    public static String getVersion() {
        return "gnu.io stand-in on jSerialComm " + SerialPort.getVersion();
    }

    /**
     * @return the version of the native library behind the ports
     */
    public static String nativeGetVersion() {
        return SerialPort.getVersion();
    }
}
