package serialPort.purejavacomm;

/**
 * Port InUse Exception class for the purejavacomm library.  
 *
 */
public class PortInUseException extends Exception
{
    /**
     * Thrown when a port cannot be opened because another owner holds it.
     */
    public PortInUseException()
    {
        super();
    }
}
