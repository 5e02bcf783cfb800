/*
 * Paces a frame loop by toggling DTR on a serial port: process runs one DtrTest step and returns
 * the image untouched. main opens the port and runs 1000 such steps at 0.01 s each, passing null
 * images.
 */
package serialPort.test;

import gnu.io.UnsupportedCommOperationException;

import java.awt.Image;

public class DtrImageProcessor {

	private transient DtrTest d=null;
	
	private float speedInSeconds = 0.01f;
	private String portName = "/dev/cu.usbserial5";
	
	public DtrImageProcessor(DtrTest dtrTest, String portName, float speedInSeconds){
		this.speedInSeconds = speedInSeconds;
		d=dtrTest;
		this.portName = portName;
	}
	
	public Image process(Image p){
		d.step(speedInSeconds);
		return p;
	}
	
	public static void main(String[] args) throws UnsupportedCommOperationException{
		String portName = "/dev/cu.usbserial5";
		
		DtrTest dt = new DtrTest(portName);
		DtrImageProcessor d=new DtrImageProcessor(dt, portName, 0.01f);
		int count = 0;
		
		// count++ compares before it increments, so the body runs 1000 times, for count 0 through
		// 999.
		while(count++<1000){
			d.process(null);
		}
	}
}
