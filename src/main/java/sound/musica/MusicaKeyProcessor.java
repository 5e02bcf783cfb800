/*
 * Plays one note for each typed character and ignores keys typed with Alt or Shift; pressed and
 * released events do nothing.
 */
package sound.musica;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class MusicaKeyProcessor implements KeyListener
{
	int startIndex = 64;
	int[] scale = Scales.getScale(ChromaticScale.CHROMATIC, startIndex);

	public void keyPressed(KeyEvent event)
	{
	}

	public void keyTyped(KeyEvent event)
	{
		char c = event.getKeyChar();

		if (event.isAltDown())
			return;

		if (!event.isShiftDown())
		{
			int length = scale.length;
			// The character code picks the scale entry by remainder and an octave block by
			// quotient: with 12 entries, 'a' (97) plays scale[1] + 96.
			int i = c % length;

			System.out.println("scaleLength: " + length + " c: " + (int) c
					+ " index+ " + i);

			sound.Utils.play(scale[i] + (c / length) * length, 20);
		}
	}

	public void keyReleased(KeyEvent event)
	{
	}
}
