/*
 * Serializes an authentication string as an 8-byte little-endian byte count followed by the
 * string's bytes in the encoding from Lvcsr_Lib.getCharEncoding().
 */
package com.rallelix.selvystt.model;

import com.rallelix.selvystt.Lvcsr_Lib;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LVCSR_DATA_AUTHENTICATION {
	private long nAuthenticationLen = 0;	/**< 인증 문자열 길이  */  
	private String pAuthentication = null; /**< 인증 문자열  */  
	
	public int getByteSize()
	{
		try {
			// Recomputes the stored length from the current string on each call, so the field
			// holds the encoded byte count rather than the character count; a null string throws
			// NullPointerException.
			nAuthenticationLen = pAuthentication.getBytes(Lvcsr_Lib.getCharEncoding()).length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// For example, a string that encodes to 5 bytes gives 8 + 5 = 13 bytes.
		return 8 + (int)nAuthenticationLen;
	}
	
	public byte[] getByte()
	{
		// getByteSize also sets nAuthenticationLen as a side effect before the buffer is filled.
		ByteBuffer mBB = ByteBuffer.allocate(getByteSize());
		mBB.order(ByteOrder.LITTLE_ENDIAN);
		
		try {
			mBB.putLong(pAuthentication.getBytes(Lvcsr_Lib.getCharEncoding()).length);
			mBB.put(pAuthentication.getBytes(Lvcsr_Lib.getCharEncoding()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    
		return mBB.array();
	}

	public long getAuthenticationLen() {
		return nAuthenticationLen;
	}

	public void setAuthenticationLen(long nAuthenticationLen) {
		this.nAuthenticationLen = nAuthenticationLen;
	}

	public String getAuthentication() {
		return pAuthentication;
	}

	public void setAuthentication(String pAuthentication) {
		this.pAuthentication = pAuthentication;
	}

}
