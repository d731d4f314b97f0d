/*
 * Connects a Lvcsr_Worker recognition session to a simple Listener, while also serving as the
 * worker's audio source and its event callback. Settings stored through the setters are handed to
 * the worker only when it asks for them through onStart, onLogInfo, onTransInfo, onEpdTimeOut and
 * onEpdMargin, so they should be in place before startListening. Audio flows from a
 * SelvySpeechReader through onOpen, onFetch and onClose. Worker events become Listener calls. The
 * flags isCancel, isResult and isError are cleared by startListening, raised during the session
 * and read by onFinish to pick the closing notification.
 */
package com.rallelix.selvystt.speech;

import com.rallelix.selvystt.library.AudioReader;
import com.rallelix.selvystt.library.Lvcsr_Callback;
import com.rallelix.selvystt.library.Lvcsr_Worker;
import com.rallelix.selvystt.model.LVCSR_DATA_INFO;
import com.rallelix.selvystt.model.LVCSR_DATA_LOGINFO;
import com.rallelix.selvystt.model.LVCSR_DATA_MARGIN;
import com.rallelix.selvystt.model.LVCSR_DATA_MODEL;
import com.rallelix.selvystt.model.LVCSR_DATA_TIMEOUT;
import com.rallelix.selvystt.model.LVCSR_DATA_TRANSACTION;
import com.rallelix.selvystt.model.LVCSR_RECOG_MID_RESULT;
import com.rallelix.selvystt.model.LVCSR_RECOG_RESULT;
import com.rallelix.selvystt.model.LVCSR_SET_CHARSET;
import com.rallelix.selvystt.model.LVCSR_TYPE_CODEC;
import com.rallelix.selvystt.model.LVCSR_USED_ASYNC_MID_RESULT;
import com.rallelix.selvystt.model.LVCSR_USED_EPD;
import com.rallelix.selvystt.model.LVCSR_USED_SCORE;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SelvySpeechRecognizer implements AudioReader, Lvcsr_Callback {
	private long mModelID = 0;
	private long mKwdID = 0;
	private long mSetSampleRateType = 0;
	/**
	 * Matches sample-rate type 0, the value mSetSampleRateType starts with.
	 */
	private LVCSR_TYPE_CODEC mCodecType = LVCSR_TYPE_CODEC.CODEC_RAW_8K;
	private LVCSR_SET_CHARSET mCharSet = LVCSR_SET_CHARSET.CHAR_SET_UTF8;
	private long mSetEPDType = 0;
	/**
	 * Until setEPDType is called, getEPDType returns 0 while this stays SERVER_EPD_USED_ON, which
	 * setEPDType maps from 1, not 0.
	 */
	private LVCSR_USED_EPD mUsedEPD = LVCSR_USED_EPD.SERVER_EPD_USED_ON;
	private LVCSR_USED_SCORE mUsedScore = LVCSR_USED_SCORE.SCORE_USED_OFF;
	private LVCSR_USED_ASYNC_MID_RESULT mAsyncMidRstUsed = LVCSR_USED_ASYNC_MID_RESULT.ASYNC_MIDRST_USED_ON;

	private String mHost = "";
	private int mPort = 0;
	/**
	 * Both timeouts and mTransFlag are passed unchanged to RecogStart; only the three-value
	 * setServer overload changes them.
	 */
	private int mConnTimeOut = 10;
	private int mReadTimeOut = 30;
	private int mTransFlag = 0;

	private Listener mListener = null;

	/**
	 * Set by cancel; onFinish then returns without notifying the listener.
	 */
	private boolean isCancel = false;

	/**
	 * Set only when onResult receives a non-empty string; otherwise onFinish reports error 4.
	 */
	private boolean isResult = false;

	/**
	 * Set by onError so onFinish does not add a second notification after the error already sent.
	 */
	private boolean isError = false;

	private Lvcsr_Worker mWorker = new Lvcsr_Worker();
	private SelvySpeechReader mAudioReader = null;

	/**
	 * The worker is given this object, not audioReader, as its audio source, so every fetch goes
	 * through onFetch's byte conversion and delay.
	 */
	public SelvySpeechRecognizer(SelvySpeechReader audioReader) {
		mAudioReader = audioReader;
		mWorker.setAudioReader(this);
		mWorker.setCallback(this);
	}

	private boolean isPrintLog = false;

	private int maxSilence = 15000;
	private int maxInterval = 3000;

	/**
	 * The log items stay null until their setters are called, and onLogInfo passes them on as they
	 * are.
	 */
	private String tloItemSId = null;
	private String tloItemDevInfo = null;
	private String tloItemOsInfo = null;
	private String tloItemNwInfo = null;
	private String tloItemDevModel = null;
	private String tloItemCarrierType = null;
	private String tloItemScnName = null;
	private String tloItemCallId = null;
	private String tloItemTransactionId = null;
	private String tloItemStartMessage = null;

	private String mTransactionId = null;

	private long mStartTimeOut = 0L;
	private long mDurationTimeOut = 0L;

	private float mEpdMargin = 0.0f;

	/**
	 * Milliseconds slept after every onFetch call; the default of 0 adds no pacing.
	 */
	private int ClientDelayTime;

	public int getMaxSilence() {
		return maxSilence;
	}

	public void setMaxSilence(int maxSilence) {
		this.maxSilence = maxSilence;
	}

	public int getMaxInterval() {
		return maxInterval;
	}

	public void setMaxInterval(int maxInterval) {
		this.maxInterval = maxInterval;
	}

	public long getSampleRateType() {
		return mSetSampleRateType;
	}

	/**
	 * Codes 0 to 4 choose a codec, for example 1 gives CODEC_RAW_16K. Any other code leaves
	 * mCodecType unchanged but is still stored, so the getter can return a code that has no codec.
	 */
	public void setSampleRateType(long mSetSampleRateType) 
	{
		if (mSetSampleRateType == 0) {
			this.mCodecType = LVCSR_TYPE_CODEC.CODEC_RAW_8K;
		}
		else if (mSetSampleRateType == 1) {
			this.mCodecType = LVCSR_TYPE_CODEC.CODEC_RAW_16K;
		}
		else if (mSetSampleRateType == 2) {
			this.mCodecType = LVCSR_TYPE_CODEC.CODEC_ULAW_8K;
		}
		else if (mSetSampleRateType == 3) {
			this.mCodecType = LVCSR_TYPE_CODEC.CODEC_ALAW_8K;
		}
		else if (mSetSampleRateType == 4) {
			this.mCodecType = LVCSR_TYPE_CODEC.CODEC_SPEEX_16K;
		}
		
		this.mSetSampleRateType = mSetSampleRateType;
	}

	public long getEPDType() {
		return mSetEPDType;
	}

	/**
	 * Codes 0 to 3 choose an EPD mode, for example 2 gives
	 * ENGINE_EPD_USED_WITH_DETECTOR_MID_RESULT. Other codes are stored but leave mUsedEPD
	 * unchanged.
	 */
	public void setEPDType(long mSetEPDType) 
	{
		if (mSetEPDType == 0) {
			this.mUsedEPD = LVCSR_USED_EPD.EPD_USED_OFF;
		}
		else if (mSetEPDType == 1) {
			this.mUsedEPD = LVCSR_USED_EPD.SERVER_EPD_USED_ON;
		}
		else if (mSetEPDType == 2) {
			this.mUsedEPD = LVCSR_USED_EPD.ENGINE_EPD_USED_WITH_DETECTOR_MID_RESULT;
		}
		else if (mSetEPDType == 3) {
			this.mUsedEPD = LVCSR_USED_EPD.ENGINE_EPD_USED_WITH_CONTINUE_MID_RESULT;
		}
		
		this.mSetEPDType = mSetEPDType;
	}

	public String getTloItemSId() {
		return tloItemSId;
	}

	/**
	 * Null becomes an empty string. A value of SID_SIZE (50) characters or more is cut to its
	 * first 50, so a 60-character id keeps 50.
	 */
	public void setTloItemSId(String tloItemSId) 
	{
		if(tloItemSId == null)
		{
			this.tloItemSId = "";
		}
		else
		{
			if (tloItemSId.length() >= TLODefine.SID_SIZE)
				this.tloItemSId = tloItemSId.substring(0, TLODefine.SID_SIZE);
			else
				this.tloItemSId = tloItemSId;
		}
	}

	public String getTloItemDevInfo() {
		return tloItemDevInfo;
	}

	/**
	 * Same rule with DEV_INFO_SIZE (5): "abcdefg" is stored as "abcde".
	 */
	public void setTloItemDevInfo(String tloItemDevInfo) 
	{
		if(tloItemDevInfo == null)
		{
			this.tloItemDevInfo = "";
		}
		else
		{
			if (tloItemDevInfo.length() >= TLODefine.DEV_INFO_SIZE)
				this.tloItemDevInfo = tloItemDevInfo.substring(0, TLODefine.DEV_INFO_SIZE);
			else
				this.tloItemDevInfo = tloItemDevInfo;
		}
	}

	public String getTloItemOsInfo() {
		return tloItemOsInfo;
	}

	public void setTloItemOsInfo(String tloItemOsInfo) 
	{
		if(tloItemOsInfo == null)
		{
			this.tloItemOsInfo = "";
		}
		else
		{
			if (tloItemOsInfo.length() >= TLODefine.OS_INFO_SIZE)
				this.tloItemOsInfo = tloItemOsInfo.substring(0, TLODefine.OS_INFO_SIZE);
			else
				this.tloItemOsInfo = tloItemOsInfo;
		}
	}

	public String getTloItemNwInfo() {
		return tloItemNwInfo;
	}

	/**
	 * Same rule with NW_INFO_SIZE (5).
	 */
	public void setTloItemNwInfo(String tloItemNwInfo) 
	{
		if(tloItemNwInfo == null)
		{
			this.tloItemNwInfo = "";
		}
		else
		{
			if (tloItemNwInfo.length() >= TLODefine.NW_INFO_SIZE)
				this.tloItemNwInfo = tloItemNwInfo.substring(0, TLODefine.NW_INFO_SIZE);
			else
				this.tloItemNwInfo = tloItemNwInfo;
		}
	}

	public String getTloItemDevModel() {
		return tloItemDevModel;
	}

	public void setTloItemDevModel(String tloItemDevModel) 
	{
		if(tloItemDevModel == null)
		{
			this.tloItemDevModel = "";
		}
		else
		{
			if (tloItemDevModel.length() >= TLODefine.DEV_MODEL_SIZE)
				this.tloItemDevModel = tloItemDevModel.substring(0, TLODefine.DEV_MODEL_SIZE);
			else
				this.tloItemDevModel = tloItemDevModel;
		}
	}

	public String getTloItemCarrierType() {
		return tloItemCarrierType;
	}

	/**
	 * Same rule with CARRIER_TYPE_SIZE (1): "LTE" is stored as "L".
	 */
	public void setTloItemCarrierType(String tloItemCarrierType) 
	{
		if(tloItemCarrierType == null)
		{
			this.tloItemCarrierType = "";
		}
		else
		{
			if (tloItemCarrierType.length() >= TLODefine.CARRIER_TYPE_SIZE)
				this.tloItemCarrierType = tloItemCarrierType.substring(0, TLODefine.CARRIER_TYPE_SIZE);
			else
				this.tloItemCarrierType = tloItemCarrierType;
		}
	}

	public String getTloItemScnName() {
		return tloItemScnName;
	}

	public void setTloItemScnName(String tloItemScnName) 
	{
		if(tloItemScnName == null)
		{
			this.tloItemScnName = "";
		}
		else
		{
			if (tloItemScnName.length() >= TLODefine.SCN_NAME_SIZE)
				this.tloItemScnName = tloItemScnName.substring(0, TLODefine.SCN_NAME_SIZE);
			else
				this.tloItemScnName = tloItemScnName;
		}
	}

	public String getTloItemCallId() {
		return tloItemCallId;
	}

	public void setTloItemCallId(String tloItemCallId) 
	{
		if(tloItemCallId == null)
		{
			this.tloItemCallId = "";
		}
		else
		{
			if (tloItemCallId.length() >= TLODefine.CALL_ID_SIZE)
				this.tloItemCallId = tloItemCallId.substring(0, TLODefine.CALL_ID_SIZE);
			else
				this.tloItemCallId = tloItemCallId;
		}
	}

	public String getTloItemTransactionId() {
		return tloItemTransactionId;
	}

	public void setTloItemTransactionId(String tloItemTransactionId) 
	{
		if(tloItemTransactionId == null)
		{
			this.tloItemTransactionId = "";
		}
		else
		{
			if (tloItemTransactionId.length() >= TLODefine.TR_ID_SIZE)
				this.tloItemTransactionId = tloItemTransactionId.substring(0, TLODefine.TR_ID_SIZE);
			else
				this.tloItemTransactionId = tloItemTransactionId;
		}
	}

	public String getTloItemStartMessage() {
		return tloItemStartMessage;
	}

	/**
	 * Same rule with START_MESSAGE_SIZE (17).
	 */
	public void setTloItemStartMessage(String tloItemStartMessage) 
	{
		if(tloItemStartMessage == null)
		{
			this.tloItemStartMessage = "";
		}
		else
		{
			if (tloItemStartMessage.length() >= TLODefine.START_MESSAGE_SIZE)
				this.tloItemStartMessage = tloItemStartMessage.substring(0, TLODefine.START_MESSAGE_SIZE);
			else
				this.tloItemStartMessage = tloItemStartMessage;
		}
	}

	public String getTransactionId() {
		return mTransactionId;
	}

	/**
	 * Unlike setTloItemTransactionId, this value is not truncated or replaced on null; onTransInfo
	 * sends it as it is.
	 */
	public void setTransactionId(String pTransactionId) {
		mTransactionId = pTransactionId;
	}

	public long getStartTimeOut() {
		return mStartTimeOut;
	}

	public void setStartTimeOut(long nStartTimeOut) {
		mStartTimeOut = nStartTimeOut;
	}

	public long getDurationTimeOut() {
		return mDurationTimeOut;
	}

	public void setDurationTimeOut(long nDurationTimeOut) {
		mDurationTimeOut = nDurationTimeOut;
	}

	public float getEpdMargin() {
		return mEpdMargin;
	}

	public void setEpdMargin(float fEpdMargin) {
		mEpdMargin = fEpdMargin;
	}

	public int getClientDelayTime() {
		return ClientDelayTime;
	}

	public void setClientDelayTime(int ClientDelayTime) {
		this.ClientDelayTime = ClientDelayTime;
	}

	/**
	 * Turns the console output of print on or off.
	 */
	public void setPrintLog(boolean flag)
	{
		isPrintLog = flag;
	}
	
	/**
	 * Overwrites the codec directly, so getSampleRateType may then no longer match mCodecType;
	 * the same holds for getEPDType and mUsedEPD.
	 */
	public void setModelConfig(long ModelID, long KwdID, LVCSR_TYPE_CODEC CodecType, LVCSR_SET_CHARSET CharSet, LVCSR_USED_EPD UsedEPD, LVCSR_USED_SCORE UsedScore, LVCSR_USED_ASYNC_MID_RESULT UsedMidRst)
	{
		mModelID = ModelID;
		mKwdID = KwdID;
		mCodecType = CodecType;
		mCharSet = CharSet;
		mUsedEPD = UsedEPD;
		mUsedScore = UsedScore;
		mAsyncMidRstUsed = UsedMidRst;
	}

	/**
	 * Sets the same fields as the three separate setters; the worker reads them through
	 * onEpdTimeOut and onEpdMargin.
	 */
	public void setEPDConfig(long nStartTimeOut, long nDurationTimeOut, float fEpdMargin)
	{
		mStartTimeOut = nStartTimeOut;
		mDurationTimeOut = nDurationTimeOut;
		mEpdMargin = fEpdMargin;
	}

	/**
	 * Keeps the current connect and read timeouts, transfer flag and model ids.
	 */
	public void setServer(String server, int port) {
		mHost = server;
		mPort = port;
	}

	public void setServer(String server, int port, long modelid, long kwdid) {
		mHost = server;
		mPort = port;
		mModelID = modelid;
		mKwdID = kwdid;
	}
	
	/**
	 * Leaves mModelID and mKwdID as they are.
	 */
	public void setServer(String server, int port, int nConnTimeOut, int nReadTimeOut, int transFlag) {
		mHost = server;
		mPort = port;
		this.mConnTimeOut = nConnTimeOut;
		this.mReadTimeOut = nReadTimeOut;
		this.mTransFlag = transFlag;
	}

	public void setListener(Listener listener) {
		mListener = listener;
	}

	/**
	 * Resets the cancel, result and error flags for a new session. Returns false without a
	 * listener or while the worker is already running.
	 */
	public boolean startListening() {
		isCancel = false;
		isResult = false;
		isError = false;
		if (mListener == null)
			return false;
		if (mWorker.isRunning() == true)
			return false;

		return mWorker.RecogStart(mHost, mPort, mConnTimeOut, mReadTimeOut, mTransFlag);
	}

	/**
	 * Does not set isCancel, so onFinish still delivers onInactive, or error 4 if no result
	 * arrived.
	 */
	public boolean stopListening() {
		return mWorker.RecogStop();
	}

	public boolean cancel() {
		// Must be set before RecogStop so that onFinish, which may follow the stop, already sees
		// the cancel.
		isCancel = true;
		return mWorker.RecogStop();
	}

	public void join() {
		mWorker.waiting();
	}

	public boolean isRunning() {
		return mWorker.isRunning();
	}

	private void print(String str) {
		if (isPrintLog)
			System.out.println("Selvy Log : " + str);
	}

	@Override
	public void onError(Lvcsr_Worker.Lvcsr_Error err, String msg) {
		isError = true;
		switch (err) {

		case eERROR_AUDIODATA:
			mListener.onError(1,"Selvy: AudioData Error");
			break;
		case eERROR_CANNOTOPEN:
			mListener.onError(6,"Selvy: Server Internal Error Error - Channel Limit");
			break;
		case eERROR_CLASSSETTING:
			mListener.onError(5,"Selvy: Server Client Error");
			break;
		case eERROR_CONNECT:
			mListener.onError(2,"Selvy: Network Error");
			break;
		case eERROR_MODELLIST:
			mListener.onError(6,"Selvy: Server Internal Error Error - Not Model");
			break;
		case eERROR_SERVER:
			mListener.onError(6,"Selvy: Server Internal Error Error - ETC Error("+msg+")");
			break;
		case eERROR_AUDIODATAEPD:
			mListener.onError(15,"Selvy: Max Sience Error Error - ETC Error");
			break;
		case eERROR_AUDIODATAINTERVAL:
			mListener.onError(15,"Selvy: Audio interval Error Error - ETC Error");
			break;
		}
	}

	@Override
	public LVCSR_DATA_INFO onStart(LVCSR_DATA_MODEL modelList) {
		LVCSR_DATA_INFO lRet = new LVCSR_DATA_INFO();

		lRet.setModelId(mModelID);
		lRet.setKwdId(mKwdID);
		lRet.setCodecType(mCodecType);
		lRet.setCharSet(mCharSet);
		lRet.setEpdUsed(mUsedEPD);
		lRet.setScoreUsed(mUsedScore);
		lRet.setAsyncMidRstUsed(mAsyncMidRstUsed);

		print("onStart");
		return lRet;
	}

	@Override
	public LVCSR_DATA_LOGINFO onLogInfo() {
		LVCSR_DATA_LOGINFO lRet = new LVCSR_DATA_LOGINFO();

		lRet.setSId(tloItemSId);
		lRet.setDevInfo(tloItemDevInfo);
		lRet.setOsInfo(tloItemOsInfo);
		lRet.setNwInfo(tloItemNwInfo);		
		lRet.setDevModel(tloItemDevModel);
		lRet.setCarrierType(tloItemCarrierType);
		lRet.setScnName(tloItemScnName);
		lRet.setCallId(tloItemCallId);
		lRet.setTransactionId(tloItemTransactionId);
		lRet.setStartMessage(tloItemStartMessage);

		print("onLogInfo");
		return lRet;
	}

	@Override
	public LVCSR_DATA_TRANSACTION onTransInfo() {
		LVCSR_DATA_TRANSACTION lRet = new LVCSR_DATA_TRANSACTION();

		lRet.setTransactionId(mTransactionId);

		print("onTransInfo");
		return lRet;
	}

	@Override
	public LVCSR_DATA_TIMEOUT onEpdTimeOut() {
		LVCSR_DATA_TIMEOUT lRet = new LVCSR_DATA_TIMEOUT();

		lRet.setStartTimeout(mStartTimeOut);
		lRet.setDurationTimeout(mDurationTimeOut);

		print("onTransInfo");
		return lRet;
	}

	@Override
	public LVCSR_DATA_MARGIN onEpdMargin() {
		LVCSR_DATA_MARGIN lRet = new LVCSR_DATA_MARGIN();

		lRet.setEpdMargin(mEpdMargin);

		print("onTransInfo");
		return lRet;
	}

	@Override
	public void onOpenChannel(int channelID) {
		print("onOpenChannel : " + channelID);
		mListener.onReadyForSpeech();
	}

	@Override
	public void onRMS(int rms) {
		mListener.onEnergyChanged(rms);
	}

	@Override
	public void onMidResult(LVCSR_RECOG_MID_RESULT midRes) {
		// Null or empty partial results are dropped, so the listener only receives text.
		String lRet = midRes.getStrResult();
		if (lRet != null && !lRet.isEmpty())
			mListener.onPartialResult(lRet);
	}

	@Override
	public void onResult(LVCSR_RECOG_RESULT res) {
		String resultStr = "";
		String resultSymbol = "";
		resultStr = res.getStrResult();

		// Keyword results take precedence; only the first entry is used
		if(res.getKWDCount() > 0)
		{
			resultStr = res.getResultKWD()[0].getStrToken();
			resultSymbol = res.getResultKWD()[0].getStrSymbol();
		}

		// isResult is raised only here, so an empty final string leaves it false and onFinish
		// reports error 4. The single reported string joins the trimmed text and the symbol with
		// "|". With no keyword the symbol is empty, so " hello " becomes "hello|".
		if (!resultStr.isEmpty()) {
			isResult = true;

			mListener.onResults(new String[]{resultStr.trim()+"|"+resultSymbol});
			mListener.onFinalResultConf(res);
		}
	}

	@Override
	public void onStartPositionDetected() {
		mListener.onBeginningOfSpeech();
	}

	@Override
	public void onEndPositionDetected() {
		mListener.onEndOfSpeech();
	}

	@Override
	public void onFinish() {
		// The order matters: an error or a cancel suppresses both the no-result error and
		// onInactive, so each session ends with at most one closing call from here.
		if(isError) return;
		if(isCancel) return;

		if (!isResult) {
			mListener.onError(4,"Selvy Error : No Result");
			return;
		}

		mListener.onInactive();
	}

	@Override
	public boolean onOpen() {
		// Opens the reader with the codec currently chosen, and its success decides whether the
		// worker proceeds.
		return mAudioReader.doInitialize(mCodecType);
	}

	@Override
	public int onFetch(byte[] data) {
		// The byte buffer holds data.length / 2 16-bit samples, so 320 bytes ask for 160 samples.
		int size = data.length / 2;
		short[] buf = new short[size];
		int readLen = mAudioReader.doRead(buf, size);
		
		// readLen is treated as a byte count. With readLen 320, 160 samples are written
		// little-endian into a 320-byte buffer and copied into data. With readLen 0 or less, data
		// is left untouched.
		if(readLen > 0) {
			ByteBuffer byteBuffer = ByteBuffer.allocate(readLen);
			byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
			for(int i = 0; i < readLen/2; i++) {
				short v = buf[i];
				byteBuffer.putShort(v);
			}
			byteBuffer.position(0);
			byteBuffer.get(data, 0, readLen);
		}

		try {
			// Runs after every fetch, even an empty one, and paces delivery by ClientDelayTime. An
			// interrupt is printed and the read length is still returned.
			Thread.sleep(ClientDelayTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return readLen;
	}

	@Override
	public void onClose() {
		mAudioReader.doFinalize();
	}

	@Override
	public LVCSR_TYPE_CODEC onCheckAudioType() {
		// Reports the same codec that onOpen used to open the reader.
		return mCodecType;
	}

	/**
	 * Receives the translated session events. onError gets the codes chosen in onError plus 4 from
	 * onFinish for a missing result. onResults always gets a one-element array.
	 */
	public interface Listener {
		void onInactive();
		void onReadyForSpeech();
		void onBeginningOfSpeech();
		void onPartialResult(String result);
		void onEndOfSpeech();
		void onResults(String[] results);
		void onFinalResultConf(LVCSR_RECOG_RESULT res);
		void onError(int error, String errMsg);
		void onEnergyChanged(int rms);
	}
}
