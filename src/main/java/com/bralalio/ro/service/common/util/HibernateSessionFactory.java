package com.bralalio.ro.service.common.util;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Hands each thread its own Hibernate session, built from the class path's /hibernate.cfg.xml.
 */
public class HibernateSessionFactory {

    private static final String CONFIG_FILE_LOCATION = "/hibernate.cfg.xml";

    /**
     * Holds at most one session per thread. Nothing here closes or removes it.
     */
    private static final ThreadLocal threadLocal = new ThreadLocal();

    private static SessionFactory sessionFactory = null;

    private HibernateSessionFactory() {
    }

    /**
     * Returns the thread's open session, opening a new one when it has none or its last one was
     * closed.
     */
    public static Session getSession() {
        Session session = (Session) threadLocal.get();
        if (session == null || !session.isOpen()) {
            session = getSessionFactory().openSession();
            threadLocal.set(session);
        }
        return session;
    }

    /**
     * Synchronized so that concurrent first calls build only one factory, which is then kept for
     * the life of the class.
     */
    private static synchronized SessionFactory getSessionFactory() {
        if (sessionFactory == null) {
            sessionFactory = new Configuration().configure(CONFIG_FILE_LOCATION).buildSessionFactory();
        }
        return sessionFactory;
    }
}
