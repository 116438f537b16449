package com.bralalio.ro.de.connector.response;

/**
 * Always hands out the database-backed store, created lazily without locking.
 */
public class MessageStubStoreFactory {
	private static IMessageStubStore mst=null;
	/**
	 * Get an instance of MessageStub store. Reliable implementation for the
	 * store will be returned to store message stub in DBMS.
	 * 
	 * @return the reliable MessageStubStore instance
	 */
	public static IMessageStubStore getMessageStubStoreInstance(){
		if(mst==null){
			mst = new MessageStubStoreReliableImpl();
		}
        return mst;

	}
}
