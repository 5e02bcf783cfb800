package evneLor;

/**
 * Enthält statisch mit Bytecode erzeugte keyStoreDateien
 * 
 */
public class ServerKeyStoreFile {
	/**
	 * Empty until filled with KeyUtil output; until then the getters return arrays of length zero.
	 */
	public static byte serverTrustStorebytes[] = { /* Bytes des Server-TrustStores hier einfuegen */ };
	public static byte serverKeyStorebytes[] = { /* Bytes des Server-KeyStores hier einfuegen */ };
	/**
	 * Decimal byte values in the format printed by KeyUtil.readFileToByte.
	 */
	public static byte rmiJavaPolicy [] = {103, 114, 97, 110, 116, 32, 123, 32, 112, 101, 114, 109, 105, 115, 115, 105, 111, 110, 
32, 106, 97, 118, 97, 46, 115, 101, 99, 117, 114, 105, 116, 121, 46, 65, 
108, 108, 80, 101, 114, 109, 105, 115, 115, 105, 111, 110, 59, 32, 125, 59};
	/**
	 * Liefert ein statisch gespeichertes byte Array zurück, um daraus
	 * anschließend einen TruststoreServer zu erzeugen
	 * 
	 * @return Ein Byte Array
	 */
	public static byte[] getSTSbytes() {
		// Returns the shared static array itself, so a caller's changes are seen by every later
		// caller.
		return ServerKeyStoreFile.serverTrustStorebytes;
	}

	/**
	 * Liefert ein statisch gespeichertes byte Array zurück, um daraus
	 * anschließend einen ks Server zu erzeugen
	 * 
	 * @return Ein Byte Array
	 */
	public static byte[] getSKSbytes() {
		return ServerKeyStoreFile.serverKeyStorebytes;
	}

	/**
	 * Liefert die statisch gespeicherte Policy-Datei als byte Array zurück
	 * 
	 * @return Ein Byte Array
	 */
	public static byte[] getPolicy() {
		return ServerKeyStoreFile.rmiJavaPolicy;
	}
}
