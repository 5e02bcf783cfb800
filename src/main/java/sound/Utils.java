/*
 * Plays MIDI notes on channel 0 of one synthesizer, which getSynthesizer opens on the first call
 * and keeps; noteOn and noteOff let a caller hold a note, while play sounds a note for a set time.
 */
package sound;

import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Synthesizer;

/**
 * Plays notes on one shared synthesizer, opened on first use.
 */
public final class Utils {
    /**
     * Guarded by the class lock through the synchronized getter.
     */
    private static Synthesizer synthesizer;

    private Utils() {
    }

    /**
     * Synchronized so that concurrent first calls open only one synthesizer.
     */
    public static synchronized Synthesizer getSynthesizer() {
        if (synthesizer == null) {
            Synthesizer s = SoundUtils.getSynthesizer();
            try {
                s.open();
            } catch (MidiUnavailableException e) {
                throw new IllegalStateException("can not open the synthesizer", e);
            }
            // Stored only after open succeeds, so a failed open is tried again on the next call.
            synthesizer = s;
        }
        return synthesizer;
    }

    private static MidiChannel getChannel(Synthesizer s) {
        return s.getChannels()[0];
    }

    public static void noteOn(int note, int velocity) {
        getChannel(getSynthesizer()).noteOn(note, velocity);
    }

    public static void noteOff(int note) {
        getChannel(getSynthesizer()).noteOff(note);
    }

    public static void play(int note, int durationMs) {
        // Plays at full velocity, 127.
        play(getSynthesizer(), note, 127, durationMs);
    }

    /**
     * Sounds the note for durationMs, blocking the caller meanwhile.
     */
    public static void play(Synthesizer s, int note, int velocity, int durationMs) {
        MidiChannel channel = getChannel(s);
        channel.noteOn(note, velocity);
        try {
            // Restoring the interrupt flag lets callers see the interruption; the finally releases
            // the note even then.
            Thread.sleep(durationMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            channel.noteOff(note);
        }
    }
}
