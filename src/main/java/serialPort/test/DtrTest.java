/*
 * Opens a named serial port through CommPortUtils, registers itself as that port's event listener,
 * sets 2400 baud with 8 data bits, and then drives the DTR line on demand. step is the core
 * action: each call holds DTR high and then low for the given seconds. Port events are only
 * printed by type name. The static entry points choose a port, either fixed or picked by the user,
 * and build the test; setup failures are printed rather than thrown.
 */
package serialPort.test;

import gnu.io.CommPortIdentifierInterface;
import gnu.io.PortInUseException;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;
import gnu.io.SerialPortInterface;
import gnu.io.UnsupportedCommOperationException;

import gui.In;

import java.io.IOException;
import java.io.Serializable;
import java.util.TooManyListenersException;

import serialPort.CommPortUtils;
import gnu.io.CommPortInterface;

import utils.ThreadUtils;

public class DtrTest implements SerialPortEventListener, Serializable {
	/**
	 * Marked transient, so serialization skips the open port and a deserialized copy holds null
	 * here.
	 */
	private transient SerialPortInterface serialPortInterface;

	private String portName = null;

	public DtrTest() {
	    if(portName==null){
	    	System.out.println("DTRTest error, portname==null");
	    	System.exit(0);
	    }
		init(portName);
	}
	
	/**
	 * Constructor.  Opens serial port name with default settings
	 * 
	 * @param portName
	 */
	public DtrTest(String portName) {
		this.portName = portName;
		// init may return early on any failure, leaving the port null while the constructor still
		// completes normally.
		init(portName);
	}

	/**
	 * Sets up serial port
	 * 
	 * @param portName
	 */
	private void init(String portName) {
		// cpu is fetched only for this null check; the identifier lookup below is a static call.
		CommPortUtils cpu = CommPortUtils.getCommPortUtils();
		System.out.println("I have cpu...");
		if (cpu == null) {
			System.out.println("DTRTEST ER!, CPU==null!");
			return;
		}
		// Each failed check below prints a message and returns, so serialPortInterface stays null.
		CommPortIdentifierInterface cpid = CommPortUtils.getCommPortIdentifierByName(portName);
		if (cpid == null) {
			System.out.println("unable to obtain comm port;" + portName);
			return;
		}

		// getPort returns null when the port is in use.
		serialPortInterface = (SerialPortInterface) getPort(cpid);
		if (serialPortInterface == null) {
			System.out.println("unable to open comm port;" + portName);
			return;
		}
		// An IOException here is only printed, and setup still goes on to add the listener.
		try {
			serialPortInterface.getInputStream();
			serialPortInterface.getOutputStream();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

			try {
				// Routes port events to serialEvent; a TooManyListenersException is printed and
				// setup continues.
				serialPortInterface.addEventListener(this);
			} catch (TooManyListenersException e) {
				e.printStackTrace();
			}

			try {
				// 2400 baud and 8 data bits, with the last two values passed through as given. A
				// rejected setting is only printed, and the getters below then show whatever the
				// port actually holds.
				serialPortInterface.setSerialPortParams(2400,8,1,1);
			} catch (UnsupportedCommOperationException e1) {
				e1.printStackTrace();
			}
			System.out.println("Baud is " + serialPortInterface.getBaudRate());
			System.out.println("Bits is " + serialPortInterface.getDataBits());
			System.out.println("Stop is " + serialPortInterface.getStopBits());
			System.out.println("Par is " + serialPortInterface.getParity());
		// Runs even when the parameter call above failed.
		serialPortInterface.setFlowControlMode(0);

	}

	/**
	 * Reads a step duration and a frame count from the user, then calls step that many times; for
	 * example, 0.5 and 10 gives about 10 seconds of toggling, since each step lasts twice the
	 * duration.
	 */
	private void runMultipleSteps() {
		System.out.print("Set Params\n");
		float speed = In.getFloat("select a speed", 0.001f, 5);
		int s = In.getInt("how many frames?", 1, 10000);
		for (int i = 0; i < s; i++) {
			step(speed);
		}
	}

	/**
	 * One full cycle is DTR high then low, each held for the given seconds, so one call lasts
	 * about twice that.
	 */
	public void step(float seconds) {
		// Uses the port field directly, so init must have opened the port, or this throws
		// NullPointerException.
		serialPortInterface.setDTR(true);
		System.out.println("set dtr true");
		ThreadUtils.sleep(seconds);
		serialPortInterface.setDTR(false);
		System.out.println("set dtr false");
		ThreadUtils.sleep(seconds);
	}
	
	/**
	 * Opens the port with owner name "Test" and a 200 ms wait. On PortInUseException it prints the
	 * trace and returns null, and the caller casts the result to SerialPortInterface.
	 */
	private CommPortInterface getPort(CommPortIdentifierInterface cpid){
		try {
			return cpid.open("Test", 200);
		} catch (PortInUseException e) {
			e.printStackTrace();
		}
		return null;
		
	}

	public void serialEvent(SerialPortEvent event) {

		// Only prints the type's name; an event type not listed matches no case and prints
		// nothing.
		switch (event.getEventType()) {

		case SerialPortEvent.BI:
			System.out.print("BI\n");
			break;
		case SerialPortEvent.OE:
			System.out.print("OE\n");
			break;
		case SerialPortEvent.FE:
			System.out.print("FE\n");
			break;
		case SerialPortEvent.PE:
			System.out.print("PE\n");
			break;
		case SerialPortEvent.CD:
			System.out.print("CD\n");
			break;
		case SerialPortEvent.CTS:
			System.out.print("CTS\n");
			break;
		case SerialPortEvent.DSR:
			System.out.print("DSR\n");
			break;
		case SerialPortEvent.RI:
			System.out.print("RI\n");
			break;
		case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
			System.out.print("Out Buff Empty\n");
			break;
		case SerialPortEvent.DATA_AVAILABLE:
			System.out.print("Data Available\n");
			break;
		}

	}

	/**
	 * Asks the user for a port through CommPortUtils and constructs a DtrTest, which opens and
	 * configures it.
	 */
	private static void showDtrGui() throws UnsupportedCommOperationException {
		CommPortUtils cpu = CommPortUtils.getCommPortUtils();
		CommPortIdentifierInterface aCommPortInterface = cpu
				.getACommPortFromUser();
		String portName = aCommPortInterface.getName();
		DtrTest d = new DtrTest(portName);
	}
	
	/**
	 * Like showDtrGui, but prints the chosen name first and reports any exception from
	 * construction through In.message instead of throwing it.
	 */
	private static void simpleDtrTest(){
		CommPortUtils cpu = CommPortUtils.getCommPortUtils();
		CommPortIdentifierInterface aCommPortInterface = cpu.getACommPortFromUser();
		String portName = aCommPortInterface.getName();
		System.out.println("PortName:" + portName);
		try {
			DtrTest d = new DtrTest(portName);
		} catch (Exception e) {
			In.message(e);
		}
	}

	/**
	 * Uses port COM1 and runs 1000 one-second steps, about 2000 seconds in all, printing counts 0
	 * to 999.
	 */
	public static void main(String[] args) throws UnsupportedCommOperationException {
		String portName = "COM1";
		DtrTest d = new DtrTest(portName);
		int count=0;
		while(count<1000){
			d.step(1f);
			System.out.println("step number:" + count);
			count++;
		}
		
	}

}
