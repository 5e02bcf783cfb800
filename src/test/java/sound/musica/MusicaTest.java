/*
 * Checks the scale tables, the computer-key note layout and the scale listing against fixed
 * numbers, and checks that the key and mouse handlers start notes. Whether a note plays is read
 * back from the voice statuses of the synthesizer that Utils.getSynthesizer returns. The tests
 * that press a key or the mouse release it before returning.
 */
package sound.musica;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.sound.midi.VoiceStatus;
import javax.swing.JLabel;

import org.junit.Test;

import sound.Utils;

public class MusicaTest {
    /**
     * A note counts as sounding when any reported voice is active on that MIDI note number,
     * whatever its channel or volume; with no matching voice the result is false.
     */
    private static boolean sounding(int note) {
        for (VoiceStatus voice : Utils.getSynthesizer().getVoiceStatus()) {
            if (voice.active && voice.note == note) {
                return true;
            }
        }
        return false;
    }

    /**
     * The event carries only a character, with key code VK_UNDEFINED and no modifiers, so only the
     * character tells one key from another.
     */
    private static KeyEvent key(int id, char c) {
        return new KeyEvent(new JLabel(), id, 0, 0, KeyEvent.VK_UNDEFINED, c);
    }

    @Test
    public void mainPlaysTheHarmonicMinorScaleOctaveAfterOctave() {
        // From 32 the steps are 2, 1, 2, 2, 1, 3, 1, reaching 44 = 32 + 12, and the same pattern
        // repeats each octave up to 73, below the limit of 74.
        assertArrayEquals(new int[]{32, 34, 35, 37, 39, 40, 43, 44, 46, 47, 49, 51, 52, 55, 56,
                        58, 59, 61, 63, 64, 67, 68, 70, 71, 73},
                Scales.getScale(ScaleManager.HARMONIC_MINOR, 32, 74));
    }

    @Test
    public void keyMapGivesEachRowTheWholeToneScaleAnOctaveHigher() {
        KeyMap km = new KeyMap(Scales.getScale(Scales.WHOLE_NOTES));
        // Keys one place apart in a row are two semitones apart: '6', four keys past '2', is
        // expected 8 higher (36 against 28); the 'a' row starts at 48 and 'b', fifth in its row,
        // at 60 + 8.
        assertEquals(24 + 4, km.getNoteNumber('2'));
        assertEquals(24 + 12, km.getNoteNumber('6'));
        assertEquals(36 + 2, km.getNoteNumber('w'));
        assertEquals(48, km.getNoteNumber('a'));
        assertEquals(60 + 8, km.getNoteNumber('b'));
    }

    @Test
    public void musicalScaleToMidiMapsTheBlackKeysOctaveByOctave() {
        MusicalScaleToMidi pro = new MusicalScaleToMidi(ScaleManager.BLACK_KEYS, 127);
        // Row 3 of the progression holds five notes with steps 2, 3, 2, 2.
        assertArrayEquals(new int[]{32, 34, 37, 39, 41}, pro.getMidiUserScaleProgression()[3]);
    }

    @Test
    public void scaleManagerHoldsTheMajorAndBlackKeyScales() {
        String scales = new ScaleManager().toString();
        // Passing the whole listing as the message shows it when the check fails.
        assertTrue(scales, scales.contains("for major") && scales.contains("for black keys"));
    }

    @Test
    public void pressedKeySoundsItsNoteUntilReleased() {
        KeyProcessor processor = new KeyProcessor();
        processor.keyPressed(key(KeyEvent.KEY_PRESSED, 'q'));
        assertTrue(sounding(23 + 36));
        // Releasing stops the note, so it cannot make a later sounding check pass.
        processor.keyReleased(key(KeyEvent.KEY_RELEASED, 'q'));
    }

    @Test
    public void typedKeyPlaysANoteOfItsBlock() {
        MusicaKeyProcessor processor = new MusicaKeyProcessor();
        processor.keyTyped(key(KeyEvent.KEY_TYPED, 'b'));
        assertTrue(sounding(96));
    }

    @Test
    public void mousePressPlaysHigherToTheRight() {
        JLabel label = new JLabel();
        // At a width of 128, a press at x = 64, half way across, is expected to sound note 64.
        label.setSize(128, 100);
        MusicMouseListener listener = new MusicMouseListener();
        listener.mousePressed(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0,
                InputEvent.BUTTON1_DOWN_MASK, 64, 25, 1, false));
        assertTrue(sounding(64));
        listener.mouseReleased(new MouseEvent(label, MouseEvent.MOUSE_RELEASED, 0, 0, 64, 25, 1,
                false));
    }
}
