package com.rallelix.selvystt;

import com.rallelix.selvystt.common.Utils;
import com.rallelix.selvystt.model.LVCSR_DATA_CHANNEL;
import com.rallelix.selvystt.model.LVCSR_DATA_DATETERM;
import com.rallelix.selvystt.model.LVCSR_DATA_EPD;
import com.rallelix.selvystt.model.LVCSR_DATA_PHONEME;
import com.rallelix.selvystt.model.LVCSR_DATA_RESOURCE;
import com.rallelix.selvystt.model.LVCSR_DATA_RESULT;
import com.rallelix.selvystt.model.LVCSR_DATA_STATDATE;
import com.rallelix.selvystt.model.LVCSR_ERROR_CODE;
import com.rallelix.selvystt.model.LVCSR_ERROR_RESULT;
import com.rallelix.selvystt.model.LVCSR_RECOG_PHONICS_RESULT;
import com.rallelix.selvystt.model.LVCSR_RESULT;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Lvcsr_Lib {
    // network
    private InputStream in = null;
    private OutputStream out = null;

    private final static DecimalFormat hFormat = new DecimalFormat("000000");
    private final static DecimalFormat dFormat = new DecimalFormat("0000000000");

    private int SERVICE_STATUS = 1;

    private static int toLength(long value) throws IOException {
        if (value < 0 || value > Integer.MAX_VALUE) {
            throw new IOException("Invalid length : " + value);
        }
        return (int) value;
    }

    public LVCSR_RESULT ASR_SVC_RECG_DET_PHONICS_PROC(LVCSR_RECOG_PHONICS_RESULT pRecgPhonicsResult)
    		throws SelvyException {
        StringBuffer cPACK = new StringBuffer();
        String cTMP1 = "DET_PHONICS_RESULT";
        String cTMP2 = "ASR_RESULT_DET_INFO:";

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

        if (SERVICE_STATUS == 1) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_DET_PHONICS_PROC] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            cPACK.append(hFormat.format(ASR_SVC_ID())).append(" C ").append(dFormat.format(cTMP1.length()))
                    .append(" " + cTMP1);
            out.write(cPACK.toString().getBytes());
            byte[] s_head_buf = Utils.readFully(in, 34);

            String byt_buf = new String(s_head_buf, getCharEncoding());

            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack2(byt_buf);
            byte[] headerbuffer = Utils.readFully(in, cTMP2.length());
            new String(headerbuffer, getCharEncoding());

            long nResultLen = getBufferLong();
            pRecgPhonicsResult.setResultLen(nResultLen);

            String pResult = getBufferString(toLength(nResultLen)).trim();
            pRecgPhonicsResult.setStrResult(pResult);

            long nJsonLen = getBufferLong();
            pRecgPhonicsResult.setJsonLen(nJsonLen);

            String pJson = getBufferString(toLength(nJsonLen)).trim();
            pRecgPhonicsResult.setStrJson(pJson);

            double dConfidScore = getBufferDouble();
            pRecgPhonicsResult.setConfidScore(dConfidScore);

            long nRCNT = getBufferLong();
            pRecgPhonicsResult.setDataCnt(nRCNT);

            LVCSR_DATA_RESULT[] ResultDataArray = null;

            if (nRCNT > 0) {
                int resultCount = toLength(nRCNT);
                List<LVCSR_DATA_RESULT> resultDataList = new ArrayList<LVCSR_DATA_RESULT>();

                for (int i = 0; i < resultCount; i++) {
                    LVCSR_DATA_RESULT resultData = new LVCSR_DATA_RESULT();

                    long nTokenStrLen = getBufferLong();
                    String pTokenStr = getBufferString(toLength(nTokenStrLen));
                    long nStart = getBufferLong();
                    long nEnd = getBufferLong();
                    double dScore = getBufferDouble();
                    long nResultPhCnt = getBufferLong();

                    LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;
                    if (nResultPhCnt > 0) {
                        int phonemeCount = toLength(nResultPhCnt);
                        List<LVCSR_DATA_PHONEME> phonemeDataList = new ArrayList<LVCSR_DATA_PHONEME>();

                        for (int j = 0; j < phonemeCount; j++) {
                            LVCSR_DATA_PHONEME phonemeData = new LVCSR_DATA_PHONEME();

                            long nPhTokenStrLen = getBufferLong();
                            String pPhTokenStr = getBufferString(toLength(nPhTokenStrLen));

                            long nDuration = getBufferLong();
                            double dPhoScore = getBufferDouble();

                            phonemeData.setPhTokenLen(nPhTokenStrLen);
                            phonemeData.setStrPhToken(pPhTokenStr);
                            phonemeData.setDuration(nDuration);
                            phonemeData.setScore(dPhoScore);
                            phonemeDataList.add(phonemeData);
                        }
                        ResultPhonemeDataArray = phonemeDataList.toArray(new LVCSR_DATA_PHONEME[0]);

                    }
                    resultData.setTokenLen(nTokenStrLen);
                    resultData.setStrToken(pTokenStr);
                    resultData.setStart(nStart);
                    resultData.setEnd(nEnd);
                    resultData.setScore(dScore);
                    resultData.setResultPhCnt(nResultPhCnt);
                    resultData.setResultPhoneme(ResultPhonemeDataArray);
                    resultDataList.add(resultData);
                }
                ResultDataArray = resultDataList.toArray(new LVCSR_DATA_RESULT[0]);
                pRecgPhonicsResult.setDataResult(ResultDataArray);
            }

            LVCSR_DATA_EPD ResultDataEpd = new LVCSR_DATA_EPD();

            byte[] nEpdStartBuf = Utils.readFully(in, 16);
            ResultDataEpd = new LVCSR_DATA_EPD();
            ResultDataEpd.setByte(nEpdStartBuf);
            pRecgPhonicsResult.setResultEPD(ResultDataEpd);

            if (pJson.equals("")) {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
                pErrorResult.setErrorMsg("[ASR_SVC_RECG_DET_PHONICS_PROC] ASR_NACK");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);
                return LVCSR_RESULT.LVCSR_FAIL;
            }
        } catch (IOException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_DET_PHONICS_PROC] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_DET_PHONICS_PROC IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SelvyException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_DET_PHONICS_PROC] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_DET_PHONICS_PROC SelvyException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }
        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_RECG_DET_PHONICS_PROC] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    public LVCSR_RESULT ASR_SVC_RESOURCE(LVCSR_DATA_RESOURCE pDataResource) throws SelvyException {
        StringBuffer cPACK = new StringBuffer();

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();
        if (SERVICE_STATUS == 1) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_RESOURCE] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }
        try {
            cPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ").append(dFormat.format(10)).append("  R ")
                    .append("000000 ");
            out.write(cPACK.toString().getBytes());
            byte[] s_head_buf = Utils.readFully(in, 20);
            String byt_buf = new String(s_head_buf, getCharEncoding());
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(byt_buf);

            String packLeng = pack.getLENG().trim();
            int packLen = Utils.getNumber(packLeng);
            byte[] headerbuffer = Utils.readFully(in, 14);
            byt_buf = new String(headerbuffer, getCharEncoding());
            if (byt_buf.contains("ASR_ACK -c")) {
            } else {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
                pErrorResult.setErrorMsg("[ASR_SVC_RESOURCE] ASR_NACK");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);
                return LVCSR_RESULT.LVCSR_FAIL;
            }
            byte[] headerbuffer1 = Utils.readFully(in, toLength((long) packLen - 14));

            pDataResource.setByte(headerbuffer1);
        } catch (IOException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_RESOURCE] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RESOURCE IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SelvyException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_RESOURCE] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RESOURCE SelvyException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }
        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_RESOURCE] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    public LVCSR_RESULT ASR_SVC_CHANNEL(LVCSR_DATA_CHANNEL pDataChannel) throws SelvyException {
        StringBuffer cPACK = new StringBuffer();

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();
        if (SERVICE_STATUS == 1) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_CHANNEL] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }
        try {
            cPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ").append(dFormat.format(10)).append("  Q ")
                    .append("000000 ");
            out.write(cPACK.toString().getBytes());
            byte[] s_head_buf = Utils.readFully(in, 20);
            String byt_buf = new String(s_head_buf, getCharEncoding());
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(byt_buf);

            String packLeng = pack.getLENG().trim();
            int packLen = Utils.getNumber(packLeng);
            byte[] headerbuffer = Utils.readFully(in, 14);
            byt_buf = new String(headerbuffer, getCharEncoding());
            if (byt_buf.contains("ASR_ACK -c")) {
            } else {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
                pErrorResult.setErrorMsg("[ASR_SVC_CHANNEL] ASR_NACK");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);
                return LVCSR_RESULT.LVCSR_FAIL;
            }
            byte[] headerbuffer1 = Utils.readFully(in, toLength((long) packLen - 14));

            pDataChannel.setByte(headerbuffer1);
        } catch (IOException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_CHANNEL] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_CHANNEL IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SelvyException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_CHANNEL] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_CHANNEL SelvyException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }
        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_CHANNEL] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    public LVCSR_RESULT ASR_SVC_STAT(LVCSR_DATA_DATETERM pDataTerm, LVCSR_DATA_STATDATE pDataStatDate)
    		throws SelvyException {

        int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;

        String cTMP1 = "SET_STATS:";

        uLEN1 = 20 + (14) + cTMP1.length() + pDataTerm.getByteSize();
        cPACK = new byte[uLEN1];

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();
        if (SERVICE_STATUS == 1) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_STAT] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ")
                    .append(dFormat.format(14 + pDataTerm.getByteSize() + cTMP1.length())).append("  S ")
                    .append(dFormat.format(pDataTerm.getByteSize() + cTMP1.length())).append(" " + cTMP1);
            dPACK = sPACK.toString().getBytes();

            for (int i = 0; i < dPACK.length; i++) {
                cPACK[i] = dPACK[i];
            }

            // the date term payload follows the text header
            System.arraycopy(pDataTerm.getByte(), 0, cPACK, dPACK.length, pDataTerm.getByteSize());

            out.write(cPACK);

            byte[] s_head_buf = Utils.readFully(in, 20);
            String str_head = new String(s_head_buf, getCharEncoding());

            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);

            String packLeng = pack.getLENG().trim();

            int packLen = Utils.getNumber(packLeng);
            byte[] headerbuffer = Utils.readFully(in, 14);
            str_head = new String(headerbuffer, getCharEncoding());

            if (str_head.indexOf("ASR_ACK") != -1) {
            } else {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
                pErrorResult.setErrorMsg("[ASR_SVC_STAT] ASR_NACK");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);
                return LVCSR_RESULT.LVCSR_FAIL;
            }

            byte[] headerbuffer1 = Utils.readFully(in, toLength((long) packLen - 14));

            pDataStatDate.setByte(headerbuffer1);
        } catch (IOException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_STAT] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SelvyException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_STAT] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }
        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_STAT] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }
}
