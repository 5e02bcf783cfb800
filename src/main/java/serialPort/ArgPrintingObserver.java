/*
 * Prints each observed notification's argument to standard output.
 */
package serialPort;

import java.util.Observable;
import java.util.Observer;

class ArgPrintingObserver implements Observer {
    public void update(Observable o, Object arg) {
        System.out.println("arg:" + arg);
    }
}
