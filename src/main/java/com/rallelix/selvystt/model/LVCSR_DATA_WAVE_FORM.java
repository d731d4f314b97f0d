/*
 * Holds a single size value for a wave structure, which stays zero until it is set.
 */
package com.rallelix.selvystt.model;

public class LVCSR_DATA_WAVE_FORM {
	private long nWaveFormSize = 0;								// [MUST] WAVE STRUCT ê¸¸ì´

	public long getWaveFormSize() {
		return nWaveFormSize;
	}

	public void setWaveFormSize(long nWaveFormSize) {
		this.nWaveFormSize = nWaveFormSize;
	}
}
