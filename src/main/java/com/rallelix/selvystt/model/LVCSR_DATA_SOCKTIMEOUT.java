/*
 * Holds connect and read timeouts in milliseconds and serializes them through getByte as two
 * little-endian 8-byte longs, connect first, for 16 bytes in all.
 */
package com.rallelix.selvystt.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LVCSR_DATA_SOCKTIMEOUT {
    private long nConnTimeOut = 0;			/**< 접속 타임아웃 msec 단위 */
    private long nReadTimeOut = 0;			/**< 리드 타임아웃 msec 단위*/

    public int getByteSize() {
        return 16;
    }

    public byte[] getByte() {
        ByteBuffer mBB = ByteBuffer.allocate(getByteSize());
        mBB.order(ByteOrder.LITTLE_ENDIAN);

        // For example, a connect timeout of 3000 (0x0BB8) fills offsets 0 to 7 with B8 0B 00 00 00
        // 00 00 00, and the read timeout follows at offset 8.
        mBB.putLong(this.nConnTimeOut);
        mBB.putLong(this.nReadTimeOut);

        return mBB.array();
    }

    public long getConnTimeOut() {
        return nConnTimeOut;
    }

    public void setConnTimeOut(long nConnTimeOut) {
        this.nConnTimeOut = nConnTimeOut;
    }

    public long getReadTimeOut() {
        return nReadTimeOut;
    }

    public void setReadTimeOut(long nReadTimeOut) {
        this.nReadTimeOut = nReadTimeOut;
    }
}
