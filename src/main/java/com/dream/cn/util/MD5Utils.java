/*
 * Hex MD5 helper: each of the 16 digest bytes becomes two lowercase hex digits, so the output
 * always has 32 characters.
 */
package com.dream.cn.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	// 文本按UTF-8编码的MD5，32位小写十六进制
	public static String MD5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				// Formatter treats a negative byte as unsigned for %x, so (byte) -1 gives "ff" and
				// not "ffffffff".
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this exception is not expected here.
			throw new IllegalStateException(e);
		}
	}
}
