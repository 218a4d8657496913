/*
 * Static helpers for a MIDP client that talks to a server either over one shared TCP socket or
 * over plain HTTP. On the socket path, sendRequest and downloadData call
 * sendSocketPureGetRequestData, which opens or reuses the socket (checkCreateSocket) and sends the
 * URL as a UTF-8 frame with action code E03 (sendSocket). It then polls receiveSocketData every 50
 * ms until a length-prefixed reply arrives or SOCKET_TIMEOUT passes. The HTTP methods use
 * HttpConnection and share userAgent, cookie and the response buffer bout. All buffers, streams
 * and counters are static and reset per call, and only sendRequest and downloadData are
 * synchronized.
 */
package com.eltetec.lib.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.SocketConnection;
import javax.microedition.lcdui.Image;

/*
 * network class. The high level methods to use: downloadImage, sendRequest and
 * downloadData.
 */
public class MGIENetwork {
	
	public static final boolean DEBUG = false;
	
	
	/**
	 * Receive byte record.
	 */
	public static long receiveByte = 0;
	/**
	 * Send byte record.
	 */
	public static long sendByte = 0;
	
	/**
	 * Cookie value
	 */
	public static String cookie = null;
	
	
	/**
	 * Buffer size.
	 */
	public static final int BUFFER_SIZE = 1024;
	/**
	 * empty byte.
	 */
	private static final byte[] emptyByte = new byte[0];
	/**
	 * byte buffer for receive data usage.
	 */
	static ByteArrayOutputStream baos = new ByteArrayOutputStream();
	
	/**
	 * Builds one outgoing frame in sendSocket; it is reset at the start of each call so bytes from
	 * an earlier frame are never resent.
	 */
	static ByteArrayOutputStream senetbaos = new ByteArrayOutputStream();
	
	
	/**
	 * The one shared socket; sc, sis and sos are opened together by checkCreateSocket and nulled
	 * together by closeInvalidStream.
	 */
	public static SocketConnection sc = null;
	/**
	 * receiveSocketData treats a null sis as "nothing received" and returns an empty array instead
	 * of failing.
	 */
	public static InputStream sis = null;
	public static OutputStream sos = null;
	
	/**
	 * Reused 8-byte frame header: three action-code bytes, a zero byte, then the payload length as
	 * 4 big-endian bytes.
	 */
	private static byte header[] = new byte[8];
	
	/**
	 * Connector URL for the socket; setHost replaces it, and the next checkCreateSocket reconnects
	 * because it no longer matches CURRENT_SOCKET_HOST.
	 */
	public static String SOCKET_HOST = "socket://203.0.113.42:3000";
	
	/**
	 * Host the open socket was made for; closeInvalidStream clears it so the next
	 * checkCreateSocket always reconnects.
	 */
	public static String CURRENT_SOCKET_HOST = ""; //check current host set or not.
	/**
	 * milliseconds to wait for a socket reply before the request fails.
	 */
	public static long SOCKET_TIMEOUT = 30000;
    /**
     * user-agent value.
     */    
	public static String userAgent = "Profile/MIDP-1.0 Configuration/CLDC-1.0";

	/**
	 * Only static members are used, so no instance is ever created.
	 */
	private MGIENetwork(){
		
	}

	/**
	 * download image from input url
	 * @param str - URL string
	 * @return If Download success, return image, otherwise, return null.
	 * @throws IOException
	 */
	public static Image downloadImage(String str) throws IOException {
		// Any failure returns null, including a socket timeout: downloadData then yields an empty
		// array, and decoding zero bytes throws, which is caught here.
		try{
		byte[] data = downloadData(str);
		return Image.createImage(data, 0, data.length);
		}catch(Exception e){
			return null;
		}
	}

	/**
	 * Send get Web Command
	 * @param str - URL string
	 * @return String to be received
	 * @throws IOException
	 */
	public synchronized static String sendRequest(String str) throws IOException {
		// Goes over the socket, not HTTP; on failure or timeout the empty reply decodes to an
		// empty string.
		return sendSocketPureGetRequest(str); //uses the pure socket channel.
	}
	
	/**
	 * convert byte array to UTF-8
	 * @param data-byte array
	 * @return UTF-8 string
	 */
	public static String convertToUTF(byte[] data) {

		char w;
		StringBuffer utf = null;
		int i = 0;
		// A null array gives an empty string rather than null.
		if (data == null)
			return "";

		utf = new StringBuffer(data.length);
		i = 0;
		
		// The lead byte picks the sequence length; if the following bytes are missing or not of
		// the form 10xxxxxx, "?" is appended and only the lead byte is consumed, so the next byte
		// is retried as a lead.
		while (i < data.length) {
			if ((data[i] & 0x80) == 0x00) {
				w = (char) data[i];
				utf.append(new Character(w));
			} else if ((data[i] & 0xE0) == 0xC0) {
				if (data.length > (i + 1)
						&& (data[(i + 1)] & 0xC0) == 0x80) {
					// Two-byte form, e.g. 0xC3 0xA9: (0x03 << 6) | 0x29 = 0xE9, giving 'é'.
					w = (char) (((data[i] & 0x1F) << 6) | (data[(i + 1)] & 0x3F));
					utf.append(new Character(w));
					i++;
				} else
					utf.append("?");
			} else if ((data[i] & 0xF0) == 0xE0) {
				if (data.length > (i + 2)
						&& (data[(i + 1)] & 0xC0) == 0x80
						&& (data[(i + 2)] & 0xC0) == 0x80) {
					w = (char) (((data[i] & 0x0F) << 12) | ((data[(i + 1)] & 0x3F) << 6) | (data[(i + 2)] & 0x3F));
					utf.append(new Character(w));
					i += 2;
				} else
					utf.append("?");
			} else if ((data[i] & 0xF8) == 0xF0) {
				if (data.length > (i + 3)
						&& (data[(i + 1)] & 0xC0) == 0x80
						&& (data[(i + 2)] & 0xC0) == 0x80
						&& (data[(i + 3)] & 0xC0) == 0x80) {
					// A code point above 0xFFFF becomes a surrogate pair: F0 9F 98 80 is 0x1F600,
					// c = 0xF600, high = 0xD800 + 0x3D = 0xD83D, low = 0xDC00 + 0x200 = 0xDE00.
					int c = (((data[i] & 0x07) << 18) | ((data[(i + 1)] & 0x3F) << 12) | ((data[(i + 2)] & 0x3F) << 6) | (data[(i + 3)] & 0x3F)) - 0x10000;
					utf.append(new Character((char) (0xD800 + (c >> 10)))); //surrogate pair
					utf.append(new Character((char) (0xDC00 + (c & 0x3FF))));
					i += 3;
				} else
					utf.append("?");
			} else if ((data[i] & 0xFC) == 0xF8) {
				if (data.length > (i + 4)
						&& (data[(i + 1)] & 0xC0) == 0x80
						&& (data[(i + 2)] & 0xC0) == 0x80
						&& (data[(i + 3)] & 0xC0) == 0x80
						&& (data[(i + 4)] & 0xC0) == 0x80) {
					// The cast to char keeps only the low 16 bits of the decoded value.
					w = (char) (((data[i] & 0x03) << 24) | ((data[(i + 1)] & 0x3F) << 18) | ((data[(i + 2)] & 0x3F) << 12) | ((data[(i + 3)] & 0x3F) << 6) | (data[(i + 4)] & 0x3F));
					utf.append(new Character(w));
					i += 4;
				} else
					utf.append("?");
			} else if ((data[i] & 0xFE) == 0xFC) {
				if (data.length > (i + 5)
						&& (data[(i + 1)] & 0xC0) == 0x80
						&& (data[(i + 2)] & 0xC0) == 0x80
						&& (data[(i + 3)] & 0xC0) == 0x80
						&& (data[(i + 4)] & 0xC0) == 0x80
						&& (data[(i + 5)] & 0xC0) == 0x80) {
					w = (char) (((data[i] & 0x03) << 30) | ((data[(i + 1)] & 0x3F) << 24) | ((data[(i + 2)] & 0x3F) << 18) | ((data[(i + 3)] & 0x3F) << 12) | ((data[(i + 4)] & 0x3F) << 6) | (data[(i + 5)] & 0x3F));
					utf.append(new Character(w));
					i += 5;
				} else
					utf.append("?");
			} else {
				utf.append("?");
			}

			// Steps past the lead byte; each branch has already skipped its continuation bytes.
			i++;
		}

		if (utf == null)
			return null;
		else
			return utf.toString();
	}
	/**
	 * download data and return byte array
	 * @param str-URL to be downloaded
	 * @return downloaded data in byte array
	 */
	public synchronized static byte[] downloadData(String str) {
		// Never returns null: an empty array means the send failed or no reply came before
		// SOCKET_TIMEOUT.
		return sendSocketPureGetRequestData(str);
	}
	public static byte[] unicodeToUTF8(char[] data)
	{
		int i = 0, utfCount = 0;
		byte[] outbyte = null ;
		byte[] utbyte=null;
		
		// A null array gives null.
		if(data == null)
			return null;
		
		// Six bytes per char is an upper bound on the output; the result is trimmed to utfCount at
		// the end.
		utbyte=new byte[data.length*6];
		
		for(i=0; i<data.length; i++)
		{
			if(data[i] >> 7 == 0 )
				utbyte[utfCount++]=(byte)(data[i] & 0x7F);
			else if(data[i] >> 11 == 0)
			{
				// Two-byte form, e.g. 0xE9 gives 0xC3 0xA9.
				utbyte[utfCount++]= (byte)(0xC0 | (data[i]>>6 & 0x1F) );
				utbyte[utfCount++]= (byte)(0x80 | (data[i]>>0 & 0x3F));
			}
			else if(data[i] >= 0xD800 && data[i] < 0xDC00 && i + 1 < data.length && data[i + 1] >= 0xDC00 && data[i + 1] < 0xE000)
			{
				// ++i consumes the low surrogate so the loop's i++ moves past the pair; e.g. D83D
				// DE00 gives 0x10000 + 0xF400 + 0x200 = 0x1F600.
				int c = 0x10000 + ((data[i] - 0xD800) << 10) + (data[++i] - 0xDC00); //surrogate pair
				utbyte[utfCount++] =(byte)(0xF0 | (c>>18 & 0x07));
				utbyte[utfCount++] =(byte)(0x80 | (c>>12 & 0x3F));
				utbyte[utfCount++] =(byte)(0x80 | (c>>6 & 0x3F));
				utbyte[utfCount++] =(byte)(0x80 | (c>>0 & 0x3F));
			}
			else if(data[i] >> 16 == 0 )
			{
				utbyte[utfCount++] =(byte)(0xE0 | (data[i]>>12 & 0x0F));
				utbyte[utfCount++] =(byte)(0x80 | (data[i]>>6 & 0x3F));
				utbyte[utfCount++] =(byte)(0x80 | (data[i]>>0 & 0x3F));
			}
			else if(data[i] >> 21 == 0)
			{
				utbyte[utfCount++] =(byte)(0xF0 | (data[i]>>18 & 0x07));
				utbyte[utfCount++] =(byte)(0x80 | (data[i]>>12 & 0x3F));
				utbyte[utfCount++] =(byte)(0x80 | (data[i]>>6 & 0x3F));
				utbyte[utfCount++] =(byte)(0x80 | (data[i]>>0 & 0x3F));
			}
			else if(data[i] >> 26 == 0 )
			{
				utbyte[utfCount++] =(byte)(0xF8 | (data[i]>>24 & 0x03));
				utbyte[utfCount++] =(byte)(0x80 | (data[i]>>18 & 0x3F));
				utbyte[utfCount++] =(byte)(0x80 | (data[i]>>12 & 0x3F));
				utbyte[utfCount++] =(byte)(0x80 | (data[i]>>6 & 0x3F));
				utbyte[utfCount++] =(byte)(0x80 | (data[i]>>0 & 0x3F));
			}
			else if(data[i] >> 31 == 0)
			{
				utbyte[utfCount++] =(byte)(0xFC | (data[i]>>30 & 0x01));
				utbyte[utfCount++] =(byte)(0x80 | (data[i]>>24 & 0x3F));
				utbyte[utfCount++] =(byte)(0x80 | (data[i]>>18 & 0x3F));
				utbyte[utfCount++] =(byte)(0x80 | (data[i]>>12 & 0x3F));
				utbyte[utfCount++] =(byte)(0x80 | (data[i]>>6 & 0x3F));
				utbyte[utfCount++] =(byte)(0x80 | (data[i]>>0 & 0x3F));
			}
		}
		outbyte = new byte[utfCount];
		System.arraycopy(utbyte, 0, outbyte, 0, utfCount);
		utbyte=null;
		return outbyte;
	}
	
	/**
	 * requesturl must be non-null; opens the socket first if needed, so sos is set before
	 * sendSocket writes to it.
	 */
	public static void sendSocketDataOnly(String requesturl) throws IOException{
		MGIENetwork.checkCreateSocket();
		
		
		MGIENetwork.sendSocket("E03", MGIENetwork.unicodeToUTF8(requesturl.toCharArray()), MGIENetwork.sos);
	}
	
	public static String receiveSocketDataStr() throws IOException{
		return MGIENetwork.convertToUTF(receiveSocketData());
	}
	/* Reads one packet (4-byte big-endian length, then payload); empty if nothing is available. */
	public static byte[] receiveSocketData()throws IOException{
			// Returns at once when no stream is open or no byte is available, so the polling
			// caller never blocks waiting for a reply to start.
			byte result[] = emptyByte;
		
		
			int readbyte = -1;
			int data = -1;
			int i = 0;
			
			baos.reset();
			if(sis == null)
				return result;
			
			
			if(sis.available()<=0)
				return result;
	
	
		
			// Only the first length byte may cleanly hit end of stream and give an empty array; a
			// frame cut after it throws.
			readbyte = read();
			if(readbyte<0)
				return emptyByte;
			
			int s1 = readbyte;
			int s2 = read();
			int s3 = read();
			int s4 = read();
			if(s2 < 0 || s3 < 0 || s4 < 0)
				throw new IOException("Unexpected end of stream");
			
			// Counts the 4 length bytes here and the payload at the end.
			receiveByte = receiveByte + 4;
			
			
			
	
				
			// Big-endian length, e.g. 00 00 01 02 gives 258; a set top bit gives a negative value,
			// which is rejected.
			int length = ((s1 << 24) | (s2 << 16) | (s3 << 8) | (s4) );
			if(length < 0)
				throw new IOException("Invalid packet length");
	
			i = 0;
			
			
					
					// Reads byte by byte and blocks until the whole payload has arrived; a
					// zero-length packet returns an empty array, which the poller cannot tell
					// apart from no data.
					while(i < length){
						data = read();
						if(data < 0)
							throw new IOException("Unexpected end of stream");
						baos.write(data);
						++i;
					}
					
			receiveByte = receiveByte + length;
				
			result = baos.toByteArray();				
			return result;
		}
	
	
		/**
		 * Requires sis to be open; receiveSocketData checks this before its first call.
		 */
		public static int read()throws IOException{
			return sis.read();
		}
		public static byte[] sendSocketPureGetRequestData(String str){
			
			
			
			byte[] result =new byte[0];
			
			try{	
				sendSocketDataOnly(str);
				
				// With SOCKET_TIMEOUT at 30000 this allows about 600 polls of 50 ms.
				long deadline = System.currentTimeMillis() + SOCKET_TIMEOUT;
				// result is only replaced by a completed packet, so it is still empty whenever an
				// exception ends the loop.
				while(result == null || result.length<=0){
					if(System.currentTimeMillis() > deadline)
						throw new IOException("No reply");
					try {
						// An interrupt is ignored; the loop continues until a reply or the
						// deadline.
						Thread.sleep(50);
					} catch (InterruptedException e) {
					}
					result = receiveSocketData();
				}
				return result;
				
			}catch(IOException e){
				// Closes the socket on any failure so the next request reconnects through
				// checkCreateSocket, and the empty array is returned.
				MGIENetwork.closeInvalidStream();
			}
		
			return result;
		}
		public static String sendSocketPureGetRequest(String str){
			byte[] result =  sendSocketPureGetRequestData( str);

			return convertToUTF(result);
	    }
		  public static void checkCreateSocket() throws IOException{
				
				// Reconnects when there is no socket or SOCKET_HOST has changed since the last
				// connect.
				if(sc==null || CURRENT_SOCKET_HOST == null || !CURRENT_SOCKET_HOST.equals(SOCKET_HOST)) 
				{
					
					if(sc == null && sis == null && sos == null){
						
					}else{
						// Closes any stale socket or streams before opening a new one.
						closeInvalidStream(); 	
					}

					try {
					
						sc = (SocketConnection)Connector.open(SOCKET_HOST);
	 
						sc.setSocketOption(sc.KEEPALIVE, 1);
					 	
						// Disables send delay so a short request frame goes out at once.
						sc.setSocketOption(sc.DELAY, 0); //send small packets without delay.
	 
			            sis = sc.openDataInputStream();
			            sos = sc.openDataOutputStream();
			            
			            // Recorded only after both streams open, so a failed connect leaves the
			            // host unmatched and the next call retries.
			            CURRENT_SOCKET_HOST = SOCKET_HOST;
					} catch (Exception e) {
						// Any failure, including a wrong connection type, becomes an IOException
						// so the callers' handlers clean up.
						throw new IOException(e.toString());
					}
					
				} 
				
			} 
				
		 /**
		  * Each close has its own try so one failure does not stop the others, and each field is
		  * nulled either way.
		  */
		 public static void closeInvalidStream(){ 
				
				CURRENT_SOCKET_HOST = "";
				if(sis != null){
					try{
						sis.close();
					}catch(Exception exc){
					}
					
					sis = null;
				}
				if(sos != null){
					try{
						sos.close();
					}catch(Exception exc){
					}
					
					sos = null;
				}
				if(sc != null){
					try{ 
						sc.setSocketOption(sc.KEEPALIVE, 0);
						sc.close();
					}catch(Exception exc){
					}
					
							
					sc = null;
				}
			}

		
		
		
		 public static void sendSocket(String actioncode,byte[] senddata,OutputStream oo ) throws IOException{
				
				senetbaos.reset();
				
				// Copies at most three characters, each cut to its low 8 bits.
				for(int i=0;i<actioncode.length() && i<3;i++){
					header[i] = (byte)(actioncode.charAt(i)&0xFF) ;
				}
				
				header[3]=0;
				
				int length =senddata.length;
				
				// Length as big-endian bytes, e.g. 258 gives 00 00 01 02, matching what
				// receiveSocketData expects back.
				header[4]=(byte)((length & 0xff000000)>>24);
				header[5]=(byte)((length & 0xff0000)>>16);
				header[6]=(byte)((length & 0xff00)>>8);
				header[7]=(byte)((length & 0xff)>>0);
				
				senetbaos.write(header);
				senetbaos.write(senddata);
				// Header and payload go out in one write and flush, so the frame is sent as one
				// block.
				oo.write(senetbaos.toByteArray());
				oo.flush();
				sendByte = sendByte + header.length + senddata.length;
			}

		public static void setHost(String host){
			// Takes effect on the next checkCreateSocket, which sees the changed host and
			// reconnects.
			SOCKET_HOST = "socket://"+host;
		}
		
		/**
		 * Trims the URL and replaces every space with %20, e.g. "a b c" gives "a%20b%20c"; null
		 * gives null, and no other character is escaped.
		 */
		public static String convertWebString(String urlstring){
			boolean cont = false;
			int n = -1;
			String step1 = null;
			String step2 = null;
			
			if(urlstring == null) return null;
			
			step1 = urlstring.trim();
			n = step1.indexOf(" ");
			
			if(n >= 0) cont = true;
			
			while(cont){
				step2 = step1.substring(0, n) + "%20" + 
						step1.substring(n+1);
				
				step1 = step2;
				n = step1.indexOf(" ");
				if(n >= 0) cont = true;
				else cont = false;
			}
			
			return step1;
		}
	
		

	    /**
	     * set user-agent 
	     * @param agent - the user-agent value want to set.
	     */
	    public static void setUserAgent(String agent){
	    	// A null agent is ignored and keeps the current value.
	    	if(agent != null){
		    	if(userAgent == null || (!userAgent.equals(agent))){
		    		userAgent = agent;
		    	}
	    	}
	    }

		public static byte[] sendNormalGetRequest(String hostUrl){
			HttpConnection hc = null;
			InputStream in = null;
			OutputStream out = null;
			
			
			
			// bout is shared with sendNormalPostRequest and is reset at the start of each request.
			bout.reset();
			
			hostUrl = convertWebString(hostUrl);
			
			try {
				hc = (HttpConnection) Connector.open(hostUrl);
	
				//Set the request method and headers
			hc.setRequestMethod(HttpConnection.GET); 
				// The stored userAgent is sent only when the connection has no User-Agent yet.
				String agent = hc.getRequestProperty("User-Agent");
				if(agent == null || agent.trim().equals("")){
					hc.setRequestProperty("User-Agent", userAgent);
				}
				
			hc.setRequestProperty("Connection", "close");
			hc.setRequestProperty("Pragma", "no-cache");
			hc.setRequestProperty("Content-Language", "en-US");
			
			if(cookie != null){
				try{
					hc.setRequestProperty("Cookie", cookie);
				}catch(Exception ccException){}
			}
			
			
			
			
			// Any status other than 200, or any exception, returns an empty array; the finally
			// block still closes every stream.
			if (hc.getResponseCode() == HttpConnection.HTTP_OK){
				
				String setCookie = hc.getHeaderField("Set-Cookie");
				
				if(setCookie != null){ //set cookie
					// Keeps only the first name=value pair, e.g. "id=5; Path=/" becomes "id=5",
					// and later requests send it back.
					cookie = setCookie;
					int end = cookie.indexOf(";");
					if(end >= 0)
						cookie = cookie.substring(0, end);
					cookie = cookie.trim();
				}
				
				
				
				in = hc.openInputStream();
				int ch=-1;
				int count = 0;
				
				
				// Reads until end of stream, so the whole body is held in bout.
				while ((ch = in.read()) >= 0) {
					
					bout.write(ch);
					count++;
					
				}
				
				
				
			}else{
				return new byte[0];
			}
		} catch (Exception e) {	
				return new byte[0];
			} finally {
			try {
			if (in != null)
			in.close();
				} catch (Exception e) {}
			try {
			if (out != null)
			out.close();
				} catch (Exception e) {}
			try {
			if (hc != null)
			hc.close();
				} catch (Exception e) {	}
			
		}
			// Returns a copy of bout made after the connection is closed.
			return bout.toByteArray(); 
		}
		/**
		 * Response buffer shared by both HTTP methods.
		 */
		static ByteArrayOutputStream bout = new ByteArrayOutputStream();
		public static byte[] sendNormalPostRequest(String hostUrl,byte[] postData){
			HttpConnection hc = null;
			InputStream in = null;
			OutputStream out = null;
			
			
			
			bout.reset();
			
			int ch=-1;
			int count = 0;
			
			hostUrl = convertWebString(hostUrl);
			
			try {
						hc = (HttpConnection) Connector.open(hostUrl);

			//Set the request method and headers
			hc.setRequestMethod(HttpConnection.POST); 
					String agent = hc.getRequestProperty("User-Agent");
					if(agent == null || agent.trim().equals("")){
						hc.setRequestProperty("User-Agent", userAgent);
					}
				hc.setRequestProperty("Connection", "close");
				hc.setRequestProperty("Pragma", "no-cache");
				hc.setRequestProperty("Content-Language", "en-US");
			
			if(cookie != null){
				try{
					hc.setRequestProperty("Cookie", cookie);
				}catch(Exception ccException){}
			}
			// Content-Length is set before the output stream is opened and the body written; null
			// postData sends a length of 0.
			if(postData != null){
				hc.setRequestProperty("Content-Length",String.valueOf(postData.length));
				out = hc.openOutputStream();
				out.write(postData);
			}else{
				hc.setRequestProperty("Content-Length","0");
			}
			
			// Reading the response code sends the request and body before the reply is checked.
			if (hc.getResponseCode() == HttpConnection.HTTP_OK){
				
				String setCookie = hc.getHeaderField("Set-Cookie");
				
				if(setCookie != null){ //set cookie
					cookie = setCookie;
					int end = cookie.indexOf(";");
					if(end >= 0)
						cookie = cookie.substring(0, end);
					cookie = cookie.trim();
				}
				
				
				
				in = hc.openInputStream();
				
				
				while ((ch = in.read()) >= 0) {
					
					bout.write(ch);
					
					count++;
					
				}
				
				
				
			}else{
				return new byte[0];
			}
		} catch (Exception e) {	
				return new byte[0];
			} finally {
			try {
			if (in != null)
			in.close();
				} catch (Exception e) {}
			try {
			if (out != null)
			out.close();
				} catch (Exception e) {}
			try {
			if (hc != null)
			hc.close();
				} catch (Exception e) {	}
			
		}
			return bout.toByteArray(); 
		}
		/**
		 * Opens the socket if there is none, then returns its local address; any failure prints a
		 * stack trace and returns null.
		 */
		public static String getIP(){
			String ip = null;
			try {
				if(sc==null){
					checkCreateSocket();
					ip=sc.getLocalAddress();
					}
				else{
					ip=sc.getLocalAddress();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ip;
		}
}
