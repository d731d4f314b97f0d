package com.rallelix.selvystt;

import com.rallelix.selvystt.common.Utils;
import com.rallelix.selvystt.model.LVCSR_DATA_MODEL;
import com.rallelix.selvystt.model.LVCSR_DATA_SERVERTIMEOUT;
import com.rallelix.selvystt.model.LVCSR_DATA_WORD;
import com.rallelix.selvystt.model.LVCSR_DATA_WORD_KWD;
import com.rallelix.selvystt.model.LVCSR_ERROR_CODE;
import com.rallelix.selvystt.model.LVCSR_ERROR_RESULT;
import com.rallelix.selvystt.model.LVCSR_KWD_LIST;
import com.rallelix.selvystt.model.LVCSR_MODEL_LIST;
import com.rallelix.selvystt.model.LVCSR_RESULT;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class Lvcsr_Lib {

    /**
     * Service Channel ID 를 표현하기 위한 Object
     */
    private static final DecimalFormat hFormat = new DecimalFormat("000000");

    /**
     * Service Pack Length 를 표현하기 위한 Object
     */
    private static final DecimalFormat dFormat = new DecimalFormat("0000000000");

    private int SERVICE_STATUS = 1;

    private InputStream in = null;

    private OutputStream out = null;

    /**
     * ASR_SVC_MODEL
     * @param pDataModel:Model & Keyword List
     * @return LVCSR_RESULT [LVCSR_SUCCESS,LVCSR_FAIL]
     * @throws SelvyException
     */
    public LVCSR_RESULT ASR_SVC_MODEL(LVCSR_DATA_MODEL pDataModel) throws SelvyException {
        long serviceID = 0;
        /* Model Set */
        long uMCNT = 0;
        long nModelID = 0;
        long nModelNameLen = 0;
        String pModelName = "";
        long nModelType = 0;
        long nSamplingRate = 0;
        float fAcousticScale = 0;
        long nKwdCnt = 0;

        /* Keyword List */
        long nKwdID = 0;
        long nKwdNameLen = 0;
        String pKwdName = "";
        StringBuffer cPACK = new StringBuffer();

        LVCSR_MODEL_LIST[] ResultDataArray = null;
        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();
        /* model I/F API Error Handling Part */
        if (SERVICE_STATUS == 1) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_MODEL] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }
        try {

            serviceID = ASR_SVC_ID();
            cPACK.append(hFormat.format(serviceID)).append(" D ").append(dFormat.format(10)).append("  M ").append("000000 ");
            byte[] cPACK1 = cPACK.toString().getBytes();
            out.write(cPACK1);

            /* Read Data */
            byte[] s_head_buf = Utils.readFully(in, 34);

            String byt_buf = new String(s_head_buf, getCharEncoding());

            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(byt_buf);
            if (byt_buf.indexOf("ASR_ACK") == -1) {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
                pErrorResult.setErrorMsg("[ASR_SVC_MODEL] ASR_NACK");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);
                return LVCSR_RESULT.LVCSR_FAIL;
            }

            uMCNT = getBufferLong();
            pDataModel.setModelCnt(uMCNT);

            if (uMCNT > 0) {
                ResultDataArray = new LVCSR_MODEL_LIST[(int) uMCNT];
                for (int i = 0; i < uMCNT; i++) {
                    ResultDataArray[i] = new LVCSR_MODEL_LIST();
                    /* Model ID */
                    nModelID = getBufferLong();
                    /* Model Name */
                    nModelNameLen = getBufferLong();
                    pModelName = getBufferString((int) nModelNameLen);
                    /* Model Type */
                    nModelType = getBufferLong();
                    /* Model samplerate */
                    nSamplingRate = getBufferLong();
                    /* Acoustic Scale */
                    fAcousticScale = getBufferFloat();
                    /* Keyword Count */
                    nKwdCnt = getBufferLong();
                    /* Keyword Info */
                    LVCSR_KWD_LIST[] ResultKwdDataArray = null;

                    if (nKwdCnt > 0) {
                        ResultKwdDataArray = new LVCSR_KWD_LIST[(int) nKwdCnt];
                        for (int j = 0; j < nKwdCnt; j++) {
                            ResultKwdDataArray[j] = new LVCSR_KWD_LIST();
                            /* Keyword ID */
                            nKwdID = getBufferLong();
                            /* Keyword Name */
                            nKwdNameLen = getBufferLong();
                            pKwdName = getBufferString((int) nKwdNameLen);

                            ResultKwdDataArray[j].setKwdID(nKwdID);
                            ResultKwdDataArray[j].setKwdNameLen(nKwdNameLen);
                            ResultKwdDataArray[j].setKwdName(pKwdName);
                        }// for Keyword
                    }

                    ResultDataArray[i].setModelID(nModelID);
                    ResultDataArray[i].setModelNameLen(nModelNameLen);
                    ResultDataArray[i].setModelName(pModelName);
                    ResultDataArray[i].setModelType(nModelType);
                    ResultDataArray[i].setSamplingRate(nSamplingRate);
                    ResultDataArray[i].setAcousticScale(fAcousticScale);
                    ResultDataArray[i].setKwdCnt(nKwdCnt);
                    ResultDataArray[i].setKwdInfo(ResultKwdDataArray);
                }// for Model
                pDataModel.setModelInfo(ResultDataArray);
            } else {
                pDataModel.setModelInfo(ResultDataArray);
            }

        } catch (IOException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_MODEL] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_MODEL IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SelvyException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_MODEL] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_MODEL SelvyException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_STAT] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    /**
     * ASR_SVC_TIMEOUT
     * @param pDataServertimeout
     * @return LVCSR_RESULT [LVCSR_SUCCESS,LVCSR_FAIL]
     * @throws SelvyException
     */
    public LVCSR_RESULT ASR_SVC_TIMEOUT(LVCSR_DATA_SERVERTIMEOUT pDataServertimeout) throws SelvyException {
        long serviceID = 0;
        /* Server TimeOut Set */
        long nConnASRTimeOut = 0;
        long nReadASRTimeOut = 0;
        long nConnMGRTimeOut = 0;
        long nReadMGRTimeOut = 0;

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();
        StringBuffer cPACK = new StringBuffer();
        /* model I/F API Error Handling Part */
        if (SERVICE_STATUS == 1) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_TIMEOUT] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }
        try {
            serviceID = ASR_SVC_ID();
            cPACK.append(hFormat.format(serviceID)).append(" D ").append(dFormat.format(10)).append("  T ").append("000000 ");
            byte[] cPACK1 = cPACK.toString().getBytes();
            out.write(cPACK1);

            /* Read Data */
            byte s_head_buf[] = Utils.readFully(in, 34);

            String byt_buf = new String(s_head_buf, getCharEncoding());

            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(byt_buf);
            if (byt_buf.indexOf("ASR_ACK") == -1) {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
                pErrorResult.setErrorMsg("[ASR_SVC_TIMEOUT] ASR_NACK");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);
                return LVCSR_RESULT.LVCSR_FAIL;
            }

            /* ASR_SVC_TIMEOUT Protocol 요청시 필요한 Body 정보 수집 */
            nConnASRTimeOut = getBufferLong();
            nReadASRTimeOut = getBufferLong();
            nConnMGRTimeOut = getBufferLong();
            nReadMGRTimeOut = getBufferLong();

            pDataServertimeout.setConnASRTimeOut(nConnASRTimeOut);
            pDataServertimeout.setReadASRTimeOut(nReadASRTimeOut);
            pDataServertimeout.setConnMGRTimeOut(nConnMGRTimeOut);
            pDataServertimeout.setReadMGRTimeOut(nReadMGRTimeOut);
        } catch (IOException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_TIMEOUT] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_TIMEOUT IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SelvyException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_TIMEOUT] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_TIMEOUT SelvyException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_STAT] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    /**
     * ASR_SVC_CREATE_WORD
     * @param pDataWord: CREATE_COMMON_LEXICON Info
     * @return LVCSR_RESULT [LVCSR_SUCCESS,LVCSR_FAIL]
     * @throws SelvyException
     */
    public LVCSR_RESULT ASR_SVC_CREATE_WORD(LVCSR_DATA_WORD pDataWord) throws SelvyException {
        long serviceID = 0;
        byte[] cPACK;
        String cTMP1 = "CREATE_COMMON_LEXICON_DATA:";
        StringBuffer sPACK = new StringBuffer();
        int uLEN1 = 0;
        byte dPACK[] = null;
        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

        /* 20-byte head + 14-byte body prefix + command + word data */
        uLEN1 = pDataWord.getByteSize() + 20 + 14 + cTMP1.length();
        cPACK = new byte[uLEN1];

        /* model I/F API Error Handling Part */
        if (SERVICE_STATUS == 1) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_CREATE_WORD] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            serviceID = ASR_SVC_ID();
            sPACK.append(hFormat.format(serviceID)).append(" D ").append(dFormat.format(14 + pDataWord.getByteSize() + cTMP1.length())).append("  A ").append(dFormat.format(pDataWord.getByteSize() + cTMP1.length())).append(" " + cTMP1);
            dPACK = sPACK.toString().getBytes();
            for (int i = 0; i < dPACK.length; i++) {
                cPACK[i] = dPACK[i];
            }
            System.arraycopy(pDataWord.getByte(), 0, cPACK, dPACK.length, pDataWord.getByteSize());

            out.write(cPACK);

            byte buffer2[] = Utils.readFully(in, 20);
            String str_head = new String(buffer2, getCharEncoding());

            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);
            String packLeng = pack.getLENG().trim();
            int packLen = Utils.getNumber(packLeng);

            byte buffer1[] = Utils.readFully(in, packLen);
            String str_body = new String(buffer1, getCharEncoding());

            if (str_body.indexOf("ASR_ACK") != -1) {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
                pErrorResult.setErrorMsg("[ASR_SVC_CREATE_WORD] SUCCESS");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);
                return LVCSR_RESULT.LVCSR_SUCCESS;
            }
        } catch (IOException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_CREATE_WORD] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_CREATE_WORD IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SelvyException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_CREATE_WORD] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_CREATE_WORD SelvyException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
        pErrorResult.setErrorMsg("[ASR_SVC_CREATE_WORD] Channel Limit");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
        return LVCSR_RESULT.LVCSR_FAIL;
    }

    /**
     * ASR_SVC_DELETE_WORD
     * @param pDataWordKwd: DELETE_COMMON_LEXICON Info
     * @return LVCSR_RESULT [LVCSR_SUCCESS,LVCSR_FAIL]
     * @throws SelvyException
     */
    public LVCSR_RESULT ASR_SVC_DELETE_WORD(LVCSR_DATA_WORD_KWD pDataWordKwd) throws SelvyException {
        long serviceID = 0;
        byte[] cPACK;
        String cTMP1 = "DELETE_COMMON_LEXICON_DATA:";
        StringBuffer sPACK = new StringBuffer();
        int uLEN1 = 0;
        byte dPACK[] = null;
        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

        /* Data serialize */
        uLEN1 = pDataWordKwd.getByteSize() + 20 + 14 + cTMP1.length();
        cPACK = new byte[uLEN1];

        /* model I/F API Error Handling Part */
        if (SERVICE_STATUS == 1) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_DELETE_WORD] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }
        try {
            serviceID = ASR_SVC_ID();
            sPACK.append(hFormat.format(serviceID)).append(" D ").append(dFormat.format(14 + pDataWordKwd.getByteSize() + cTMP1.length())).append("  D ").append(dFormat.format(pDataWordKwd.getByteSize() + cTMP1.length())).append(" " + cTMP1);
            dPACK = sPACK.toString().getBytes();
            for (int i = 0; i < dPACK.length; i++) {
                cPACK[i] = dPACK[i];
            }

            System.arraycopy(pDataWordKwd.getByte(), 0, cPACK, dPACK.length, pDataWordKwd.getByteSize());

            out.write(cPACK);

            byte buffer2[] = Utils.readFully(in, 20);
            String str_head = new String(buffer2, getCharEncoding());

            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);
            String packLeng = pack.getLENG().trim();
            int packLen = Utils.getNumber(packLeng);

            byte buffer1[] = Utils.readFully(in, packLen);
            String str_body = new String(buffer1, getCharEncoding());

            if (str_body.indexOf("ASR_ACK") != -1) {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
                pErrorResult.setErrorMsg("[ASR_SVC_DELETE_WORD] SUCCESS");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);
                return LVCSR_RESULT.LVCSR_SUCCESS;
            }
        } catch (IOException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_DELETE_WORD] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_DELETE_WORD IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SelvyException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_DELETE_WORD] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_DELETE_WORD SelvyException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
        pErrorResult.setErrorMsg("[ASR_SVC_DELETE_WORD] Channel Limit");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
        return LVCSR_RESULT.LVCSR_FAIL;
    }
}
