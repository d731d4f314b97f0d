/*
 * Holds one channel's ID and status and fills them from a 16-byte little-endian record: an 8-byte
 * channel ID followed by an 8-byte status code that is mapped onto LVCSR_TYPE_CHANNEL.
 */
package com.rallelix.selvystt.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LVCSR_CHANNEL_LIST {
	private long nChannelID;				// ChannelID
	private LVCSR_TYPE_CHANNEL nChannelStat;				// Channel Status

	public LVCSR_CHANNEL_LIST()
	{
		this.nChannelID = 0;
		// Until setByte or setChannelStat runs, a new entry reports the failed status.
		this.nChannelStat = LVCSR_TYPE_CHANNEL.ASR_STAT_FAIL;
	}
	
	public void setByte(byte[] bytes)
	{
		if(bytes == null) return;
		
		ByteBuffer mBB = ByteBuffer.allocate(bytes.length);
		mBB.order(ByteOrder.LITTLE_ENDIAN);
		mBB.put(bytes);
		// Rewinds after the copy so the reads below start at byte 0; input shorter than 16 bytes
		// throws BufferUnderflowException.
		mBB.position(0);
		
		long CHSTAT = 0;

		this.nChannelID = mBB.getLong();
		
		CHSTAT = mBB.getLong();
		
		// Codes 0, 1 and 2 map to idle, wait and work; any other code, such as 7 or -1, is treated
		// as failed.
		if(CHSTAT == 0)
			this.nChannelStat = LVCSR_TYPE_CHANNEL.ASR_STAT_IDLE;
		else if(CHSTAT == 1)
			this.nChannelStat = LVCSR_TYPE_CHANNEL.ASR_STAT_WAIT;
		else if(CHSTAT == 2)
			this.nChannelStat = LVCSR_TYPE_CHANNEL.ASR_STAT_WORK;
		else
			this.nChannelStat = LVCSR_TYPE_CHANNEL.ASR_STAT_FAIL;
	}		

	public long getChannelID() {
		return nChannelID;
	}

	public void setChannelID(long nChannelID) {
		this.nChannelID = nChannelID;
	}

	public LVCSR_TYPE_CHANNEL getChannelStat() {
		return nChannelStat;
	}

	public void setChannelStat(LVCSR_TYPE_CHANNEL nChannelStat) {
		this.nChannelStat = nChannelStat;
	}

}
