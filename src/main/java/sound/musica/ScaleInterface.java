/*
 * Contract for a scale: its interval array and a display name.
 */
package sound.musica;

public interface ScaleInterface
{
    public int[] getIntervals();

    public String getName();
}
