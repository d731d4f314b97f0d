/*
 * Sets up TLS client connections through three static steps that share state on an
 * LVCSR_SOCK_HEAD: CreateContext stores a new TLS SSLContext, CertificateLoad initialises that
 * context with key and trust material, and SockSetting builds, connects and configures an
 * SSLSocket from it. The calls must run in that order, since an SSLContext hands out a socket
 * factory only after init. Each step returns 1 on success and a negative value on failure,
 * recording an LVCSR_SSL_ERROR code on h. getVersionCheck separately compares two version strings.
 */
package com.rallelix.selvystt;

import com.rallelix.selvystt.model.LVCSR_SOCK_HEAD;
import com.rallelix.selvystt.model.LVCSR_SSL_ERROR;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SelvySSL 
{
    public static long CreateContext(LVCSR_SOCK_HEAD h)
    {
        try 
        {
    		// Only creates the context; it stays uninitialised until CertificateLoad calls init on
    		// it.
    		h.setContext(SSLContext.getInstance("TLS"));
    		return 1;
        } 
        catch (NoSuchAlgorithmException e) 
        {
            System.err.println("[CreateContext NoSuchAlgorithmException] : " +  e.getMessage());
            h.setError(LVCSR_SSL_ERROR.SSL_ERROR_SSL.getValue());
    		return -1;
        }
    }
    
    /**
     * With a path, one PKCS12 file supplies both the client key and the trusted certificates;
     * without one, init(null, null, null) uses the platform's default key and trust managers. Each
     * checked exception maps to its own LVCSR_SSL_ERROR code on h and a -1 return.
     */
    public static long CertificateLoad(LVCSR_SOCK_HEAD h, String szpCertPath, String password)
    {
		KeyManagerFactory keyManager;
    	TrustManagerFactory trustManager;
		try 
		{
			if (szpCertPath != null)
			{
				if (password == null)
				{
					// A null password is treated as empty so the keystore load and key recovery
					// still get a char array.
					password = "";
				}
				char[] tmpPass = password.toCharArray();
				KeyStore keyStore = KeyStore.getInstance("pkcs12");
				// The file is closed once loaded, whether the load succeeds or fails.
				try (FileInputStream keyStoreFile = new FileInputStream(szpCertPath))
				{
					keyStore.load(keyStoreFile, tmpPass);
				}
				keyManager = KeyManagerFactory.getInstance("SunX509");
				keyManager.init(keyStore, tmpPass);
				trustManager = TrustManagerFactory.getInstance("SunX509");
				// Trust comes from the same keystore rather than the platform default, so server
				// certificates are checked against this file's entries.
				trustManager.init(keyStore);
				
				h.getContext().init(keyManager.getKeyManagers(), trustManager.getTrustManagers(), null);
				
			}
			else
			{
				// 인증서 경로가 없으면 기본 신뢰 저장소로 서버 인증서를 검증
   				h.getContext().init(null, null, null);
			}
			
    		return 1;
		} 
		catch (KeyManagementException e) 
		{
            System.err.println("[CertificateLoad KeyManagementException] : "+  e.getMessage());
            h.setError(LVCSR_SSL_ERROR.SSL_ERROR_WANT_ACCEPT.getValue());
    		return -1;
		} 
		catch (KeyStoreException e) 
		{
            System.err.println("[CertificateLoad KeyStoreException] : "+  e.getMessage());
            h.setError(LVCSR_SSL_ERROR.SSL_ERROR_WANT_ACCEPT.getValue());
    		return -1;
		} 
		catch (NoSuchAlgorithmException e) 
		{
            System.err.println("[CertificateLoad NoSuchAlgorithmException] : "+  e.getMessage());
            h.setError(LVCSR_SSL_ERROR.SSL_ERROR_SSL.getValue());
    		return -1;
		} 
		catch (UnrecoverableKeyException e) 
		{
            System.err.println("[CertificateLoad UnrecoverableKeyException] : "+  e.getMessage());
            h.setError(LVCSR_SSL_ERROR.SSL_ERROR_ETC.getValue());
    		return -1;
		} 
		catch (CertificateException e) 
		{
            System.err.println("[CertificateLoad CertificateException] : "+  e.getMessage());
            h.setError(LVCSR_SSL_ERROR.SSL_ERROR_WANT_ACCEPT.getValue());
    		return -1;
		} 
		catch (IOException e) 
		{
            System.err.println("[CertificateLoad IOException] : "+  e.getMessage());
            h.setError(LVCSR_SSL_ERROR.SSL_ERROR_SYSCALL.getValue());
    		return -1;
		}
    }

    /**
     * Returns true when the server version is at least the client version, comparing numeric parts
     * left to right over the shorter list; e.g. server 2.0_0 against client 1.9_9 is true at the
     * first part, server 1.2_5 against client 1.3_0 is false at the second, and equal prefixes
     * give true.
     */
    public static boolean getVersionCheck(String sServer, String sClient)
    {
        // 버전 구분자 (-)가 포함되어 있는경우 구분자 이후는 제외(버전만 비교하게 됨)
        if (sServer != null)
        {
        	int iIndexOf = sServer.indexOf("-");
        	if (iIndexOf != -1)
        	{
        		sServer = sServer.substring(0, iIndexOf);
        	}
        }
        String[] sRevArray = new String[0];
        String[] sServerArray = new String[0];
        if(!"".equals(sServer) && sServer != null)
        {
            // Each non-empty version must contain an underscore, since the part after it is read
            // as the revision; without one, index 1 is out of bounds and the method throws.
            sRevArray = sServer.split("\\_");
            sServerArray = sRevArray[0].split("\\.");
            
            int iArrayNum = sServerArray.length; 
            // The revision is appended as the last part, so 1.2.3_4 becomes [1, 2, 3, 4]; a null
            // or empty string on either side leaves an empty array and yields false.
            sServerArray= Arrays.copyOf(sServerArray,iArrayNum + 1); 
            sServerArray[iArrayNum] = sRevArray[1];
        }
        
        String[] sRevArray2 = new String[0];
        String[] sClientArray = new String[0];
        
        if(!"".equals(sClient) && sClient != null)
        {
            sRevArray2 = sClient.split("\\_");
            sClientArray = sRevArray2[0].split("\\.");
            
            int iArrayNum = sClientArray.length; 
            sClientArray= Arrays.copyOf(sClientArray,iArrayNum + 1); 
            sClientArray[iArrayNum] = sRevArray2[1];
        }
        
        if(sServerArray.length == 0 || sClientArray.length == 0){
            return false;
        }
        
        int tempLen = sServerArray.length;
        if(tempLen > sClientArray.length)
        {
            tempLen = sClientArray.length;
        }
        
        boolean bErrorCheck =true;
        int iErrorNo = 0;        
        
        for( int i=0; i < tempLen; i++){
        	
            // Every compared part must be a decimal integer, or parseInt throws
            // NumberFormatException out of this method.
            int iServerVer = Integer.parseInt(sServerArray[i]); 
            int iClientVer = Integer.parseInt(sClientArray[i]);
            if( iServerVer > iClientVer ){
                iErrorNo = 0;
                bErrorCheck = true;                                    
                break;
            }else if( iServerVer == iClientVer ){
                iErrorNo = 1;
                bErrorCheck = true;
            }else if( iServerVer < iClientVer ){
                iErrorNo = 2;
                bErrorCheck = false;
                break;
            }            
        }

        // Only a larger client part, reached before any larger server part, makes the result
        // false.
        if(bErrorCheck == false || iErrorNo == 2 ){
            return false;
        }else{
            return true;
        }        
                                                
    }
    
    /**
     * The sock argument is only a local slot: the new SSLSocket is stored on h and the caller's
     * reference is not changed. Returns 1 when connected and configured, -1 when the connect timed
     * out and -2 for any other IOException.
     */
    public static long SockSetting(LVCSR_SOCK_HEAD h, Socket sock, String szpServerIP, int uServerPort, int uConnTimeout)
    {
    	
        String[] protocolVersion = null;
        String[] cipherSuite = null;
        try
        {
            SocketAddress sockaddr = new InetSocketAddress(szpServerIP, uServerPort);
            SSLSocketFactory sslSF = h.getContext().getSocketFactory();
            sock = sslSF.createSocket();
            // Stored before connecting, so a failed connect still leaves the socket on h.
            h.setSSL((SSLSocket) sock);
            // uConnTimeout is in seconds with a floor of one, so 0 gives 1000 ms and 5 gives 5000
            // ms.
            sock.connect(sockaddr, Math.max(uConnTimeout,1) * 1000);
        
            
            h.setSSL((SSLSocket) sock);
            // The enabled protocols are read and set back unchanged, so the socket keeps the
            // factory's list; the cipher suites below are reset to the factory defaults.
            protocolVersion = h.getSSL().getEnabledProtocols();
            
            h.setSSL((SSLSocket) sock);		
            h.getSSL().setUseClientMode(true);
            h.getSSL().setEnabledProtocols(protocolVersion);
            

            List<String> resultList = new ArrayList<String>();	 
            for (String s : sslSF.getDefaultCipherSuites())		{ 	resultList.add(s);					}
            cipherSuite = resultList.toArray(new String[0]);
            h.getSSL().setEnabledCipherSuites(cipherSuite);	
            
	        System.out.printf("[SockSetting] Protocol Version = '%s', cipherSuite = '%s'\n",Arrays.toString(protocolVersion),Arrays.toString(cipherSuite));
            return 1;
        }
        catch(IOException e)
        {
            System.err.println("[CertificateLoad IOException] : " +  e.getMessage());
            h.setError(LVCSR_SSL_ERROR.SSL_ERROR_SYSCALL.getValue());
            // The timeout case is told apart only by the exact exception message text.
            if ("connect timed out".equals(e.getMessage()))
            {
            	return -1;
            }
        	return -2;
        }
    }

}
