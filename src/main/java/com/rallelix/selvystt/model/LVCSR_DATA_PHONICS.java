/*
 * Holds one converted string and serializes it as an 8-byte little-endian length followed by the
 * string's bytes in the encoding from Lvcsr_Lib.getCharEncoding(). getByte first calls
 * getByteSize, which recomputes nPhonicsLen from the current string, so any value stored through
 * setPhonicsLen is overwritten there.
 */
package com.rallelix.selvystt.model;

import com.rallelix.selvystt.Lvcsr_Lib;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LVCSR_DATA_PHONICS {  //  Data for phonics Model
    private long nPhonicsLen = 0;				/**< 문자열 길이 */
    private String pPhonicsStr = null;		/**< 변환결과 문자열 */

    public int getByteSize() {
        try {
            // pPhonicsStr must be set before this call, because a null string throws
            // NullPointerException here. If the encoding is unsupported, the stack trace is
            // printed and nPhonicsLen keeps its previous value.
            nPhonicsLen = pPhonicsStr.getBytes(Lvcsr_Lib.getCharEncoding()).length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The 8 is the long length prefix, so a string that encodes to 5 bytes gives 8 + 5 = 13.
        return 8 + (int)nPhonicsLen;
    }

    public byte[] getByte() {
        ByteBuffer mBB = ByteBuffer.allocate(getByteSize());
        mBB.order(ByteOrder.LITTLE_ENDIAN);
        try {
            // The length is written as a long, which takes the 8 bytes counted in getByteSize.
            mBB.putLong(pPhonicsStr.getBytes(Lvcsr_Lib.getCharEncoding()).length);
            mBB.put(pPhonicsStr.getBytes(Lvcsr_Lib.getCharEncoding()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mBB.array();
    }

    public long getPhonicsLen() {
        return nPhonicsLen;
    }

    public void setPhonicsLen(long nPhonicsLen) {
        this.nPhonicsLen = nPhonicsLen;
    }

    public String getPhonicsStr() {
        return pPhonicsStr;
    }

    public void setPhonicsStr(String pPhonicsStr) {
        this.pPhonicsStr = pPhonicsStr;
    }
}
