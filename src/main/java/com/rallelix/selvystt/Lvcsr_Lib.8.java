package com.rallelix.selvystt;

import com.rallelix.selvystt.common.Utils;
import com.rallelix.selvystt.model.LVCSR_DATA_INFO;
import com.rallelix.selvystt.model.LVCSR_DATA_MARGIN;
import com.rallelix.selvystt.model.LVCSR_DATA_MODEL;
import com.rallelix.selvystt.model.LVCSR_DATA_PHONICS;
import com.rallelix.selvystt.model.LVCSR_DATA_TIMEOUT;
import com.rallelix.selvystt.model.LVCSR_ERROR_CODE;
import com.rallelix.selvystt.model.LVCSR_ERROR_RESULT;
import com.rallelix.selvystt.model.LVCSR_KWD_LIST;
import com.rallelix.selvystt.model.LVCSR_MODEL_LIST;
import com.rallelix.selvystt.model.LVCSR_RESULT;
import com.rallelix.selvystt.model.LVCSR_SET_CHARSET;
import com.rallelix.selvystt.model.LVCSR_SOCK_HEAD;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class Lvcsr_Lib {
	
	private LVCSR_SOCK_HEAD pHEAD = null;
	private InputStream in = null;
	private OutputStream out = null; 							// 데이터 OutputSteam

	private static final DecimalFormat hFormat = new DecimalFormat("000000");
	private static final DecimalFormat dFormat = new DecimalFormat("0000000000");

	private int SERVICE_STATUS = 1;

	public LVCSR_RESULT ASR_SVC_RECG_SET_LIST(LVCSR_DATA_INFO pDataInfo) throws SelvyException {
		int uLEN1 = 0;
		StringBuffer sPACK = new StringBuffer();
		byte cPACK[] = null;
		byte dPACK[] = null;
		int i = 0;
		String cTMP1 = null;
		
		cTMP1 = "SET_LEXICON:";

		uLEN1 = 20 + 14 + cTMP1.length() + pDataInfo.getByteSize();

		//힙메모리선언
		cPACK = new byte[uLEN1];
		//구조체 초기화
		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if ( SERVICE_STATUS == 1 ) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_LIST] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		
		try {
			// 1. Header 정보
			// 14 : "00 D 00 T " 함수 길이
			sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ").append(dFormat.format(14 + pDataInfo.getByteSize() + cTMP1.length())).append("  T ").append(dFormat.format(cTMP1.length() + pDataInfo.getByteSize())).append(" "+ cTMP1);

			// 2. string body input
			dPACK  = sPACK.toString().getBytes();

			for (i = 0; i < dPACK.length; i++) {
				cPACK[i] = dPACK[i];
			}

			//문자열 이외의 파라메타를 setting
			System.arraycopy(pDataInfo.getByte(),0,cPACK,dPACK.length,pDataInfo.getByteSize());

			out.write(cPACK);
			
			byte s_head_buf[] = Utils.readFully(in, 20);	//Header읽기
			String str_head = new String(s_head_buf, getCharEncoding());
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack(str_head);
			
			String packLeng = pack.getLENG().trim();
			int packLen = Utils.getNumber(packLeng);
			
			byte[] buffer1 = Utils.readFully(in, packLen);				// Header 정보를 통해 읽은 데이터 길이만큼 읽기
			String str_body = new String(buffer1, getCharEncoding());
			if ( str_body.indexOf("ASR_ACK") != -1 ) {
				
				// set character set of client
				if(LVCSR_SET_CHARSET.CHAR_SET_EUCKR == pDataInfo.getCharSet()){
					setCharEncoding("euc-kr");
				}else if(LVCSR_SET_CHARSET.CHAR_SET_UTF8 == pDataInfo.getCharSet()){
					setCharEncoding("utf-8");
				}
				
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_LIST] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			}
			else {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_MODELLIST);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_LIST] Not Model");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_FAIL;
			}
		} catch (IOException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_LIST] IOException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_SET_LIST IOException] : " + e.getMessage());			//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_LIST] SelvyException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_SET_LIST SelvyException] : " + e.getMessage());				//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		}
	}

	public LVCSR_RESULT ASR_SVC_RECG_SET_EPD_TIMEOUT(LVCSR_DATA_TIMEOUT pDataTimeOut) throws SelvyException {
		int uLEN1 = 0;
		StringBuffer sPACK = new StringBuffer();
		byte cPACK[] = null;
		byte dPACK[] = null;
		int i = 0;
		String cTMP1 = null;
		
		cTMP1 = "SET_EPD_TIMEOUT:";

		uLEN1 = 20 + 14 + cTMP1.length() + pDataTimeOut.getByteSize();

		cPACK = new byte[uLEN1];
		
		//구조체 초기화
		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if ( SERVICE_STATUS == 1 ) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_TIMEOUT] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		
		try {
			// 1. Header 정보
			// 14 : "00 D 00 T " 함수 길이
			sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ").append(dFormat.format(14 + pDataTimeOut.getByteSize() + cTMP1.length())).append("  E ").append(dFormat.format(cTMP1.length() + pDataTimeOut.getByteSize())).append(" "+ cTMP1);
			// 2. string body input
			dPACK  = sPACK.toString().getBytes();
			for (i = 0; i < dPACK.length; i++) {
				cPACK[i] = dPACK[i];
			}

			//문자열 이외의 파라메타를 setting
			System.arraycopy(pDataTimeOut.getByte(),0,cPACK,dPACK.length,pDataTimeOut.getByteSize());

			//cPACK 데이터 전송
			out.write(cPACK);

			// 4. In Data
			byte s_head_buf[] = Utils.readFully(in, 20);
			String str_head = new String(s_head_buf, getCharEncoding());
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack(str_head);
			
			String packLeng = pack.getLENG().trim();
			int packLen = Utils.getNumber(packLeng);
			
			byte[] buffer1 = Utils.readFully(in, packLen);
			String str_body = new String(buffer1, getCharEncoding());
			if ( str_body.indexOf("ASR_ACK") != -1 ) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_TIMEOUT] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			}
		} catch (IOException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_TIMEOUT] IOException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_SET_EPD_TIMEOUT IOException] : " + e.getMessage());		//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_TIMEOUT] SelvyException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_SET_EPD_TIMEOUT SelvyException] : " + e.getMessage());			//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		//채널수 초과하여 ACK나 NACK가 오지 않은 경우
		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
		pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_TIMEOUT] Channel Limit");
		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		return LVCSR_RESULT.LVCSR_FAIL;
	}
	
	public LVCSR_RESULT ASR_SVC_RECG_SET_EPD_MARGIN(LVCSR_DATA_MARGIN pDataMargin) throws SelvyException {
		int uLEN1 = 0;
		StringBuffer sPACK = new StringBuffer();
		byte cPACK[] = null;
		byte dPACK[] = null;
		int i = 0;
		String cTMP1 = null;
		
		cTMP1 = "SET_EPD_MARGIN:";

		uLEN1 = 20 + 14 + cTMP1.length() + pDataMargin.getByteSize();

		cPACK = new byte[uLEN1];
		
		//구조체 초기화
		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if ( SERVICE_STATUS == 1 ) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_MARGIN] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		
		try {
			// 1. Header 정보
			// 14 : "00 D 00 T " 함수 길이
			sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ").append(dFormat.format(14 + pDataMargin.getByteSize() + cTMP1.length())).append("  M ").append(dFormat.format(cTMP1.length() + pDataMargin.getByteSize())).append(" "+ cTMP1);
			// 2. string body input
			dPACK  = sPACK.toString().getBytes();
			for (i = 0; i < dPACK.length; i++) {
				cPACK[i] = dPACK[i];
			}

			//문자열 이외의 파라메타를 setting
			System.arraycopy(pDataMargin.getByte(),0,cPACK,dPACK.length,pDataMargin.getByteSize());

			//cPACK 데이터 전송
			out.write(cPACK);

			byte s_head_buf[] = Utils.readFully(in, 20);
			String str_head = new String(s_head_buf, getCharEncoding());
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack(str_head);
			
			String packLeng = pack.getLENG().trim();
			int packLen = Utils.getNumber(packLeng);
			
			byte[] buffer1 = Utils.readFully(in, packLen);
			String str_body = new String(buffer1, getCharEncoding());
			if ( str_body.indexOf("ASR_ACK") != -1 ) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_MARGIN] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			}
		} catch (IOException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_MARGIN] IOException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_SET_EPD_MARGIN IOException] : " + e.getMessage());		//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_MARGIN] SelvyException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_SET_EPD_MARGIN SelvyException] : " + e.getMessage());			//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		//채널수 초과하여 ACK나 NACK가 오지 않은 경우
		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
		pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_MARGIN] Channel Limit");
		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		return LVCSR_RESULT.LVCSR_FAIL;
	}

	public LVCSR_RESULT ASR_SVC_RECG_SET_PHONICS(LVCSR_DATA_PHONICS pDataPhonics) throws SelvyException {
		int uLEN1 = 0;
		StringBuffer sPACK = new StringBuffer();
		byte cPACK[] = null;
		byte dPACK[] = null;
		int i = 0;
		String cTMP1 = null;
		
		cTMP1 = "SET_PHONICS:";

		uLEN1 = 20 + 14 + cTMP1.length() + pDataPhonics.getByteSize();

		cPACK = new byte[uLEN1];
				
		//구조체 초기화
		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if ( SERVICE_STATUS == 1 ) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		
		try {
			// 1. Header 정보
			// 14 : "00 D 00 T " 함수 길이
			sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ").append(dFormat.format(14 + pDataPhonics.getByteSize() + cTMP1.length())).append("  P ").append(dFormat.format(cTMP1.length() + pDataPhonics.getByteSize())).append(" "+ cTMP1);
			// 2. string body input
			dPACK  = sPACK.toString().getBytes();
			for (i = 0; i < dPACK.length; i++) {
				cPACK[i] = dPACK[i];
			}

			//문자열 이외의 파라메타를 setting
			System.arraycopy(pDataPhonics.getByte(),0,cPACK,dPACK.length,pDataPhonics.getByteSize());

			//cPACK 데이터 전송
			out.write(cPACK);

			byte s_head_buf[] = Utils.readFully(in, 20);
			String str_head = new String(s_head_buf, getCharEncoding());
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack(str_head);
			
			String packLeng = pack.getLENG().trim();
			int packLen = Utils.getNumber(packLeng);
			
			byte[] buffer1 = Utils.readFully(in, packLen);
			String str_body = new String(buffer1, getCharEncoding());
			if ( str_body.indexOf("ASR_ACK") != -1 ) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			}
		} catch (IOException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS] IOException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_SET_PHONICS IOException] : " + e.getMessage());		//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS] SelvyException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_SET_PHONICS SelvyException] : " + e.getMessage());			//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		//채널수 초과하여 ACK나 NACK가 오지 않은 경우
		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
		pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS] Channel Limit");
		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		return LVCSR_RESULT.LVCSR_FAIL;
	}

	public LVCSR_RESULT ASR_SVC_RECG_LIST_VIEW(LVCSR_DATA_MODEL pDataModel) throws SelvyException {
		long uMCNT = 0; 
		StringBuffer cPACK = new StringBuffer();
		String cTMP1= null;

		cTMP1 = "LEXICON_LIST";

		//구조체 초기화
		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if ( SERVICE_STATUS == 1 ) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_LIST_VIEW] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			return LVCSR_RESULT.LVCSR_FAIL;
		}

		try {
			// 1. Header 정보
			cPACK.append(hFormat.format(ASR_SVC_ID())).append(" C ").append(dFormat.format(cTMP1.length())).append(" "+ cTMP1);
			out.write(cPACK.toString().getBytes());

			byte s_head_buf[] = Utils.readFully(in, 34);
			String str_body = new String(s_head_buf, getCharEncoding());
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack2(str_body);

			if ( str_body.indexOf("ASR_ACK") == -1 ) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_LIST_VIEW] ASR_NACK");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_FAIL;
			}

			uMCNT = getBufferLong();	//모델 리스트 전체 수

			pDataModel.setModelCnt(uMCNT);

			LVCSR_MODEL_LIST[] ResultDataArray = null;
			
			if(uMCNT > 0) {
				ResultDataArray = new LVCSR_MODEL_LIST[(int) uMCNT];
				for( int i = 0 ; i < uMCNT; i++ ) {

					ResultDataArray[i] = new LVCSR_MODEL_LIST();
					
					long nModelID = getBufferLong();			//모델 ID
					long nModelNameLen = getBufferLong();		//리스트 엔트리 사이즈
					String pModelName = getBufferString((int) nModelNameLen);			//리스트 엔트리 데이터

					long nModelType = getBufferLong();			//모델 타입
					long nSamplingRate = getBufferLong();		//모델 Sampling Rate
					float fAcousticScale = getBufferFloat();		//모델 Acoustic Scale
					long nKwdCnt = getBufferLong();			//키워드 갯수

					LVCSR_KWD_LIST[] ResultKwdDataArray = null;

					if(nKwdCnt > 0) {
						ResultKwdDataArray = new LVCSR_KWD_LIST[(int) nKwdCnt];

						for( int j = 0 ; j < nKwdCnt ; j++) {
							
							ResultKwdDataArray[j] = new LVCSR_KWD_LIST();
							
							long nKwdID = getBufferLong();			//키워드 ID
							long nKwdNameLen = getBufferLong();		//리스트 엔트리 사이즈
							String pKwdName = getBufferString((int) nKwdNameLen);			//리스트 엔트리 데이터

							ResultKwdDataArray[j].setKwdID(nKwdID);
							ResultKwdDataArray[j].setKwdNameLen(nKwdNameLen);
							ResultKwdDataArray[j].setKwdName(pKwdName);
														
						}
					}

					ResultDataArray[i].setModelID(nModelID);
					ResultDataArray[i].setModelNameLen(nModelNameLen);
					ResultDataArray[i].setModelName(pModelName);
					ResultDataArray[i].setModelType(nModelType);
					ResultDataArray[i].setSamplingRate(nSamplingRate);
					ResultDataArray[i].setAcousticScale(fAcousticScale);
					ResultDataArray[i].setKwdCnt(nKwdCnt);
					ResultDataArray[i].setKwdInfo(ResultKwdDataArray);
				}
				
				pDataModel.setModelInfo(ResultDataArray);
			}else {
				pDataModel.setModelInfo(ResultDataArray);
			}
		} catch (IOException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_LIST_VIEW] IOException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_LIST_VIEW IOException] : " + e.getMessage());			//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_LIST_VIEW] SelvyException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_LIST_VIEW SelvyException] : " + e.getMessage());				//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
		pErrorResult.setErrorMsg("[ASR_SVC_RECG_LIST_VIEW] SUCCESS");
		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		return LVCSR_RESULT.LVCSR_SUCCESS;
	}

	private void ASR_SVC_SET_ERROR_RESULT(LVCSR_ERROR_RESULT pErrorResult) {
		pHEAD.setErrorResult(pErrorResult);
	}

}
