/*
 * Plays notes on a Java Sound synthesizer after the user picks an instrument in a dialog. The
 * constructor loads that instrument over the first available one, opens the synthesizer and caches
 * its channels, which both playNote forms need. Each note is sent at velocity 127, held by
 * sleeping the calling thread, then released. The drum constants are General MIDI percussion key
 * numbers used on the drum channel.
 */
package sound.musica;

import gui.In;
import gui.run.RunJob;

import javax.sound.midi.Instrument;
import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Synthesizer;

import sound.SoundUtils;

public class TestMidi
{
    private Synthesizer synth = null;

    private MidiChannel[] channels = null;

    /**
     * Index 9 is MIDI channel 10, the drum channel.
     */
    private int channelNumber = 9;

    final int ACOUSTIC_BASS = 35;

    final int ACOUSTIC_SNARE = 38;

    final int HAND_CLAP = 39;

    final int PEDAL_HIHAT = 44;

    final int LO_TOM = 45;

    final int CLOSED_HIHAT = 42;

    final int CRASH_CYMBAL1 = 49;

    final int HI_TOM = 50;

    final int RIDE_BELL = 53;

    final int PROGRAM = 0;

    public TestMidi()
    {
        setInstrumentGui();
        try
        {
            // Opening must follow setInstrumentGui, which is what assigns synth. A synthesizer
            // that cannot be opened ends the program with status 1.
            synth.open();
        }
        catch (MidiUnavailableException e)
        {
            e.printStackTrace();
            System.exit(1);
        }
        System.out.println("synth.isOpen() = " + synth.isOpen());
        // Channels are read only after opening, and playNote indexes this array directly.
        channels = synth.getChannels();
    }

    public void setInstrumentGui()
    {
        synth = SoundUtils.getSynthesizer();
        Instrument[] availableInstruments = synth
                .getAvailableInstruments();
        Instrument ins = (Instrument) In.getChoice(
                availableInstruments, "select inst", "inst sel dial box");

        synth.loadInstrument(ins);
        // Per Synthesizer.remapInstrument, sounds that would use the first available instrument
        // now use the chosen one.
        synth.remapInstrument(availableInstruments[0], ins);
    }

    private void init()
    {
        System.out.println("channels = " + channels);

        double alpha = 1;
        Instrument[] instruments = synth.getAvailableInstruments();
        for (int i = 0; i < instruments.length; i++)
            System.out.println(instruments[i].toString() + i);

        repeatNote(instruments[0], .3 * alpha, CLOSED_HIHAT);
        repeatNote(instruments[0], .5 * alpha, CLOSED_HIHAT);
        repeatNote(instruments[0], .7 * alpha, CLOSED_HIHAT);

        repeatNote(instruments[0], 1.3 * alpha, CLOSED_HIHAT);
        repeatNote(instruments[0], 1.7 * alpha, CLOSED_HIHAT);
        repeatNote(instruments[0], 2.3 * alpha, CLOSED_HIHAT);
        repeatNote(instruments[0], 2.7 * alpha, CLOSED_HIHAT);

        // Blocks for 70 * 3 * 1000 = 210,000 ms, three and a half minutes, before closing the
        // synthesizer.
        sleep(70 * 3 * 1000);

        synth.close();
    }

    /**
     * @param instrument
     * @param interval
     * @param nn
     *          MIDI note num
     */
    private void repeatNote(Instrument instrument,
            double interval, final int nn)
    {
        synth.loadInstrument(instrument);
        // The anonymous RunJob subclass plays nn through the outer instance's playNote whenever
        // the job runs.
        new RunJob(interval)
        {
            @Override
            public void run()
            {
                TestMidi.this.playNote(nn);
            }
        };
    }

    public void playNote(int nn)
    {
        MidiChannel mc = channels[channelNumber];
        // Program 0, the standard drum kit on the drum channel.
        mc.programChange(PROGRAM);

        mc.noteOn(nn, 127);

        // The note lasts 150 ms, and the caller is blocked for that time.
        sleep(150);
        mc.noteOff(nn, 127);

    }

    /**
     * The channelNumber parameter shadows the field, so this form plays on whatever channel is
     * passed, with time as the hold in milliseconds.
     */
    public void playNote(int nn, int time, int channelNumber)
    {
        MidiChannel mc = channels[channelNumber];

        mc.noteOn(nn, 127);

        sleep(time);
        mc.noteOff(nn, 127);

    }

    private void testOpenSynthesizer()
    {
        try
        {
            synth.open();
        }
        catch (MidiUnavailableException e)
        {
            e.printStackTrace();
            System.exit(1);
        }
        System.out.println("synth=" + synth);
        System.out.println("synthOpen=" + synth.isOpen());
    }

    private void testGetSynthesizer()
    {
        try
        {
            synth = MidiSystem.getSynthesizer();
        }
        catch (MidiUnavailableException e)
        {
            System.out.println("Synthesizer not available");
        }
    }

    private Synthesizer initSynth()
    {
        // Returns the cached synthesizer when there is one. If MidiSystem fails, the stack trace
        // is printed and synth stays null.
        if (synth != null) return synth;
        try
        {
            synth = MidiSystem.getSynthesizer();
        }
        catch (MidiUnavailableException e)
        {
            e.printStackTrace();
        }
        return synth;
    }

    /**
     * Pauses the thread for the given number of milliseconds
     */
    private static void sleep(int nDuration)
    {
        // An interruption ends the pause early and is not rethrown.
        try
        {
            Thread.sleep(nDuration);
        }
        catch (InterruptedException ex)
        { // do nothing
        }
    }

    public static void main(String args[])
    {
        new TestMidi();

        System.out.println("This is TestMidi");
    }

    public void loadInstrument(Instrument ins)
    {
        synth.loadInstrument(ins);
    }
}
