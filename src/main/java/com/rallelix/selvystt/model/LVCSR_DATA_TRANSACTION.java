/*
 * Serializes a transaction ID as an 8-byte little-endian length followed by the ID's bytes in the
 * encoding that Lvcsr_Lib supplies. getByte sizes its buffer with getByteSize, which also
 * refreshes nTransactionIdLen. The length field and the buffer size therefore come from the same
 * encoding.
 */
package com.rallelix.selvystt.model;

import com.rallelix.selvystt.Lvcsr_Lib;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Data Transaction
 */
public class LVCSR_DATA_TRANSACTION {
    private long nTransactionIdLen = 0;									// [IN] transaction ID Length
    private String pTransactionId = null;								// [IN] transaction ID

    public int getByteSize() {
        try {
            nTransactionIdLen = pTransactionId.getBytes(Lvcsr_Lib.getCharEncoding()).length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Example: an ID that encodes to 5 bytes gives 8 + 5 = 13. A null ID throws
        // NullPointerException from getBytes before this point.
        return 8 + (int) nTransactionIdLen;
    }

    public byte[] getByte() {
        ByteBuffer mBB = ByteBuffer.allocate(getByteSize());
        mBB.order(ByteOrder.LITTLE_ENDIAN);
        try {
            mBB.putLong(pTransactionId.getBytes(Lvcsr_Lib.getCharEncoding()).length);
            mBB.put(pTransactionId.getBytes(Lvcsr_Lib.getCharEncoding()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mBB.array();
    }

    public String getTransactionId() {
        return pTransactionId;
    }

    public void setTransactionId(String pTransactionId) {
        this.pTransactionId = pTransactionId;
    }
}
