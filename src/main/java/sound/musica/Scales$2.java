package sound.musica;

final class Scales$2 implements Runnable
{
    @Override
    public void run()
    {
        Scales.testWholeNotes();
    }
}
