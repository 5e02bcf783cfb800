package sound.musica;

import utils.PrintUtils;

/**
 * The following values are static:<br>
 * midiMinNote = 0<br>
 * midiMaxNote = 127<br>
 * midiNoteRange = 128<br>
 * midiOctaveSpan = 12 = number of notes per octave<br>
 * numMidiOctaves = 12<br>
 *
 * Maps the notes of a user scale onto midi note numbers, octave by octave.
 */
public class MusicalScaleToMidi
{
    public static final int midiMinNote = 0;
    public static final int midiMaxNote = 127;
    public static final int midiNoteRange = midiMaxNote - midiMinNote + 1;
    public static final int midiOctaveSpan = 12;
    public static final int numMidiOctaves = 12;
    private int [] intervalScale;
    private int [] sequenceScale;
    private int lengthOfScale;
    private int userSequenceLo;
    private int userSequenceHi;
    private int midiStartOfUserScale;

    /**
    * This array is a mapping between notes in the user's scale and notes
    * in the midi soundfont.
    * It is tabular.  i indexes through Octaves.
    * j indexes notes in that octave.
    */
    private int [][] midiUserScaleProgression;

    private int lowestUserOctave; //zee zero in user space.
    private int highestUserOctave;
    private int lowestUserNote = midiMinNote;
    private int highestUserNote = midiMaxNote;

    public MusicalScaleToMidi(int[] _intervalScale, int _midiStartOfScale)
        {
        intervalScale = _intervalScale;
        midiStartOfUserScale = _midiStartOfScale;
        lengthOfScale = intervalScale.length;
        sequenceScale = new int[intervalScale.length];

        // Must run before the octave offsets, which read userSequenceLo/Hi.
        computeSequenceScale();

        midiUserScaleProgression = new int[numMidiOctaves][lengthOfScale];

        computeUserToMidiOctaveOffsets();
        // Needs lowestUserOctave, so it must follow computeUserToMidiOctaveOffsets.
        createNoteArray();
        }

    private void computeSequenceScale()
        {
        //assign intervals to scale
        sequenceScale[0] = intervalScale[0];
        // Running sum of intervals: {1,2,3,2,2} gives {1,3,6,8,10}.
        for(int i = 1; i < intervalScale.length; i++)
            sequenceScale[i] =
                sequenceScale[i - 1] + intervalScale[i];

        userSequenceLo = sequenceScale[0];
        userSequenceHi = sequenceScale[lengthOfScale - 1];
        }

    private void computeUserToMidiOctaveOffsets()
        {
        //zee zero in user space.
        int pointer = midiStartOfUserScale;
        int counter = 0;

        //lowest user octave.
        while(pointer + userSequenceHi >= midiMinNote)
            {
            pointer -= midiOctaveSpan;
            counter--;
            }
        while(pointer + userSequenceHi < midiMinNote)
            {
            pointer += midiOctaveSpan;
            counter++;
            }
        lowestUserOctave = counter;

        //now count up through notes
        int i;
        // First scale index that lands at or above note 0 in the lowest octave. If every note fell
        // below 0 the index would run past the array, but the loops above keep the top note in
        // range.
        for(i = 0; pointer + sequenceScale[i] < midiMinNote; i++);
        lowestUserNote = i;

        //highest user octave.
        while(pointer + userSequenceLo <= midiMaxNote)
            {
            pointer += midiOctaveSpan;
            counter++;
            }
        pointer -= midiOctaveSpan;
        counter--;
        highestUserOctave = counter;

        //now count down through notes
        for(i = this.lengthOfScale - 1; pointer + sequenceScale[i] > midiMaxNote; i--);
        highestUserNote = i;
        }

    private void createNoteArray()
        {
        int arrayOctaveNumber, noteNumber, playersOctaveNumber, tempNote;
        // Always fills 12 octaves from the lowest one, even beyond highestUserOctave, so high rows
        // can hold values above 127.
        for(arrayOctaveNumber = 0; arrayOctaveNumber < numMidiOctaves; arrayOctaveNumber++)
            for(noteNumber = 0; noteNumber < lengthOfScale; noteNumber++)
                {
                playersOctaveNumber = lowestUserOctave + arrayOctaveNumber;
                tempNote = mapToMidi(
                    playersOctaveNumber
                    , sequenceScale[noteNumber]);

                midiUserScaleProgression[arrayOctaveNumber][noteNumber] = tempNote;
                }
        }

    /**
    This routine will compute a midi note from an octave number
        and a note in the octave
    */
    private int mapToMidi( int playersOctaveNumber, int noteInOctave)
        {
        int note;

        // Example: start 127, octave -10, note 1 gives 127 - 120 + 1 = 8.
        note = midiStartOfUserScale +
            (midiOctaveSpan * playersOctaveNumber ) +
            noteInOctave;

        return note;
        }
    
    public int [][] getMidiUserScaleProgression()
    	{
    	return midiUserScaleProgression;
    	}
    
    public int[] getIntervalScale()
        {
        return intervalScale;
        }
    
    public int getMidiStartOfUserScale()
        {
        return midiStartOfUserScale;
        }
    
    /**
     * See <code>midiUserScaleProgression</code> for an explanation
     * of the usage.
     * Out of range values are not trapped.
     */
    public int getLowestUserOctave()
        {
        return lowestUserOctave;
        }

    /**
     * See <code>midiUserScaleProgression</code> for an explanation
     * of the usage.
     * Out of range values are not trapped.
     */
    public int getHighestUserOctave()
        {
        return highestUserOctave;
        }

    /**
     * See <code>midiUserScaleProgression</code> for an explanation
     * of the usage.
     * Out of range values are not trapped.
     */
    public int getLowestUserNote()
        {
        return lowestUserNote;
        }

    /**
     * See <code>midiUserScaleProgression</code> for an explanation
     * of the usage.
     * Out of range values are not trapped.
     */
    public int getHighestUserNote()
        {
        return highestUserNote;
        }
    
    /**
     * Returns a string with a representation of the
     * midiUserScaleProgression array, one octave per line,
     * followed by the start note and the octave and note bounds.
     */
    @Override
    public String toString()
        {
        String s = "";
        int octaveNumber;
        int noteNumber;
        for(octaveNumber = 0;
            octaveNumber < midiUserScaleProgression.length;
            octaveNumber ++)
            {
            s += "\n";
            for(noteNumber = 0 ;
                noteNumber < midiUserScaleProgression[0].length;
                noteNumber++)
                {
                s += midiUserScaleProgression[octaveNumber][noteNumber] + "\t";
                }
            }

        s += "\nmidiStartOfUserScale: " + midiStartOfUserScale;
        s += "\nlowOctave; " + lowestUserOctave +
            "; \tlowNote = " + lowestUserNote;
        s += "\nhighOctave; " + highestUserOctave +
            "; \thighNote = " + highestUserNote;
        return s;
        }

    //test bed
    public static void main(String[] args)
        {
        int startNote = 127;
        MusicalScaleToMidi pro = new MusicalScaleToMidi(ScaleManager.BLACK_KEYS, startNote);

        // Row 3 exists only because the table always has 12 rows.
        PrintUtils.print(pro.midiUserScaleProgression[3]);
        }
    }
