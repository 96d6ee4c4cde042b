/*
 * Gzip-compresses and decompresses whole byte arrays in memory. Null or empty input is returned
 * unchanged. Any exception yields an empty array instead of propagating, so a caller cannot tell a
 * failure from empty output.
 */
package com.brivavan.user.client.interstellar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZipUtil {
	public static byte[] compress(byte[] str){
		if(str==null||str.length==0)return str;
		ByteArrayOutputStream out = null;
		try{
			out = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(out);
			gzip.write(str);
			// close must come before toByteArray, because closing finishes the gzip stream and
			// writes its trailer into out.
			gzip.close();
			str = out.toByteArray();
		}catch(Exception e){
			str= new byte[0];
		}
		return str;
	}
	public static byte[] uncompress(byte[] bis){
		if(bis==null||bis.length==0)return bis;
		ByteArrayOutputStream out = null;
		try{
			out = new ByteArrayOutputStream();
			ByteArrayInputStream in = new ByteArrayInputStream(bis);
			GZIPInputStream gunzip = new GZIPInputStream(in);
			// This buffer is only a read chunk. Output grows through out, so data that expands
			// more than tenfold is still fully decoded, just over several reads.
			byte[] buffer = new byte[bis.length*10];
			int n;
			while((n = gunzip.read(buffer))>=0){
				out.write(buffer,0,n);
			}
			bis =  out.toByteArray();
		}catch(Exception e){
			bis = new byte[0];

		}
		return bis;
	}
	public static void main(String[] args) throws IOException{
	}
}
