/*
 * Hashes passwords with either commons-codec crypt or an Md5 hex digest, chosen per instance. It
 * also checks a plaintext against a stored hash in any of three formats. The static validate
 * ignores any instance's algorithm and picks the format from the stored string itself.
 */
package com.bralalio.ro.framework.common.encrypt;

import com.bralalio.j2ee.util.Md5;
import com.bralalio.j2ee.util.UnixPwdCrypt;
import com.bralalio.ro.framework.common.Globals;

import org.apache.commons.codec.digest.Crypt;

/**
 * 密码加密：MD5（十六进制摘要）或 crypt（SHA-512 crypt，每个密码一个随机盐）
 */
public class PWDCrypt {

	public static final String ALGORITHM_MD5 = "MD5";

	public static final String ALGORITHM_CRYPT = "crypt";

	private String algorithm;

	/**
	 * 使用默认算法（Globals.Default_PWD_Algorithms）
	 */
	public PWDCrypt() {
		this(Globals.Default_PWD_Algorithms);
	}

	public PWDCrypt(String algorithm) {
		this.algorithm = algorithm;
	}

	/**
	 * 加密密码
	 */
	public String crypt(String password) {
		// A null password is hashed like an empty one, so neither branch receives null.
		if (password == null)
			password = "";
		// Any other algorithm falls through to MD5, including a null one, since
		// equalsIgnoreCase(null) is false.
		if (ALGORITHM_CRYPT.equalsIgnoreCase(algorithm))
			return Crypt.crypt(password);
		Md5 md5 = new Md5(password);
		md5.processString();
		return md5.getStringDigest();
	}

	/**
	 * 验证明码与加密后的密码是否相符：MD5摘要，以"$"开头的crypt（盐取自加密串），或以加密串前两位为种子的crypt
	 */
	public static boolean validate(String password, String cryptPassword) {
		if (password == null || cryptPassword == null)
			return false;
		// A stored hash starting with $ carries its own salt, so passing it as the salt reproduces
		// it exactly for a matching password.
		if (cryptPassword.startsWith("$"))
			return cryptPassword.equals(Crypt.crypt(password, cryptPassword));
		if (cryptPassword.equalsIgnoreCase(new PWDCrypt(ALGORITHM_MD5).crypt(password)))
			return true;
		// The legacy format takes its two-character seed from the stored string; anything shorter
		// fails here instead of throwing in substring.
		if (cryptPassword.length() < 2)
			return false;
		return cryptPassword.equals(UnixPwdCrypt.crypt(cryptPassword.substring(0, 2), password));
	}
}
