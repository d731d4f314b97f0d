/*
 * Serializes a file as a little-endian record: an 8-byte name length, the name bytes in the
 * encoding from Lvcsr_Lib.getCharEncoding(), an 8-byte data length taken from nLeng, then the
 * bytes of pBuff. getByteSize computes the buffer size, also storing the encoded name length, and
 * getByte fills a buffer of that size in this order.
 */
package com.rallelix.selvystt.model;

import com.rallelix.selvystt.Lvcsr_Lib;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LVCSR_DATA_FILE 
{
	private long nFileNameLen = 0;	/**< 파일명 문자열 길이  */  
	private String pFileNameStr = null; /**< 파일명 문자열  */  
	private long nLeng = 0;	/**< 파일 데이터 길이  */  
	private byte[] pBuff = null;  /**< 파일 데이터  */  
	
	public int getByteSize()
	{
		try {
			nFileNameLen = pFileNameStr.getBytes(Lvcsr_Lib.getCharEncoding()).length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// For example, a name encoding to 10 bytes with nLeng of 1000 gives 8 + 10 + 8 + 1000 =
		// 1026 bytes; the data part is sized from nLeng, not from pBuff, so the two must agree for
		// the data to fit.
		return 8 + (int)nFileNameLen + 8  + (int)nLeng;
	}
	
	public byte[] getByte()
	{
		ByteBuffer mBB = ByteBuffer.allocate(getByteSize());
		mBB.order(ByteOrder.LITTLE_ENDIAN);
		
		try {
			mBB.putLong(pFileNameStr.getBytes(Lvcsr_Lib.getCharEncoding()).length);
			mBB.put(pFileNameStr.getBytes(Lvcsr_Lib.getCharEncoding()));
			mBB.putLong(nLeng);
			mBB.put(pBuff);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    
		return mBB.array();
	}

	public long getFileNameLen() {
		return nFileNameLen;
	}

	public void setFileNameLen(long nFileNameLen) {
		this.nFileNameLen = nFileNameLen;
	}

	public String getFileNameStr() {
		return pFileNameStr;
	}

	public void setFileNameStr(String pFileNameStr) {
		this.pFileNameStr = pFileNameStr;
	}

	public long getLeng() {
		return nLeng;
	}

	public void setLeng(long nLeng) {
		this.nLeng = nLeng;
	}

	public byte[] getBuff() {
		return pBuff;
	}

	public void setBuff(byte[] pBuff) {
		this.pBuff = pBuff;
	}
	
}
