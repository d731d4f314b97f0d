/*
 * Holds a start timeout and a duration timeout and writes them as two 8-byte little-endian longs,
 * start first, into the 16 bytes that getByteSize reports. getByte allocates exactly that size, so
 * the field layout and the size must change together.
 */
package com.rallelix.selvystt.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Data Timeout
 */
public class LVCSR_DATA_TIMEOUT {
    private long nStartTimeout = 0;									// [IN] Start Timeout
    private long nDurationTimeout = 0;									// [IN] Duration Timeout

    public int getByteSize() {
        return 16;
    }

    public byte[] getByte() {
        ByteBuffer mBB = ByteBuffer.allocate(getByteSize());
        mBB.order(ByteOrder.LITTLE_ENDIAN);
        mBB.putLong(nStartTimeout);
        mBB.putLong(nDurationTimeout);
        return mBB.array();
    }

    public long getStartTimeout() {
        return nStartTimeout;
    }

    public void setStartTimeout(long nStartTimeout) {
        this.nStartTimeout = nStartTimeout;
    }

    public long getDurationTimeout() {
        return nDurationTimeout;
    }

    public void setDurationTimeout(long nDurationTimeout) {
        this.nDurationTimeout = nDurationTimeout;
    }
}
