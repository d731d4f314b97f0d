/*
 * Parses a little-endian channel-status report into a total count, a used count and one
 * LVCSR_CHANNEL_LIST entry per channel. The layout is two 8-byte counts followed by nChannelCnt
 * records of an 8-byte ID and an 8-byte status code.
 */
package com.rallelix.selvystt.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LVCSR_DATA_CHANNEL 
{
	private long nChannelCnt = 0;				// Total Channel Count
	private long nUsedCnt = 0;					// Used Total Count
	private LVCSR_CHANNEL_LIST[] pChannelInfo = null;          // Channel List
	
	public void setByte(byte[] bytes)
	{
		if(bytes == null) return;
		
		ByteBuffer mBB = ByteBuffer.allocate(bytes.length);
		mBB.order(ByteOrder.LITTLE_ENDIAN);
		mBB.put(bytes);
		mBB.position(0);
		
		this.nChannelCnt = mBB.getLong();
		
		this.nUsedCnt = mBB.getLong();
		
		// A count of zero or less leaves the array as it was (null on a fresh object); otherwise
		// the input must hold 16 + 16 × count bytes, e.g. 48 for two channels, or
		// BufferUnderflowException is thrown.
		if(nChannelCnt > 0) {
			this.pChannelInfo = new LVCSR_CHANNEL_LIST[(int)nChannelCnt];
			
			for(int i=0;i<nChannelCnt;i++)
			{
				long CHSTAT = 0;
				
				this.pChannelInfo[i] = new LVCSR_CHANNEL_LIST();
				this.pChannelInfo[i].setChannelID(mBB.getLong());
				
				CHSTAT = mBB.getLong();
				
				LVCSR_TYPE_CHANNEL STAT;
				
				// Same code-to-status mapping as LVCSR_CHANNEL_LIST.setByte; a change to one has
				// to be mirrored in the other.
				if(CHSTAT == 0)
					STAT = LVCSR_TYPE_CHANNEL.ASR_STAT_IDLE;
				else if(CHSTAT == 1)
					STAT = LVCSR_TYPE_CHANNEL.ASR_STAT_WAIT;
				else if(CHSTAT == 2)
					STAT = LVCSR_TYPE_CHANNEL.ASR_STAT_WORK;
				else
					STAT = LVCSR_TYPE_CHANNEL.ASR_STAT_FAIL;
				
				pChannelInfo[i].setChannelStat(STAT);
			}
		}
	}

	public long getChannelCnt() {
		return nChannelCnt;
	}

	public void setChannelCnt(long nChannelCnt) {
		this.nChannelCnt = nChannelCnt;
	}

	public long getUsedCnt() {
		return nUsedCnt;
	}

	public void setUsedCnt(long nUsedCnt) {
		this.nUsedCnt = nUsedCnt;
	}

	public LVCSR_CHANNEL_LIST[] getChannelInfo() {
		return pChannelInfo;
	}

	public void setChannelInfo(LVCSR_CHANNEL_LIST[] pChannelInfo) {
		this.pChannelInfo = pChannelInfo;
	}

	
	
}
