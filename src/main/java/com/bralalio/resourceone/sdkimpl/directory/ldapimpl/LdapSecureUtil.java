/*
 * Changes a directory user's unicodePwd attribute over an encrypted LDAP link, in three static
 * variants: an administrator reset over ldaps, a self-service change over ldaps that binds as the
 * user, and an administrator reset that upgrades a plain ldap connection with StartTLS. Each
 * variant follows the same order: an optional trace-level socket probe, then setting the trust
 * store system properties, then building a JNDI environment table, opening an InitialLdapContext
 * and sending ModificationItems. The trust store settings are process-wide system properties
 * rather than per-call options. No state is kept between calls apart from the shared logger.
 */
package com.bralalio.resourceone.sdkimpl.directory.ldapimpl;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;
import javax.naming.ldap.StartTlsRequest;
import javax.naming.ldap.StartTlsResponse;

/**
 * Static helpers that set or change an Active Directory style unicodePwd over an encrypted LDAP
 * connection. Each call builds its own context and closes it on success; failures are logged and
 * then thrown as unchecked exceptions, so callers can tell success from failure.
 */
public class LdapSecureUtil {

    /**
     * A single static logger is shared by all three methods.
     */
    private static Log logger = LogFactory.getFactory().getInstance(
            LdapSecureUtil.class);

    // ssl
    public static void LdapSSLSetPassword(String ldapHost, int sslport,
            String adminName, String adminPasswd, String keyStore,
            String trustStorePasswd, String userName, String newPasswd) {
        // This label is passed with this method's debug lines only; the other methods log without
        // a module argument.
        String module = "LdapTLSSetPassword()";
        logger.debug("ldapHost:" + ldapHost,module);
        logger.debug("tlsport:" + sslport,module);
        logger.debug("adminName:" + adminName,module);
        logger.debug("userName:" + userName,module);

        // The probe runs only when trace logging is on, and its outcome is only logged; a refused
        // or unreachable port is caught here and the method goes on to the real LDAP connection
        // anyway.
        if (logger.isTraceEnabled()) { // test for connectivity...
            try {
                Socket sock = new Socket(ldapHost, sslport);
                // A Socket built with a host and port connects inside its constructor, so
                // connection failures surface as exceptions from the line above and land in the
                // catch block.
                boolean connected = sock.isConnected();

                if (connected) {
                    logger.trace("LDAP Host:" + ldapHost + " SSL Port:"
                            + sslport + " socked connected successful!");
                } else {
                    logger.trace("LDAP Host:" + ldapHost + " SSL Port:"
                            + sslport + " socked connected failure:");
                }
            } catch (Exception te) {
                logger.trace("LDAP Host:" + ldapHost + " SSL Port:" + sslport
                        + " socked connected failure:" + te.toString());
            }
        }

        Hashtable env = new Hashtable();

        // The trust store must be set before the context is created, because the ldaps socket is
        // opened during the InitialLdapContext constructor and needs it to verify the server
        // certificate.
        System.setProperty("javax.net.ssl.trustStore", keyStore);

        System.setProperty("javax.net.ssl.trustStorePassword", trustStorePasswd);

        env.put(Context.INITIAL_CONTEXT_FACTORY,
                "com.sun.jndi.ldap.LdapCtxFactory");
        // Simple authentication sends the DN and password as given, so the connection itself must
        // supply the encryption, which the ssl protocol and ldaps URL below provide.
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        env.put(Context.SECURITY_PRINCIPAL, adminName);
        env.put(Context.SECURITY_CREDENTIALS, adminPasswd);
        /*
         * Important entries for using a TLS connection...
         */
        env.put(Context.SECURITY_PROTOCOL, "ssl");
        // connect to my domain controller
        StringBuffer ldapURL = new StringBuffer("ldaps://").append(
                ldapHost).append(":").append(sslport);

        env.put(Context.PROVIDER_URL, ldapURL.toString());

        try {
            // The constructor connects and binds with the admin credentials, so bad credentials or
            // a rejected server certificate throw here and go to the catch below.
            LdapContext ctx = new InitialLdapContext(env, null);

            ModificationItem[] mods = new ModificationItem[1];

            // Replace the "unicodePwd" attribute with a new value
            // Password must be both Unicode and a quoted string
            String newQuotedPassword = new StringBuffer("\"").append(newPasswd)
                    .append("\"").toString();
            // For newPasswd abc the quoted string is "abc", five characters, which UTF-16LE
            // encodes as ten bytes with no byte-order mark.
            byte[] newUnicodePassword = newQuotedPassword.getBytes("UTF-16LE");

            // REPLACE writes the new value without supplying the old one, which is the
            // administrative reset form; it relies on the bound admin having rights to reset the
            // password.
            mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE,
                    new BasicAttribute("unicodePwd", newUnicodePassword));

            // userName is used as the entry name, so it must be a full distinguished name because
            // the context has no base DN.
            ctx.modifyAttributes(userName, mods);
            logger.info("SSL Reset Password for: " + userName
                    + " successful!");
            ctx.close();
        } catch (Exception e) {
            logger.error("SSL LdapSecureUtil set password failure: "
                            + e.toString(), e);
            // Wrapping in an unchecked exception keeps the method free of a throws clause while
            // keeping the original exception as the cause.
            throw new RuntimeException("SSL set password failure: " + e, e);
        } finally {
            // Clearing the table on both success and failure drops the admin credentials from it
            // once the call is over.
            env.clear();
            env = null;
        }
    }

    // ssl
    public static void LdapSSLUserUpdatePassword(String ldapHost, int sslport,
            String keyStore, String trustStorePasswd,
            String userName /* fully distinguished */,
            String oldPasswd, String newPasswd) {

        if (logger.isTraceEnabled()) { // test for connectivity...
            try {
                Socket sock = new Socket(ldapHost, sslport);
                boolean connected = sock.isConnected();

                if (connected) {
                    logger.trace("LDAP Host:" + ldapHost + " SSL Port:"
                            + sslport + " socked connected successful!");
                } else {
                    logger.trace("LDAP Host:" + ldapHost + " SSL Port:"
                            + sslport + " socked connected failure:");
                }
            } catch (Exception te) {
                logger.trace("LDAP Host:" + ldapHost + " SSL Port:" + sslport
                        + " socked connected failure:" + te.toString());
            }
        }

        Hashtable env = new Hashtable();

        System.setProperty("javax.net.ssl.trustStore", keyStore);

        System.setProperty("javax.net.ssl.trustStorePassword", trustStorePasswd);

        env.put(Context.INITIAL_CONTEXT_FACTORY,
                "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        // Binding as the user with the old password means a wrong old password fails at context
        // creation, before any modification is sent.
        env.put(Context.SECURITY_PRINCIPAL, userName);
        env.put(Context.SECURITY_CREDENTIALS, oldPasswd);

        /*
         * Important entries for using a TLS connection...
         */
        env.put(Context.SECURITY_PROTOCOL, "ssl");

        // connect to my domain controller
        StringBuffer ldapURL = new StringBuffer("ldaps://").append(
                ldapHost).append(":").append(sslport);

        env.put(Context.PROVIDER_URL, ldapURL.toString());

        try {
            LdapContext ctx = new InitialLdapContext(env, null);

            // Both items go in one modify request, which LDAP applies as a unit, so the old value
            // is removed and the new one added together or not at all.
            ModificationItem[] mods = new ModificationItem[2];

            // Remove the old "unicodePwd" value and add the new one
            // Password must be both Unicode and a quoted string
            String oldQuotedPassword = new StringBuffer("\"").append(oldPasswd)
                    .append("\"").toString();
            // The old password is quoted and encoded exactly like the new one, since the value
            // being removed has to match the stored form.
            byte[] oldUnicodePassword = oldQuotedPassword.getBytes("UTF-16LE");
            String newQuotedPassword = new StringBuffer("\"").append(newPasswd)
                    .append("\"").toString();
            byte[] newUnicodePassword = newQuotedPassword.getBytes("UTF-16LE");

            mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE,
                    new BasicAttribute("unicodePwd", oldUnicodePassword));
            mods[1] = new ModificationItem(DirContext.ADD_ATTRIBUTE,
                    new BasicAttribute("unicodePwd", newUnicodePassword));

            ctx.modifyAttributes(userName, mods);

            logger.error("SSL LdapSecureUtil\u3000Changed Password for: "
                    + userName);

            ctx.close();
        } catch (NamingException e) {
            logger.error("SSL LdapSecureUtil\u3000Problem changing password: " + e);
            // Only directory errors are rethrown here; the original NamingException is kept as the
            // cause.
            throw new RuntimeException("SSL problem changing password: " + e, e);
        } catch (UnsupportedEncodingException e) {
            logger.error("SSL LdapSecureUtil\u3000Problem encoding password: " + e);
        } finally {
            env.clear();
            env = null;
        }
    }

    /**
     * Unlike the SSL methods, this method sets no SECURITY_PROTOCOL, builds a plain ldap URL
     * and then issues StartTLS on the same context.
     */
    public static void LdapTLSSetPassword(String ldapHost, int tlsport,
            String adminName, String adminPasswd, String keyStore,
            String trustStorePasswd, String userName, String newPasswd) {

        if (logger.isTraceEnabled()) { // test for connectivity...
            try {
                Socket sock = new Socket(ldapHost, tlsport);
                boolean connected = sock.isConnected();

                if (connected) {
                    logger.trace("LDAP Host:" + ldapHost + " TLS Port:"
                            + tlsport + " socked connected successful!");
                } else {
                    logger.trace("LDAP Host:" + ldapHost + " TLS Port:"
                            + tlsport + " socked connected failure:");
                }
            } catch (Exception te) {
                logger.trace("LDAP Host:" + ldapHost + " TLS Port:" + tlsport
                        + " socked connected failure:" + te.toString());
            }
        }

        Hashtable env = new Hashtable();

        System.setProperty("javax.net.ssl.trustStore", keyStore);

        System.setProperty("javax.net.ssl.trustStorePassword", trustStorePasswd);

        env.put(Context.INITIAL_CONTEXT_FACTORY,
                "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        env.put(Context.SECURITY_PRINCIPAL, adminName);
        env.put(Context.SECURITY_CREDENTIALS, adminPasswd);

        // connect to my domain controller
        StringBuffer ldapURL = new StringBuffer("ldap://").append(
                ldapHost).append(":").append(tlsport);

        env.put(Context.PROVIDER_URL, ldapURL.toString());

        try {
            // The context is opened first because StartTLS is an extended operation that has to be
            // issued on an existing connection.
            LdapContext ctx = new InitialLdapContext(env, null);

            StartTlsResponse tls = (StartTlsResponse) ctx
                    .extendedOperation(new StartTlsRequest());
            // The handshake uses the default SSL socket factory, which reads the trust store
            // properties set above; a failed handshake throws IOException, handled in the last
            // catch block.
            tls.negotiate();

            ModificationItem[] mods = new ModificationItem[1];

            // Replace the "unicodePwd" attribute with a new value
            // Password must be both Unicode and a quoted string
            String newQuotedPassword = new StringBuffer("\"").append(newPasswd)
                    .append("\"").toString();
            byte[] newUnicodePassword = newQuotedPassword.getBytes("UTF-16LE");

            // Unlike the self-service change, a single REPLACE is enough because the admin is not
            // proving the old password.
            mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE,
                    new BasicAttribute("unicodePwd", newUnicodePassword));

            ctx.modifyAttributes(userName, mods);
            logger.info("TLS Reset Password for: " + userName
                    + " successful!");
            // The TLS layer is closed before the context, so the connection is shut down after TLS
            // has ended.
            tls.close();
            ctx.close();
        } catch (NamingException e) {
            logger.error(
                    "TLS LdapSecureUtil Problem resetting password: " + e);
            throw new RuntimeException("TLS problem resetting password: " + e, e);
        } catch (UnsupportedEncodingException e) {
            logger.error("TLS LdapSecureUtil Problem encoding password: " + e);
            throw new RuntimeException("TLS problem encoding password: " + e, e);
        } catch (IOException e) {
            logger.error("TLS LdapSecureUtil Problem with TLS: " + e);
            // Each of the three failure types is logged and rethrown with its own message prefix,
            // keeping the original exception as the cause.
            throw new RuntimeException("TLS problem: " + e, e);
        } finally {
            env.clear();
            env = null;
        }
    }
}
