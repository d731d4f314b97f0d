/*
 * Converts a keyword result to and from a fixed 256-byte block: the symbol in the first 128 bytes
 * and the token in the last 128, each zero-padded and encoded with Lvcsr_Lib.getCharEncoding().
 */
package com.rallelix.selvystt.model;

import com.rallelix.selvystt.Lvcsr_Lib;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LVCSR_DATA_KWD_RESULT {
	private String szToken = null;	/**< 문자열 */  
	private String szSymbol = null; /**< 심볼 문자열 */  
	
	public void setByte(byte[] bytes)
	{
		if(bytes == null) return;
		
		byte[] cToken = new byte[128];
		byte[] cSymbol = new byte[128];
		
		ByteBuffer mBB = ByteBuffer.allocate(bytes.length);
		mBB.order(ByteOrder.LITTLE_ENDIAN);
		mBB.put(bytes);
		mBB.position(0);
		
		// Symbol is read before token to match the layout getByte writes; input shorter than 256
		// bytes throws BufferUnderflowException.
		mBB.get(cSymbol);
		mBB.get(cToken);
		
		try {
			// trim drops the zero padding
			szToken = new String(cToken, Lvcsr_Lib.getCharEncoding()).trim();
			szSymbol = new String(cSymbol, Lvcsr_Lib.getCharEncoding()).trim();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
	}
	
	public byte[] getByte()
	{
		// Starts all zero, so a short string leaves padding behind it: a 5-byte symbol fills bytes
		// 0–4 and leaves 5–127 zero.
		byte[] combined = new byte[256];
		byte[] cToken = new byte[128];
		byte[] cSymbol = new byte[128];

		try {
			// These reassignments replace the 128-byte arrays above with arrays of the encoded
			// length; a null szSymbol or szToken throws NullPointerException.
			cSymbol = szSymbol.getBytes(Lvcsr_Lib.getCharEncoding());
			cToken = szToken.getBytes(Lvcsr_Lib.getCharEncoding());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// An encoded symbol or token longer than 128 bytes is cut to its 128-byte area.
		for(int i=0;i<cSymbol.length && i<128;i++)
		{
			combined[i] = cSymbol[i];
		}
		
		for(int j=0;j<cToken.length && j<128;j++)
		{
			combined[128 + j] = cToken[j];
		}
		
		return combined;
	}
	
	public int getByteSize()
	{
		return 256; // symbol 128 + token 128
	}
	
	public String getStrToken() {
		return szToken;
	}

	public void setStrToken(String strToken) {
		this.szToken = strToken;
	}

	public String getStrSymbol() {
		return szSymbol;
	}

	public void setStrSymbol(String strSymbol) {
		this.szSymbol = strSymbol;
	}

}
