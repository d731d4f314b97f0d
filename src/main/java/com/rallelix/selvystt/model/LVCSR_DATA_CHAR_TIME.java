/*
 * Serializes one character time value as a single 8-byte little-endian long, so getByte returns
 * exactly the 8 bytes that getByteSize reports.
 */
package com.rallelix.selvystt.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LVCSR_DATA_CHAR_TIME {
	private long nCharSec = 0;	/**< 문자열 시간 길이  */  	
	
	public int getByteSize()
	{
		return 8;
	}
	
	public byte[] getByte()
	{
		ByteBuffer mBB = ByteBuffer.allocate(getByteSize());
		mBB.order(ByteOrder.LITTLE_ENDIAN);
		
	    mBB.putLong(nCharSec);
	    
		return mBB.array();
	}

	public long getCharSec() {
		return nCharSec;
	}

	public void setCharSec(long nCharSec) {
		this.nCharSec = nCharSec;
	}
}
