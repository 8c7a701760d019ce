package com.selmebex.cwcommon;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts password values for the cwconfig table with AES-GCM. The key is the Base64 property
 * cipher.key of CwCommon.properties. Each ciphertext is a fresh 12-byte IV followed by the
 * encrypted bytes, all as Base64 text so that it fits the value column.
 */
public class ConfigurationCipher {

	static final String transformation = "AES/GCM/NoPadding";
	static final int ivLength = 12;
	static final int tagBits = 128;

	private final SecretKeySpec key;
	private final SecureRandom random = new SecureRandom();

	public ConfigurationCipher() throws IOException {
		CwCommonProperties cp = new CwCommonProperties();
		key = new SecretKeySpec(Base64.getDecoder().decode(cp.getProperty("cipher.key")), "AES");
	}

	public String encrypt(char[] plainText) throws GeneralSecurityException {
		byte[] iv = new byte[ivLength];
		random.nextBytes(iv);
		Cipher cipher = Cipher.getInstance(transformation);
		cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(tagBits, iv));
		ByteBuffer plain = StandardCharsets.UTF_8.encode(CharBuffer.wrap(plainText));
		byte[] out = Arrays.copyOf(iv, ivLength + cipher.getOutputSize(plain.remaining()));
		cipher.doFinal(plain, ByteBuffer.wrap(out, ivLength, out.length - ivLength));
		return Base64.getEncoder().encodeToString(out);
	}

	public String decrypt(char[] cipherText) throws GeneralSecurityException {
		byte[] in = Base64.getDecoder().decode(new String(cipherText));
		Cipher cipher = Cipher.getInstance(transformation);
		cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(tagBits, in, 0, ivLength));
		return new String(cipher.doFinal(in, ivLength, in.length - ivLength), StandardCharsets.UTF_8);
	}
}
