/*
 * Decodes a little-endian byte array into a count followed by that many fixed-size statistics
 * records, one LVCSR_STATDATE_LIST each. setByte fills both fields from one buffer. The plain
 * setters let callers replace either field, and nothing keeps nStatDateCnt equal to the array
 * length after that.
 */
package com.rallelix.selvystt.model;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LVCSR_DATA_STATDATE {
	// long + 4 ints + long + 2 floats + 2 ints + float
	private static final int STAT_DATE_RECORD_SIZE = 52;
	private long nStatDateCnt = 0;
	private LVCSR_STATDATE_LIST[] pStatDateInfo = null;

	// Parses a little-endian buffer: count followed by that many stat date records
	public void setByte(byte[] abyByte) {
		if(abyByte == null) return;
		ByteBuffer mBB = ByteBuffer.allocate(abyByte.length);
		mBB.order(ByteOrder.LITTLE_ENDIAN);
		mBB.put(abyByte);

		// put leaves the position at the end of the data, so it is reset before reading. Without
		// the reset, the first getLong would underflow.
		mBB.position(0);

		nStatDateCnt 		= mBB.getLong();

		// Rejects counts that the remaining bytes cannot hold. Example: a 60-byte input leaves 52
		// bytes after the count, so at most one record is accepted. A buffer shorter than 8 bytes
		// fails earlier, in getLong.
		if(nStatDateCnt > mBB.remaining() / STAT_DATE_RECORD_SIZE) {
			throw new BufferUnderflowException();
		}

		// A zero or negative count passes the check above but allocates nothing, so pStatDateInfo
		// keeps whatever it held before.
		if(nStatDateCnt > 0) {
			pStatDateInfo = new LVCSR_STATDATE_LIST[(int)nStatDateCnt];

			for (int i=0; i<nStatDateCnt; i++) {
				pStatDateInfo[i] = new LVCSR_STATDATE_LIST();
				pStatDateInfo[i].setStatTime(mBB.getLong());
				pStatDateInfo[i].setTotalSuccess(mBB.getInt());
				pStatDateInfo[i].setTotalFail(mBB.getInt());
				pStatDateInfo[i].setMaxClientFail(mBB.getInt());
				pStatDateInfo[i].setEtcFail(mBB.getInt());
				pStatDateInfo[i].setTotalBytes(mBB.getLong());
				pStatDateInfo[i].setTotalElapsedTime(mBB.getFloat());
				pStatDateInfo[i].setMaxElapsedTime(mBB.getFloat());
				pStatDateInfo[i].setMaxElapsedBytes(mBB.getInt());
				pStatDateInfo[i].setMaxBytesSize(mBB.getInt());
				pStatDateInfo[i].setMaxBytesElapsed(mBB.getFloat());
			}
		}
	}

	public long getStatDateCnt() {
		return nStatDateCnt;
	}

	public void setStatDateCnt(long nStatDateCnt) {
		this.nStatDateCnt = nStatDateCnt;
	}

	public LVCSR_STATDATE_LIST[] getStatDateInfo() {
		return pStatDateInfo;
	}

	public void setStatDateInfo(LVCSR_STATDATE_LIST[] pStatDateInfo) {
		this.pStatDateInfo = pStatDateInfo;
	}
}
