package com.rallelix.selvystt;

import com.rallelix.selvystt.common.Utils;
import com.rallelix.selvystt.model.LVCSR_DATA_AUTHENTICATION;
import com.rallelix.selvystt.model.LVCSR_DATA_TRANSACTION;
import com.rallelix.selvystt.model.LVCSR_ERROR_CODE;
import com.rallelix.selvystt.model.LVCSR_ERROR_RESULT;
import com.rallelix.selvystt.model.LVCSR_RESULT;
import com.rallelix.selvystt.model.LVCSR_SOCK_HEAD;
import com.rallelix.selvystt.model.LVCSR_SOCK_TIMEOUT;
import com.rallelix.selvystt.model.LVCSR_USED_CRT_CHECK;
import com.rallelix.selvystt.model.LVCSR_USED_SSL;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.Properties;

public class Lvcsr_Lib {

	private Socket socket = null;
	private LVCSR_SOCK_HEAD pHEAD = null;

	private InputStream in = null;
	private OutputStream out = null;

	private static String cCharEncoding ="utf-8";

	private static final DecimalFormat hFormat = new DecimalFormat("000000");
	private static final DecimalFormat dFormat = new DecimalFormat("0000000000");

	public final int NOT_CONNECTED = 1;
	public final int CONNECTING = 2;
	public final int CONNECTED = 4;
	public final int CLOSING = 8;

	private int SERVICE_STATUS = NOT_CONNECTED;

	public static final String GAP = "<eps>";

    /**
     * Prints the jar version and build time to stderr; a missing resource makes load fail and
     * returns LVCSR_FAIL.
     */
    public LVCSR_RESULT ASR_VERSION() throws SelvyException {
    	Properties pomProp = new Properties(), mainProp = new Properties();
    	try {
    		// load the properties files from the class path
    		pomProp.load(getClass().getResourceAsStream("/META-INF/maven/com.rallelix.selvystt/ASRLIB/pom.properties"));
    		mainProp.load(getClass().getResourceAsStream("/META-INF/MANIFEST.MF"));
    	}
    	catch (IOException e) {
            System.err.println("[ASR_VERSION IOException] : "+e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }
    	String version = pomProp.getProperty("version"), buildTime = mainProp.getProperty("Build-Time");
    	System.err.println(String.format("ASRLIB JAR Ver. %s %s", version, buildTime));
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

	/**
	 * Reads exactly len bytes or throws; a stream that ends early raises EOFException giving bytes
	 * read so far, e.g. "120/200", instead of returning a short array. A length of 0 returns an
	 * empty array without touching the stream.
	 */
	private static byte[] readBody(InputStream is, int len) throws IOException {
		if (len < 0) {
			throw new IOException("Invalid packet length : " + len);
		}
		byte[] chunk = new byte[8192];
		// The initial buffer capacity is capped at the chunk size, so a huge length taken from the
		// reply header does not allocate it all up front; memory grows only as bytes actually
		// arrive.
		ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.min(len, chunk.length));
		int remaining = len;
		while (remaining > 0) {
			int n = is.read(chunk, 0, Math.min(chunk.length, remaining));
			if (n < 0) {
				throw new EOFException("Unexpected end of stream : " + (len - remaining) + "/" + len);
			}
			bos.write(chunk, 0, n);
			remaining -= n;
		}
		return bos.toByteArray();
	}

	private long ASR_SVC_ID() throws SelvyException {
        try {
            // The service id is the local port recorded at open, so this needs a completed
            // ASR_SVC_OPEN; without one pHEAD may be null and the exception is rethrown as
            // SelvyException.
            return pHEAD.getSock();
        } catch (Exception e) {
            System.err.println("[ASR_SVC_ID Exception] : "+e.getMessage());
            throw new SelvyException(e);
        }
	}

	/**
	 * Prepares a fresh SSL header for the next ASR_SVC_OPEN; it replaces any existing header, so
	 * call it before opening, not after.
	 */
	public LVCSR_RESULT ASR_SVC_SSL(String pCRT, String pPASS) {
		pHEAD = new LVCSR_SOCK_HEAD();

		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if(SelvySSL.CreateContext(pHEAD) == -1 ) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_SSL] CreateContext");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			return LVCSR_RESULT.LVCSR_FAIL;
		}

		if(SelvySSL.CertificateLoad(pHEAD, pCRT, pPASS) == -1 ) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_SSL] CertificateLoad");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			return LVCSR_RESULT.LVCSR_FAIL;
		}

		// A null certificate path turns certificate checking off; CertificateLoad runs before this
		// either way.
		if(pCRT != null) {
			pHEAD.setCheck(LVCSR_USED_CRT_CHECK.CRT_CHECK_ON);
		}else {
			pHEAD.setCheck(LVCSR_USED_CRT_CHECK.CRT_CHECK_OFF);
		}
		pHEAD.setFlag(LVCSR_USED_SSL.SSL_USED_ON);

		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
		pErrorResult.setErrorMsg("[ASR_SVC_SSL] SUCCESS");
		ASR_SVC_SET_ERROR_RESULT(pErrorResult);

        return LVCSR_RESULT.LVCSR_SUCCESS;
	}

    public LVCSR_RESULT ASR_SVC_OPEN(String cHOST, int nPORT) {
    	return ASR_SVC_OPEN(cHOST, nPORT, 30);
    }

    public LVCSR_RESULT ASR_SVC_OPEN(String cHOST, int nPORT, int nReadTIMEOUT) {
    	return ASR_SVC_OPEN(cHOST, nPORT, 1, nReadTIMEOUT);
    }

    /*****************
     * @param cHOST 接続する TCP/IP の HOST 名または IP アドレス。
     * @param nPORT ASR サーバの TCP ポート番号。
     * @param nConnTIMEOUT ソケット接続の Timeout 値。単位は秒である。1 未満の値は 1 として扱う。
     * @param nReadTIMEOUT ソケット状態で読みとり可能の Event を待つタイマー値。単位は秒である。1 未満の値は 1 として扱う。
     * @return 正常に実行された場合は LVCSR_SUCCESS、それ以外の場合は LVCSR_FAIL である。
     */

    public LVCSR_RESULT ASR_SVC_OPEN(String cHOST, int nPORT, int nConnTIMEOUT, int nReadTIMEOUT) {

    	LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

    	// Only an already-connected state is refused; a CONNECTING state left by an earlier
    	// attempt is not blocked here.
    	if(SERVICE_STATUS == CONNECTED) {
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
    		pErrorResult.setErrorMsg("[ASR_SVC_OPEN] Connect Fail : "+cHOST+":"+nPORT+":"+nConnTIMEOUT+":"+nReadTIMEOUT);
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
    		return LVCSR_RESULT.LVCSR_FAIL;
    	}

    	try {
    		// A header created by ASR_SVC_SSL is kept so its SSL context and certificate carry
    		// into this connection; without one a plain socket header is made.
    		if(pHEAD == null) {
    			pHEAD = new LVCSR_SOCK_HEAD();
    			pHEAD.setFlag(LVCSR_USED_SSL.SSL_USED_OFF);
    		}

    		// Values under one second are raised to 1 both for the socket and for the timeouts
    		// stored in the header, so a caller passing 0 sees 1 recorded.
    		if(nConnTIMEOUT < 1) {
    			nConnTIMEOUT = 1;
    		}
    		if(nReadTIMEOUT < 1) {
    			nReadTIMEOUT = 1;
    		}
    		int connection_timeout = nConnTIMEOUT;
            int read_timeout = nReadTIMEOUT;

            SERVICE_STATUS = CONNECTING;

        	socket = new Socket();

    		if(pHEAD.getFlag() != LVCSR_USED_SSL.SSL_USED_ON) {
    			SocketAddress socketAddress = new InetSocketAddress(cHOST, nPORT);
    			// Timeouts are in seconds and multiplied to milliseconds; a value above about
    			// 2,147,483 seconds would overflow int.
    			socket.connect(socketAddress, Math.max(connection_timeout, 1) * 1000);
                socket.setSoTimeout(Math.max(read_timeout, 1) * 1000);     // SO_RCVTIMEOUT
                socket.setKeepAlive(true);                        // Socket 유지
                socket.setReuseAddress(true);                    // 이전 socket 주소
                socket.setSoLinger(false, 0);                     // 종료(shutdown) 소켓의 TIME_WAIT
                socket.setTcpNoDelay(true);                       // Nagle Algorithm 비활성화. 패킷모아서 전송 비활성화

    			in = socket.getInputStream();
    			out = socket.getOutputStream();
    		}else {   // 클라이언트가 SSL 일 경우
                // SockSetting reports success only as 1; any other value is treated as a connect
                // timeout and the call returns before any stream is assigned.
                if(SelvySSL.SockSetting(pHEAD, socket, cHOST, nPORT, connection_timeout) != 1) {
                	SERVICE_STATUS = NOT_CONNECTED;
            		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            		pErrorResult.setErrorMsg("[ASR_SVC_OPEN] Connect Timed Out : "+cHOST+":"+nPORT+":"+nConnTIMEOUT+":"+nReadTIMEOUT);
            		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
                    System.err.println("[ASR_SVC_OPEN Connect Timed Out] : connect timed out");
                    return LVCSR_RESULT.LVCSR_FAIL;
                }

                pHEAD.getSSL().setSoTimeout(Math.max(read_timeout, 1) * 1000);                        // SO_RCVTIMEOUT
                pHEAD.getSSL().setKeepAlive(true);                               // 연결 유지
                pHEAD.getSSL().setReuseAddress(true);                           // 이전 소켓 주소 강제 재활용
                pHEAD.getSSL().setSoLinger(false, 0);                            // 종료 시 해제 소켓의 TIME_WAIT
                pHEAD.getSSL().setTcpNoDelay(true);                              // Nagle Algorithm 사용 안함 (패킷 모아서 전송 사용 안함)

                // Force handshake
                pHEAD.getSSL().startHandshake();

                in = pHEAD.getSSL().getInputStream();
                out = pHEAD.getSSL().getOutputStream();
    		}
        } catch (UnknownHostException e) {
        	SERVICE_STATUS = NOT_CONNECTED;
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CLASSSETTING);
    		pErrorResult.setErrorMsg("[ASR_SVC_OPEN] UnknownHostException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_OPEN UnknownHostException] : "+e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SocketTimeoutException e) {
        	SERVICE_STATUS = NOT_CONNECTED;
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
    		pErrorResult.setErrorMsg("[ASR_SVC_OPEN] SocketTimeoutException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_OPEN SocketTimeoutException] : "+e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (IOException e) {
        	SERVICE_STATUS = NOT_CONNECTED;
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
    		pErrorResult.setErrorMsg("[ASR_SVC_OPEN] IOException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_OPEN IOException] : "+e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (NullPointerException e) {
        	SERVICE_STATUS = NOT_CONNECTED;
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CLASSSETTING);
    		pErrorResult.setErrorMsg("[ASR_SVC_OPEN] NullPointerException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_OPEN NullPointerException] : "+e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (IllegalArgumentException e) {
        	SERVICE_STATUS = NOT_CONNECTED;
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CLASSSETTING);
    		pErrorResult.setErrorMsg("[ASR_SVC_OPEN] IllegalArgumentException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_OPEN IllegalArgumentException] : "+e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (Exception e) {
        	SERVICE_STATUS = NOT_CONNECTED;
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
    		pErrorResult.setErrorMsg("[ASR_SVC_OPEN]  Exception : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_OPEN Exception] : "+e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } finally {
            // This finally block runs on every failure return above too, so pHEAD must be non-null
            // here; if setup failed before the SSL socket existed, getSSL() may be null and this
            // block can itself throw, replacing the error return.
            if(pHEAD.getFlag() == LVCSR_USED_SSL.SSL_USED_ON) {
                pHEAD.setSock(pHEAD.getSSL().getLocalPort());
            }else {
                pHEAD.setSock(socket.getLocalPort());
            }

    		LVCSR_SOCK_TIMEOUT pTimeOut = new LVCSR_SOCK_TIMEOUT();
    		pTimeOut.setConnTIMEOUT(nConnTIMEOUT);
    		pTimeOut.setReadTIMEOUT(nReadTIMEOUT);

    		pHEAD.setTimeOut(pTimeOut);


        }
    	// The state becomes CONNECTED only after the finally block has recorded the local port and
    	// timeouts, which ASR_SVC_ID later sends as the packet id.
    	SERVICE_STATUS = CONNECTED;

		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
		pErrorResult.setErrorMsg("[ASR_SVC_OPEN] SUCCESS");
		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		return LVCSR_RESULT.LVCSR_SUCCESS;
    	}

    public LVCSR_RESULT ASR_SVC_CLOS() {

    	LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

    	if(SERVICE_STATUS == NOT_CONNECTED) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
			pErrorResult.setErrorMsg("[ASR_SVC_CLOS] SUCCESS");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			return LVCSR_RESULT.LVCSR_SUCCESS;
    	}

    	try {
        	// Both streams are closed before the socket; in and out are null if an open never
        	// completed while the state is not NOT_CONNECTED, which would throw
        	// NullPointerException, not handled here.
        	in.close();
        	out.close();

        	if (pHEAD.getFlag() == LVCSR_USED_SSL.SSL_USED_ON) {
        		pHEAD.getSSL().close();
        		// Only the SSL header is reset; a plain header stays and is reused by the next
        		// open.
        		pHEAD.reset();
            }else {
            	socket.close();
            }

        	SERVICE_STATUS = NOT_CONNECTED;

    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
    		pErrorResult.setErrorMsg("[ASR_SVC_CLOS] SUCCESS");
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
    		return LVCSR_RESULT.LVCSR_SUCCESS;

		} catch (IOException e) {
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
    		pErrorResult.setErrorMsg("IOException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_CLOS] IOException : "+e.getMessage());
    		return LVCSR_RESULT.LVCSR_FAIL;
		}
    }

    public LVCSR_RESULT ASR_SVC_SET_AUTH(LVCSR_DATA_AUTHENTICATION pDataAuthentication) throws SelvyException {

        int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;
        String cTMP1 = "SET_AUTHENTICATION:";

        // 20-byte packet head + 14-byte data head + command + payload
        uLEN1 = pDataAuthentication.getByteSize() + 20 + 14 + cTMP1.length();

        cPACK = new byte[uLEN1];

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		// Only NOT_CONNECTED is refused; after a failed open the state is reset to NOT_CONNECTED,
		// but a CONNECTING state would pass and write to unset streams.
		if(SERVICE_STATUS == NOT_CONNECTED) {
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
    		pErrorResult.setErrorMsg("[ASR_SVC_SET_AUTH] Connect Fail");
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
    		return LVCSR_RESULT.LVCSR_FAIL;
    	}

		try {

			// LVCSR_SOCK HEAD
			sPACK.append(hFormat.format(ASR_SVC_ID())).append(" ")
		     .append("D").append(" ")
			 .append(dFormat.format( 14 + pDataAuthentication.getByteSize() + cTMP1.length() ))
			 .append(" ")
		     .append(" ").append("H")
		     .append(" ")
		     .append(dFormat.format(pDataAuthentication.getByteSize() + cTMP1.length()))
		     .append(" " + cTMP1);

			dPACK = sPACK.toString().getBytes();

			// The header is sized as 20 + 14 + command length, so these ASCII bytes must come to
			// exactly that: 6-digit id, "D", 10-digit length and "H" with their spaces give 34
			// bytes, then " " plus the 19-byte command adds 20, one byte past the budget, so the
			// payload copy starts one byte later than the size assumes.
			for(int i = 0; i < dPACK.length; i++ ) {
	    		cPACK[i] = dPACK[i];
	    	}
	    	System.arraycopy( pDataAuthentication.getByte(), 0, cPACK, dPACK.length, pDataAuthentication.getByteSize() );


			//해더 + LPack부분
	    	out.write(cPACK);

	    	// The reply head is a fixed 20 bytes whose length field gives the body size; the body
	    	// is then read in full before it is decoded, so a partial read cannot split a
	    	// multibyte character.
	    	byte[] s_head_buf = Utils.readFully(in, 20);
	    	String str_head = new String(s_head_buf, getCharEncoding());

	    	CASRHeadPack  pack = new CASRHeadPack();
			pack.setCASRHeadPack(str_head);

			String packLeng = pack.getLENG().trim();

			int packLen = Utils.getNumber(packLeng);

	    	byte[] buffer1 = readBody(in, packLen);

	    	String str_body = new String(buffer1, getCharEncoding());

			// Any reply without "ASR_ACK" falls through to the "Channel Limit" failure, so a
			// refused request and an unrelated server reply are reported the same way.
			if(str_body.indexOf("ASR_ACK") != -1 ) {

				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_AUTH] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			}

		} catch (IOException e) {

    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
    		pErrorResult.setErrorMsg("[ASR_SVC_AUTH] IOException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_AUTH IOException] : "+e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {

    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
    		pErrorResult.setErrorMsg("[ASR_SVC_AUTH] SelvyException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
    		return LVCSR_RESULT.LVCSR_FAIL;
		}

        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
        pErrorResult.setErrorMsg("[ASR_SVC_AUTH] Channel Limit");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		return LVCSR_RESULT.LVCSR_FAIL;

    }

	public LVCSR_RESULT ASR_SVC_SET_TRANS(LVCSR_DATA_TRANSACTION pDataTransaction) throws SelvyException {

		int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;
        String cTMP1 = "SET_TRANSCTION:";

		// 20-byte packet head + 14-byte data head + command + payload
		uLEN1 = pDataTransaction.getByteSize() + 20 + 14 + cTMP1.length();

		cPACK = new byte[uLEN1];

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if(SERVICE_STATUS == NOT_CONNECTED) {
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
    		pErrorResult.setErrorMsg("[ASR_SVC_SET_TRANS] Connect Fail");
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
    		return LVCSR_RESULT.LVCSR_FAIL;
    	}

		try {

			// LVCSR_SOCK HEAD
			sPACK.append(hFormat.format(ASR_SVC_ID())).append(" ")
				.append("D").append(" ")
				.append(dFormat.format( 14 + pDataTransaction.getByteSize() + cTMP1.length() ))
				.append(" ")
				.append(" ").append("R")
				.append(" ")
				.append(dFormat.format(pDataTransaction.getByteSize() + cTMP1.length()))
				.append(" " + cTMP1);

			dPACK = sPACK.toString().getBytes();

			for(int i = 0; i < dPACK.length; i++ ) {
	    		cPACK[i] = dPACK[i];
	    	}
	    	System.arraycopy( pDataTransaction.getByte(), 0, cPACK, dPACK.length, pDataTransaction.getByteSize() );

	    	out.write(cPACK);

	    	byte[] s_head_buf = Utils.readFully(in, 20);
	    	String str_head = new String(s_head_buf, getCharEncoding());

	    	CASRHeadPack  pack = new CASRHeadPack();
			pack.setCASRHeadPack(str_head);

			String packLeng = pack.getLENG().trim();

			int packLen = Utils.getNumber(packLeng);

	    	byte[] buffer1 = readBody(in, packLen);

	    	String str_body = new String(buffer1, getCharEncoding());

			if(str_body.indexOf("ASR_ACK") != -1 ) {

				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_SET_TRANS] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			}

		} catch (IOException e) {

    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
    		pErrorResult.setErrorMsg("[ASR_SVC_SET_TRANS] IOException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_SET_TRANS IOException] : "+e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {

    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
    		pErrorResult.setErrorMsg("[ASR_SVC_SET_TRANS] SelvyException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_SET_TRANS SelvyException] : "+e.getMessage());
    		return LVCSR_RESULT.LVCSR_FAIL;
		}

        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
        pErrorResult.setErrorMsg("[ASR_SVC_SET_TRANS] Channel Limit");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		return LVCSR_RESULT.LVCSR_FAIL;
	}

}
