/*
 * Captures microphone audio on a background thread into an AudioBuffer that callers drain with
 * getData. record starts a worker that opens a 16-bit signed mono little-endian capture line at
 * mSampleRate and loops while the volatile isRunning flag is set; stop clears the flag and joins
 * the worker. The sample rate is read only when the worker starts, so setSampleRate affects the
 * next record call.
 */
package com.rallelix.selvystt.common;

import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

public class Recorder {
	private AudioBuffer mAudioBuffer = new AudioBuffer();
	private worker mWorker = null;
	private volatile boolean isRunning = false;
	private float mSampleRate = 8000.0f;

	private class worker extends Thread {
		public void run() {
			boolean bigEndian = false;
			int sampleSizeInBits = 16;
			int channels = 1;
			boolean signed = true;

			AudioFormat format = new AudioFormat(mSampleRate, sampleSizeInBits, channels, signed, bigEndian);
			DataLine.Info info = new DataLine.Info(TargetDataLine.class, format);
			TargetDataLine line = null;
			AudioInputStream ais = null;

			try {
				line = (TargetDataLine) AudioSystem.getLine(info);
				line.open(format);
				line.start();

				ais = new AudioInputStream(line);
			} catch (LineUnavailableException e) {
				e.printStackTrace();
				// Clearing the flag here keeps the read loop below from running when no capture
				// line is available.
				isRunning = false;
			}

			// At the default 8000 Hz, 16-bit mono is 16000 bytes per second, so 3200 bytes hold
			// 200 ms of audio.
			int frameSize = 3200; // 한 번에 읽는 바이트 수
			byte[] buffer = new byte[frameSize];

			while (isRunning) {
				try {
					int readLen = ais.read(buffer, 0, frameSize);
					mAudioBuffer.putAudioData(buffer, readLen);
					sleep(100);
				} catch (IOException e) {
					e.printStackTrace();
					isRunning = false;
					break;
				} catch (InterruptedException e) {
					e.printStackTrace();
					isRunning = false;
					break;
				}
			}

			if (ais != null) {
				try {
					ais.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (line != null) {
				line.stop();
				line.close();
			}

		}
	}

	public boolean isRun() {
		return isRunning;
	}

	public int getData(byte[] buffer) {
		return mAudioBuffer.getAudioData(buffer);
	}

	public int getRemaindLen() {
		return mAudioBuffer.getRemaining();
	}

	public boolean record() {
		// A second record while running returns false and starts no other worker.
		if (isRunning == true) {
			return false;
		}

		isRunning = true;
		mWorker = new worker();
		mWorker.start();

		return true;
	}

	public boolean stop() {
		if (isRunning == false) {
			return true;
		}

		if (mWorker == null) {
			return true;
		}

		isRunning = false;

		try {
			// Waits for the worker to finish its current read and close the line before returning.
			mWorker.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
			return false;
		}

		mWorker = null;

		return true;
	}

	public float getSampleRate() {
		return mSampleRate;
	}

	public void setSampleRate(float mSampleRate) {
		this.mSampleRate = mSampleRate;
	}
}
