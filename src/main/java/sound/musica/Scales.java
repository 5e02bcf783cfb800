/*
 * Turns interval arrays into note offsets or concrete MIDI note lists and prints them. The
 * three-argument getScale repeats one octave's offsets every 12 notes from a start note up to an
 * end note, which is how KeyProcessor and Main get their note ranges. Two small Runnables wrap
 * speaking a token with a FreeTTS Voice and printing the whole-tone scale.
 */
package sound.musica;

import com.sun.speech.freetts.Voice;

import java.util.stream.IntStream;

public class Scales
{
    /**
     * The whole-tone scale, in interval form: six notes a whole tone apart.
     */
    public static final int WHOLE_NOTES[] = {0, 2, 2, 2, 2, 2};

    public static String toString(int[] intervals)
    {
        String text = "Intervals: \t";
        // The sequence is counted from 1, as in Scale.toString: WHOLE_NOTES prints 1, 3, 5, 7, 9,
        // 11.
        int sum = 1;
        for (int index = 0; index < intervals.length; index++)
        {
            text += "\t" + intervals[index];
        }
        text += "\n" + "Sequence:\t";
        for (int index = 0; index < intervals.length; index++)
        {
            sum += intervals[index];
            text += "\t" + sum;
        }
        return text;
    }

    public static void testWholeNotes()
    {
        System.out.println(toString(WHOLE_NOTES));
    }

    public static void testPlayScale()
    {
        System.out.println("Removed reference to Utils.play for standalone capability");
    }

    public static int[] getScale(int[] intervals, int startNote)
    {
        int[] array = new int[intervals.length];
        return array;
    }

    /**
     * @return the note offsets of one octave: the running sum of the intervals
     */
    public static int[] getScale(int[] intervals)
    {
        int[] offsets = new int[intervals.length];
        // The sum starts at 0, so a leading 0 interval makes the first offset the root:
        // WHOLE_NOTES gives 0, 2, 4, 6, 8, 10.
        int sum = 0;
        for (int index = 0; index < intervals.length; index++)
        {
            sum += intervals[index];
            offsets[index] = sum;
        }
        return offsets;
    }

    /**
     * @return every note of the scale from startNote up to endNote, octave after octave
     */
    public static int[] getScale(int[] intervals, int startNote, final int endNote)
    {
        int[] offsets = getScale(intervals);
        IntStream.Builder notes = IntStream.builder();
        // The loop stops once an octave's lowest note passes endNote, and the inner check drops
        // notes of the last octave that lie above it. Intervals must be non-empty because
        // offsets[0] is read.
        for (int octave = startNote; octave + offsets[0] <= endNote; octave += 12)
        {
            for (int offset : offsets)
            {
                if (octave + offset <= endNote)
                {
                    notes.add(octave + offset);
                }
            }
        }
        return notes.build().toArray();
    }

    static final class TokenSpeaker implements Runnable
    {
        final String tok;

        final Voice firstVoice;

        TokenSpeaker(String s, Voice voice)
        {
            tok = s;
            firstVoice = voice;
        }

        @Override
        public void run()
        {
            firstVoice.speak(tok);
        }
    }

    static final class WholeNotesRunner implements Runnable
    {
        @Override
        public void run()
        {
            Scales.testWholeNotes();
        }
    }
}
