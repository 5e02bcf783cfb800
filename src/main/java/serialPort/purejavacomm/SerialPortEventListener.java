/*
 * Event listener whose single callback, serialEvent, receives a SerialPortEvent from the
 * purejavacomm package, not this one.
 */
package serialPort.purejavacomm;

import java.util.EventListener;

import purejavacomm.SerialPortEvent;

/**
 * SerialPortEventListener interface of purejavacomm library.  
 *
 */
public interface SerialPortEventListener extends EventListener
{
	public void serialEvent(SerialPortEvent ev);
}
