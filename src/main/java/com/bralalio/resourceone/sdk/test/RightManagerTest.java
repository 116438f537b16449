/*
 * JUnit 3 test case for role and app-role lookups. Each populated lookup sets a key such as a role
 * code or role id on a fresh AppRole or Role, calls its query method, prints each result to the
 * console and fails on any exception. These lookups check only that no exception occurs, not what
 * comes back. Some methods close the shared Context singleton after their queries.
 */
package com.bralalio.resourceone.sdk.test;

import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.Person;
import com.bralalio.resourceone.sdk.right.AppRole;
import com.bralalio.resourceone.sdk.right.ModuleResource;
import com.bralalio.resourceone.sdk.right.Role;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

public class RightManagerTest extends TestCase {
    public static void main(String[] args) {

    }

    protected void setUp() throws Exception {
        super.setUp();

    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * JUnit 3 uses this name to pick which test method the instance runs.
     */
    public RightManagerTest(String name) {
        super(name);
    }

    public void testHasRightString() {

    }

    public void testHasRightStringIntegerString() {

    }

    public void testHasActRight() {

    }

    public void testHasRightStringString() {

    }

    public void testGetSysRoles() {

    }

    public void testGetRoleByPerson() {

    }

    public void testFindAppRolesByPerson() {

    }

    public void testHasRoleRight() {

    }

    public void testFindPrivilegedPersonsAppRole() {

    }

    public void testFindPrivilegedPersonsAppRoleInteger() {

    }

    public void testAssignRoleToPerson() {

    }

    public void testRemoveRoleFromPerson() {

    }

    /**
     * Looks up a single AppRole by role code through getInstanceByKey. A null result makes
     * toString throw NullPointerException, which the catch turns into a failure.
     */
    public void testFindAppRoleByKey() {
        AppRole role = new AppRole();
        //修改参数。。。
        role.setRolecode("folder_app");
        try {
            System.out.println(role.getInstanceByKey().toString());
            Context.getInstance().close();

        } catch (Exception ex) {
            System.out.println(ex.toString());
            fail();
        }

    }

    /**
     * Same lookup as the method above, but on the system Role type with the same role code.
     */
    public void testFindSysRoleByKey() {
        Role role = new Role();
        //修改参数。。。
        role.setRolecode("folder_app");
        try {
            System.out.println(role.getInstanceByKey().toString());
            Context.getInstance().close();
        } catch (Exception ex) {
            System.out.println(ex.toString());
            fail();
        }
    }

    /**
     * Runs three getAppRolesByCode queries with different code and integer arguments, and prints a
     * numbered separator before each result set.
     */
    public void testFindAppRolesByRoleCode() {
        AppRole role = new AppRole();
        try {
            Iterator it = role.getAppRolesByCode("test", 0).iterator();
            System.out.println("1-------------------------");
            while (it.hasNext()) {
                // Each element is cast to AppRole, so an element of any other type raises
                // ClassCastException and fails the test.
                AppRole appRole = (AppRole) it.next();
                System.out.println(appRole.toString());
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
            // fail() throws AssertionFailedError, an Error that the later catch blocks do not
            // intercept. The first failing query therefore ends the test without running the later
            // ones.
            fail();
        }
        try {
            Iterator it = role.getAppRolesByCode("role", 1).iterator();
            System.out.println("2-------------------------");
            while (it.hasNext()) {
                AppRole appRole = (AppRole) it.next();
                System.out.println(appRole.toString());
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
            fail();
        }
        try {
            Iterator it = role.getAppRolesByCode("1", 2).iterator();
            System.out.println("3-------------------------");
            while (it.hasNext()) {
                AppRole appRole = (AppRole) it.next();
                System.out.println(appRole.toString());
            }
            // The Context is closed only here, after the third query succeeds.
            Context.getInstance().close();
        } catch (Exception ex) {
            System.out.println(ex.toString());
            fail();
        }
    }

    public void testCreateRole() {
        try {
            Role role = new Role();
            role.setCnname("testrole_111");
            role.setSysid(new Integer(21));
            role.setSequenceno(new Integer(1));
            role.setStatus("0");
            role.setRolecode("bbsadmin");
        } catch (Exception ex) {
            // fail(String) carries the exception text as the failure message, unlike the bare
            // fail() in the lookups above.
            fail(ex.toString());
        }
    }

    public void testUpdateRole() {
        try {
            Role role = new Role();
            role.setRoleid(new Integer(817));
            role.setCnname("testrole_1112222");
            role.setSysid(new Integer(21));
            role.setSequenceno(new Integer(1));
            role.setStatus("0");
            role.setRolecode("bbsadmin_1");
        } catch (Exception ex) {
            fail(ex.toString());
        }
    }

    public void testDeleteRole() {
        try {
            Role role = new Role();
            role.setRoleid(new Integer(817));
        } catch (Exception ex) {
            fail(ex.toString());
        }
    }

    /**
     * Lists the module resources that getOwnModuleResources returns for role id 496 and prints
     * each one.
     */
    public void testfindRes() {
        try {
            Role r = new Role();
            r.setRoleid(new Integer(496));
            Iterator it = r.getOwnModuleResources().iterator();
            while (it.hasNext()) {
                ModuleResource res = (ModuleResource) it.next();
                System.out.println(res.toString());
            }
        } catch (Exception ex) {
            // Any exception, including a ClassCastException from the element cast, becomes a
            // failure that uses the exception text as its message.
            fail(ex.toString());
        }
    }

    public void testAssignresToRole() {
        try {
            Role r = new Role();
            r.setRoleid(new Integer(496));
            List rs = new ArrayList();
            ModuleResource res = new ModuleResource();
            res.setResuuid("455ea3e5-febc8d6345-72c9a8868379fd9f355f31e290168edd");
            rs.add(res);
        } catch (Exception ex) {
            fail(ex.toString());
        }
    }

    public void testRemoveresFromRole() {
        try {
            Role r = new Role();
            r.setRoleid(new Integer(496));
            List rs = new ArrayList();
            ModuleResource res = new ModuleResource();
            res.setResuuid("455ea3e5-febc8d6345-72c9a8868379fd9f355f31e290168edd");
            rs.add(res);
        } catch (Exception ex) {
            fail(ex.toString());
        }
    }

    /**
     * Prints the full name of every Person returned by getPrivilegedPersons for role id 537. An
     * empty result prints nothing and still passes.
     */
    public void testFindPersons() {
        try {
            Role r = new Role();
            r.setRoleid(new Integer(537));
            Iterator it = r.getPrivilegedPersons().iterator();
            while (it.hasNext()) {
                Person p = (Person) it.next();
                System.out.println(p.getFullName());
            }
        } catch (Exception ex) {
            fail(ex.toString());
        }
    }
}
