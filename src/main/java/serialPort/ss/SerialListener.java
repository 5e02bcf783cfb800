package serialPort.ss;

/**
 * You can add listeners that will get updates when data is 
 * received from the serial port.
 */
public interface SerialListener {
	/**
	 * Receives each chunk of bytes read from the port.
	 */
	public void gotFromSerial(byte[] data);
	
}
