/*
 * Checks that RmiRegistryUtils starts a registry that answers on the given port.
 */
package jalteLin.RmiFileTrans;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;

import org.junit.Test;

public class RmiRegistryUtilsTest {
    @Test
    public void registryStartedOnAPortAnswers() throws Exception {
        int port;
        // Binding port 0 and closing it at once yields a port that was free a moment ago.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        RmiRegistryUtils.getRegistry(port);
        // A registry with no bindings yet lists zero names.
        assertEquals(0, LocateRegistry.getRegistry("localhost", port).list().length);
    }
}
