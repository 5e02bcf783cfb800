package evneLor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Diese Klasse wird nur benötigt, um die statisch gespeicherten Dateien für
 * den rmi Server zu bekommen
 * 
 */
public class KeyUtil {

	public static void main(String[] args) {
		// Fixed Windows path; nothing is printed when the file is absent.
		File f = new File("c:\\client\\clientKeyStore");
		if (f.exists()) {
			KeyUtil.readFileToByte(f);
		}

	}

	/**
	 * Diese Methode liest das übergebene File in einen Bytestream um den
	 * Konsolenausdruck dann in den Quellcode der Klasse ServerKeyStoreFile zu
	 * übertragen
	 * 
	 * @param f
	 *            Die zu lesende Datei
	 */
	public static void readFileToByte(File f) {
		FileInputStream fin;
		int fileSize;
		byte[] fileBytes = null;
		try {
			fin = new FileInputStream(f);
			// The array size comes from available() before reading, and a single read() call fills
			// it.
			fileSize = fin.available();
			fileBytes = new byte[fileSize];
			fin.read(fileBytes);
			fin.close();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Prints the length, then each byte as a signed decimal with a trailing comma. For
		// example, bytes 0x41 and 0xFF print as "65,-1,", ready to paste into an array
		// initializer.
		System.out.println(fileBytes.length);
		for (int i = 0; i < fileBytes.length; i++) {
			System.out.print(fileBytes[i] + ",");
		}

	}

	/**
	 * Diese Methode erzeugt aus den übergebenen ks Bytes ein entsprechendes
	 * ks file
	 * 
	 * @param name
	 *            : Der komplette Dateiname mit Pfad
	 * @param fileBytes
	 *            : Die Bytes der Datei
	 */
	public static void ctreateKeyStoreFile(String name, byte[] fileBytes) {
		File f = new File(name);
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(f);
			// An existing file at name is overwritten.
			fos.write(fileBytes);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
