package com.rallelix.selvystt;

import com.rallelix.selvystt.common.Utils;
import com.rallelix.selvystt.model.LVCSR_DATA_CHAR_INFO;
import com.rallelix.selvystt.model.LVCSR_DATA_CHAR_TIME;
import com.rallelix.selvystt.model.LVCSR_DATA_EPD;
import com.rallelix.selvystt.model.LVCSR_DATA_NBEST_RESULT;
import com.rallelix.selvystt.model.LVCSR_DATA_PHONEME;
import com.rallelix.selvystt.model.LVCSR_DATA_RESULT;
import com.rallelix.selvystt.model.LVCSR_DATA_WAVE_FORM;
import com.rallelix.selvystt.model.LVCSR_ERROR_CODE;
import com.rallelix.selvystt.model.LVCSR_ERROR_RESULT;
import com.rallelix.selvystt.model.LVCSR_RECOG_ADD_INFO;
import com.rallelix.selvystt.model.LVCSR_RECOG_NBEST_RESULT;
import com.rallelix.selvystt.model.LVCSR_RECOG_PHONICS_RESULT;
import com.rallelix.selvystt.model.LVCSR_RESULT;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Arrays;

public class Lvcsr_Lib {

	private InputStream in = null;
	private OutputStream out = null;
	private static final DecimalFormat hFormat = new DecimalFormat ("000000");
	private static final DecimalFormat dFormat = new DecimalFormat ("0000000000");
	private int SERVICE_STATUS = 1;

	private static <T> T[] ensureCapacity(T[] array, int index, long count) {
		if (index < array.length)
			return array;
		long capacity = Math.min(Math.min(count, Integer.MAX_VALUE), Math.max(index + 1L, array.length * 2L));
		return Arrays.copyOf(array, (int)capacity);
	}
	
	public LVCSR_RESULT ASR_SVC_RECG_ADD_INFO(LVCSR_DATA_CHAR_TIME pCharTime, LVCSR_RECOG_ADD_INFO pRecgAddInfo) throws SelvyException
	{
		byte[] s_head_buf;
		long nRCNT = 0; // RECOG_RESULT_INFO
						// 결과데이터가 몇개가 있는지 받아본다.
		byte[] headerbuffer;
		int uLEN1 = 0;
		StringBuffer sPACK = new StringBuffer();
		byte[] cPACK = null;
		byte[] dPACK = null;
		
		String cTMP1 = "SET_ADD_INFO:";
		String cTMP2 = "ASR_RESULT_INFO:";
		
		uLEN1 = pCharTime.getByteSize() + 20 + 14 + cTMP1.length();
		
		cPACK = new byte[uLEN1];
		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();
		
		if ( SERVICE_STATUS == 1 )
		{
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_ADD_INFO] Connect Fail");

			ASR_SVC_SET_ERROR_RESULT(pErrorResult);

			return LVCSR_RESULT.LVCSR_FAIL;
		}

		try {
			
			sPACK.append(hFormat.format(ASR_SVC_ID()));
			sPACK.append(" D ");
			sPACK.append(dFormat.format(14 + pCharTime.getByteSize() + cTMP1.length())).append("  ");
			sPACK.append("I ");
			sPACK.append(dFormat.format(pCharTime.getByteSize() + cTMP1.length())).append(" "+cTMP1);
			dPACK = sPACK.toString().getBytes();
			for(int i=0; i < dPACK.length; i++)
				cPACK[i] = dPACK[i];
			System.arraycopy(pCharTime.getByte(), 0, cPACK, dPACK.length,pCharTime.getByteSize());
			
			out.write(cPACK);
			
			s_head_buf = Utils.readFully(in, 34);
			String byt_buf1 = new String(s_head_buf, getCharEncoding());
			
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack2(byt_buf1);
			
			
			headerbuffer = Utils.readFully(in, (int)cTMP2.length());
			new String(headerbuffer, getCharEncoding());
			
			//RECOG_RESULT_INFO
			// 결과데이터가 몇개가 있는지 받아본다.
			nRCNT = getBufferLong();
			pRecgAddInfo.setCharacterSum(nRCNT);
			
			long nEpsTime = getBufferLong();
			pRecgAddInfo.setEpsTime(nEpsTime);
			
			long nNoiseTime = getBufferLong();
			pRecgAddInfo.setNoiseTime(nNoiseTime);

			long nTotalTime = getBufferLong();
			pRecgAddInfo.setTotalTime(nTotalTime);
			
			double dCharacterPerSec = getBufferDouble();
			pRecgAddInfo.setCharacterTotPerSec(dCharacterPerSec);
			
			long nCount = getBufferLong();
			pRecgAddInfo.setCount(nCount);
			
			LVCSR_DATA_WAVE_FORM WaveFormDataArray[] = null;
			
			if (nCount > 0) {
				//Wave_DATA 
				// 결과 데이터를 구성한다.
				WaveFormDataArray = new LVCSR_DATA_WAVE_FORM[0];

				for (int resCnt = 0; resCnt < nCount; resCnt++) {
					WaveFormDataArray = ensureCapacity(WaveFormDataArray, resCnt, nCount);
					WaveFormDataArray[resCnt] = new LVCSR_DATA_WAVE_FORM();
					
					long nWaveFormSize = getBufferLong();
					WaveFormDataArray[resCnt].setWaveFormSize(nWaveFormSize);
				}
			}
			pRecgAddInfo.setDataWaveform(WaveFormDataArray);
			
			long nCharCount = getBufferLong();
			pRecgAddInfo.setCharCount(nCharCount);
			
			LVCSR_DATA_CHAR_INFO CharInfoDataArray[] = null;
			
			if (nCharCount > 0) {
				//CHAR_DATA 
				// 결과 데이터를 구성한다.
				CharInfoDataArray = new LVCSR_DATA_CHAR_INFO[0];
		
				for (int dataCnt = 0; dataCnt < nCharCount; dataCnt++) {
					CharInfoDataArray = ensureCapacity(CharInfoDataArray, dataCnt, nCharCount);
					CharInfoDataArray[dataCnt] = new LVCSR_DATA_CHAR_INFO();
					
					long nCharacterTenSum = getBufferLong();
					CharInfoDataArray[dataCnt].setCharacterSecSum(nCharacterTenSum);
					
					double dCharacterPerTenSec = getBufferDouble();
					CharInfoDataArray[dataCnt].setCharacterPerSec(dCharacterPerTenSec);
				}
			}
			pRecgAddInfo.setDataCharInfo(CharInfoDataArray);
		} catch (IOException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_ADD_INFO] IOException : " + e.getMessage());

			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err
					.println("[ASR_SVC_RECG_ADD_INFO IOException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_ADD_INFO] SelvyException : " + e.getMessage());

			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err
					.println("[ASR_SVC_RECG_ADD_INFO SelvyException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		}

		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
		pErrorResult.setErrorMsg("[ASR_SVC_RECG_ADD_INFO] SUCCESS");

		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		
		return LVCSR_RESULT.LVCSR_SUCCESS;
	}
	
	public LVCSR_RESULT ASR_SVC_RECG_NBEST_PROC(LVCSR_RECOG_NBEST_RESULT pRecgNbestResult) throws SelvyException
	{
		byte[] s_head_buf;
		long nRCNT = 0; // RECOG_RESULT_INFO
						// 결과데이터가 몇개가 있는지 받아본다.
		byte[] headerbuffer;
		StringBuffer cPACK = new StringBuffer();
		String cTMP1 = "NBEST_RESULT";
		String cTMP2 = "ASR_RESULT_INFO:";
		
		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();
		
		if ( SERVICE_STATUS == 1 )
		{
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_NBEST_PROC] Connect Fail");

			ASR_SVC_SET_ERROR_RESULT(pErrorResult);

			return LVCSR_RESULT.LVCSR_FAIL;
		}

		try {
			
			cPACK.append(hFormat.format(ASR_SVC_ID()));
			cPACK.append(" C ");
			cPACK.append(dFormat.format(cTMP1.length())).append(" "+cTMP1);
			
			out.write(cPACK.toString().getBytes());
			
			s_head_buf = Utils.readFully(in, 34);
			String byt_buf1 = new String(s_head_buf, getCharEncoding());
			
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack2(byt_buf1);
			
			headerbuffer = Utils.readFully(in, (int)cTMP2.length());
			new String(headerbuffer, getCharEncoding());
			
			/** 실제 stt 결과값 */
			nRCNT = getBufferLong();
			pRecgNbestResult.setCount(nRCNT);
			
			//Result_DATA 
			LVCSR_DATA_NBEST_RESULT ResultNbestDataArray[] = null;
			
			if (nRCNT > 0) {
				// 결과 데이터를 구성한다.
				ResultNbestDataArray = new LVCSR_DATA_NBEST_RESULT[0];

				for (int resCnt = 0; resCnt < nRCNT; resCnt++) {
					ResultNbestDataArray = ensureCapacity(ResultNbestDataArray, resCnt, nRCNT);
					ResultNbestDataArray[resCnt] = new LVCSR_DATA_NBEST_RESULT();
					
					long nResultStrLen = getBufferLong();
					String pResultStr = getBufferString((int)nResultStrLen).trim();
					
					double dConfidScore = getBufferDouble();
					
					long nCount = getBufferLong();
					
					LVCSR_DATA_RESULT ResultDataArray[] = null;
					
					if (nCount > 0) {
						// RESULT_DATA 
						// 결과 데이터를 구성한다.
						ResultDataArray = new LVCSR_DATA_RESULT[0];
				
						for (int dataCnt = 0; dataCnt < nCount; dataCnt++) {
							ResultDataArray = ensureCapacity(ResultDataArray, dataCnt, nCount);
							ResultDataArray[dataCnt] = new LVCSR_DATA_RESULT();
							
							long nTokenStrLen = getBufferLong();
							String pTokenStr = getBufferString((int)nTokenStrLen);
							
							long nStart = getBufferLong();
							
							long nEnd = getBufferLong();
							
							double dScore = getBufferDouble();
							
							long nResultPhCnt = getBufferLong();
							
							LVCSR_DATA_PHONEME ResultPhonemeDataArray[] = null;
							
							if( nResultPhCnt > 0 ) {
								//PHONEME_DATA 
								// 결과 데이터를 구성한다.
								ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[0];
								
								for (int phoCnt = 0; phoCnt < nResultPhCnt; phoCnt++) {
									ResultPhonemeDataArray = ensureCapacity(ResultPhonemeDataArray, phoCnt, nResultPhCnt);
									ResultPhonemeDataArray[phoCnt] = new LVCSR_DATA_PHONEME();
									
									long nPhTokenStrLen = getBufferLong();
									String pPhTokenStr = getBufferString((int)nPhTokenStrLen);
									
									long nDuration = getBufferLong();
									
									double dPhoScore = getBufferDouble();
									
									ResultPhonemeDataArray[phoCnt].setPhTokenLen(nPhTokenStrLen);
									
									ResultPhonemeDataArray[phoCnt].setStrPhToken(pPhTokenStr);
									
									ResultPhonemeDataArray[phoCnt].setDuration(nDuration);
									
									ResultPhonemeDataArray[phoCnt].setScore(dPhoScore);
									
								}
							}
							
							ResultDataArray[dataCnt].setTokenLen(nTokenStrLen);
							
							ResultDataArray[dataCnt].setStrToken(pTokenStr);
							
							ResultDataArray[dataCnt].setStart(nStart);
							
							ResultDataArray[dataCnt].setEnd(nEnd);
							
							ResultDataArray[dataCnt].setScore(dScore);
							
							ResultDataArray[dataCnt].setResultPhCnt(nResultPhCnt);
							
							ResultDataArray[dataCnt].setResultPhoneme(ResultPhonemeDataArray);
						}
					}
					
					ResultNbestDataArray[resCnt].setResultLen(nResultStrLen);
					
					ResultNbestDataArray[resCnt].setStrResult(pResultStr);
					
					ResultNbestDataArray[resCnt].setConfidScore(dConfidScore);
					
					ResultNbestDataArray[resCnt].setCount(nCount);
					
					ResultNbestDataArray[resCnt].setDataResult(ResultDataArray);
				}
			}
			
			pRecgNbestResult.setDataNbestResult(ResultNbestDataArray);
			
			//EPD_DATA 
			LVCSR_DATA_EPD ResultDataEpd = new LVCSR_DATA_EPD();
			byte[] nEpdStartBuf = Utils.readFully(in, 16);
			ResultDataEpd = new LVCSR_DATA_EPD();
			ResultDataEpd.setByte(nEpdStartBuf);
			pRecgNbestResult.setResultEPD(ResultDataEpd);
			
		} catch (IOException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_NBEST_PROC] IOException : " + e.getMessage());

			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err
					.println("[ASR_SVC_RECG_NBEST_PROC IOException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_NBEST_PROC] SelvyException : " + e.getMessage());

			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err
					.println("[ASR_SVC_RECG_NBEST_PROC SelvyException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		}

		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
		pErrorResult.setErrorMsg("[ASR_SVC_RECG_NBEST_PROC] SUCCESS");

		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		
		return LVCSR_RESULT.LVCSR_SUCCESS;
	}
	

    public LVCSR_RESULT ASR_SVC_RECG_PHONICS_PROC( LVCSR_RECOG_PHONICS_RESULT pRecgPhonicsResult) throws SelvyException
	{
		byte[] s_head_buf;
		long nRCNT = 0; // RECOG_RESULT_INFO
						// 결과데이터가 몇개가 있는지 받아본다.
		byte[] headerbuffer;
		StringBuffer cPACK = new StringBuffer();
		String cTMP1 = "PHONICS_RESULT";
		String cTMP2 = "ASR_RESULT_INFO:";
		
		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();
		
		if ( SERVICE_STATUS == 1 )
		{
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_PHONICS_PROC] Connect Fail");

			ASR_SVC_SET_ERROR_RESULT(pErrorResult);

			return LVCSR_RESULT.LVCSR_FAIL;
		}

		try {
			
			cPACK.append(hFormat.format(ASR_SVC_ID()));
			cPACK.append(" C ");
			cPACK.append(dFormat.format(cTMP1.length())).append(" "+cTMP1);
			
			out.write(cPACK.toString().getBytes());
			
			s_head_buf = Utils.readFully(in, 34);
			String byt_buf1 = new String(s_head_buf, getCharEncoding());
			
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack2(byt_buf1);
		
			headerbuffer = Utils.readFully(in, (int)cTMP2.length());
			new String(headerbuffer, getCharEncoding());
		
			// RECOG_RESULT_INFO
			// 결과데이터가 몇개가 있는지 받아본다.
			long nResultLen = getBufferLong();
			pRecgPhonicsResult.setResultLen(nResultLen);
			
			String pResult = getBufferString((int)nResultLen).trim();
			pRecgPhonicsResult.setStrResult(pResult);
			
			long nJsonLen = getBufferLong();
			pRecgPhonicsResult.setJsonLen(nJsonLen);
			
			String pJson = getBufferString((int)nJsonLen).trim();
			pRecgPhonicsResult.setStrJson(pJson);
			
			double dConfidScore = getBufferDouble();
			pRecgPhonicsResult.setConfidScore(dConfidScore);
			
			nRCNT = getBufferLong();
			pRecgPhonicsResult.setDataCnt(nRCNT);
				
			// Result_DATA 
			LVCSR_DATA_RESULT ResultDataArray[] = null;
			
			if (nRCNT > 0) {
				
				// 결과 데이터를 구성한다.
				ResultDataArray = new LVCSR_DATA_RESULT[0];

				for (int i = 0; i < nRCNT; i++) {
					
					ResultDataArray = ensureCapacity(ResultDataArray, i, nRCNT);
					ResultDataArray[i] = new LVCSR_DATA_RESULT();
					
					long nTokenStrLen = getBufferLong();
					String pTokenStr = getBufferString((int)nTokenStrLen);
					
					long nStart = getBufferLong();
					
					long nEnd = getBufferLong();
					
					double dScore = getBufferDouble();
					
					long nResultPhCnt = getBufferLong();
					
					LVCSR_DATA_PHONEME ResultPhonemeDataArray[] = null;
					
					if( nResultPhCnt > 0 ) {
						//PHONEME_DATA 
						// 결과 데이터를 구성한다.
						ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[0];
						
						for (int j = 0; j < nResultPhCnt; j++) {
							ResultPhonemeDataArray = ensureCapacity(ResultPhonemeDataArray, j, nResultPhCnt);
							ResultPhonemeDataArray[j] = new LVCSR_DATA_PHONEME();
							
							long nPhTokenStrLen = getBufferLong();
							String pPhTokenStr = getBufferString((int)nPhTokenStrLen);
							
							long nDuration = getBufferLong();
							
							double dPhoScore = getBufferDouble();
							
							ResultPhonemeDataArray[j].setPhTokenLen(nPhTokenStrLen);
							
							ResultPhonemeDataArray[j].setStrPhToken(pPhTokenStr);
							
							ResultPhonemeDataArray[j].setDuration(nDuration);
							
							ResultPhonemeDataArray[j].setScore(dPhoScore);
							
						}
					}
					
					ResultDataArray[i].setTokenLen(nTokenStrLen);
					
					ResultDataArray[i].setStrToken(pTokenStr);
					
					ResultDataArray[i].setStart(nStart);
					
					ResultDataArray[i].setEnd(nEnd);
					
					ResultDataArray[i].setScore(dScore);
					
					ResultDataArray[i].setResultPhCnt(nResultPhCnt);
					
					ResultDataArray[i].setResultPhoneme(ResultPhonemeDataArray);
				}
				
				pRecgPhonicsResult.setDataResult(ResultDataArray);
			}
			
			//EPD_DATA 
			LVCSR_DATA_EPD ResultDataEpd = new LVCSR_DATA_EPD();
			byte[] nEpdStartBuf = Utils.readFully(in, 16);
			ResultDataEpd = new LVCSR_DATA_EPD();
			ResultDataEpd.setByte(nEpdStartBuf);
			pRecgPhonicsResult.setResultEPD(ResultDataEpd);
			
			if(pJson.equals(""))
			{
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_PHONICS_PROC] ASR_NACK");

				ASR_SVC_SET_ERROR_RESULT(pErrorResult);

				return LVCSR_RESULT.LVCSR_FAIL;
			}
			
		} catch (IOException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_PHONICS_PROC] IOException : " + e.getMessage());

			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err
					.println("[ASR_SVC_RECG_PHONICS_PROC IOException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_PHONICS_PROC] SelvyException : " + e.getMessage());

			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err
					.println("[ASR_SVC_RECG_PHONICS_PROC SelvyException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		}

		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
		pErrorResult.setErrorMsg("[ASR_SVC_RECG_PHONICS_PROC] SUCCESS");

		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		
		return LVCSR_RESULT.LVCSR_SUCCESS;
	}
}
