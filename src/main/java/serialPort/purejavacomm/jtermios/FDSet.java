/*
 * Abstract class with no members, so only subclasses can be created or carry data.
 */
package serialPort.purejavacomm.jtermios;

public abstract class FDSet {
}
