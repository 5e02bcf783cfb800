package sound.musica;

public class Scales
{
    public static String toString(int[] intervals)
    {
        String text = "Intervals: \t";
        // Starts at 1, so the sequence is printed one-based.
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

    public static void testPlayScale()
    {
        System.out.println("Removed reference to Utils.play for standalone capability");
    }

    public static int[] getScale(int[] intervals, int startNote)
    {
        // Returns an all-zero array of the interval length; startNote is not used.
        int[] array = new int[intervals.length];
        return array;
    }

    public static int[] getScale(int[] intervals, int startNote, final int endNote)
    {
        // Returns the intervals array itself, so a caller that writes to the result changes the
        // caller's array.
        return intervals;
    }

}
