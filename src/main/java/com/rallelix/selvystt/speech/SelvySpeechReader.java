/*
 * Declares a speech source that is set up for a codec, read into short sample arrays, then
 * finalized.
 */
package com.rallelix.selvystt.speech;

import com.rallelix.selvystt.model.LVCSR_TYPE_CODEC;

public interface SelvySpeechReader {
	
    public abstract boolean doInitialize(LVCSR_TYPE_CODEC codec);
    
    public abstract int doRead(short speechData[], int size);
    
    public abstract boolean doFinalize();
    
}
