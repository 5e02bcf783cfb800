package utils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import javax.swing.JFileChooser;

/**
 * Finds native libraries. Java does not read a changed java.library.path again, so the
 * libraries in the folders added here are loaded by their full path.
 */
public final class NativeLibraryManager {
    /**
     * Copy-on-write lets isLibLoadable iterate while another thread appends a folder.
     */
    private static final List<File> ADDED_FOLDERS = new CopyOnWriteArrayList<>();

    private NativeLibraryManager() {
    }

    /**
     * Loads the library from Java's library path or a folder added here.
     *
     * @return true when it is loaded
     */
    public static boolean isLibLoadable(String name) {
        try {
            // loadLibrary searches only the path read at JVM start, not folders added later.
            System.loadLibrary(name);
            return true;
        } catch (UnsatisfiedLinkError e) {
            // not on Java's own path; try the added folders
        }
        for (File folder : ADDED_FOLDERS) {
            // Platform file name: "rxtxSerial" becomes "librxtxSerial.so" on Linux and
            // "rxtxSerial.dll" on Windows.
            File library = new File(folder, System.mapLibraryName(name));
            if (library.isFile()) {
                try {
                    System.load(library.getAbsolutePath());
                    return true;
                } catch (UnsatisfiedLinkError e) {
                    // A file that fails to load is printed, and the next folder is tried.
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static void appendJavaLibraryPath(File folder) {
        ADDED_FOLDERS.add(folder);
        // The property is updated only so that getLibraryPath shows the folder; loading goes
        // through ADDED_FOLDERS.
        System.setProperty("java.library.path",
                getLibraryPath() + File.pathSeparator + folder.getAbsolutePath());
    }

    public static String getLibraryPath() {
        return System.getProperty("java.library.path");
    }

    /**
     * Asks the user for the library or its folder, which goes on the path and is saved.
     */
    public static void promptUserToLocateLibrary(String name) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("locate " + System.mapLibraryName(name));
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File chosen = chooser.getSelectedFile();
        // A chosen file stands for its folder; its name is not checked against the library.
        addAndSave(name, chosen.isDirectory() ? chosen : chosen.getParentFile());
    }

    /**
     * Downloads the jar at url and unpacks its files into a folder of the user's, which goes
     * on the path and is saved.
     */
    public static void fixDriver(URL url, String name) throws IOException {
        // The folder is ~/.nativeLibraries/<name>, created with any missing parents.
        File folder = new File(System.getProperty("user.home"), ".nativeLibraries/" + name);
        Files.createDirectories(folder.toPath());
        try (JarInputStream jar = new JarInputStream(url.openStream())) {
            for (JarEntry entry; (entry = jar.getNextJarEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    // Entry paths are cut to their last part, so "lib/x.so" lands straight in the
                    // folder, and same-named entries overwrite each other.
                    File file = new File(folder, new File(entry.getName()).getName());
                    // JarInputStream ends at the entry's boundary, so only this entry is copied
                    // and the stream stays open for the next.
                    Files.copy(jar, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Added and saved only once every entry is copied; an IOException leaves nothing added or
        // saved.
        addAndSave(name, folder);
    }

    private static void addAndSave(String name, File folder) {
        appendJavaLibraryPath(folder);
        new NativeLibraryBean(name, folder).save();
    }
}
