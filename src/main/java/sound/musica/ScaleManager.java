/*
 * Holds interval arrays for common scales and builds a container with the major and black-keys
 * scales. printScales and main write that container's text to standard output.
 */
package sound.musica;

public class ScaleManager
    {
    private ScaleContainer sc;
    /**
     * Unlike the other arrays, this one belongs to each instance, so it cannot be reached as
     * ScaleManager.MAJOR.
     */
    public int[] MAJOR = {0, 2, 2, 1, 2, 2, 2};
    /**
     * Starts at 1 rather than 0, so the first note sits a semitone above the start note; the
     * running sums are 1, 3, 6, 8, 10.
     */
    public static int[] BLACK_KEYS = {1, 2, 3, 2, 2};
    public static int[] IONIAN = {0, 2, 2, 1, 2, 2, 2};
    public static int[] HARMONIC_MINOR = {0, 2, 1, 2, 2, 1, 3};
    public static int[] GYPSY = {0, 1, 3, 1, 1, 2, 1, 2};

    /**
    This creates a container full of scales.
    */

    public ScaleManager()
        {
        sc = new ScaleContainer();

        int [] foo =
            {
            1, 2,
            };
        sc.add(new Scale("major", new int[]{0, 2, 2, 1, 2, 2, 2}));
        sc.add(new Scale("black keys", new int[]{1,2,3,2,2}));
        }

    public void printScales()
        {
        System.out.println(this);
        }
        
    @Override
    public String toString()
        {
        return sc.toString();
        }
    
    public ScaleContainer getScaleContainer()
        {
        return sc;
        }

    public static void main(String args[])
        {
        ScaleManager sm = new ScaleManager();
        System.out.println(sm);
        }
    }
