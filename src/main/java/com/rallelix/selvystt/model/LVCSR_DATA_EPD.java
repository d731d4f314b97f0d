/*
 * Converts a start/end time pair to and from a 16-byte little-endian record with start in bytes
 * 0–7 and end in bytes 8–15, so getByte's output read back by setByte restores both values.
 */
package com.rallelix.selvystt.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LVCSR_DATA_EPD 
{
	private long nStart = 0;			// 시작시간
	private long nEnd = 0;			// 종료시간

	public void setByte(byte[] bytes)
	{
		// Null leaves the current values untouched; fewer than 16 bytes throws
		// BufferUnderflowException, and bytes beyond the first 16 are ignored.
		if(bytes == null) return;
		
		ByteBuffer mBB = ByteBuffer.allocate(bytes.length);
		mBB.order(ByteOrder.LITTLE_ENDIAN);
		mBB.put(bytes);
		mBB.position(0);
		
		this.nStart = mBB.getLong();
		this.nEnd = mBB.getLong();
		
	}

	public byte[] getByte()
	{
		ByteBuffer mBB = ByteBuffer.allocate(16);
		mBB.order(ByteOrder.LITTLE_ENDIAN);
		
	    mBB.putLong(nStart);
	    mBB.putLong(nEnd);
	    
		return mBB.array();
	}

	public long getStart() {
		return nStart;
	}

	public void setStart(long nStart) {
		this.nStart = nStart;
	}

	public long getEnd() {
		return nEnd;
	}

	public void setEnd(long nEnd) {
		this.nEnd = nEnd;
	}
	
}
