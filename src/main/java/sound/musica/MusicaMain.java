/*
 * Opens a plain AWT frame with a MusicMouseListener and a MusicaKeyProcessor. It then prints each
 * character code below 127 with its character and its remainder mod 12, the scale index
 * MusicaKeyProcessor uses for a twelve-entry scale.
 */
package sound.musica;

import java.awt.Frame;

import sound.Utils;

public class MusicaMain extends MusicaKeyProcessor
{
	static class MouseFrame extends Frame
	{
		MouseFrame()
		{
			setSize(200, 200);
			setVisible(true);

			MusicMouseListener mouser = new MusicMouseListener();
			MusicaKeyProcessor kp = new MusicaKeyProcessor();

			addMouseMotionListener(mouser);
			addMouseListener(mouser);
			addKeyListener(kp);
		}
	}

	public static void main(String[] ss)
	{
		new MouseFrame();
		for (int i = 0; i < 127; i++)
			System.out.println(i + "=" + (char) i + " " + (i % 12));
	}

	public static void testNote()
	{
		Utils.play(Utils.getSynthesizer(), 64, 127, 500);
	}
}
