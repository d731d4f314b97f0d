package com.rallelix.selvystt;

import com.rallelix.selvystt.common.Utils;
import com.rallelix.selvystt.model.LVCSR_DATA_LOGINFO;
import com.rallelix.selvystt.model.LVCSR_DATA_SOCKTIMEOUT;
import com.rallelix.selvystt.model.LVCSR_EPD_INFO;
import com.rallelix.selvystt.model.LVCSR_EPD_STAT;
import com.rallelix.selvystt.model.LVCSR_ERROR_CODE;
import com.rallelix.selvystt.model.LVCSR_ERROR_RESULT;
import com.rallelix.selvystt.model.LVCSR_RESULT;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class Lvcsr_Lib {

	/* Connection Streams */
	private InputStream in = null;
	private OutputStream out = null;

	/* Header Packet Unit Format */
	private static final DecimalFormat hFormat = new DecimalFormat("000000");
	private static final DecimalFormat dFormat = new DecimalFormat("0000000000");

	/* System Information: 1 = not connected, 4 = recognition open */
	private int SERVICE_STATUS = 1;

	/**
	 * SET SOCKET TIMEOUT For Connect
	 *
	 * @param pDataSocktimeout : SOCKET TIMEOUT 구조체
	 * @return
	 * @throws SelvyException
	 */
	public LVCSR_RESULT ASR_SVC_SET_SOCKTIME(LVCSR_DATA_SOCKTIMEOUT pDataSocktimeout) throws SelvyException {
		int uLEN1 = 0;
		StringBuffer sPACK = new StringBuffer();
		byte[] cPACK = null;
		byte[] dPACK = null;
		String cTMP1 = "SET_SOCKTIMEOUT:";

		uLEN1 = pDataSocktimeout.getByteSize() + 20 + 14 + cTMP1.length();
		// ... +20 for Header Packet
		// ... +14 for data sub-header

		cPACK = new byte[uLEN1];

		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if (SERVICE_STATUS == 1) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_SET_SOCKTIME] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);

			return LVCSR_RESULT.LVCSR_FAIL;
		}

		try {
			sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ")
					.append(dFormat.format(14 + pDataSocktimeout.getByteSize() + cTMP1.length())).append("  U ")
					.append(dFormat.format(pDataSocktimeout.getByteSize() + cTMP1.length())).append(" " + cTMP1);

			dPACK = sPACK.toString().getBytes();
			for (int i = 0; i < dPACK.length; i++) {
				cPACK[i] = dPACK[i];
			}
			System.arraycopy(pDataSocktimeout.getByte(), 0, cPACK, dPACK.length, pDataSocktimeout.getByteSize());
			out.write(cPACK);

			byte[] s_head_buf = Utils.readFully(in, 20);
			String str_head = new String(s_head_buf, getCharEncoding());
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack(str_head);
			String packLeng = pack.getLENG().trim();
			int packLen = Utils.getNumber(packLeng);
			// Read exactly packLen bytes to avoid partial reads
			byte[] buffer1 = Utils.readFully(in, packLen);

			String str_body = new String(buffer1, getCharEncoding());
			if (str_body.indexOf("ASR_ACK") != -1) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_SET_SOCKTIME] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			}
		} catch (IOException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_SET_SOCKTIME] IOException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_SET_SOCKTIME IOException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_SET_SOCKTIME] SelvyException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_SET_SOCKTIME SelvyException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
		pErrorResult.setErrorMsg("[ASR_SVC_SET_SOCKTIME] Channel Limit");
		ASR_SVC_SET_ERROR_RESULT(pErrorResult);

		return LVCSR_RESULT.LVCSR_FAIL;

	}

	/**
	 * SET LOG INFO For Connect
	 *
	 * @param pDataLoginfo : LOG INFO 구조체
	 * @return
	 * @throws SelvyException
	 */
	public LVCSR_RESULT ASR_SVC_SET_LOGINFO(LVCSR_DATA_LOGINFO pDataLoginfo) throws SelvyException {
		int uLEN1 = 0;
		StringBuffer sPACK = new StringBuffer();
		byte[] cPACK = null;
		byte[] dPACK = null;
		String cTMP1 = "SET_LOGINFO:";

		uLEN1 = pDataLoginfo.getByteSize() + 20 + 14 + cTMP1.length();
		// ... +20 for Header Packet
		// ... +14 for data sub-header

		cPACK = new byte[uLEN1];

		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if (SERVICE_STATUS == 1) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_SET_LOGINFO] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);

			return LVCSR_RESULT.LVCSR_FAIL;
		}

		try {
			sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ")
					.append(dFormat.format(14 + pDataLoginfo.getByteSize() + cTMP1.length())).append("  G ")
					.append(dFormat.format(pDataLoginfo.getByteSize() + cTMP1.length())).append(" " + cTMP1);

			dPACK = sPACK.toString().getBytes();
			for (int i = 0; i < dPACK.length; i++) {
				cPACK[i] = dPACK[i];
			}
			System.arraycopy(pDataLoginfo.getByte(), 0, cPACK, dPACK.length, pDataLoginfo.getByteSize());
			out.write(cPACK);

			byte[] s_head_buf = Utils.readFully(in, 20);
			String str_head = new String(s_head_buf, getCharEncoding());
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack(str_head);
			String packLeng = pack.getLENG().trim();
			int packLen = Utils.getNumber(packLeng);
			byte[] buffer1 = Utils.readFully(in, packLen);

			String str_body = new String(buffer1, getCharEncoding());
			if (str_body.indexOf("ASR_ACK") != -1) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_SET_LOGINFO] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			}
		} catch (IOException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_SET_LOGINFO] IOException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_SET_LOGINFO IOException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_SET_LOGINFO] SelvyException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_SET_LOGINFO SelvyException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
		pErrorResult.setErrorMsg("[ASR_SVC_SET_LOGINFO] Channel Limit");
		ASR_SVC_SET_ERROR_RESULT(pErrorResult);

		return LVCSR_RESULT.LVCSR_FAIL;

	}

	/**
	 * Recognition Open
	 *
	 * @return
	 * @throws SelvyException
	 */
	public LVCSR_RESULT ASR_SVC_RECG_OPEN() throws SelvyException {
		StringBuffer cPACK = new StringBuffer();
		String cTMP1 = "OPEN";

		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if (SERVICE_STATUS == 1) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_OPEN] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);

			return LVCSR_RESULT.LVCSR_FAIL;
		}

		try {
			cPACK.append(hFormat.format(ASR_SVC_ID())).append(" C ").append(dFormat.format(cTMP1.length())).append(" " + cTMP1);

			out.write(cPACK.toString().getBytes());

			byte[] s_head_buf = Utils.readFully(in, 20);

			String str_head = new String(s_head_buf, getCharEncoding());
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack(str_head);
			String packLeng = pack.getLENG().trim();
			int packLen = Utils.getNumber(packLeng);
			byte[] buffer1 = Utils.readFully(in, packLen);
			String str_body = new String(buffer1, getCharEncoding());
			if (str_body.equals("OPEN_OK")) {
				SERVICE_STATUS = 4;
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_OPEN] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			}
		} catch (IOException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_OPEN] IOException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_OPEN IOException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_OPEN] SelvyException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_OPEN SelvyException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
		pErrorResult.setErrorMsg("[ASR_SVC_RECG_OPEN] Channel Limit");
		ASR_SVC_SET_ERROR_RESULT(pErrorResult);

		return LVCSR_RESULT.LVCSR_FAIL;

	}

	/**
	 * Recognition Close
	 *
	 * @return
	 * @throws SelvyException
	 */
	public LVCSR_RESULT ASR_SVC_RECG_CLOS() throws SelvyException {
		StringBuffer cPACK = new StringBuffer();
		String cTMP1 = "CLOSE";

		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if (SERVICE_STATUS == 1) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_CLOS] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);

			return LVCSR_RESULT.LVCSR_FAIL;
		}

		if (SERVICE_STATUS == 4) {
			try {
				cPACK.append(hFormat.format(ASR_SVC_ID())).append(" C ").append(dFormat.format(cTMP1.length())).append(" " + cTMP1);

				out.write(cPACK.toString().getBytes());

				byte[] s_head_buf = Utils.readFully(in, 20);

				String str_head = new String(s_head_buf, getCharEncoding());
				CASRHeadPack pack = new CASRHeadPack();
				pack.setCASRHeadPack(str_head);
				String packLeng = pack.getLENG().trim();
				int packLen = Utils.getNumber(packLeng);
				byte[] buffer1 = Utils.readFully(in, packLen);
				String str_body = new String(buffer1, getCharEncoding());
				if (str_body.equals("CLOSE_OK")) {
					pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
					pErrorResult.setErrorMsg("[ASR_SVC_RECG_CLOS] SUCCESS");
					ASR_SVC_SET_ERROR_RESULT(pErrorResult);
					return LVCSR_RESULT.LVCSR_SUCCESS;
				} else if (str_body.indexOf("ASR_NACK") != -1) {
					pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
					pErrorResult.setErrorMsg("[ASR_SVC_RECG_CLOS] ASR_NACK");
					ASR_SVC_SET_ERROR_RESULT(pErrorResult);
					return LVCSR_RESULT.LVCSR_FAIL;
				}
			} catch (IOException e) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_CLOS] IOException : " + e.getMessage());
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				System.err.println("[ASR_SVC_RECG_CLOS IOException] : " + e.getMessage());
				return LVCSR_RESULT.LVCSR_FAIL;
			} catch (SelvyException e) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_CLOS] SelvyException : " + e.getMessage());
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				System.err.println("[ASR_SVC_RECG_CLOS SelvyException] : " + e.getMessage());
				return LVCSR_RESULT.LVCSR_FAIL;
			}
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_CLOS] Channel Limit");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);

			return LVCSR_RESULT.LVCSR_FAIL;
		} else {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_CLOS] SUCCESS");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			return LVCSR_RESULT.LVCSR_SUCCESS;
		}
	}

	/**
	 * SEND Recognition Data
	 *
	 * @param cBUFF  : RAW Data
	 * @param nLENG  : RAW Data Length
	 * @param bEND   : RAW Data Stream End
	 * @param pEpdInfo : EPD INFO STRUCT
	 * @return
	 * @throws SelvyException
	 */
	public LVCSR_RESULT ASR_SVC_RECG_DATA(byte[] cBUFF, int nLENG, int bEND, LVCSR_EPD_INFO pEpdInfo) throws SelvyException {

		int uLEN1 = 0;
		StringBuffer sPACK = new StringBuffer();
		byte[] cPACK = null;
		byte[] dPACK = null;
		String cTMP1 = "MSG_SPEECH_DATA:";

		uLEN1 = nLENG + 1 + 20 + 14 + cTMP1.length();
		// ... +1 for end-of-stream flag
		// ... +20 for Header Packet
		// ... +14 for data sub-header

		cPACK = new byte[uLEN1];

		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if (SERVICE_STATUS == 1) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);

			return LVCSR_RESULT.LVCSR_FAIL;
		}

		try {

			sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ")
					.append(dFormat.format(14 + nLENG + cTMP1.length() + 1)).append("  D ")
					.append(dFormat.format(nLENG + cTMP1.length() + 1)).append(" " + cTMP1);

			dPACK = sPACK.toString().getBytes();
			for (int i = 0; i < dPACK.length; i++) {
				cPACK[i] = dPACK[i];
			}
			if (bEND == 1) {
				cPACK[dPACK.length] = '1';
			} else {
				cPACK[dPACK.length] = '0';
			}

			for (int i = 0; i < nLENG; i++) {
				cPACK[i + dPACK.length + 1] = cBUFF[i];
			}

			out.write(cPACK);

			byte[] s_head_buf = Utils.readFully(in, 20);
			String str_head = new String(s_head_buf, getCharEncoding());
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack(str_head);
			String packLeng = pack.getLENG().trim();

			int packLen = Utils.getNumber(packLeng);

			byte[] buffer1 = Utils.readFully(in, packLen);

			String str_body = new String(buffer1, getCharEncoding());
			if (str_body.equals("RECEIV_OK")) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);

				pEpdInfo.setOutput(LVCSR_EPD_STAT.RECEIV_OK);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			} else if (str_body.equals("RECEIV_OK_SPEECH")) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);

				pEpdInfo.setOutput(LVCSR_EPD_STAT.RECEIV_OK_SPEECH);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			} else if (str_body.equals("EPD_FOUND")) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);

				pEpdInfo.setOutput(LVCSR_EPD_STAT.EPD_FOUND);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			} else if (str_body.equals("START_TIME_OVER")) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);

				pEpdInfo.setOutput(LVCSR_EPD_STAT.START_TIME_OVER);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			} else if (str_body.equals("DURATION_TIME_OVER")) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);

				pEpdInfo.setOutput(LVCSR_EPD_STAT.DURATION_TIME_OVER);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			} else if (str_body.equals("EPD_ERROR")) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);

				pEpdInfo.setOutput(LVCSR_EPD_STAT.EPD_ERROR);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			} else if (str_body.equals("SECTION_FOUND")) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);

				pEpdInfo.setOutput(LVCSR_EPD_STAT.SECTION_FOUND);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			} else if (str_body.indexOf("ASR_NACK") != -1) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] ASR_NACK");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);

				return LVCSR_RESULT.LVCSR_FAIL;
			}
		} catch (IOException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] IOException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_DATA IOException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] SelvyException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_DATA SelvyException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		}

		pEpdInfo.setOutput(LVCSR_EPD_STAT.RECEIV_OK);
		return LVCSR_RESULT.LVCSR_SUCCESS;

	}

}
