/*
 * Runs the person-synchronization path end to end against a live database and directory. Each test
 * fills an account record and a person record with fixed values and turns them into a stream with
 * PersonsInfoManager.CreateTempData, tagged "add", "update" or "delete". It passes that stream to
 * the sync class with a non-auto-commit connection, then parses the same stream back into a
 * DirectoryPerson for the matching UserExtensionManager call. The add and update cases finish with
 * comparePerson, which reads the stored rows back by the shared uuid and checks selected fields
 * against the directory entry. Boolean switches choose which cases actually run.
 */
package com.bralalio.resourceone.sdk.test;

import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.Globals;
import com.bralalio.resourceone.sdk.directory.DirectoryManager;
import com.bralalio.resourceone.sdk.directory.DirectoryPerson;
import com.bralalio.resourceone.sdkimpl.directory.ldapimpl.LdapConstants;
import com.bralalio.resourceone.user.UserConstants;
import com.bralalio.resourceone.common.login.LoginConstants;
import com.bralalio.resourceone.common.login.dao.PersonAccountDAO;
import com.bralalio.resourceone.sdkimpl.extension.dao.PersonDAO;
import com.bralalio.resourceone.user.handler.UserExtensionManager;
import com.bralalio.resourceone.user.synchronization.PersonInfo;
import com.bralalio.resourceone.user.synchronization.PersonsInfoManager;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

/**
 * JUnit 3 style test case: public no-argument methods named test* are the cases, and setUp runs
 * before each of them.
 */
public class UserTest extends TestCase {

  /**
   * One connection field is shared by the test methods and comparePerson; each test's finally
   * block closes whatever connection it holds when the test ends.
   */
  Connection conn;
  /**
   * Switches that enable each case: add and del are on and update is off, so testUpdateUser
   * returns at once and JUnit reports it as passed without touching any data.
   */
  boolean add = true;
  boolean find = false;
  private String uuid;
  private boolean update = false;
  private boolean del = true;

  public UserTest(){

  }

  /**
   * Runs before every test, so the global paths, the directory server type and the uuid are reset
   * each time rather than kept from a previous case.
   */
  protected void setUp() throws Exception {
    super.setUp();
    Globals.resourceOneHome = "d:/ResourceOneHome";
    Globals.resourceOneAppConfigPath = "config";
    Globals.resourceOneCoreConfigPath = "config";
    // Every case uses this one person uuid as its key, so update and delete act on the person that
    // testAddUser writes, and comparePerson looks that same record up.
    uuid = "testuser1";

    //设置当前LDAP
    LdapConstants.SERVER_TYPE = "IBMDS";
  }


  public void testAddUser() {

    // A disabled case returns before opening a connection, so it has nothing to roll back or
    // close.
    if (!add) {
      return;
    }
    try {

      // 取得一个数据库连接
      conn = DBConnUitl.getConnection("rone", "db2admin", "bt");
      // Auto-commit is turned off so that the rollback in the catch block can undo any uncommitted
      // work the sync call did on this connection before it failed.
      conn.setAutoCommit(false);

      PersonAccountDAO account = new PersonAccountDAO();
      PersonDAO person = new PersonDAO();

      account.setUserid("testuserid1");
      account.setPersonuuid(uuid);;

      // The user type is fixed at 1, so the check below always takes the else branch: 1 is not 3,
      // which gives SUBADMIN_UPDATE as the account flag.
      Integer usertype = new Integer(1);

      Integer updateflag = null;
      if (usertype.intValue() == 3) {
          updateflag = UserConstants.WEBMASTER_UPDATE;
      } else {
          updateflag = UserConstants.SUBADMIN_UPDATE;
      }

      account.setFlag(updateflag);
      account.setPassword( "1" );
      account.setAccountstat(new Integer(LoginConstants.ACCOUNT_NORMAL));
      account.setLoginfailnum(new Integer(0));
      account.setLastloginip("0.0.0.0");

      account.setLastlogindate(new java.sql.Timestamp(System.
          currentTimeMillis()));
      account.setTtlflag(new Integer(1));
      account.setAccountttl(new Integer(0));
      account.setCreatetime(new java.sql.Timestamp(System.currentTimeMillis()));
      account.setPassquestion("password");
      account.setPassanswer("pass");
      account.setDeltag("0");

      // The person takes its key from the account, so both records carry the same uuid that
      // comparePerson later uses as the primary key for each lookup.
      person.setPersonuuid(account.getPersonuuid());
      person.setFirstname("testFirstName1");
      person.setLastname("testLastName1");
      person.setCnname("testCnName1");
      person.setEnname("testEnName1");
      person.setPcode("1");
      person.setIdnum("IDNum");
      person.setCardcode("cc");
      person.setSex(new Integer(2));
      person.setMarrycode("1");
      person.setOfficetel("OfficeTel");
      person.setOfficefax("OfficeFax");
      person.setHometel("HomeTel");
      person.setHomefax("HomeFax");
      person.setMobile("Mobile");
      person.setPager("Pager");
      person.setEmail1("Email1");
      person.setEmail2("Email2");
      person.setCountry("Country");
      person.setProvinceid("Nation");
      person.setCityid("City");
      person.setZip("Zip");
      person.setConnectaddr("ConnectAddr");
      person.setEducode("11");
      person.setDegreecode("22");
      person.setOtherinfo("OtherInfo");
      person.setJob("job");

      person.setPersoncode("PersonCode");
      person.setOrguuid("18ba8f20-1074f9d9818-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
      person.setPgId("2");
      person.setSequenceno(new Integer(0));
      person.setAliasname("");

      // Both records are packed into one stream tagged "add"; the same stream is first written
      // through the sync class and then parsed again to build the directory-side person.
      InputStream in = PersonsInfoManager.CreateTempData(person, account, "add");

      // The database and directory write goes through whatever class getSyncClass returns, and it
      // uses the connection opened above.
      PersonsInfoManager.getSyncClass().addPerson(in, conn);
      List persons = new ArrayList();
      // Only the first parsed entry is used, because the stream was built from exactly one person
      // and account pair.
      DirectoryPerson tp =
          ((PersonInfo) PersonsInfoManager.parsePersonInfo(in).get(0)).convertToHrPerson();
      persons.add(tp);
      // The extension hook gets a list even for a single user, which matches its batch-style
      // signature.
      UserExtensionManager.doAddUsersExtended(persons);

      //处理完成之后进行数据比较
      assertTrue(comparePerson(uuid));

    }
    catch (Exception ex) {
      // Rollback runs only when a connection was obtained; a failure inside rollback itself is
      // ignored so that the original exception is still logged and reported.
      if (conn != null) {
        try {
          conn.rollback();
        }
        catch (SQLException ex1) {
        }
      }
      ex.printStackTrace();
      // The error is both printed and logged under the "system" logger, and the test fails.
      LogFactory.getFactory().getInstance("system").error(new StringBuffer(
          "用户管理扩展管理类（用户CnName添加时出错）错误信息为：").append(ex.getMessage()).append(
          ":").append(ex.toString()).toString());
      fail(ex.toString());
    }
    finally {
      // Closing in finally runs on success and on failure alike; a close error is swallowed so it
      // cannot hide the test's own outcome.
      if (conn != null) {
        try {
          conn.close();
        }
        catch (SQLException ex2) {
        }
      }
    }

  }

  /**
   * Mirrors testAddUser but with changed names, sex, office phone and first email, so the
   * follow-up comparison shows whether the update reached both stores.
   */
  public void testUpdateUser() {
    if (!update) {
      return;
    }
    try {

      // 取得一个数据库连接
      conn = DBConnUitl.getConnection("rone", "db2admin", "bt");
      conn.setAutoCommit(false);

      PersonAccountDAO account = new PersonAccountDAO();
      PersonDAO person = new PersonDAO();
      account.setUserid("testuserid1");
      account.setPersonuuid(uuid);;

      Integer usertype = new Integer(1);

      Integer updateflag = null;
      if (usertype.intValue() == 3) {
          updateflag = UserConstants.WEBMASTER_UPDATE;
      } else {
          updateflag = UserConstants.SUBADMIN_UPDATE;
      }

      account.setFlag(updateflag);
      account.setPassword( "1" );
      account.setAccountstat(new Integer(LoginConstants.ACCOUNT_NORMAL));
      account.setLoginfailnum(new Integer(0));
      account.setLastloginip("0.0.0.0");

      account.setLastlogindate(new java.sql.Timestamp(System.
          currentTimeMillis()));
      account.setTtlflag(new Integer(1));
      account.setAccountttl(new Integer(0));
      account.setCreatetime(new java.sql.Timestamp(System.currentTimeMillis()));
      account.setPassquestion("password");
      account.setPassanswer("pass");
      account.setDeltag("0");

      person.setPersonuuid(account.getPersonuuid());
      person.setFirstname("testFirstName2");
      person.setLastname("testLastName2");
      person.setCnname("testCnName2");
      person.setEnname("testEnName2");
      person.setPcode("1");
      person.setIdnum("IDNum");
      person.setCardcode("cc");
      person.setSex(new Integer(1));
      person.setMarrycode("1");
      person.setOfficetel("OfficeTel2");
      person.setOfficefax("OfficeFax2");
      person.setHometel("HomeTel");
      person.setHomefax("HomeFax");
      person.setMobile("Mobile");
      person.setPager("Pager");
      person.setEmail1("Email2");
      person.setEmail2("Email2");
      person.setCountry("Country");
      person.setProvinceid("Nation");
      person.setCityid("City");
      person.setZip("Zip");
      person.setConnectaddr("ConnectAddr");
      person.setEducode("11");
      person.setDegreecode("22");
      person.setOtherinfo("OtherInfo");
      person.setJob("job");

      person.setPersoncode("PersonCode");
      person.setOrguuid("18ba8f20-1074f9d9818-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
      person.setPgId("2");
      person.setSequenceno(new Integer(0));
      person.setAliasname("");

      // The "update" tag makes CreateTempData build an update record for the existing uuid rather
      // than a new person.
      InputStream in = PersonsInfoManager.CreateTempData(person, account, "update");

      PersonsInfoManager.getSyncClass().updatePerson(in, conn);
      List persons = new ArrayList();
       DirectoryPerson tp =
           ((PersonInfo) PersonsInfoManager.parsePersonInfo(in).get(0)).convertToHrPerson();
      persons.add(tp);
      // The update extension hook receives the person parsed from the same stream that was just
      // applied.
      UserExtensionManager.doUpdateUserExtended(persons);
      //处理完成之后进行数据比较
      assertTrue(comparePerson(uuid));

    }
    catch (Exception ex) {
      if (conn != null) {
        try {
          conn.rollback();
        }
        catch (SQLException ex1) {
        }
      }
      ex.printStackTrace();
      LogFactory.getFactory().getInstance("system").error(new StringBuffer(
          "用户管理扩展管理类（用户CnName添加时出错）错误信息为：").append(ex.getMessage()).append(
          ":").append(ex.toString()).toString());
      fail(ex.toString());
    }
    finally {
      if (conn != null) {
        try {
          conn.close();
        }
        catch (SQLException ex2) {
        }
      }
    }

  }

  /**
   * Builds the same records as the update case with a "delete" tag; unlike the add and update
   * cases, it ends without checking the stored data.
   */
  public void testDelUser() {
    if (!del) {
      return;
    }
    try {

      // 取得一个数据库连接
      conn = DBConnUitl.getConnection("rone", "db2admin", "bt");
      conn.setAutoCommit(false);

      PersonAccountDAO account = new PersonAccountDAO();
      PersonDAO person = new PersonDAO();
      account.setUserid("testuserid1");
      account.setPersonuuid(uuid);;

      Integer usertype = new Integer(1);

      Integer updateflag = null;
      if (usertype.intValue() == 3) {
          updateflag = UserConstants.WEBMASTER_UPDATE;
      } else {
          updateflag = UserConstants.SUBADMIN_UPDATE;
      }

      account.setFlag(updateflag);
      account.setPassword( "1" );
      account.setAccountstat(new Integer(LoginConstants.ACCOUNT_NORMAL));
      account.setLoginfailnum(new Integer(0));
      account.setLastloginip("0.0.0.0");

      account.setLastlogindate(new java.sql.Timestamp(System.
          currentTimeMillis()));
      account.setTtlflag(new Integer(1));
      account.setAccountttl(new Integer(0));
      account.setCreatetime(new java.sql.Timestamp(System.currentTimeMillis()));
      account.setPassquestion("password");
      account.setPassanswer("pass");
      account.setDeltag("0");

      person.setPersonuuid(account.getPersonuuid());
      person.setFirstname("testFirstName2");
      person.setLastname("testLastName2");
      person.setCnname("testCnName2");
      person.setEnname("testEnName2");
      person.setPcode("1");
      person.setIdnum("IDNum");
      person.setCardcode("cc");
      person.setSex(new Integer(1));
      person.setMarrycode("1");
      person.setOfficetel("OfficeTel2");
      person.setOfficefax("OfficeFax2");
      person.setHometel("HomeTel");
      person.setHomefax("HomeFax");
      person.setMobile("Mobile");
      person.setPager("Pager");
      person.setEmail1("Email2");
      person.setEmail2("Email2");
      person.setCountry("Country");
      person.setProvinceid("Nation");
      person.setCityid("City");
      person.setZip("Zip");
      person.setConnectaddr("ConnectAddr");
      person.setEducode("11");
      person.setDegreecode("22");
      person.setOtherinfo("OtherInfo");
      person.setJob("job");

      person.setPersoncode("PersonCode");
      person.setOrguuid("18ba8f20-1074f9d9818-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
      person.setPgId("2");
      person.setSequenceno(new Integer(0));
      person.setAliasname("");

      InputStream in = PersonsInfoManager.CreateTempData(person, account, "delete");

      // The delete goes through the sync class first, and then the permanent-delete extension hook
      // runs on the parsed person.
      PersonsInfoManager.getSyncClass().deletePerson(in, conn);
      List persons = new ArrayList();
      DirectoryPerson tp =
          ((PersonInfo) PersonsInfoManager.parsePersonInfo(in).get(0)).convertToHrPerson();
      persons.add(tp);
      UserExtensionManager.doDeleteUserPermanentExtended(persons);

    }
    catch (Exception ex) {
      if (conn != null) {
        try {
          conn.rollback();
        }
        catch (SQLException ex1) {
        }
      }
      ex.printStackTrace();
      LogFactory.getFactory().getInstance("system").error(new StringBuffer(
          "用户管理扩展管理类（用户CnName添加时出错）错误信息为：").append(ex.getMessage()).append(
          ":").append(ex.toString()).toString());
      fail(ex.toString());
    }
    finally {
      if (conn != null) {
        try {
          conn.close();
        }
        catch (SQLException ex2) {
        }
      }
    }

  }

  //比较数据库的person和ldap里的person
  private boolean comparePerson(String personuuid) {
    // Returns true only if every checked field matches. A null field, a missing record or any
    // exception (a failed lookup surfaces as a NullPointerException, for example) makes it return
    // false, so the calling assertTrue fails.
    try{
      PersonDAO person = new PersonDAO();
      conn = DBConnUitl.getConnection("rone", "db2admin", "bt");
      DAOFactory factory = new DAOFactory(conn);
      factory.setDAO(person);
      person.setPersonuuid(personuuid);
      // findByPrimaryKey uses the key already set on the DAO that was registered with setDAO, so
      // the uuid has to be set before this call.
      person = (PersonDAO) factory.findByPrimaryKey();

      // The directory copy is fetched by the same uuid, so both sides describe the same person.
      DirectoryPerson ldapperson = DirectoryManager.getInstance().findPersonByUuid(personuuid);

      System.out.println("dbperson="+person);
      System.out.println("ldapperson="+ldapperson);

      // Each check pairs a directory field with its database column: ename with enname, mail
      // address with email1, name with cnname and telephone with officetel. The method stops at
      // the first mismatch.
      if(!compareString(ldapperson.getEname(),person.getEnname())){
        System.out.println("enname 不同");
        return false;
      }
      if(!compareString(ldapperson.getMailaddress(),person.getEmail1())){
        System.out.println("email 不同");
        return false;
      }
      if(!compareString(ldapperson.getName(),person.getCnname())){
        System.out.println("name 不同");
        return false;
      }
      if(!compareString(ldapperson.getTelephone(),person.getOfficetel())){
        System.out.println("Telephone 不同");
        return false;
      }
      // The database stores sex as an Integer and the directory returns a String, so the Integer
      // is turned into text first; for example 2 becomes "2", which must equal the directory
      // value.
      if(!ldapperson.getSex().equals(person.getSex().toString())){
        System.out.println("sex 不同");
        return false;
      }
      //取得person的sysaccount
      PersonAccountDAO pa = new PersonAccountDAO();
      pa.setPersonuuid(personuuid);
      // The same factory and connection are reused and pointed at the account DAO, so the account
      // is read by the same person uuid.
      factory.setDAO(pa);
      pa = (PersonAccountDAO)factory.findByPrimaryKey();

      // The directory's system account must equal the account's userid, which is "testuserid1" in
      // every test case here.
      if(!ldapperson.getSysAccount().equals(pa.getUserid())){
        System.out.println("userid 不同");
        return false;
      }

      return true;
    }catch(Exception e){
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Treats null on either side as a mismatch rather than as equal, so two null values still count
   * as different; otherwise this is plain String.equals.
   */
  private boolean compareString(String str1,String str2){
    if(str1==null){
      System.out.println("str1 null");
      return false;
    }
    if(str2==null){
      System.out.println("str2 null");
      return false;
    }
    return str1.equals(str2);
  }



}
