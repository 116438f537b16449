/*
 * Detects permission changes across the JVM by comparing a stamp stored in the single-column
 * RO_RIGHTSEED table with a static stamp held for the cache. changeRightSeed writes a fresh UUID
 * stamp. isChangeRight reads the table's stamp into this instance and reports whether it differs
 * from the cached one. synchRightSeed() then copies that read stamp into the shared static. The
 * first database call on any instance creates and seeds the table if it is missing, and
 * isChangeRight must run on the same instance before synchRightSeed.
 */
package com.bralalio.resourceone.sdkimpl.right;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.UUID;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public  class RightCacheSniffer{
    //最近一次从数据库读取的权限印记
    private String _currentRightStamp;	

    //缓存当前已同步到的权限印记，在 JVM 内共享
    private static String _currentCacheStamp;		
    
    protected static Log log = LogFactory.getFactory().getInstance("system");
    /**
     * Static, so one successful initialization covers every instance; it stays false after a
     * failed one, so the next call tries again.
     */
    private static boolean initialized=false;
    private boolean isInitialized(){return  initialized;}
    
    public RightCacheSniffer(){}
    
	 // 表名
	private final static String SEED_TABLE_NAME = "RO_RIGHTSEED";
    
    //生成新的权限印记并写入数据库
    public String changeRightSeed(Connection conn){
      String rightSeed = "";    	
      if (isInitialized()==false){
        this.doInitialize(conn);
      }
      Statement stmt =null; 
      String sql = "";
      try
      {
        stmt=conn.createStatement();
        UUID key = new UUID();
        rightSeed =key.toString();
        // With no WHERE clause every row gets the new stamp. The new value is returned even if
        // this update throws, because it is assigned first; the result is "" only if creating the
        // statement fails.
        sql = "update RO_RIGHTSEED set RIGHTSEED = "+"'"+rightSeed+"'";
        stmt.executeUpdate(sql);
      }
      catch(SQLException e)
      {
   	      log.error("RightCacheSniffer.doInitialize() Exception:" + e.toString());
      }
      finally 
      {
        try{
       		if (stmt != null) stmt.close();
        }
        catch(SQLException e2)
        {System.out.println("finally error:"+e2.toString());}
      }
      return rightSeed;
    }

    //判断是否改变权利
    public boolean isChangeRight(Connection conn){
      if (isInitialized()==false){
        this.doInitialize(conn);
      }
      boolean isChanged = false;
      Statement stmt =null; 
      String sql="";
      ResultSet rs = null;
      String rightSeed = "";
      try
      {
        stmt=conn.createStatement();
        sql = "select RIGHTSEED from RO_RIGHTSEED";
        rs = stmt.executeQuery(sql);
        // With several rows the last one read wins; with none the stamp stays "".
        while(rs.next()){
     	  rightSeed = rs.getString(1);
        }
        _currentRightStamp = rightSeed;
        // The cache stamp starts as null, so the first check in a JVM reports a change for any
        // value read, e.g. "" against null gives true. An SQLException leaves the result false.
        if(!_currentRightStamp.equals(_currentCacheStamp)){
       	  isChanged = true;
        }
      }
      catch(SQLException e)
      {
   	    log.error("RightCacheSniffer.doInitialize() Exception:" + e.toString());
      }
      finally 
      {
        try{
       		if (stmt != null) stmt.close();
       		if (rs != null) rs.close();
        }
        catch(SQLException e2)
        {System.out.println("finally error:"+e2.toString());}
      }
      return isChanged;
    }
    
    //同步Cache 的权利印记
    public void synchRightSeed(){
     synchRightSeed(_currentRightStamp);
    }
    
    //同步Cache 的权利印记
    private void synchRightSeed(String rightStamp){
      _currentCacheStamp = rightStamp;
      log.debug("synch Right Seed success!");
    }
    
    
    
    // 初始化方法：表不存在时建表并写入初始印记
    private void doInitialize(Connection conn){
        Statement stmt =null; 
        String sql="";
        ResultSet rs = null;
        boolean isExist = false;
        try{
          rs = conn.getMetaData().getTables(null, null, SEED_TABLE_NAME, null);
          stmt=conn.createStatement();
          while(rs.next()){
            // Column 4 of getTables is TABLE_TYPE; only a real table counts, so a view with this
            // name still leads to a create attempt.
            String sType = rs.getString(4);
            if(sType.equals("TABLE")){
              isExist = true;
              break;
            }
          }
          if(!isExist){
              // 创建 RO_RIGHTSEED 表
              sql = "create table RO_RIGHTSEED (RIGHTSEED char(64))";
              stmt.executeUpdate(sql);
              // 插入初始值
              UUID key = new UUID();
              String rightSeed =key.toString();
              sql = "insert into RO_RIGHTSEED(RIGHTSEED) values('"+rightSeed+"')";
              stmt.executeUpdate(sql);
      		  log.debug("RightCacheSniffer \u521d\u59cb\u5316\u6210\u529f");
          }
          // Reached both when the table already existed and when it was just created and seeded.
          initialized = true;
        }
        catch(SQLException e){
    		log.error("RightCacheSniffer.doInitialize() Exception:" + e.toString()+ "in :"+sql);
        }
        finally {
          try{
        	if (stmt != null) stmt.close();
        	if (rs != null) rs.close();
          }
          catch(SQLException e2)
          {System.out.println("finally error:"+e2.toString());}
        }
   }

}
