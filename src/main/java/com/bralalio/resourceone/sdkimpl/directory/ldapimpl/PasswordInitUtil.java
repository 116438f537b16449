/*
 * Gives a person a new random eight-digit password: its crypt hash is stored in the
 * RO_PERSONACCOUNT row for the person's UUID, the plain value goes to
 * ModifyPasswordhandle.updatePasswordField and is written to the supplied writer as a
 * comma-separated line (name, English name, account, mail, password), and it is returned.
 */
package com.bralalio.resourceone.sdkimpl.directory.ldapimpl;

import com.bralalio.j2ee.util.UnixPwdCrypt;
import com.bralalio.resourceone.sdk.directory.DirectoryPerson;
import com.bralalio.resourceone.user.handler.ModifyPasswordhandle;

import java.io.PrintWriter;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Random;

public class PasswordInitUtil {
	/**
	 * Holds only the ten digits, so randomString yields numeric strings; with 8 characters there
	 * are 10^8 possible passwords.
	 */
	private static final char[] numbersAndLetters = ("1234567890").toCharArray();
	
	
	public static  String initPassword(DirectoryPerson person,Connection con,
			PrintWriter written)
	{
		PreparedStatement ps = null;
		try{
			String newPassword=PasswordInitUtil.randomString(8);
			String strSql ="UPDATE RO_PERSONACCOUNT SET PASSWORD=? WHERE PERSONUUID=?";
		    ps = con.prepareStatement(strSql);
		    
		    // a null salt takes a random one for each password
		    ps.setString(1, UnixPwdCrypt.crypt(null, newPassword));
		    ps.setString(2, person.getUuid());
		    ps.executeUpdate();
			
			ModifyPasswordhandle.updatePasswordField(con, person.getUuid(), newPassword);
			written.println(person.getName()+","+person.getEname()+","+person.getSysAccount()+","+person.getMailaddress()+","+newPassword);
			return newPassword;
		}catch(Exception ex){
			// Any failure is printed and becomes a null return, so callers must check for null;
			// steps already executed before the failure are not undone here.
			ex.printStackTrace();
			return null;
		}finally{
			// The statement is closed whether the update succeeded or failed.
			if (ps!= null) {
				try {
					ps.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

	}
	
	  /**
	   * 产生 count 个0-9的随机数字
	   *
	   * @param count 产生数字的个数
	   * @return String，count 小于1时为null
	   */
	  private static String randomString(int count)
	  {
	    if (count < 1)
	      return null;
	    Random rand = new SecureRandom();
	    char[] randBuffer = new char[count];
	    for (int i=0; i<randBuffer.length; i++) {
	      randBuffer[i] = numbersAndLetters[rand.nextInt(numbersAndLetters.length)];
	    }
	    return new String(randBuffer);
	  }

	public static void main(String[] args) {

	}

	
	
}
