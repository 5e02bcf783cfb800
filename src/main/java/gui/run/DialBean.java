package gui.run;

import java.util.prefs.Preferences;

/**
 * The saved dialling setting: the modem's dial command prefix.
 */
public class DialBean {
    private final String dialPrefix;

    private DialBean(String dialPrefix) {
        this.dialPrefix = dialPrefix;
    }

    /**
     * @return the saved setting; tone dialling (ATDT) when none is saved
     */
    public static DialBean restore() {
        // The preference is read once; a later change to it does not reach this bean.
        return new DialBean(Preferences.userNodeForPackage(DialBean.class).get("dialPrefix", "ATDT"));
    }

    public String getDialPrefix() {
        return dialPrefix;
    }

    @Override
    public String toString() {
        return "dialPrefix=" + dialPrefix;
    }
}
