package sound.musica;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import sound.Utils;

/**
 * A press or a drag plays a note: the pitch rises from left to right across the component and
 * the velocity rises towards its top. The note sounds until the next one or the release.
 */
public class MusicMouseListener extends MouseAdapter
{
    /**
     * -1 means that no note is sounding.
     */
    private int note = -1;

    @Override
    public void mousePressed(MouseEvent e)
    {
        play(e);
    }

    @Override
    public void mouseDragged(MouseEvent e)
    {
        play(e);
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
        stop();
    }

    private void play(MouseEvent e)
    {
        Component c = e.getComponent();
        // The last note is stopped first, so dragging never leaves notes hanging.
        stop();
        note = scale(e.getX(), c.getWidth());
        // Measured from the bottom, so the top edge gives the highest velocity.
        Utils.noteOn(note, scale(c.getHeight() - e.getY(), c.getHeight()));
    }

    private void stop()
    {
        if (note >= 0)
        {
            Utils.noteOff(note);
            note = -1;
        }
    }

    /**
     * @return position over length as a MIDI value from 0 to 127
     */
    private static int scale(int position, int length)
    {
        // Example: x 250 on width 500 gives 64. x at the full width gives 128, clamped to 127, and
        // drags outside give negatives, clamped to 0. Math.max(1, length) avoids dividing by zero
        // on an empty component.
        return Math.max(0, Math.min(127, position * 128 / Math.max(1, length)));
    }
}
