/*
 * Listens for ownership events on a serial port and prints each one, prefixed with the name of the
 * identifier set through the setter.
 */
package serialPort.beans;

import gnu.io.CommPortIdentifierInterface;
import gnu.io.CommPortOwnershipListener;

/**
 * Holds a port identifier and prints each change of its ownership.
 */
public class CommPortOwnershipBean implements CommPortOwnershipListener {
    /**
     * Must be set before any event arrives, because ownershipChange reads its name.
     */
    private CommPortIdentifierInterface commPortIdentifier;

    public CommPortIdentifierInterface getCommPortIdentifier() {
        return commPortIdentifier;
    }

    public void setCommPortIdentifier(CommPortIdentifierInterface commPortIdentifier) {
        this.commPortIdentifier = commPortIdentifier;
    }

    /**
     * The PORT_ constants come from the listener interface; any other type prints as its number,
     * such as "COM1:ownership change 9".
     */
    public void ownershipChange(int type) {
        String change;
        switch (type) {
            case PORT_OWNED:
                change = "owned";
                break;
            case PORT_UNOWNED:
                change = "unowned";
                break;
            case PORT_OWNERSHIP_REQUESTED:
                change = "ownership requested";
                break;
            default:
                change = "ownership change " + type;
        }
        System.out.println(commPortIdentifier.getName() + ":" + change);
    }
}
