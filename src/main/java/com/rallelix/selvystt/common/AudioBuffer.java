/*
 * Queues audio chunks as a list of ByteBuffers with a read cursor, mReadPos, indexing the chunk
 * being consumed. putAudioData appends copies at the tail while getAudioData, getByte and
 * hasAudioData drain from the cursor, moving it past exhausted chunks. Every method is
 * synchronized on the instance, so one thread can write while another reads. Drained chunks stay
 * in the list until clear resets both list and cursor.
 */
package com.rallelix.selvystt.common;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class AudioBuffer {
	private ArrayList<ByteBuffer> mAudioBufferList = new ArrayList<ByteBuffer>();
	private int mReadPos = 0;

	public synchronized void clear() {

		mReadPos = 0;
		mAudioBufferList.clear();
	}

	public synchronized boolean hasAudioData() {
		if (mAudioBufferList.size() <= mReadPos) {
			return false;
		}

		ByteBuffer audioBuf = mAudioBufferList.get(mReadPos);

		if (audioBuf.hasRemaining() == true) {
			return true;
		}

		// 빈 버퍼는 건너뜀
		mReadPos++;
		// Recursion skips any run of empty chunks until one with data or the list end is found.
		return hasAudioData();
	}

	public synchronized int getRemaining() {
		int lRet = 0;
		if (mAudioBufferList.size() <= mReadPos) {
			return lRet;
		}

		ByteBuffer audioBuf = null;
		for (int i = mReadPos; i < mAudioBufferList.size(); i++) {
			audioBuf = mAudioBufferList.get(i);
			lRet += audioBuf.remaining();
		}

		return lRet;
	}

	/**
	 * Returns 0 when nothing is left, which a caller cannot tell from a zero byte without asking
	 * hasAudioData first.
	 */
	public synchronized byte getByte() {
		byte lRet = 0;

		ByteBuffer audioBuf = null;
		if (mAudioBufferList.size() <= mReadPos) {
			return lRet;
		}

		audioBuf = mAudioBufferList.get(mReadPos);

		if (audioBuf.hasRemaining() == true) {
			lRet = audioBuf.get();
			if (audioBuf.hasRemaining() == false) {
				mReadPos++;
			}
		} else {
			// 빈 버퍼는 건너뜀
			mReadPos++;
			return getByte();
		}

		return lRet;
	}

	public synchronized void putAudioData(byte[] audioData, int audioLen) {
		int dataLen = audioLen;
		// Copies at most audioData.length bytes, e.g. audioLen 4000 with a 3200-byte array stores
		// 3200; a negative audioLen makes allocate throw IllegalArgumentException.
		if (audioData.length < audioLen) {
			dataLen = audioData.length;
		}

		ByteBuffer audioBuf = ByteBuffer.allocate(dataLen);
		audioBuf.order(ByteOrder.LITTLE_ENDIAN);
		audioBuf.put(audioData, 0, dataLen);
		// Rewinding to 0 leaves the whole chunk readable by the getters.
		audioBuf.position(0);

		mAudioBufferList.add(audioBuf);
	}

	public synchronized int getAudioData(byte[] audioData) {
		ByteBuffer audioBuf = null;

		if (audioData == null) {
			return -1;
		}

		int requestByteLen = audioData.length;
		int procByteLen = 0;
		int bufferByteLen = 0;

		// Copies across chunk boundaries until the array is full or the queue runs out, e.g.
		// chunks of 3 and 5 bytes with a 6-byte array give 3 + 3, leave 2 queued and return 6.
		while (requestByteLen > procByteLen) {
			if (mAudioBufferList.size() <= mReadPos) {
				break;
			}

			audioBuf = mAudioBufferList.get(mReadPos);
			if (audioBuf.hasRemaining() == true) {
				int rest = audioBuf.remaining();

				if (rest > (requestByteLen - procByteLen)) {
					bufferByteLen = requestByteLen - procByteLen;
				} else {
					bufferByteLen = rest;
				}

				try {
					audioBuf.get(audioData, procByteLen, bufferByteLen);

					if (audioBuf.hasRemaining() == false) {
						mReadPos++;
					}

					procByteLen += bufferByteLen;
				} catch (BufferUnderflowException e) {
					e.printStackTrace();
					return -1;
				}
			} else {
				// 빈 버퍼는 건너뜀
				mReadPos++;
			}
		}

		return procByteLen;
	}
}
