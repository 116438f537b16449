/*
 * Accepts an uploaded key file and installs it as the server's key file only when a password sent
 * with the request matches the one stored in the file. The upload is loaded as Java properties.
 * Its password entry is Base64-decoded, DES-decrypted and compared with the request value, and on
 * a match the uploaded file is moved to the configured key path. Each outcome except an unexpected
 * exception ends in a redirect to the key page, with a session error for a damaged file or a
 * password mismatch.
 */
package com.bralalio.resourceone.sso.admin;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.j2ee.util.Base64;
import com.bralalio.j2ee.util.FileUtil;
import com.bralalio.j2ee.util.Globals;
import com.bralalio.resourceone.util.ParamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title: 用于导入token 生成的密钥的servlet</p>
 *
* <p>Description: 本servlet针对导入token生成的密钥文件进行导入，如果文件为密钥文件，
 *则要求密码保持一致，否者，不能上传，采用单密钥的方式，服务器只能维护一套密钥。
 */

public class ImportKeyServlet
	extends ServletBase {

	protected void performTask(HttpServletRequest request,
							   HttpServletResponse response) throws
		ServletException,
		IOException {
		String uploadfileName = this.getUploadFileFullName(request, "keyFile");
		Properties pr = new Properties();
		FileInputStream in = null;
		try {
			in = new FileInputStream(uploadfileName);
			pr.load(in);
		}
		catch (Exception e) {
			e.printStackTrace();
			request.getSession().setAttribute("error", "密钥文件损坏");
			response.sendRedirect(request.getContextPath()+"/resourceone/ssokey/key.jsp");
			return;
		}
		finally {
			// Runs even on the early return above, so the stream is closed on both paths.
			if (in != null) {
				in.close();
			}
		}
		//检验密钥文件的正确性
		//取得密钥文件中的加密密码
		String enpass = pr.getProperty("password");
		try {
			// A file with no password entry, such as an arbitrary text upload, is reported as
			// damaged rather than rejected with an exception.
			if (enpass != null) {

				Cipher desCipher = Cipher.getInstance(
					"DES/ECB/PKCS5Padding");
				DESKeySpec desKey = new DESKeySpec("".getBytes());
				SecretKeyFactory desKeyFactory = SecretKeyFactory.getInstance(
					"DES");
				SecretKey validSecretKey = desKeyFactory.generateSecret(desKey);
				desCipher.init(Cipher.DECRYPT_MODE, validSecretKey);
				byte[] enpassbyte = Base64.decode(enpass.getBytes());
				// Decrypts with the same transformation that GenerateDESKeyServlet.main encrypts
				// with. A wrong key or corrupted data typically throws here and reaches
				// handleError instead of the damaged-file message.
				String dpass = new String(desCipher.doFinal(enpassbyte));
				String userpass = ParamUtils.getParameter(request,
					"");

				// dpass is never null, so a missing request value just fails the comparison and is
				// reported as a mismatch.
				if (dpass.equals(userpass)) { // 密码能够一致
					File keyFile = new File(Globals.resourceOneHome + "/" +
											Globals.resourceOneCoreConfigPath +
											"/" + "rone.key");

					FileUtil.move(new File(uploadfileName), keyFile);
				}
				else {
					request.getSession().setAttribute("error", "密码与导入证书中的密码不匹配");
				}
			}else{
				request.getSession().setAttribute("error", "密钥文件损坏");
			}
			response.sendRedirect(request.getContextPath()+"/resourceone/ssokey/key.jsp");
		}
		catch (Exception e) {
			e.printStackTrace();
			handleError(e);
		}
		//如果一致，则保存，否者不保存

	}

        private void t(byte[] b) {
          for (int i = 0 ; i < b.length ; i++) {
            System.out.println(b[i]);
          }
        }

        /**
         * Round-trips the string 1 through DES encryption, Base64 and decryption on the console,
         * printing the ciphertext bytes, the Base64 text, the decrypted text and the cipher's
         * provider.
         */
        public static void main(String[] args) throws Exception {
          Cipher desCipher = Cipher.getInstance(
            "DES");
          DESKeySpec desKey = new DESKeySpec("".getBytes());
          SecretKeyFactory desKeyFactory = SecretKeyFactory.getInstance(
            "DES");
          SecretKey validSecretKey = desKeyFactory.generateSecret(desKey);

          String plainText = "1";
          desCipher.init(Cipher.ENCRYPT_MODE, validSecretKey);
          byte[] b = desCipher.doFinal(plainText.getBytes());
          for (int i = 0; i < b.length; i++) {
          System.out.println(b[i]);
          }
          String enpass = new String(com.bralalio.j2ee.util.Base64.encode(b));
          System.out.println("en pass=" + enpass);

          desCipher.init(Cipher.DECRYPT_MODE, validSecretKey);
          b = Base64.decode(enpass.getBytes());
          String decrypted = new String(desCipher.doFinal(b));
          System.out.println(decrypted);
          System.getSecurityManager();
          System.out.println(desCipher.getProvider());
        }
}
