/*
 * Writes the key file under the configured home and config path. It creates the file if absent,
 * DES-encrypts a password taken from the request, and writes a password= entry holding the Base64
 * of that ciphertext, followed by a key from DESKeyManager.generateKey. On success it forwards to
 * the key page, where ExportKeyServlet and ImportKeyServlet also send users; any exception is
 * printed and passed to handleError. The main method repeats the same steps outside a container
 * after setting the Globals paths itself.
 */
package com.bralalio.resourceone.sso.admin;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.j2ee.util.Base64;
import com.bralalio.j2ee.util.Globals;
import com.bralalio.resourceone.sso.encrypt.impl.DESKeyManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * description:生成密钥的servlet
 */
public class GenerateDESKeyServlet extends ServletBase {

  protected void performTask(HttpServletRequest request,
    HttpServletResponse response) throws ServletException, IOException {
    /***************************************
     * description :让用户输入密码处理流程
     */
    //先产生一个密钥文件
    File keyFile = new File(Globals.resourceOneHome + "/" +
      Globals.resourceOneCoreConfigPath + "/" + "rone.key");
    // createNewFile matters only on a first run; the FileWriter below truncates and rewrites the
    // file either way.
    if (!keyFile.exists()) {
      keyFile.createNewFile();
    }

    //取得用户的密码
    String password = request.getParameter("");
    try {
      Cipher cipher = Cipher.getInstance("DES");
      DESKeySpec desKey = new DESKeySpec("".getBytes());
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      SecretKey securekey = keyFactory.generateSecret(desKey);
      cipher.init(Cipher.ENCRYPT_MODE, securekey);
      byte[] encryptPass = cipher.doFinal(password.getBytes());
      System.out.println("");
      for (int d = 0; d < encryptPass.length; d++) {
        System.out.println(encryptPass[d]);
      }
      // Opened only after encryption succeeds, so a cipher failure leaves the file as it was, or
      // empty if it was just created.
      FileWriter writer = new FileWriter(keyFile);
      String enpass =
        new String(com.bralalio.j2ee.util.Base64.encode(encryptPass));
      // This write ends without a line separator.
      writer.write("password=" + enpass);
      String key = DESKeyManager.generateKey();
      writer.write("" + key);
      writer.close();
      forward(request, response, "/resourceone/ssokey/key.jsp");
    }
    catch (Exception e) {
      e.printStackTrace();
      handleError(e);
    }
  }

  private void t(byte[] schr) {
    for (int d = 0; d < schr.length; d++) {
      System.out.println(schr[d]);
    }
  }

  public static void main(String[] args) {
    Globals.resourceOneHome = "d:/ResourceOneHome";Globals.resourceOneCoreConfigPath="config";
    try {
      File keyFile = new File(Globals.resourceOneHome + "/" +
                              Globals.resourceOneCoreConfigPath + "/" +
                              "rone.key");
      if (!keyFile.exists()) {
        keyFile.createNewFile();
      }

      String password = "";
      // Uses the explicit DES/ECB/PKCS5Padding transformation, the same one ImportKeyServlet
      // decrypts with, whereas performTask asks for plain DES.
      Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
      DESKeySpec desKey = new DESKeySpec(Base64.decode("".
          getBytes()));
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      SecretKey securekey = keyFactory.generateSecret(desKey);
      cipher.init(Cipher.ENCRYPT_MODE, securekey);
      byte[] encryptPass = cipher.doFinal(password.getBytes());
      String key = DESKeyManager.generateKey();
      FileWriter writer = new FileWriter(keyFile);
      writer.write("password=" +
                   Base64.encode(encryptPass));
      writer.write("" +
                   key);
      writer.close();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

  }
}
