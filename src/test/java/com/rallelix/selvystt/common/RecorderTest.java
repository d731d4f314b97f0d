/*
 * Tests Recorder end to end, reading microphone input from a temporary PCM file named by the
 * stubs.microphone system property. The recorded bytes must come back through getData in order,
 * followed only by zeros. A second test checks AudioBuffer on its own.
 */
package com.rallelix.selvystt.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 16: Recorder records through the stand-in microphone (stubs/microphone) into its AudioBuffer. */
public class RecorderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void unset() {
		// Cleared after each test so the property does not reach later tests in the same JVM.
		System.clearProperty("stubs.microphone");
	}

	@Test
	public void recordsTheMicrophoneInOrderThenSilence() throws Exception {
		byte[] pcm = new byte[3200]; // 200 ms at 8 kHz
		for (int i = 0; i < pcm.length; i++)
			pcm[i] = (byte) (i * 7 + 1);
		File file = tmp.newFile("mic.pcm");
		try (FileOutputStream o = new FileOutputStream(file)) {
			o.write(pcm);
		}
		System.setProperty("stubs.microphone", file.getPath());

		Recorder recorder = new Recorder();
		assertTrue(recorder.record());
		assertFalse(recorder.record());
		assertTrue(recorder.isRun());
		Thread.sleep(700);
		assertTrue(recorder.stop());
		assertFalse(recorder.isRun());

		int recorded = recorder.getRemaindLen();
		// After 700 ms the test expects whole 3200-byte pieces, at least two of them. That is the
		// file's content plus at least one piece read past its end.
		assertTrue("recorded " + recorded, recorded >= 2 * 3200 && recorded % 3200 == 0);
		byte[] got = new byte[pcm.length];
		assertEquals(pcm.length, recorder.getData(got));
		assertArrayEquals(pcm, got);
		assertEquals(recorded - pcm.length, recorder.getRemaindLen());
		byte[] rest = new byte[recorded];
		assertEquals(recorded - pcm.length, recorder.getData(rest));
		// Everything after the file's content must be zero bytes.
		assertArrayEquals(new byte[recorded - pcm.length], Arrays.copyOf(rest, recorded - pcm.length));
		assertEquals(0, recorder.getRemaindLen());
	}

	@Test
	public void audioBufferSkipsAnEmptyChunk() {
		AudioBuffer buffer = new AudioBuffer();
		// An empty chunk must not block or end the buffer: the next chunk's bytes are still read,
		// in order.
		buffer.putAudioData(new byte[0], 0);
		buffer.putAudioData(new byte[] { 5, 6 }, 2);
		assertTrue(buffer.hasAudioData());
		assertEquals(5, buffer.getByte());
		assertEquals(6, buffer.getByte());
	}
}
