package gui;

import javax.swing.JFrame;

/**
 * A frame whose closing ends the program.
 */
public class ExitFrame extends JFrame {
    /**
     * Closing any such frame ends the whole JVM, not just this window.
     */
    public ExitFrame() {
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
}
