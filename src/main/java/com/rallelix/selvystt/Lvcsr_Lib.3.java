package com.rallelix.selvystt;

import com.rallelix.selvystt.common.Utils;
import com.rallelix.selvystt.model.LVCSR_DATA_FILE;
import com.rallelix.selvystt.model.LVCSR_DATA_PHONEME;
import com.rallelix.selvystt.model.LVCSR_DATA_PHONICS;
import com.rallelix.selvystt.model.LVCSR_DATA_RESULT;
import com.rallelix.selvystt.model.LVCSR_ERROR_CODE;
import com.rallelix.selvystt.model.LVCSR_ERROR_RESULT;
import com.rallelix.selvystt.model.LVCSR_RECOG_MID_RESULT;
import com.rallelix.selvystt.model.LVCSR_RESULT;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class Lvcsr_Lib {

    private InputStream in = null;
    private OutputStream out = null;

    private static final DecimalFormat hFormat = new DecimalFormat("000000");
    private static final DecimalFormat dFormat = new DecimalFormat("0000000000");

    private int SERVICE_STATUS = 1;

    /**
     * 입력된 파일을 기반으로 인식을 수행한다.
     * @param pDataFile 인식에 사용할 파일 데이터
     * @return LVCSR_SUCCESS - 파일데이터 전송 성공, LVCSR_FAIL - 파일데이터 전송 실패
     * @throws SelvyException  Stream Error
     */
    public LVCSR_RESULT ASR_SVC_RECG_FILE_DATA(LVCSR_DATA_FILE pDataFile) throws SelvyException
    {
        int uLEN1 = 0;

        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;

        String cTMP1 = "MSG_SPEECH_FILE:";

        uLEN1 = pDataFile.getByteSize() + 20 + 14 + cTMP1.length();

        cPACK = new byte[uLEN1];

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

        if( SERVICE_STATUS == 1 )
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_FILE_DATA] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try
        {
            sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ").append(dFormat.format(14 + pDataFile.getByteSize() + cTMP1.length())).append("  F ").append(dFormat.format(pDataFile.getByteSize() + cTMP1.length())).append(" " + cTMP1);

            dPACK = sPACK.toString().getBytes();

            for(int i=0; i<dPACK.length; i++)
                cPACK[i] = dPACK[i];

            System.arraycopy(pDataFile.getByte(),0,cPACK, dPACK.length, pDataFile.getByteSize());

            out.write(cPACK);

            byte[] s_head_buf = Utils.readFully(in, 20);
            String str_head = new String(s_head_buf, getCharEncoding());
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);

            String packLeng = pack.getLENG().trim();

            int packLen = Utils.getNumber(packLeng);

            byte[] buffer1 = Utils.readFully(in, packLen);
            String str_body = new String(buffer1, getCharEncoding());

            int retValue = str_body.indexOf("ASR_ACK");

            if( retValue != -1)
            {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
                pErrorResult.setErrorMsg("[ASR_SVC_RECG_FILE_DATA] SUCCESS");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);

                return LVCSR_RESULT.LVCSR_SUCCESS;
            }
        }
        catch (IOException e)
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_FILE_DATA] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_FILE_DATA IOException] : " + e.getMessage());

            return LVCSR_RESULT.LVCSR_FAIL;
        }
        catch (SelvyException e)
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_FILE_DATA] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_FILE_DATA SelvyException] : " + e.getMessage());

            return LVCSR_RESULT.LVCSR_FAIL;
        }

        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_RECG_FILE_DATA] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    /**
     * 지금까지 인식 결과를 중간에 가져온다.
     * @param pRecgMidResult 서버로 부터 수신한 인식 결과
     * @return LVCSR_SUCCESS - 인식 결과 획득 성공, LVCSR_FAIL - 인식 결과 획득 실패
     * @throws SelvyException Stream Error
     */
    public LVCSR_RESULT ASR_SVC_RECG_MID_PROC(LVCSR_RECOG_MID_RESULT pRecgMidResult) throws SelvyException
    {
        long nRCNT = 0; // 결과 토큰 개수

        StringBuffer cPACK  = new StringBuffer();
        String cTMP1 = "MID_RESULT";
        String cTMP2 = "ASR_RESULT_MID_INFO:";

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

        if( SERVICE_STATUS == 1 )
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_MID_PROC] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try
        {
            cPACK.append(hFormat.format(ASR_SVC_ID())).append(" C ").append(dFormat.format(cTMP1.length())).append(" " + cTMP1);
            out.write(cPACK.toString().getBytes());

            byte[] s_head_buf = Utils.readFully(in, 34);
            String byt_buf = new String(s_head_buf, getCharEncoding());
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack2(byt_buf);

            byte[] headerbuffer = Utils.readFully(in, cTMP2.length());
            new String(headerbuffer, getCharEncoding());

            long nResultLen = getBufferLong();
            pRecgMidResult.setResultLen(nResultLen);

            String pResult = getBufferString((int) nResultLen);
            pResult = pResult.trim();
            pRecgMidResult.setStrResult(pResult);

            int bEngineDetectionFlag = getBufferInt();
            pRecgMidResult.setEngineDetectionFlag(bEngineDetectionFlag);

            nRCNT = getBufferLong();
            pRecgMidResult.setCount(nRCNT);

            LVCSR_DATA_RESULT[] ResultDataArray = null;

            if( nRCNT > 0 )
            {
                ResultDataArray = new LVCSR_DATA_RESULT[(int)nRCNT];

                for( int i=0; i<nRCNT; i++ )
                {
                    ResultDataArray[i] = new LVCSR_DATA_RESULT();

                    long nTokenStrLen = getBufferLong();

                    String pTokenStr = getBufferString((int)nTokenStrLen);

                    long nStart = getBufferLong();

                    long nEnd = getBufferLong();

                    double dScore = getBufferDouble();

                    long nResultPhCnt = getBufferLong();

                    LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;

                    if( nResultPhCnt > 0 )
                    {
                        ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[(int)nResultPhCnt];

                        for( int j=0; j<nResultPhCnt; j++ )
                        {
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

                pRecgMidResult.setDataResult(ResultDataArray);
            }
        }
        catch (IOException e)
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_MID_PROC] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_MID_PROC IOException] : " + e.getMessage());

            return LVCSR_RESULT.LVCSR_FAIL;
        }
        catch (SelvyException e)
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_MID_PROC] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_MID_PROC SelvyException] : " + e.getMessage());

            return LVCSR_RESULT.LVCSR_FAIL;
        }

        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_RECG_MID_PROC] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    /**
     * 대사인식 설정정보를 전송하고 지금까지 대사인식 결과를 되돌려 받는다.
     * @param pDataPhonics   대사인식 설정정보
     * @param pRecgMidResult 인식결과
     * @return LVCSR_SUCCESS - 인식 결과 획득 성공, LVCSR_FAIL - 인식 결과 획득 실패
     * @throws SelvyException  Stream Error
     */
    public LVCSR_RESULT ASR_SVC_RECG_SET_PHONICS_PROC(LVCSR_DATA_PHONICS pDataPhonics, LVCSR_RECOG_MID_RESULT pRecgMidResult) throws SelvyException
    {
        long nRCNT = 0; // 결과 토큰 개수

        int uLEN1 = 0;

        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;

        String cTMP1 = "SET_PHONICS:";
        String cTMP2 = "ASR_RESULT_MID_INFO:";

        uLEN1 = pDataPhonics.getByteSize() + 20 + 14 + cTMP1.length();

        cPACK = new byte[uLEN1];

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

        if( SERVICE_STATUS == 1 )
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS_PROC] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try
        {
            sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ").append(dFormat.format(14+pDataPhonics.getByteSize()+cTMP1.length())).append("  O ").append(dFormat.format(pDataPhonics.getByteSize()+cTMP1.length())).append(" "+cTMP1);

            dPACK = sPACK.toString().getBytes();

            for(int i = 0; i < dPACK.length; i++)
                cPACK[i] = dPACK[i];

            System.arraycopy(pDataPhonics.getByte(), 0, cPACK, dPACK.length, pDataPhonics.getByteSize());

            out.write(cPACK);

            byte[] s_head_buf = Utils.readFully(in, 34);
            String byt_buf = new String(s_head_buf, getCharEncoding());
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack2(byt_buf);

            byte[] headerbuffer = Utils.readFully(in, cTMP2.length());
            new String(headerbuffer, getCharEncoding());

            long nResultLen = getBufferLong();
            pRecgMidResult.setResultLen(nResultLen);

            String pResult = getBufferString((int)nResultLen);
            pResult = pResult.trim();
            pRecgMidResult.setStrResult(pResult);

            int bEngineDetectionFlag = getBufferInt();
            pRecgMidResult.setEngineDetectionFlag(bEngineDetectionFlag);

            nRCNT = getBufferLong();
            pRecgMidResult.setCount(nRCNT);

            LVCSR_DATA_RESULT[] ResultDataArray = null;

            if( nRCNT > 0 )
            {
                ResultDataArray = new LVCSR_DATA_RESULT[(int)nRCNT];

                for( int i=0; i<nRCNT; i++ )
                {
                    ResultDataArray[i] = new LVCSR_DATA_RESULT();

                    long nTokenStrLen = getBufferLong();
                    String pTokenStr = getBufferString((int)nTokenStrLen);
                    long nStart = getBufferLong();
                    long nEnd = getBufferLong();
                    double dScore = getBufferDouble();

                    long nResultPhCnt = getBufferLong();

                    LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;

                    if( nResultPhCnt > 0 )
                    {
                        ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[(int)nResultPhCnt];

                        for( int j=0; j<nResultPhCnt; j++ )
                        {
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
                pRecgMidResult.setDataResult(ResultDataArray);
            }

            if( pResult.equals("") )
            {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
                pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS_PROC] ASR_NACK");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);

                return LVCSR_RESULT.LVCSR_FAIL;
            }

        }
        catch (IOException e)
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS_PROC] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_SET_PHONICS_PROC IOException] : " + e.getMessage());

            return LVCSR_RESULT.LVCSR_FAIL;
        }
        catch (SelvyException e)
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS_PROC] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_SET_PHONICS_PROC SelvyException] : " + e.getMessage());

            return LVCSR_RESULT.LVCSR_FAIL;
        }

        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS_PROC] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    /**
     * 지금까지 대사인식 결과를 중간에 가져온다.
     * @param pRecgMidResult 서버로부터 수신한 인식 결과
     * @return LVCSR_SUCCESS - 인식 결과 획득 성공, LVCSR_FAIL - 인식 결과 획득 실패
     * @throws SelvyException Stream Error
     */
    public LVCSR_RESULT ASR_SVC_RECG_MID_PHONICS_PROC(LVCSR_RECOG_MID_RESULT pRecgMidResult) throws SelvyException
    {
        long nRCNT = 0; // 결과 토큰 개수

        StringBuffer cPACK  = new StringBuffer();
        String cTMP1 = "MID_PHONICS_RESULT";
        String cTMP2 = "ASR_RESULT_MID_INFO:";

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

        if( SERVICE_STATUS == 1 )
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_MID_PHONICS_PROC] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try
        {
            cPACK.append(hFormat.format(ASR_SVC_ID())).append(" C ").append(dFormat.format(cTMP1.length())).append(" "+cTMP1);
            out.write(cPACK.toString().getBytes());

            byte[] s_head_buf = Utils.readFully(in, 34);
            String byt_buf = new String(s_head_buf, getCharEncoding());
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack2(byt_buf);

            byte[] headerbuffer = Utils.readFully(in, cTMP2.length());
            new String(headerbuffer, getCharEncoding());

            long nResultLen = getBufferLong();
            pRecgMidResult.setResultLen(nResultLen);

            String pResult = getBufferString((int)nResultLen);
            pResult = pResult.trim();
            pRecgMidResult.setStrResult(pResult);

            int bEngineDetectionFlag = getBufferInt();
            pRecgMidResult.setEngineDetectionFlag(bEngineDetectionFlag);

            nRCNT = getBufferLong();
            pRecgMidResult.setCount(nRCNT);

            LVCSR_DATA_RESULT[] ResultDataArray = null;

            if( nRCNT > 0 )
            {
                ResultDataArray = new LVCSR_DATA_RESULT[(int)nRCNT];

                for( int i=0; i<nRCNT; i++ )
                {
                    ResultDataArray[i] = new LVCSR_DATA_RESULT();

                    long nTokenStrLen = getBufferLong();
                    String pTokenStr = getBufferString((int)nTokenStrLen);
                    long nStart = getBufferLong();
                    long nEnd = getBufferLong();
                    double dScore = getBufferDouble();

                    long nResultPhCnt = getBufferLong();

                    LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;

                    if( nResultPhCnt > 0 )
                    {
                        ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[(int)nResultPhCnt];

                        for( int j=0; j<nResultPhCnt; j++ )
                        {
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
                pRecgMidResult.setDataResult(ResultDataArray);
            }

            if( pResult.equals("") ) // ASR_NACK
            {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
                pErrorResult.setErrorMsg("[ASR_SVC_RECG_MID_PHONICS_PROC] ASR_NACK");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);

                return LVCSR_RESULT.LVCSR_FAIL;
            }
        }
        catch (IOException e)
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_MID_PHONICS_PROC] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_MID_PHONICS_PROC IOException] : " + e.getMessage());

            return LVCSR_RESULT.LVCSR_FAIL;
        }
        catch (SelvyException e)
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_MID_PHONICS_PROC] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_MID_PHONICS_PROC SelvyException] : " + e.getMessage());

            return LVCSR_RESULT.LVCSR_FAIL;
        }

        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_RECG_MID_PHONICS_PROC] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

}
