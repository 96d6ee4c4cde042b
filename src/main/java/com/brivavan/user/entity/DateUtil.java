/*
 * Static helpers that convert epoch-millisecond times to and from date strings, using the JVM
 * default time zone and locale. Each call builds its own SimpleDateFormat, so no formatter
 * instance is shared between threads.
 */
package com.brivavan.user.entity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	
	public static String getYYYYMMddString(long time){
		Date dDate = new Date(time);
		DateFormat format=new SimpleDateFormat("yyyyMMdd");
		return format.format(dDate);
	}
	
	/**
	 * Turns the eight-digit yyyyMMdd string into an int, so later days compare as larger numbers.
	 * Any parse failure yields 0.
	 */
	public static int getYYYYMMddInt(long time){
		int i = 0;
		try{
			i = Integer.parseInt(getYYYYMMddString(time));
		}catch(Exception e){
			
		}
		return i;
	}
	
	public static String formatYYYY_MM_DD_HH_mm_ss(long time){
		// Falls back to null on failure, while formatYYYY_MM_DD_HH_mm falls back to an empty
		// string.
		String result = null;
		try{
			Date dDate = new Date(time);
			DateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			result = format.format(dDate);
		}catch(Exception e){
			
		}
		return result;
	}
	
	public static long parseYYYY_MM_DD_HH_mm_ss(String str){
		// Returns 0 for unparsable or null input, because every exception is swallowed.
		long time = 0;
		try{
			DateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date dDate = format.parse(str);
			time = dDate.getTime();
		}catch(Exception e){
			
		}
		return time;
	}
	
	public static String formatYYYY_MM_DD_HH_mm(long time){
		String result = "";
		try{
			Date dDate = new Date(time);
			DateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
			result = format.format(dDate);
		}catch(Exception e){
			
		}
		return result;
	}

	public static void main(String[] args) {
		String time = formatYYYY_MM_DD_HH_mm_ss(System.currentTimeMillis());
		System.out.println(time);
		// The round trip drops milliseconds, because the pattern stops at seconds.
		time = String.valueOf(parseYYYY_MM_DD_HH_mm_ss(time));
		System.out.println(time);
	}
}
