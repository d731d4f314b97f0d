package com.rallelix.selvystt;

import com.rallelix.selvystt.common.Utils;
import com.rallelix.selvystt.model.LVCSR_DATA_ADDR;
import com.rallelix.selvystt.model.LVCSR_DATA_EPD;
import com.rallelix.selvystt.model.LVCSR_DATA_KWD;
import com.rallelix.selvystt.model.LVCSR_DATA_PHONEME;
import com.rallelix.selvystt.model.LVCSR_DATA_RESULT;
import com.rallelix.selvystt.model.LVCSR_DATA_SEP_ADDR;
import com.rallelix.selvystt.model.LVCSR_DATA_SMI;
import com.rallelix.selvystt.model.LVCSR_ERROR_CODE;
import com.rallelix.selvystt.model.LVCSR_ERROR_RESULT;
import com.rallelix.selvystt.model.LVCSR_RECOG_RESULT;
import com.rallelix.selvystt.model.LVCSR_RESULT;
import com.rallelix.selvystt.model.LVCSR_TYPE_ADDR;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class Lvcsr_Lib
{
    /* --- 내부 변수 --- */
    private InputStream in = null;
    private OutputStream out = null;

    private static final DecimalFormat hFormat = new DecimalFormat("000000");
    private static final DecimalFormat dFormat = new DecimalFormat("0000000000");

    private int					SERVICE_STATUS = 1;


    private LVCSR_RESULT ASR_SVC_RECG_SUB_PROC(String cSendMsg, LVCSR_RECOG_RESULT pRecgResult) throws SelvyException
    {
        StringBuffer			cPACK = new StringBuffer();
        long					nRCNT=0;
        String                  cTMP1=cSendMsg;
        String                  cTMP2 = "ASR_RESULT_INFO:";

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

        if(SERVICE_STATUS == 1)
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_PROC] "  + cSendMsg +" Connect Fail");

            ASR_SVC_SET_ERROR_RESULT( pErrorResult );
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try
        {
            cPACK.append(hFormat.format(ASR_SVC_ID()));
            cPACK.append(" ");
            cPACK.append( "C" );
            cPACK.append(" ");
            cPACK.append( dFormat.format( cTMP1.length() ) ).append( " " + cTMP1);

            out.write(cPACK.toString().getBytes());

            byte[] s_head_buf = Utils.readFully(in, 34);
            String byt_buf = new String(s_head_buf, getCharEncoding());
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack2(byt_buf);

            byte[] headerbuffer = Utils.readFully(in, cTMP2.length());
            String byt_Head = new String(headerbuffer, getCharEncoding());

            //1. Result
            long nResultLen = getBufferLong();
            pRecgResult.setResultLen(nResultLen);
            String pResult = getBufferString((int)nResultLen).trim();
            pRecgResult.setStrResult(pResult);

            //2. Confidence Score
            double dConfidScore = getBufferDouble();
            pRecgResult.setConfidScore( dConfidScore);

            //3. Result Data : Count
            nRCNT = getBufferLong();
            pRecgResult.setCount( nRCNT);

            LVCSR_DATA_RESULT[] ResultDataArray = null;
            if( nRCNT > 0 )
            {
                ResultDataArray = new LVCSR_DATA_RESULT[(int)nRCNT];

                for( int i=0;i<nRCNT;i++)
                {
                    ResultDataArray[i] = new LVCSR_DATA_RESULT();

                    long nTokenStrLen = getBufferLong();
                    String pTokenStr = getBufferString((int)nTokenStrLen);
                    long nStart = getBufferLong();
                    long nEnd  = getBufferLong();
                    double dScore  = getBufferDouble();
                    long nResultPhCnt  = getBufferLong();

                    LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;
                    if( nResultPhCnt > 0 )
                    {
                        ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[(int)nResultPhCnt];
                        for(int j=0;j<nResultPhCnt;j++)
                        {
                            ResultPhonemeDataArray[j] = new LVCSR_DATA_PHONEME();
                            long nPhTokenStrLen = getBufferLong();
                            String pPhTokenStr = getBufferString((int)nPhTokenStrLen);
                            long nDuration  = getBufferLong();
                            double dPhoScore  = getBufferDouble();

                            ResultPhonemeDataArray[j].setPhTokenLen(nPhTokenStrLen);
                            ResultPhonemeDataArray[j].setStrPhToken(pPhTokenStr );
                            ResultPhonemeDataArray[j].setDuration(nDuration);
                            ResultPhonemeDataArray[j].setScore(dPhoScore);
                        }
                    }
                    ResultDataArray[i].setTokenLen(nTokenStrLen);
                    ResultDataArray[i].setStrToken(pTokenStr );
                    ResultDataArray[i].setStart(nStart);
                    ResultDataArray[i].setEnd(nEnd);
                    ResultDataArray[i].setScore(dScore);
                    ResultDataArray[i].setResultPhCnt(nResultPhCnt);
                    ResultDataArray[i].setResultPhoneme(ResultPhonemeDataArray);
                }
                pRecgResult.setDataResult(ResultDataArray);
            }

            //4. Sent Result Data : Count
            long nSentRCNT = getBufferLong();
            pRecgResult.setSentCount( nSentRCNT);

            LVCSR_DATA_RESULT[] ResultSentDataArray = null;
            if( nSentRCNT > 0 )
            {
                ResultSentDataArray = new LVCSR_DATA_RESULT[(int)nSentRCNT];

                for( int i=0;i<nSentRCNT;i++)
                {
                    ResultSentDataArray[i] = new LVCSR_DATA_RESULT();

                    long nTokenStrLen = getBufferLong();
                    String pTokenStr = getBufferString((int)nTokenStrLen);
                    long nStart = getBufferLong();
                    long nEnd  = getBufferLong();
                    double dScore  = getBufferDouble();
                    long nResultPhCnt  = getBufferLong();

                    LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;
                    if( nResultPhCnt > 0 )
                    {
                        ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[(int)nResultPhCnt];
                        for(int j=0;j<nResultPhCnt;j++)
                        {
                            ResultPhonemeDataArray[j] = new LVCSR_DATA_PHONEME();
                            long nPhTokenStrLen = getBufferLong();
                            String pPhTokenStr = getBufferString((int)nPhTokenStrLen);
                            long nDuration  = getBufferLong();
                            double dPhoScore  = getBufferDouble();

                            ResultPhonemeDataArray[j].setPhTokenLen(nPhTokenStrLen);
                            ResultPhonemeDataArray[j].setStrPhToken(pPhTokenStr );
                            ResultPhonemeDataArray[j].setDuration(nDuration);
                            ResultPhonemeDataArray[j].setScore(dPhoScore);
                        }
                    }
                    ResultSentDataArray[i].setTokenLen(nTokenStrLen);
                    ResultSentDataArray[i].setStrToken(pTokenStr );
                    ResultSentDataArray[i].setStart(nStart);
                    ResultSentDataArray[i].setEnd(nEnd);
                    ResultSentDataArray[i].setScore(dScore);
                    ResultSentDataArray[i].setResultPhCnt(nResultPhCnt);
                    ResultSentDataArray[i].setResultPhoneme(ResultPhonemeDataArray);
                }
                pRecgResult.setDataSentResult(ResultSentDataArray);
            }

            //5. EPD
            LVCSR_DATA_EPD ResultDataEpd = new LVCSR_DATA_EPD();
            byte[] nEpdStartBuf = Utils.readFully(in, 16);
            ResultDataEpd = new LVCSR_DATA_EPD();
            ResultDataEpd.setByte(nEpdStartBuf);
            pRecgResult.setResultEPD(ResultDataEpd);

            //6. Address Result
            //6.1 Address Result : ADDR_USED
            long nADDRUsed = getBufferLong();
            pRecgResult.setADDRUsed(nADDRUsed);
            LVCSR_DATA_ADDR ResultDataAddr = new LVCSR_DATA_ADDR();

            if( nADDRUsed == 1 )
            {
                //6.2 Address Result : RESULT
                long nCorrectType  = getBufferLong();
                long nZipcodeStrLen  = getBufferLong();
                String pZipcodeStr = getBufferString((int)nZipcodeStrLen);
                long nMainAddressStrLen  = getBufferLong();
                String pMainAddressStr = getBufferString((int)nMainAddressStrLen);
                long nAuxAddressStrLen  = getBufferLong();
                String pAuxAddressStr = getBufferString((int)nAuxAddressStrLen);
                long nAdditionalSpeechLen  = getBufferLong();
                String pAdditionalSpeechStr = getBufferString((int)nAdditionalSpeechLen);

                if( nCorrectType == 0 )
                    ResultDataAddr.setCorrectType(LVCSR_TYPE_ADDR.TYPE_NONE);
                else if( nCorrectType == 1 )
                    ResultDataAddr.setCorrectType(LVCSR_TYPE_ADDR.JIBUN_ADDR);
                else if( nCorrectType == 2 )
                    ResultDataAddr.setCorrectType(LVCSR_TYPE_ADDR.JIBUN_ADDR_KEY);
                else if( nCorrectType == 3 )
                    ResultDataAddr.setCorrectType(LVCSR_TYPE_ADDR.ROAD_ADDR );
                else if( nCorrectType == 4 )
                    ResultDataAddr.setCorrectType(LVCSR_TYPE_ADDR.ROAD_ADDR_KEY);

                ResultDataAddr.setZipcodeLen(nZipcodeStrLen);
                ResultDataAddr.setZipcode(pZipcodeStr);
                ResultDataAddr.setMainAddressLen(nMainAddressStrLen);
                ResultDataAddr.setStrMainAddress(pMainAddressStr);
                ResultDataAddr.setAuxAddressLen(nAuxAddressStrLen);
                ResultDataAddr.setStrAuxAddress(pAuxAddressStr);
                ResultDataAddr.setAdditionalSpeechLen(nAdditionalSpeechLen);
                ResultDataAddr.setStrAdditionalSpeech(pAdditionalSpeechStr);

                LVCSR_DATA_SEP_ADDR ResultDataAddrSep = new LVCSR_DATA_SEP_ADDR();

                long nSidoStrLen  = getBufferLong();
                String pSidoStr = getBufferString((int)nSidoStrLen);
                long nSigunguMainStrLen  = getBufferLong();
                String pSigunguMainStr = getBufferString((int)nSigunguMainStrLen);
                long nSigunguSubStrLen  = getBufferLong();
                String pSigunguSubStr = getBufferString((int)nSigunguSubStrLen);
                long nDongStrLen  = getBufferLong();
                String pDongStr = getBufferString((int)nDongStrLen);
                long nLiStrLen  = getBufferLong();
                String pLiStr = getBufferString((int)nLiStrLen);
                long nJibunStrLen  = getBufferLong();
                String pJibunStr = getBufferString((int)nJibunStrLen);
                long nRoadNameStrLen  = getBufferLong();
                String pRoadNameStr = getBufferString((int)nRoadNameStrLen);
                long nBldgNoStrLen  = getBufferLong();
                String pBldgNoStr = getBufferString((int)nBldgNoStrLen);
                long nPoiNameStrLen  = getBufferLong();
                String pPoiNameStr = getBufferString((int)nPoiNameStrLen);

                ResultDataAddrSep.setSidoLen(nSidoStrLen);
                ResultDataAddrSep.setStrSido(pSidoStr);
                ResultDataAddrSep.setSigunguMainLen(nSigunguMainStrLen);
                ResultDataAddrSep.setStrSigunguMain(pSigunguMainStr);
                ResultDataAddrSep.setSigunguSubLen(nSigunguSubStrLen);
                ResultDataAddrSep.setStrSigunguSub(pSigunguSubStr);
                ResultDataAddrSep.setDongLen(nDongStrLen);
                ResultDataAddrSep.setStrDong(pDongStr);
                ResultDataAddrSep.setLiLen(nLiStrLen);
                ResultDataAddrSep.setStrLi(pLiStr);
                ResultDataAddrSep.setJibunLen(nJibunStrLen);
                ResultDataAddrSep.setStrJibun(pJibunStr);
                ResultDataAddrSep.setRoadNameLen(nRoadNameStrLen);
                ResultDataAddrSep.setStrRoadName(pRoadNameStr);
                ResultDataAddrSep.setBldgNoLen(nBldgNoStrLen);
                ResultDataAddrSep.setStrBldgNo(pBldgNoStr);
                ResultDataAddrSep.setPoiNameLen(nPoiNameStrLen);
                ResultDataAddrSep.setStrPoiName(pPoiNameStr);

                ResultDataAddr.setSepAddr(ResultDataAddrSep);
            }

            pRecgResult.setResultADDR(ResultDataAddr);

            //7. Keyword Result
            //7.1 Keyword Result : KWD_CNT
            long nKCNT = getBufferLong();
            pRecgResult.setKWDCount( nKCNT);

            LVCSR_DATA_KWD[] ResultKwdDataArray = null;
            if( nKCNT > 0 )
            {
                ResultKwdDataArray = new LVCSR_DATA_KWD[(int)nKCNT];

                for( int i=0;i<nKCNT;i++)
                {
                    ResultKwdDataArray[i] = new LVCSR_DATA_KWD();

                    long nTokenLen = getBufferLong();
                    String pTokenStr = getBufferString((int)nTokenLen);
                    long nSymbolLen = getBufferLong();
                    String pSymbolStr = getBufferString((int)nSymbolLen);
                    long nStart = getBufferLong();
                    long nEnd  = getBufferLong();
                    double dScore  = getBufferDouble();

                    ResultKwdDataArray[i].setTokenLen(nTokenLen);
                    ResultKwdDataArray[i].setStrToken(pTokenStr);
                    ResultKwdDataArray[i].setSymbolLen(nSymbolLen);
                    ResultKwdDataArray[i].setStrSymbol(pSymbolStr);
                    ResultKwdDataArray[i].setStart(nStart);
                    ResultKwdDataArray[i].setEnd(nEnd);
                    ResultKwdDataArray[i].setScore(dScore);
                }
                pRecgResult.setResultKWD(ResultKwdDataArray);
            }
            pRecgResult.setResultKWD(ResultKwdDataArray);

            //8. SMI Result
            //8.1 SMI Result : SMI_USED
            long nSMIUsed = getBufferLong();
            pRecgResult.setSMIUsed(nSMIUsed);
            LVCSR_DATA_SMI ResultDataSmi = new LVCSR_DATA_SMI();

            if( nSMIUsed == 1 )
            {
                //8.2 SMI Result : RESULT
                long nSmiLen  = getBufferLong();
                String pSmiStr = getBufferString((int)nSmiLen);

                ResultDataSmi.setStrSmi(pSmiStr);
                ResultDataSmi.setSmiLen( nSmiLen);
            }

            pRecgResult.setResultSMI(ResultDataSmi);

        }catch(IOException e){
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_PROC] "  + cSendMsg +" IOException : " + e.getMessage());

            ASR_SVC_SET_ERROR_RESULT( pErrorResult );

            System.err.println("[ASR_SVC_RECG_PROC IOException] : " + e.getMessage());

            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SelvyException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_PROC] "  + cSendMsg +" SelvyException : " + e.getMessage());

            ASR_SVC_SET_ERROR_RESULT( pErrorResult );

            System.err.println("[ASR_SVC_RECG_PROC SelvyException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_RECG_PROC] SUCCESS");

        ASR_SVC_SET_ERROR_RESULT( pErrorResult );
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    public LVCSR_RESULT ASR_SVC_RECG_PROC( LVCSR_RECOG_RESULT pRecgResult ) throws SelvyException
    {
        String cSendMsg = "SEND_RESULT";

        return ASR_SVC_RECG_SUB_PROC( cSendMsg, pRecgResult);
    }

    public LVCSR_RESULT ASR_SVC_RECG_STR_PROC( LVCSR_RECOG_RESULT pRecgResult ) throws SelvyException
    {
        String cSendMsg = "STR_RESULT";

        return ASR_SVC_RECG_SUB_PROC( cSendMsg, pRecgResult);
    }

    public LVCSR_RESULT ASR_SVC_RECG_WORD_PROC( LVCSR_RECOG_RESULT pRecgResult ) throws SelvyException
    {
        String cSendMsg = "WORD_RESULT";

        return ASR_SVC_RECG_SUB_PROC( cSendMsg, pRecgResult);
    }

    public LVCSR_RESULT ASR_SVC_RECG_SENT_PROC( LVCSR_RECOG_RESULT pRecgResult ) throws SelvyException
    {
        String cSendMsg = "SENT_RESULT";

        return ASR_SVC_RECG_SUB_PROC( cSendMsg, pRecgResult);
    }

    public LVCSR_RESULT ASR_SVC_RECG_ADDR_PROC( LVCSR_RECOG_RESULT pRecgResult ) throws SelvyException
    {
        String cSendMsg = "ADDR_RESULT";

        return ASR_SVC_RECG_SUB_PROC( cSendMsg, pRecgResult);
    }

    public LVCSR_RESULT ASR_SVC_RECG_KWD_PROC( LVCSR_RECOG_RESULT pRecgResult ) throws SelvyException
    {
        String cSendMsg = "KWD_RESULT";

        return ASR_SVC_RECG_SUB_PROC( cSendMsg, pRecgResult);
    }

    public LVCSR_RESULT ASR_SVC_RECG_SMI_PROC( LVCSR_RECOG_RESULT pRecgResult ) throws SelvyException
    {
        String cSendMsg = "SMI_RESULT";

        return ASR_SVC_RECG_SUB_PROC( cSendMsg, pRecgResult);
    }



}
