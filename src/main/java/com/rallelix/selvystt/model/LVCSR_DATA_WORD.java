/*
 * Serializes a detected keyword, all little-endian: model ID, name length and name bytes, then the
 * result count, then each LVCSR_DATA_KWD_RESULT in its own 256-byte slot. getByte relies on
 * getByteSize both for the buffer size and to refresh nKWDNameLen from the current name.
 * toByteArray is separate and uses Java object serialization instead.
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
 * Data Keyword
 */
public class LVCSR_DATA_WORD {
    private long nModelId = 0;									// [OUT] Model ID
    private long nKWDNameLen = 0;									// [OUT] ê²€ì¶œëœ Keywordì˜ ê¸¸ì´
    private String pKWDName = null;									// [OUT] ê²€ì¶œëœ Keyword
    private long nKWDResultCnt = 0;									// [OUT] ê²€ì¶œëœ Keywordì˜ ê²°ê³¼ ê°œìˆ˜
    private LVCSR_DATA_KWD_RESULT[] pKWDResult = null;					// [OUT] ê²€ì¶œëœ Keywordì˜ ê²°ê³¼ë¥¼ ë‹´ê³ ìˆëŠ” êµ¬ì¡°ì²´

    public int getByteSize() {
        int pResultSize = 0;
        // each keyword result occupies a fixed 256-byte slot
        for (int i = 0; i < nKWDResultCnt; i++)
            pResultSize += 256;
        try {
            // If the encoding is rejected, nKWDNameLen keeps its previous value.
            nKWDNameLen = pKWDName.getBytes(Lvcsr_Lib.getCharEncoding()).length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The 16 covers the model ID and name-length longs, and the 8 covers the result count.
        // Example: a 4-byte name with 2 results gives 16 + 4 + 8 + 512 = 540.
        return 16 + (int) nKWDNameLen + 8 + pResultSize;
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

        mBB.putLong(nKWDResultCnt);
        if (nKWDResultCnt > 0) {
            // The slots start zero-filled, so a result shorter than 256 bytes is padded with
            // zeros. pKWDResult must hold at least nKWDResultCnt entries, or the loop below fails.
            byte[] cRecogResult = new byte[(int) (nKWDResultCnt * 256L)];
            for (int i = 0; i < nKWDResultCnt; i++) {
                System.arraycopy(pKWDResult[i].getByte(), 0, cRecogResult, i * 256, pKWDResult[i].getByteSize());
            }
            mBB.put(cRecogResult);
        }
        return mBB.array();
    }

    /**
     * Returns the standard Java serialized form of obj, or null if writing fails, for example when
     * the object is not Serializable.
     */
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

    public long getKWDResultCnt() {
        return nKWDResultCnt;
    }

    public void setKWDResultCnt(long nKWDResultCnt) {
        this.nKWDResultCnt = nKWDResultCnt;
    }

    public LVCSR_DATA_KWD_RESULT[] getKWDResult() {
        return pKWDResult;
    }

    public void setKWDResult(LVCSR_DATA_KWD_RESULT[] pKWDResult) {
        this.pKWDResult = pKWDResult;
    }
}
