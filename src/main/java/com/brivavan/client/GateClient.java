/*
 * Sends requests to the gate server over HTTP POST and turns the replies into response objects.
 * Each public method serializes a request object to JSON with fastjson and passes it to
 * sendMessage with a fixed command code. sendMessage writes the code and the JSON, reads back
 * exactly one string, and releases the connection and streams in its finally block. On any
 * exception sendMessage prints the stack trace and returns null, and the caller hands that null to
 * JSONObject.parseObject.
 */
package com.brivavan.client;

import com.alibaba.fastjson.JSONObject;
import com.brivavan.msg.CheckVersionRequest;
import com.brivavan.msg.CheckVersionResponse;
import com.brivavan.msg.KeyRequest;
import com.brivavan.msg.KeyResponse;
import com.brivavan.msg.LoginRequest;
import com.brivavan.msg.LoginResponse;
import com.ixrerel.utils.FCStatics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GateClient {
	

	/**
	 * Opens the connection before any body is written, so the caller gets a handle that is already
	 * connected with both input and output enabled.
	 */
	private static HttpURLConnection connect(String url) throws IOException{
		URL realURL = new URL(url);
		HttpURLConnection httpUrlConnection = (HttpURLConnection) realURL.openConnection();
		httpUrlConnection.setRequestMethod("POST");
		httpUrlConnection.setDoOutput(true); 
		httpUrlConnection.setDoInput(true); 
		httpUrlConnection.connect();
		return httpUrlConnection;
	}
	
	/**
	 * These close helpers accept null, so the finally block in sendMessage can release whatever
	 * was opened before a failure.
	 */
	private static void close(InputStream din){
		if(din!=null){
			try {
				din.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private static void close(OutputStream dou){
		if(dou!=null){
			try {
				dou.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private static void close(HttpURLConnection conn){
		if(conn!=null){
			conn.disconnect();
		}
	}
	
	/**
	 * Copies the whole response into memory one byte at a time until end of stream. If reading
	 * fails part-way, the trace is printed and the bytes read so far are still wrapped and
	 * returned.
	 */
	private DataInputStream getDataInputStream(HttpURLConnection conn){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			InputStream id = conn.getInputStream();
			int b;
			while((b = id.read())!=-1){
				dos.write(b);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		byte[] bytes = baos.toByteArray();
		close(dos);
		close(baos);
		return  new DataInputStream(new ByteArrayInputStream(bytes));
	}
	/**
	 * The request frame is a 4-byte big-endian command followed by writeUTF JSON with a 2-byte
	 * length prefix. JSON over 65535 encoded bytes therefore throws, and the method returns null.
	 * The reply must be a single readUTF string.
	 */
	private String sendMessage(int cmd,String json)  {
		DataInputStream din = null;
		DataOutputStream dou = null;
		HttpURLConnection conn = null;
		try {
			conn = connect(FCStatics.SERVER_HOST);
			dou = new DataOutputStream(conn.getOutputStream());
			dou.writeInt(cmd);
			dou.writeUTF(json);
			dou.flush();

			din = getDataInputStream(conn);
			String result = din.readUTF();

			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Disconnects before closing the streams, and each helper tolerates null.
			close(conn);
			close(dou);
			close(din);
		}
		return null;
	}

	public LoginResponse login(String username,String password){
		// The command codes are 10010001 for login, 10010003 for register and 10010005 for
		// third-party login; both register and third-party login also parse their reply as
		// LoginResponse.
		String json = sendMessage(10010001, JSONObject.toJSONString(new LoginRequest(username,password)));
		return JSONObject.parseObject(json,LoginResponse.class);
		
	}
	
	public LoginResponse register(String username,String password){
		String json = sendMessage(10010003, JSONObject.toJSONString(new LoginRequest(username,password)));
		return JSONObject.parseObject(json,LoginResponse.class);
	}

	public KeyResponse verifyKey(String key,int logicServerId){
		KeyRequest request = new KeyRequest();
		request.setKey(key);
		request.setLogicServerId(logicServerId);
		String json = sendMessage(10020001,JSONObject.toJSONString(request));
		return JSONObject.parseObject(json,KeyResponse.class);
	}

	public CheckVersionResponse checkVersion(int channelId,int versionId,String channelName){
		CheckVersionRequest request = new CheckVersionRequest();
		request.setChannelId(channelId);
		request.setChannelName(channelName);
		request.setVersionId(versionId);
		String json = sendMessage(10030001, JSONObject.toJSONString(request));
		return JSONObject.parseObject(json,CheckVersionResponse.class);
	}
	
	public LoginResponse thridPartyLogin(String username,String sessionId){
		// The session id is passed in the second LoginRequest slot, where login passes the
		// password.
		String json = sendMessage(10010005, JSONObject.toJSONString(new LoginRequest(username, sessionId)));
		return JSONObject.parseObject(json,LoginResponse.class);
	}
}
