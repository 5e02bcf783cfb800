/*
 * Callback that is told of ownership changes, with codes given by the three constants declared
 * here.
 */
package serialPort.purejavacomm;

public interface CommPortOwnershipListener {
    int PORT_OWNED = 1;
    int PORT_OWNERSHIP_REQUESTED = 3;
    int PORT_UNOWNED = 2;
    
    public void ownershipChange(int i);
}
