/*
 * Decrypts hex-encoded AES/CBC data without padding; the key and IV bytes come from the native
 * getKey3. decrypt turns the hex text into bytes with hexToBytes, runs the cipher created in the
 * constructor and returns byte output.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Util;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Dec_Script {

	private Cipher cipher;
	/**
	 * Field initializers run before the constructor body and call the native method twice, so its
	 * library must be loaded before any instance is created.
	 */
	private IvParameterSpec ivspec = new IvParameterSpec(getKey3().getBytes());
	private SecretKeySpec keyspec = new SecretKeySpec(getKey3().getBytes(), "AES");


	public native String getKey3();

	/**
	 * If the cipher lookup fails, only a trace is printed, cipher stays null, and every later
	 * decrypt call fails with a wrapped exception.
	 */
	public Dec_Script() {
		try {
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Two hex digits become one byte; with an odd length the last digit is ignored, and a non-hex
	 * pair throws NumberFormatException.
	 */
	public static byte[] hexToBytes(String str) {
		if (str == null) {
			return null;
		}
		if (str.length() < 2) {
			return null;
		}
		int len = str.length() / 2;
		byte[] buffer = new byte[len];
		for (int i = 0; i < len; i++) {
			buffer[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
		}
		return buffer;
	}

	public byte[] decrypt(String code) throws Exception {
		int count = 0;
		if (code == null || code.length() == 0) {
			throw new Exception("Empty string");
		}

		try {
			// With NoPadding the decoded input must be a whole number of 16-byte blocks, or
			// doFinal throws; any failure is rethrown with a "[decrypt]" prefix.
			cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
			byte[] decrypted = cipher.doFinal(hexToBytes(code));

			// strip the zero bytes used as padding
			for (int i = decrypted.length - 1; i >= 0; i--) {
				if (decrypted[i] == 0) {
					count++;
				}
			}
			if (count > 0) {
				byte[] tmp = new byte[decrypted.length - count];
				System.arraycopy(decrypted, 0, tmp, 0, decrypted.length - count);
				decrypted = tmp;
			}
			return decrypted;
		} catch (Exception e) {
			throw new Exception("[decrypt] " + e.getMessage());
		}
	}
}
