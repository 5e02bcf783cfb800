/*
 * Prints the dividend yield of a fixed fund symbol taken from Quote, with a percent sign.
 * Separately, playNotes turns a series of daily closing prices and volumes into notes: price picks
 * the pitch and volume the note length.
 */
package sound.musica;

import finance.eod.EODQuotes;
import finance.stocks.quotes.Quote;

import graphics.grapher.Graph;

import gui.In;

import java.io.IOException;
import java.text.ParseException;

import javax.sound.midi.Instrument;
import javax.sound.midi.Synthesizer;

import math.Mat1;

import sound.SoundUtils;

import utils.StringUtils;

public class DividendTest
{
	public static void main(String args[]) throws ParseException, IOException
	{
		String symbol = "FSAGX";
		double yield = Quote.getYield(symbol);
		System.out.println("yield:" + StringUtils.getFormat(yield) + "%");
	}

	private static void playNotes(String symbol, String data[])
			throws ParseException
	{
		EODQuotes e = new EODQuotes(data);
		double volumes[] = e.getVolumes();
		double prices[] = e.getClosePrices();

		System.out.println("reverse");
		// The prices and volumes are re-read after reversing, so both run in the same direction.
		e = e.reverseRecords();

		prices = e.getClosePrices();
		volumes = e.getVolumes();
		Graph.graph(prices, "days", symbol, "prices");

		final int sampleSize = 200;

		// Both series are normalized with Mat1. Prices are then scaled by 127 to reach the MIDI
		// note range, and volumes by 500, which becomes the milliseconds TestMidi.playNote holds
		// each note on channel 0.
		Mat1.normalizeToMagnitudeOne(prices);
		Mat1.normalizeToMagnitudeOne(volumes);
		prices = Mat1.multiply(prices, 127.0);
		volumes = Mat1.multiply(volumes, 500.0);

		final int nVelocity = 127;

		SoundUtils.getSynthesizer();

		// Constructing TestMidi asks the user for an instrument in a dialog and opens the
		// synthesizer before any note plays.
		TestMidi tm = new TestMidi();

		for (int i = 0; i < prices.length; i++)
		{
			tm.playNote((int) prices[i], (int) volumes[i], 0);
		}
	}

	private static void oldBustedWay(Synthesizer synth)
	{
		Instrument[] instruments = synth.getAvailableInstruments();
		Instrument ins = (Instrument) In
				.getChoice(instruments, "select an instrument", "ints sel dial box");

		synth.loadInstrument(ins);
	}
}
