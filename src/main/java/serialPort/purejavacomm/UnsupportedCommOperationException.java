package serialPort.purejavacomm;

/**
 * Unsupported Communication Exception class for the purejavacomm library.  
 *
 */
public class UnsupportedCommOperationException extends Exception
{
    /**
     * The message names the operation or setting the port refused.
     */
    public UnsupportedCommOperationException(String s)
    {
        super(s);
    }

    public UnsupportedCommOperationException()
    {
        super();
    }
}
