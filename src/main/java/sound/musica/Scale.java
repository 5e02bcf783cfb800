/*
 * Holds a named scale as an interval array. The first entry is the offset of the first note, and
 * each later entry is the step from the one before.
 */
package sound.musica;

public class Scale implements ScaleInterface
{
    private int[] intervals = null;
    private String name;

    /**
     * a scale is a set of integer intervals = <intervals>
     * eg major scale = {0, 2, 2, 1, 2, 2, 2}
     */
    public Scale(String _name, int[] _intervals)
        {
        // Keeps the caller's array itself, so later changes to it show up here.
        intervals = _intervals;
        name = _name;
        }

    @Override
    public int[] getIntervals()
        {
        return intervals;
        }
    
    @Override
    public String toString()
        {
        String s = "Intervals: " + "for " + name + "\t";
        // The sequence line counts from 1, so the major scale prints 1, 3, 5, 6, 8, 10, 12.
        int j = 1;
        for (int i = 0; i < intervals.length; i++)
            {
            s += "\t" + intervals[i];
            }
        s += "\n" + "Sequence:\t";
        for (int i = 0; i < intervals.length; i++)
            {
            j += intervals[i];
            s += "\t" + j;
            }
        return s;
        }

    @Override
    public String getName()
        {
        return name;
        }
    }
