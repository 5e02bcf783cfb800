/*
 * Holds the serial port name and five whole-number settings, and moves them to and from the user
 * preferences node of this package; restore builds a bean from the saved values or the defaults,
 * and save writes all of them back.
 */
package serialPort.beans;

import java.util.Arrays;
import java.util.prefs.Preferences;

/**
 * The settings of the serial port, kept through java.util.prefs.
 */
public class SerialPortBean {
    /**
     * Used both as the preferences key and as the label in toString.
     */
    private static final String PORT_NAME = "portName";

    private String portName;
    /**
     * Defaults of 9600 baud, 8 data bits, 1 stop bit, parity 0 and flow control 0 apply when
     * nothing is saved.
     */
    private final Setting baudRate = new Setting("baudRate", 9600);
    private final Setting dataBits = new Setting("dataBits", 8);
    private final Setting stopBits = new Setting("stopBits", 1);
    private final Setting parity = new Setting("parity", 0);
    private final Setting flowControl = new Setting("flowControl", 0);

    /**
     * One whole-number setting of the port.
     */
    public static final class Setting {
        private final String key;
        /**
         * Has no setter; only restore in the outer class changes it, through private access.
         */
        private int value;

        private Setting(String key, int value) {
            this.key = key;
            this.value = value;
        }

        public int getIntValue() {
            return value;
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * A new array on each call; restore, save and toString all take the settings in this order.
     */
    private Setting[] getSettings() {
        return new Setting[]{baudRate, dataBits, stopBits, parity, flowControl};
    }

    private static Preferences getPreferences() {
        return Preferences.userNodeForPackage(SerialPortBean.class);
    }

    /**
     * @return the saved settings; the port name is null until one is saved
     */
    public static SerialPortBean restore() {
        Preferences preferences = getPreferences();
        SerialPortBean bean = new SerialPortBean();
        // A missing key gives null here, which save turns back into removing the key.
        bean.portName = preferences.get(PORT_NAME, null);
        for (Setting setting : bean.getSettings()) {
            // The field default is passed as the fallback, so an unsaved setting keeps its
            // default.
            setting.value = preferences.getInt(setting.key, setting.value);
        }
        return bean;
    }

    public void save() {
        Preferences preferences = getPreferences();
        // Preferences.put does not take null, so an unset name removes the key instead.
        if (portName == null) {
            preferences.remove(PORT_NAME);
        } else {
            preferences.put(PORT_NAME, portName);
        }
        for (Setting setting : getSettings()) {
            preferences.putInt(setting.key, setting.value);
        }
    }

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public Setting getBaudRateBean() {
        return baudRate;
    }

    public Setting getDataBitBean() {
        return dataBits;
    }

    public Setting getStopBitBean() {
        return stopBits;
    }

    public Setting getParityBean() {
        return parity;
    }

    public Setting getFlowControl() {
        return flowControl;
    }

    @Override
    public String toString() {
        // With nothing saved this gives "portName=null [baudRate=9600, dataBits=8, stopBits=1,
        // parity=0, flowControl=0]".
        return PORT_NAME + "=" + portName + " " + Arrays.toString(getSettings());
    }
}
