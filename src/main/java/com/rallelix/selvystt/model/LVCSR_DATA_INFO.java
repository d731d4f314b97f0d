/*
 * Holds the recognition request settings and serializes them into a fixed 36-byte little-endian
 * block of two 8-byte IDs followed by five 4-byte codes, each taken from its enum's getValue().
 * Every enum field has an initializer, so an object serialized before any setter call still
 * produces a full block.
 */
package com.rallelix.selvystt.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LVCSR_DATA_INFO {
	private long nModelId = 0;				//< (id) LDK model id
	private long nKwdId = 0;				//< 키워드 id
	private LVCSR_TYPE_CODEC nCodecType = LVCSR_TYPE_CODEC.CODEC_RAW_8K;			//< DATA codec 타입
	private LVCSR_SET_CHARSET nCharSet = LVCSR_SET_CHARSET.CHAR_SET_UTF8;				//< 문자셋 설정
	private LVCSR_USED_EPD bEpdUsed = LVCSR_USED_EPD.SERVER_EPD_USED_ON;			//< 서버 epd 사용 여부
	private LVCSR_USED_SCORE bScoreUsed = LVCSR_USED_SCORE.SCORE_USED_OFF;			//< Score(신뢰도) 사용 여부
	private LVCSR_USED_ASYNC_MID_RESULT bAsyncMidRstUsed = LVCSR_USED_ASYNC_MID_RESULT.ASYNC_MIDRST_USED_OFF; //< 비동기 중간 결과 사용 여부

	public int getByteSize()
	{
		// 36 = 8 (model id) + 8 (keyword id) + 5 × 4 for the codec, charset, EPD, score and async
		// mid-result codes; adding a field means raising this size, or the extra put throws
		// BufferOverflowException.
		return 36;
	}
	
	public byte[] getByte()
	{
		ByteBuffer mBB = ByteBuffer.allocate(getByteSize());
		mBB.order(ByteOrder.LITTLE_ENDIAN);
		
	    // Field order here is the output layout: model id in bytes 0–7, keyword id 8–15, codec
	    // 16–19, charset 20–23, EPD 24–27, score 28–31, async mid-result 32–35.
	    mBB.putLong(nModelId);
	    mBB.putLong(nKwdId);
	    // An enum field set to null through its setter throws NullPointerException at this point.
	    mBB.putInt(nCodecType.getValue());
	    mBB.putInt(nCharSet.getValue());
	    mBB.putInt(bEpdUsed.getValue());
	    mBB.putInt(bScoreUsed.getValue());
	    mBB.putInt(bAsyncMidRstUsed.getValue());
	    
		return mBB.array();
	}
	
	public long getModelId() {
		return nModelId;
	}

	public void setModelId(long nModelId) {
		this.nModelId = nModelId;
	}

	public long getKwdId() {
		return nKwdId;
	}

	public void setKwdId(long nKwdId) {
		this.nKwdId = nKwdId;
	}

	public LVCSR_TYPE_CODEC getCodecType() {
		return nCodecType;
	}

	public void setCodecType(LVCSR_TYPE_CODEC nCodecType) {
		this.nCodecType = nCodecType;
	}

	public LVCSR_SET_CHARSET getCharSet() {
		return nCharSet;
	}

	public void setCharSet(LVCSR_SET_CHARSET nCharSet) {
		this.nCharSet = nCharSet;
	}

	public LVCSR_USED_EPD getEpdUsed() {
		return bEpdUsed;
	}

	public void setEpdUsed(LVCSR_USED_EPD bEpdUsed) {
		this.bEpdUsed = bEpdUsed;
	}

	public LVCSR_USED_SCORE getScoreUsed() {
		return bScoreUsed;
	}

	public void setScoreUsed(LVCSR_USED_SCORE bScoreUsed) {
		this.bScoreUsed = bScoreUsed;
	}

	public LVCSR_USED_ASYNC_MID_RESULT getAsyncMidRstUsed() {
		return bAsyncMidRstUsed;
	}

	public void setAsyncMidRstUsed(LVCSR_USED_ASYNC_MID_RESULT bAsyncMidRstUsed) {
		this.bAsyncMidRstUsed = bAsyncMidRstUsed;
	}

	
}
