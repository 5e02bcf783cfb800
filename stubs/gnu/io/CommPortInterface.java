/*
 * Stand-in for the gnu.io serial-port library, which no registry serves with these interfaces:
 * the members this project calls, with the real work handed on to jSerialComm.
 */
package gnu.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface CommPortInterface {
    InputStream getInputStream() throws IOException;

    OutputStream getOutputStream() throws IOException;

    void close();
}
