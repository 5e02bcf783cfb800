package utils;

import java.io.File;
import java.util.prefs.Preferences;

/**
 * Where a native library was found, kept through java.util.prefs under the library's name.
 */
public class NativeLibraryBean {
    private final String name;
    private final File file;

    public NativeLibraryBean(String name, File file) {
        this.name = name;
        this.file = file;
    }

    private static Preferences getPreferences() {
        return Preferences.userNodeForPackage(NativeLibraryBean.class);
    }

    /**
     * @return the saved location of the library, or null when none was saved
     */
    public static NativeLibraryBean restore(String name) {
        // Paths are stored absolute, keyed by library name in the node of package utils.
        String path = getPreferences().get(name, null);
        return path == null ? null : new NativeLibraryBean(name, new File(path));
    }

    public void save() {
        // NativeLibraryManager saves the folder here, not the library file.
        getPreferences().put(name, file.getAbsolutePath());
    }

    /**
     * @return true when the saved location is still there
     */
    public boolean isComesFromFile() {
        // Also true for a folder; whether the library is in it is not checked.
        return file.exists();
    }

    public File getFile() {
        return file;
    }
}
