/*
 * Stand-in for the gnu.io serial-port library, which no registry serves with these interfaces:
 * the members this project calls, with the real work handed on to jSerialComm.
 */
package gnu.io;

public interface CommPortIdentifierInterface {
    String getName();

    int getPortType();

    String getCurrentOwner();

    boolean isCurrentlyOwned();

    /**
     * Opens the port for owner, waiting up to timeout ms while another owner keeps it.
     */
    CommPortInterface open(String owner, int timeout) throws PortInUseException;

    void addPortOwnershipListener(CommPortOwnershipListener listener);

    void removePortOwnershipListener(CommPortOwnershipListener listener);
}
