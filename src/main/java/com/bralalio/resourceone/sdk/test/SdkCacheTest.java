/*
 * Exercises SdkRightCache lookups. Each test takes the Context singleton, calls buildCache with
 * its database connection before any query, prints the query results, and closes the Context in
 * finally. Any exception fails the test, and only the static method also prints the exception
 * first.
 */
package com.bralalio.resourceone.sdk.test;

import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdkimpl.right.SdkRightCache;

import junit.framework.TestCase;

public class SdkCacheTest extends TestCase {

    /**
     * main runs the static lookup loop directly, outside a JUnit runner. A failure there escapes
     * main as an AssertionFailedError.
     */
    public static void main(String[] args) {
        testGetUserSysRoles();
    }

    public void testBuildCache() {
        Context ctx = null;
        try {
            ctx = Context.getInstance();
            SdkRightCache.buildCache(ctx.getDbConnection());
        } catch (Exception ex) {
            fail();
        } finally {
            // ctx stays null when getInstance throws, and this check stops finally from adding a
            // NullPointerException on top of the original failure.
            if (ctx != null) {
                ctx.close();
            }
        }
    }

    /**
     * Static so that main can call it without a test instance.
     */
    public static void testGetUserSysRoles() {
        Context ctx = null;
        String roleCodes[] = new String[]{"DT_DOC_SECTION_WRIT_MGR", "RPT_QUERY",
                "RPT_VIEW", "RPT_ADMIN"
        };
        try {
            ctx = Context.getInstance();
            SdkRightCache.buildCache(ctx.getDbConnection());
            // 50 rounds over the 4 codes give 200 getUsersBySysRole calls after a single
            // buildCache. Each output line is prefixed with its round index and code, for example
            // "0:AppRoleCode:RPT_QUERY:".
            for (int i = 0; i < 50; i++) {
                for (int j = 0; j < roleCodes.length; j++) {
                    System.out.print(i + ":AppRoleCode:" + roleCodes[j] + ":");

                    System.out.println(SdkRightCache.getUsersBySysRole(
                            roleCodes[j], new Integer(6), ctx.getDbConnection()));
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
            fail();
        } finally {
            if (ctx != null) {
                ctx.close();
            }
        }
    }

    public void testGetUserRoles() {
        Context ctx = null;
        try {
            ctx = Context.getInstance();
            SdkRightCache.buildCache(ctx.getDbConnection());
            // Queries getUserRoles for one fixed user id and prints the returned value.
            System.out.println(SdkRightCache.getUserRoles(
                    "44161569-fe0096945a-c5e077362ce038de44f62360dfdca8f4", ctx.getDbConnection()));
        } catch (Exception ex) {
            fail();
        } finally {
            if (ctx != null) {
                ctx.close();
            }
        }
    }

    public void testGetUsersBySysRole() {
        Context ctx = null;
        try {
            ctx = Context.getInstance();
            SdkRightCache.buildCache(ctx.getDbConnection());
            // Calls getUserSysRoles for one user id with Integer 3 as the second argument.
            System.out.println(SdkRightCache.getUserSysRoles(
                    "44161569-fe0096945a-c5e077362ce038de44f62360dfdca8f4", new Integer(3), ctx.getDbConnection()));
        } catch (Exception ex) {
            fail();
        } finally {
            if (ctx != null) {
                ctx.close();
            }
        }
    }

    public void testGetUsersByAppRole() {
        Context ctx = null;
        try {
            ctx = Context.getInstance();
            SdkRightCache.buildCache(ctx.getDbConnection());

            // Queries getUsersByAppRole for the role code "approle1" and prints the returned
            // value.
            System.out.println(SdkRightCache.getUsersByAppRole("approle1", ctx.getDbConnection()));
        } catch (Exception ex) {
            fail();
        } finally {
            if (ctx != null) {
                ctx.close();
            }
        }
    }

}
