package sound.musica;

import com.sun.speech.freetts.Voice;

final class Scales$1 implements Runnable
{
    final String tok;

    final Voice firstVoice;

    Scales$1(String s, Voice voice)
    {
        tok = s;
        firstVoice = voice;
    }

    @Override
    public void run()
    {
        String tok1 = tok;
        // Speaks the token captured at construction on whatever thread runs this.
        firstVoice.speak(tok1);
    }
}
