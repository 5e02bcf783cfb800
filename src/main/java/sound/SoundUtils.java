package sound;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Synthesizer;

public final class SoundUtils {
    private SoundUtils() {
    }

    /**
     * @return the default MIDI synthesizer, not yet opened, or null when there is none
     */
    public static Synthesizer getSynthesizer() {
        // The failure is printed and swallowed, so callers must handle null.
        try {
            return MidiSystem.getSynthesizer();
        } catch (MidiUnavailableException e) {
            e.printStackTrace();
            return null;
        }
    }
}
