/*
 * Tries to open and at once close each reported port, printing progress to the console. The
 * no-argument openCloseTest walks the identifier enumeration and calls the one-port overload for
 * each port. A busy port raises PortInUseException, which is shown through In.message, and the
 * walk moves on.
 */
package serialPort.test;

import gnu.io.CommPortIdentifier;
import gnu.io.CommPortIdentifierInterface;
import gnu.io.CommPortInterface;
import gnu.io.PortInUseException;

import gui.In;

import java.util.Enumeration;

public class OpenCloseTest {

	public static void main(String[] args) {
		openCloseTest();
	}

	public static void openCloseTest() {
		Enumeration portList;
		CommPortIdentifierInterface portIdInterface;
		portList = CommPortIdentifier.getPortIdentifiers();
		while (portList.hasMoreElements()) {
			portIdInterface = (CommPortIdentifierInterface) portList
					.nextElement();
			
			String name=portIdInterface.getName();
			System.out.println(name+":attempting open-close");
			// Only PortInUseException is caught; any other exception ends the whole walk.
			try {
				openCloseTest(portIdInterface);
			} catch (PortInUseException e) {
				In.message(name+":PortInUseException");
			}
		}

	}

	/**
	 * Opens with its own name as owner and a 200 ms wait, then closes at once, whatever kind of
	 * port it is.
	 */
	public static void openCloseTest(CommPortIdentifierInterface portIdInterface)
			throws PortInUseException {

		String name=portIdInterface.getName();
		CommPortInterface commPortInterface = portIdInterface
				.open(name, 200);
		// Reached only if open succeeded; "worked!" prints after close returns.
		commPortInterface.close();
        System.out.println(name+":worked!");
	}

}
