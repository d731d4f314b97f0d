/*
 * Serializes a keyword registration as an 8-byte model ID, an 8-byte name length and the name
 * bytes, little-endian, in the encoding that Lvcsr_Lib supplies. getByteSize computes 16 plus the
 * encoded name length and updates nKWDNameLen. getByte then allocates exactly that many bytes and
 * fills them in that order.
 */
package com.rallelix.selvystt.model;

import com.rallelix.selvystt.Lvcsr_Lib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Set Keyword
 */
public class LVCSR_DATA_WORD_KWD {
    private long nModelId = 0;									// [IN] Model ID
    private long nKWDNameLen = 0;									// [IN] Keywordì˜ ê¸¸ì´
    private String pKWDName = null;									// [IN] Keyword

    public int getByteSize() {
        try {
            nKWDNameLen = pKWDName.getBytes(Lvcsr_Lib.getCharEncoding()).length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Example: a 6-byte name gives 16 + 6 = 22 bytes.
        return 16 + (int) nKWDNameLen;
    }

    public byte[] getByte() {
        ByteBuffer mBB = ByteBuffer.allocate(getByteSize());
        mBB.order(ByteOrder.LITTLE_ENDIAN);
        mBB.putLong(nModelId);
        try {
            mBB.putLong(pKWDName.getBytes(Lvcsr_Lib.getCharEncoding()).length);
            mBB.put(pKWDName.getBytes(Lvcsr_Lib.getCharEncoding()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mBB.array();
    }

    public byte[] toByteArray(Object obj) {
        byte[] bytes = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.flush();
            oos.close();
            bos.close();
            bytes = bos.toByteArray();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return bytes;
    }

    /**
     * Writes a field of size + 1 bytes. Null or empty data becomes size spaces followed by a zero
     * byte. Otherwise the data bytes are written once, the loop index jumps past them, and zeros
     * fill the rest. Example: "ab" with size 4 writes a, b and three zeros. Data longer than size
     * is written whole with no zero after it. Unlike the other methods, it encodes with the
     * platform default charset.
     */
    private void putByte(ByteBuffer bb, String data, int size) {
        if (data == null || data.isEmpty()) {
            for (int i = 0; i < size; i++) {
                bb.put((byte) ' ');
            }
            bb.put((byte) 0);
        } else {
            for (int i = 0; i < size + 1; i++) {
                if (i < data.getBytes().length) {
                    bb.put(data.getBytes());
                    i = data.getBytes().length - 1;
                } else {
                    bb.put((byte) 0);
                }
            }
        }
    }

    public long getModelId() {
        return nModelId;
    }

    public void setModelId(long nModelId) {
        this.nModelId = nModelId;
    }

    public String getKWDName() {
        return pKWDName;
    }

    public void setKWDName(String pKWDName) {
        this.pKWDName = pKWDName;
    }
}
