/*
 * Opens a small window whose content pane gets a MusicMouseListener and whose frame gets a
 * KeyProcessor for playing notes from the keyboard. It then starts StochasticControl playing
 * random notes.
 */
package sound.musica;

import java.awt.Container;

import javax.swing.JLabel;

import sound.StochasticControl;

public class Main extends KeyProcessor
{
	static class MouseFrame extends gui.ExitFrame
	{
		MouseFrame()
		{
			Container contentPane = getContentPane();
			MusicMouseListener listener = new MusicMouseListener();
			KeyProcessor processor = new KeyProcessor();

			contentPane.addMouseMotionListener(listener);
			contentPane.addMouseListener(listener);

			addKeyListener(processor);

			contentPane.add(new JLabel("musica"));
			setSize(300, 300);
			setVisible(true);
		}
	}

	public static void main(String[] ss)
	{
		new MouseFrame();

		// Harmonic minor notes from 32 up to 74: 32, 34, 35, 37, 39, 40, 43, then the same shape
		// each octave, ending at 73.
		StochasticControl.randomNotes(Scales.getScale(ScaleManager.HARMONIC_MINOR, 32, 74), 10);
	}

	public static void testNote()
	{
		sound.Utils.play(sound.Utils.getSynthesizer(), 64, 127, 500);
	}
}
