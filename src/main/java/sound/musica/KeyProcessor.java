/*
 * Plays a note while a key is held. KeyMap turns the typed character into a note number; pressing
 * sends note-on at velocity 127 and releasing sends the matching note-off.
 */
package sound.musica;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class KeyProcessor implements KeyListener
{
	/**
	 * Chromatic notes 23 through 64. KeyMap adds (2 + row) octaves, so the backquote key plays 23
	 * + 24 = 47.
	 */
	int[] scale = Scales.getScale(ChromaticScale.CHROMATIC, 23, 64);
	sound.PetriNodes pn = sound.SongReader.initMarkov(20);
        KeyMap km = new KeyMap(scale);

	public void keyPressed(KeyEvent event)
	{
		char keyChar = event.getKeyChar();
		sound.Utils.noteOn(km.getNoteNumber(keyChar), 127);
	}

	public void keyTyped(KeyEvent event)
	{

	}

	public void keyReleased(KeyEvent event)
	{
		char keyChar = event.getKeyChar();
                System.out.println("key released:" + (int) keyChar);
		sound.Utils.noteOff(km.getNoteNumber(keyChar));
	}
}
