/*
 * Wraps one float margin and serializes it as a 4-byte little-endian value.
 */
package com.rallelix.selvystt.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LVCSR_DATA_MARGIN {
    private float fEpdMargin = 0;		/**< 여백설정 값 */

    public int getByteSize() {
        return 4;
    }

    public byte[] getByte() {
        ByteBuffer mBB = ByteBuffer.allocate(getByteSize());
        mBB.order(ByteOrder.LITTLE_ENDIAN);

        // For example, 0.5f (bit pattern 0x3F000000) is written as the bytes 00 00 00 3F.
        mBB.putFloat(this.fEpdMargin);

        return mBB.array();
    }



    public float getEpdMargin() {
        return fEpdMargin;
    }



    public void setEpdMargin(float fEpdMargin) {
        this.fEpdMargin = fEpdMargin;
    }

}
