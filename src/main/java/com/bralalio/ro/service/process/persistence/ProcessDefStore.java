/*
 * Static helpers that save, load and delete Processdef records, each through its own Hibernate
 * session taken from PersistenceUtil. A session is passed to PersistenceUtil.closeSession only
 * after its operation succeeds. When save or either delete fails, the session goes to
 * PersistenceUtil.rollback instead and the error is rethrown as a RuntimeException. The load has
 * no such handling.
 */
package com.bralalio.ro.service.process.persistence;

import com.bralalio.ro.service.common.util.PersistenceUtil;

import org.hibernate.Session;

public class ProcessDefStore {
	
	
	public static void storeProcessDef(Processdef processdef){
		Session session = PersistenceUtil.getSession();
		try {
			session.save(processdef);
			PersistenceUtil.closeSession(session);
		}catch(Exception e){
			// Exceptions are rethrown after rollback, so callers can tell a failed save from a
			// successful one.
			PersistenceUtil.rollback(session);
			throw new RuntimeException(e);
		}
		
	}
	
	public static Processdef getProcessDef(String processId){
		Session session = PersistenceUtil.getSession();
		// Hibernate's load, unlike get, does not answer a missing id with null; it may hand back a
		// proxy or throw instead.
		Processdef record = (Processdef)session.load(com.bralalio.ro.service.process.persistence.Processdef.class,processId);
		PersistenceUtil.closeSession(session);
		return record;
	}
	
	/**
	 * Deleting by id first loads the record into the same session so that session can delete it.
	 */
	public static void deleteProcessDef(String processId){
		Session session = PersistenceUtil.getSession();
		try {
			Processdef record = (Processdef)session.load(com.bralalio.ro.service.process.persistence.Processdef.class,processId);
			session.delete(record);
			PersistenceUtil.closeSession(session);
		}catch(Exception e){
			PersistenceUtil.rollback(session);
			throw new RuntimeException(e);
		}
	}
	/**
	 * Deletes the given instance directly, without loading it first.
	 */
	public static void deleteProcessDef(Processdef processdef){
		Session session = PersistenceUtil.getSession();
		try {
			session.delete(processdef);
			PersistenceUtil.closeSession(session);
		}catch(Exception e){
			PersistenceUtil.rollback(session);
			throw new RuntimeException(e);
		}
	}

}
