/*
 * Supplies the chromatic scale in interval form, a leading zero then eleven one-semitone steps,
 * under its own name.
 */
package sound.musica;

public class ChromaticScale implements ScaleInterface
{
    public static final int CHROMATIC[] =
        {0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

    public int[] getIntervals()
    {
        return CHROMATIC;
    }

    public String getName()
    {
        return "ChromaticScale";
    }

}
