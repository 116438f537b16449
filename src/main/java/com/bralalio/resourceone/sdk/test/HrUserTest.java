/*
 * JUnit 3 test case that drives HrPerson through delete, create and update calls. Each test builds
 * its own HrPerson, sets the needed fields, calls the operation, prints a completion message and
 * then closes the shared Context singleton. Any exception is printed and turned into a plain
 * failure.
 */
package com.bralalio.resourceone.sdk.test;

import com.bralalio.resourceone.sdk.extension.HrPerson;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdkimpl.extension.HrUserExtensionMangerImpl;

import junit.framework.TestCase;

public class HrUserTest extends TestCase {

    private HrUserExtensionMangerImpl impl;

    public static void main(String[] args) {

    }

    /**
     * JUnit 3 uses this name to pick which test method the instance runs.
     */
    public HrUserTest(String name) {
        super(name);
    }

    protected void setUp() throws Exception {
        super.setUp();
    }

    public void testdeleteHrPerson() {
        try {
            HrPerson p = new HrPerson();
            p.setUuid("7d1bfe66-fdc160159a-fbae402534d30a12ebdd8049c56747d3");
            p.delete();
            System.out.println("删除完毕");
            // Closes the shared Context singleton once delete() has returned.
            Context.getInstance().close();
        } catch (Exception ex) {
            System.out.println(ex.toString());
            // fail() has no message, so the cause shows only in the exception text printed just
            // before it.
            fail();
        }
    }

    public void testaddHrPerson() {
        try {
            HrPerson p = new HrPerson();
            p.setLoginName("test0957");
            p.setPassword("password");
            p.setAccountType("0");
            p.setFullName("test0957");
            p.create();
            System.out.println("添加完毕");
            // Prints the person after create() has returned.
            System.out.println(p.toString());
            Context.getInstance().close();
        } catch (Exception ex) {
            System.out.println(ex.toString());
            fail();
        }
    }

    public void testupdateHrPerson() {
        try {
            HrPerson p = new HrPerson();
            p.setUuid("fbb7cb-fdb298e3cd-bc7c288dcde03ce304bd1b2e370841e8");
            p.setFirstName("testtest");
            p.setEmail1("testmail");
            p.setFullName("测试用户");
            p.update();
            System.out.println("修改完毕");
            Context.getInstance().close();
        } catch (Exception ex) {
            System.out.println(ex.toString());
            fail();
        }
    }
}
