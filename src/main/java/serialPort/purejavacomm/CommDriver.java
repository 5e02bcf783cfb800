/*
 * Driver contract: call initialize, then get ports by name and numeric port type.
 */
package serialPort.purejavacomm;

import purejavacomm.CommPort;

public interface CommDriver {
	CommPort getCommPort(String portName,int portType);
	void initialize();
}
