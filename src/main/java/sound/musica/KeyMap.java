package sound.musica;

/**
 * Maps the QWERTY keyboard rows to notes of a given scale,
 * one octave per row.
 * From the lowest to highest octave we have:
 * ` 1 2 3 4 5 6 7 8 9 0 - =
 * q w e r t y u i o p [ ] \
 * a s d f g h j k l ; '
 * z x c v b n m , . / 
 */
public class KeyMap
	{
    String[] keyString =
        {
        "`1234567890-=",
        "qwertyuiop[]\\",
        "asdfghjkl;'",
        "zxcvbnm,./",
        };
    int[] scale;
    int[] keyChars = new int[255];

    /**
     * Builds the key-to-note table at once, so the scale must be non-empty before construction.
     */
    public KeyMap(int[] scale)
        {
        this.scale = scale;
        for (int rowNumber = 0; rowNumber < keyString.length; rowNumber++)
            {
            char[] row = keyString[rowNumber].toCharArray();
            assignScale(row, rowNumber);
            }
        System.out.println("Scale is:");
        println(scale);
        }

    public int getNoteNumber(int keyCharacter)
        {
        // keyCharacter must be below 255, or the array index throws; keys not in any row map to
        // note 0.
        return keyChars[keyCharacter];            
        }

    public void assignScale(char[] row, int rowNumber)
        {
        int octave = 0;

        for (int i = 0; i < row.length; i++)
            {
            // Past the end of the scale the keys go on from its start, an octave higher: with 7
            // entries, key 7 plays entry 0 plus 12.
            int scaleIndex = i % scale.length;
            octave = i / scale.length;
            int nn = scale[scaleIndex] + octave * 12;
            // Each row is one octave higher, starting at octave 2: row 0 adds 24 and row 3 adds
            // 60.
            nn += (2 + rowNumber) * 12;

            System.out.println("assign key:" + row[i] + "=" + nn);

            // The char is used directly as the index, so a later row with the same char would
            // overwrite an earlier one.
            keyChars[row[i]] = nn;
            }
        }

    public void println(int[] notes)
        {
        for (int i = 0; i < notes.length; i++)
            {
            int note = notes[i];

            System.out.println(note);
            }
        }

    public void println(String s)
        {
        System.out.println(s);
        }

    public static void main(String[] args)
        {
        new KeyMap(Scales.getScale(Scales.WHOLE_NOTES));
        }
	}
