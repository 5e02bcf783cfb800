/*
 * Stand-in for the gnu.io serial-port library, which no registry serves with these interfaces:
 * the members this project calls, with the real work handed on to jSerialComm.
 */
package gnu.io;

import java.util.EventListener;

public interface CommPortOwnershipListener extends EventListener {
    int PORT_OWNED = 1;
    int PORT_UNOWNED = 2;
    int PORT_OWNERSHIP_REQUESTED = 3;

    void ownershipChange(int type);
}
