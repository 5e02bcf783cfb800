package gui;

import java.util.function.ToDoubleFunction;

import javax.swing.JOptionPane;

/**
 * Asks the user through Swing dialogs.
 */
public final class In {
    private In() {
    }

    public static void message(Object o) {
        JOptionPane.showMessageDialog(null, o);
    }

    public static boolean getBoolean(String prompt) {
        // Closing the dialog counts as no, like every answer but yes.
        return JOptionPane.showConfirmDialog(null, prompt, prompt,
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    /**
     * Null when the dialog is cancelled.
     */
    public static String getString(String prompt) {
        return JOptionPane.showInputDialog(prompt);
    }

    /**
     * @return the chosen item, or null when the dialog is cancelled
     */
    public static Object getChoice(Object[] choices, String message, String title) {
        // An empty array gives no preselected item.
        return JOptionPane.showInputDialog(null, message, title,
                JOptionPane.QUESTION_MESSAGE, null, choices,
                choices.length == 0 ? null : choices[0]);
    }

    /**
     * Asks again until the answer is a whole number from min to max.
     */
    public static int getInt(String prompt, int min, int max) {
        // The int parsed is widened to double for getNumber and narrowed back; within min..max
        // nothing is lost.
        return (int) getNumber(prompt + " (" + min + ".." + max + ")", min, max, Integer::parseInt);
    }

    /**
     * Asks again until the answer is a number from min to max.
     */
    public static float getFloat(String prompt, float min, float max) {
        return (float) getNumber(prompt + " (" + min + ".." + max + ")", min, max, Float::parseFloat);
    }

    private static double getNumber(String prompt, double min, double max,
            ToDoubleFunction<String> parser) {
        while (true) {
            try {
                // Cancel gives null here, and trim throws NullPointerException, which leaves the
                // loop.
                double d = parser.applyAsDouble(getString(prompt).trim());
                // An answer out of range is asked again without a message; only a parse failure
                // shows one.
                if (d >= min && d <= max) {
                    return d;
                }
            } catch (NumberFormatException e) {
                message(e.getMessage());
            }
        }
    }
}
