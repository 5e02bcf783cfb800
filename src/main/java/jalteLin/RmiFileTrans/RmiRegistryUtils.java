package jalteLin.RmiFileTrans;

import gui.In;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;

import sun.rmi.registry.RegistryImpl;

/**
 * Diese Klasse stellt Methoden zum Starten einer LocalRegistry mit Methoden zum
 * Pruefen, ob eine Registry schon laueft bzw. gestoppt werden muss
 * 
 */
public final class RmiRegistryUtils {
	/**
	 * Set only when this class creates a registry. It stays null when restart() finds one already
	 * reachable, so getRegistry() can then return null.
	 */
	private static Registry registry;

	// Konstruktor verhindern
	private RmiRegistryUtils() {
	}

	/**
	 * Wenn schon eine LocalRegistry laeuft macht diese Methode nichts, ansonsten
	 * wird eine LocaleRegistry am Dienst 1099 gestartet
	 */
	public static void restart() {
		if (isRegistryRunning()) {
			return;
		} else {
			startRegistry();
		}
	}

	/**
	 * Mit Hilfe der statischen listMethode von Naming wird versucht die Rrgistry
	 * zu erreichen und falls das eintritt true returnet
	 * 
	 * @return true wenn Registry laeuft sonst false
	 */
	private static boolean isRegistryRunning() {
		try {
			// An rmi name of "/" addresses the default host and port 1099; any answer counts as a
			// running registry, even one started by another JVM.
			Naming.list("/"); //$NON-NLS-1$
			return true;
		} catch (RemoteException exc) {
		} catch (MalformedURLException exc) {
		}
		// Both a remote failure and a malformed name are treated as no registry running.
		return false;
	}

	/**
	 * LocalRegistry wird zurueck geliefert, es wird erst geprüft ob eine zweite
	 * Registry gestartet werden muss
	 * 
	 * @return ein Registry Objekt
	 */
	public static Registry getRegistry() {
		RmiRegistryUtils.restart();
		return registry;
	}

	/**
	 * startet eine Registry zum Dienst 1099
	 */
	private static void startRegistry() {
		try {
			// die tatsächliche Erzeugung
			registry = new RegistryImpl(1099);
		} catch (Exception ex) {
			In.message("could not start registry..." + ex.getMessage()); //$NON-NLS-1$
			// A failed start ends the whole JVM with status 1 rather than returning, so callers
			// never continue with a registry that did not start.
			System.exit(1);
		}
	}

	/**
	 * Startet eine Registry am uebergebenen Port und liefert sie zurueck
	 * 
	 * @param port
	 *            Portnummer, an dem die Registry gestartet werden soll
	 * @return ein Registry Objekt
	 */
	public static Registry getRegistry(int port) {
		// Unlike getRegistry(), this skips the running check; a port already bound makes the
		// creation fail and the program exit.
		startRegistry(port);
		return registry;
	}

	/**
	 * startet eine Registry zu einem uebergebenen Dienst
	 * 
	 * @param port
	 *            Portnummer, an dem die Registry gestartet werden soll
	 */
	private static void startRegistry(int port) {
		try {
			// die tatsächliche Erzeugung
			registry = new RegistryImpl(port);
			System.out.println("registry startet " + registry.toString()); //$NON-NLS-1$
		} catch (Exception ex) {
			In.message("could not start registry..." + ex.getMessage()); //$NON-NLS-1$
			System.exit(1);
		}

	}

	/**
	 * Hauptmehode, startet eine LocalRegistry
	 * 
	 * @param args
	 *            kommandozeilenaergument
	 */
	public static void main(String[] args) {
		// Leaves the registry running in this JVM only as long as the JVM stays alive.
		RmiRegistryUtils.restart();
		In.message("Registry Started");
	}
}
