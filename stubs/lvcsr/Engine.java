/*
 * STAND-IN: the recognition engine of the LVCSR stand-in server (see LvcsrServer). It is not a
 * speech recogniser. It cuts 16-bit PCM into 10 ms frames, calls a frame speech when its RMS is
 * above a fixed threshold, makes a word of each run of speech frames (pauses of 100 ms or more
 * split words) and names a word by its pitch: the zero-crossing rate gives a frequency, rounded
 * to the nearest 100 Hz, and the word is the English name of that hundred's last digit.
 */
package lvcsr;

import java.util.ArrayList;
import java.util.List;

final class Engine {

	static final int SPEECH_RMS = 500;
	static final int PAUSE_MS = 100;
	static final String[] NAMES = { "zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine" };

	/** One recognised word; times in ms. */
	static final class Word {
		final String text;
		final int startMs, endMs;
		final double score;
		/** the word of the next-nearest hundred, and its score */
		final String alt;
		final double altScore;

		Word(String text, int startMs, int endMs, double score, String alt, double altScore) {
			this.text = text;
			this.startMs = startMs;
			this.endMs = endMs;
			this.score = score;
			this.alt = alt;
			this.altScore = altScore;
		}
	}

	final short[] pcm;
	final int rate;
	final boolean[] speech;
	final List<Word> words = new ArrayList<Word>();

	Engine(short[] pcm, int rate) {
		this.pcm = pcm;
		this.rate = rate;
		int frameLen = rate / 100;
		speech = new boolean[pcm.length / frameLen];
		for (int f = 0; f < speech.length; f++) {
			double sum = 0;
			for (int i = f * frameLen; i < (f + 1) * frameLen; i++)
				sum += (double) pcm[i] * pcm[i];
			speech[f] = Math.sqrt(sum / frameLen) > SPEECH_RMS;
		}
		int f = 0;
		while (f < speech.length) {
			if (!speech[f]) {
				f++;
				continue;
			}
			int first = f, last = f, crossings = 0, pairs = 0;
			for (int g = f + 1; g < speech.length && g - last - 1 < PAUSE_MS / 10; g++)
				if (speech[g])
					last = g;
			for (int i = first * frameLen + 1; i < (last + 1) * frameLen; i++) {
				if (!speech[i / frameLen] || !speech[(i - 1) / frameLen])
					continue;
				pairs++;
				if ((pcm[i - 1] >= 0) != (pcm[i] >= 0))
					crossings++;
			}
			f = last + 1;
			double freq = crossings / 2.0 * rate / pairs;
			long hundred = Math.round(freq / 100);
			long next = freq >= hundred * 100 ? hundred + 1 : Math.max(0, hundred - 1);
			words.add(new Word(NAMES[(int) (hundred % 10)], first * 10, (last + 1) * 10, score(freq, hundred),
					NAMES[(int) (next % 10)], score(freq, next)));
		}
	}

	private static double score(double freq, long hundred) {
		return Math.max(0, 1 - Math.abs(freq - hundred * 100) / 100);
	}

	int totalMs() {
		return (int) (pcm.length * 1000L / rate);
	}

	/** ms of silence after the last speech frame; the whole length when there is no speech */
	int trailingSilenceMs() {
		int f = speech.length;
		while (f > 0 && !speech[f - 1])
			f--;
		return (speech.length - f) * 10;
	}

	int speechMs() {
		int n = 0;
		for (boolean s : speech)
			if (s)
				n++;
		return n * 10;
	}

	String text() {
		StringBuilder sb = new StringBuilder();
		for (Word w : words)
			sb.append(sb.length() == 0 ? "" : " ").append(w.text);
		return sb.toString();
	}

	double confidence() {
		double sum = 0;
		for (Word w : words)
			sum += w.score;
		return words.isEmpty() ? 0 : sum / words.size();
	}

	int firstSpeechMs() {
		return words.isEmpty() ? 0 : words.get(0).startMs;
	}

	int lastSpeechMs() {
		return words.isEmpty() ? 0 : words.get(words.size() - 1).endMs;
	}
}
