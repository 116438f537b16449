/*
 * Each session it hands out already has a Hibernate transaction begun. Callers end it with
 * closeSession to flush and commit, or with rollback, and both close the session.
 */
package com.bralalio.ro.service.common.util;

import org.hibernate.Session;

public class PersistenceUtil {

	public static synchronized Session getSession() {
		Session session = HibernateSessionFactory.getSession();
		session.beginTransaction();
		return session;
	}

	public static void closeSession(Session session) {
		session.flush();
		session.getTransaction().commit();
		session.close();
	}

	public static void rollback(Session session) {
		session.getTransaction().rollback();
		session.close();
	}

}
