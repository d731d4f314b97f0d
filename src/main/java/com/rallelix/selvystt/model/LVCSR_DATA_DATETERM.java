/*
 * Serializes a start/end date pair into 16 little-endian bytes.
 */
package com.rallelix.selvystt.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LVCSR_DATA_DATETERM {
	private long	nStartDate = 0;		/**< 시작 날자  */  		
	private long    nEndDate = 0;		/**< 종료 날자 */		

	public int getByteSize()
	{
		return 16;
	}
	
	public byte[] getByte()
	{
		ByteBuffer mBB = ByteBuffer.allocate(getByteSize());
		mBB.order(ByteOrder.LITTLE_ENDIAN);
		
	    // Order matters: the start value fills bytes 0–7 and the end value bytes 8–15, so swapping
	    // these calls swaps the fields in the output.
	    mBB.putLong(nStartDate);
	    mBB.putLong(nEndDate);
	    
		return mBB.array();
	}

	public long getStartDate() {
		return nStartDate;
	}

	public void setStartDate(long nStartDate) {
		this.nStartDate = nStartDate;
	}

	public long getEndDate() {
		return nEndDate;
	}

	public void setEndDate(long nEndDate) {
		this.nEndDate = nEndDate;
	}
	
}
