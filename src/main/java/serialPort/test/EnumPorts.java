/*
 * Walks the identifiers from CommPortIdentifier.getPortIdentifiers and prints each one's name on
 * its own line, casting the raw Enumeration elements to CommPortIdentifierInterface.
 */
package serialPort.test;

import gnu.io.CommPortIdentifier;
import gnu.io.CommPortIdentifierInterface;

import java.util.Enumeration;

public class EnumPorts {

	public static void main(String[] args) {
		Enumeration portList;
		CommPortIdentifierInterface portIdInterface;
		portList = CommPortIdentifier.getPortIdentifiers();
		while (portList.hasMoreElements()) {
			portIdInterface = (CommPortIdentifierInterface) portList
					.nextElement();
			System.out.println(portIdInterface.getName());
		}

	}

}
