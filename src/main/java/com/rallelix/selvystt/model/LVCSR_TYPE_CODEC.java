package com.rallelix.selvystt.model;

/**
 * Each constant carries the integer code it is exchanged as; getLvcsrTypeCodecById maps that code
 * back, so both must change together.
 */
public enum LVCSR_TYPE_CODEC {
	CODEC_RAW_8K(0),			//8KHz pcm raw 16bit singlechanel type
	CODEC_RAW_16K(1),			//16KHz pcm raw 16bit singlechanel type
	CODEC_ULAW_8K(2),			//8KHZ u law 8bit singlechanel  tpye
	CODEC_ALAW_8K(3),			//8KHZ a law 8bit singlechanel  type
	CODEC_SPEEX_16K(4);		//16KHz speex singlechanel type	
	private int value = 0;
	private LVCSR_TYPE_CODEC(int value) {
		this.value = value;
	}
	public int getValue() {
		return this.value;
	}	
	/**
	 * Get LVCSR_TYPE_CODEC enum type by his id
	 * @param id numeric value of the codec
	 * @return matching constant, or null if the id is unknown
	 */
	public static LVCSR_TYPE_CODEC getLvcsrTypeCodecById(int id) {
		LVCSR_TYPE_CODEC event = null;
		// Codes outside 0 to 4 fall to default and return null, so callers must check before use.
		switch (id) {
		case 0:
			event = CODEC_RAW_8K;
			break;
		case 1:
			event = CODEC_RAW_16K;
			break;
		case 2:
			event = CODEC_ULAW_8K;			
		    break;
		case 3:
			event = CODEC_ALAW_8K;			
		    break;
		case 4:
			event = CODEC_SPEEX_16K;			
		    break;
		default:
			break;
		}
		
		return event;
	}
}
