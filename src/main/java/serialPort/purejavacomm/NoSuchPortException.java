package serialPort.purejavacomm;

/**
 * No Such Port Exception class for the purejavacomm library.  
 *
 */
public class NoSuchPortException extends Exception
{
    /**
     * Thrown when a requested port name is not known to the library.
     */
    public NoSuchPortException()
    {
        super();
    }
}
