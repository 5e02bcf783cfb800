package utils;

import java.io.IOException;
import java.util.Arrays;

public final class UnixCommands {
    private UnixCommands() {
    }

    /**
     * Warns when the user may not use the serial ports: not root, and not in the dialout group.
     */
    public static void checkUnixPermission() {
        String user = System.getProperty("user.name");
        // Root is recognized by the user.name property only.
        if ("root".equals(user)) {
            return;
        }
        try {
            Process id = new ProcessBuilder("id", "-Gn").start();
            // id -Gn prints group names separated by whitespace; the output is decoded in the
            // default charset.
            String groups = new String(id.getInputStream().readAllBytes()).trim();
            // Whole-name match, so a group such as "dialout2" does not count.
            if (!Arrays.asList(groups.split("\\s+")).contains("dialout")) {
                System.out.println("warning: " + user
                        + " is not in the dialout group and may not use the serial ports");
            }
        } catch (IOException e) {
            // If id cannot be started, the failure is printed and no warning is given.
            e.printStackTrace();
        }
    }
}
