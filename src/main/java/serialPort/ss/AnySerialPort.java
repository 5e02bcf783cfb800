package serialPort.ss;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The class AnySerialPort builds on existing SerialPort Classes so as to
 * wrap around these and make a standard interface that can then be used in 
 * place of this.
 * 
 */
public interface AnySerialPort {
	
	InputStream getInputStream();
	OutputStream getOutputStream();
	ArrayList getPortsList();
	/**
	 * Returns a String rather than throwing, so callers must inspect the result to learn whether
	 * the port opened.
	 */
	String connect(String portName,int baudRate);
	void close();

}
