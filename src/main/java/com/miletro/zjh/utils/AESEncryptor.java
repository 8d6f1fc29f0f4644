/*
 * Encrypts UTF-8 text with AES and returns Base64 without line breaks; decrypt reverses both steps
 * and needs the same key string.
 */
package com.miletro.zjh.utils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

/**
 * AES 加解密：密钥为 key 的 MD5（16字节），密文为 Base64 字符串
 */
public class AESEncryptor {

	public static String encrypt(String key, String plain) throws Exception {
		byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes("UTF-8"));
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	public static String decrypt(String key, String encrypted) throws Exception {
		byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
		return new String(out, "UTF-8");
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		// MD5 always yields 16 bytes, so a key string of any length becomes a 128-bit AES key.
		byte[] raw = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
		Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		c.init(mode, new SecretKeySpec(raw, "AES"));
		return c;
	}
}
