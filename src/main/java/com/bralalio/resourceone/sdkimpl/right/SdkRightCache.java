/*
 * Keeps two process-wide lists loaded from the database and answers role and user lookups by
 * scanning them in memory. One list holds person, system and role rows (RightCacheVO) and the
 * other holds role id and role code rows (CacheRoleVO). Each lookup first calls checkRightCache,
 * which rebuilds both lists through buildCache when the sniffer reports a change. Role lookups
 * return ids seeded with "-1,-2", and user lookups return single-quoted person uuids seeded with
 * "'0'", ready to splice into SQL IN lists. Several scans stop early once a run of matches ends,
 * so they only see matching rows that sit next to each other in list order.
 */
package com.bralalio.resourceone.sdkimpl.right;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.sdkimpl.right.dao.CacheRoleDAO;
import com.bralalio.resourceone.sdkimpl.right.dao.RightCacheSearchDAO;
import com.bralalio.resourceone.sdkimpl.right.model.CacheRoleVO;
import com.bralalio.resourceone.sdkimpl.right.model.RightCacheVO;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SdkRightCache {
	public static final String CLIENT_CACHE_NAME = "ClientCacheEnable";
	/**
	 * Only read through IsCachedEnable; ModuleResSearchDAO uses it to choose between cached role
	 * ids and a role subquery.
	 */
	private static boolean _cachedEnable = true; //全局缓冲开关
	/**
	 * The lists are replaced with new objects rather than edited in place, and volatile makes each
	 * new reference visible to threads that read it afterwards.
	 */
	public static volatile List clientRightCachedList = Collections.synchronizedList(new ArrayList());
	public static volatile List clientRoleCachedList=Collections.synchronizedList(new ArrayList());

	//创建缓冲
	public static void buildCache(Connection con) {
	 try {
      System.out.println("平台客户端创建权限缓冲开始.....");
      DAOFactory df=new DAOFactory(con);
      df.setDAO(new RightCacheSearchDAO());
      //以下会完成数据对象(VO)的转换， DAO工厂的几个方法可以通过参数VO的方式进行转换并且返回转换后的结果！
      clientRightCachedList =Collections.synchronizedList(df.find(new RightCacheVO()));
      // The right list is assigned before this second find, so if this find throws, the right list
      // is new while the role list is still the old one.
      df.setDAO(new CacheRoleDAO());
      clientRoleCachedList=Collections.synchronizedList(df.find(new CacheRoleVO()));
      System.out.println("平台客户端创建权限缓冲成功！");
			} catch (DAOException e) {
           System.out.println("创建权限缓冲出错,exception:"+e.toString());
			}
	}
	 //清除缓冲
	 public static void clearCache(){
	  // After clearing, lookups see empty lists and return only their seed values until a rebuild
	  // happens.
	  clientRightCachedList = Collections.synchronizedList(new ArrayList());
	  clientRoleCachedList = Collections.synchronizedList(new ArrayList());
	 }

	 public static boolean IsCachedEnable(){
	  return _cachedEnable;
	 }

  public static void setCachedEnable(boolean p) {
  _cachedEnable=p;
  }
  /**
   * 获取当前用户在指定当前系统的角色ID集合
   *
   * @param personuuid String
   * @param sysid Integer
   * @param con Connection
   * @return String
   */
  public static String getUserSysRoles(String personuuid, Integer sysid,
                                       Connection con) {
  // 返回当前用户角色的集合 -1 表示所有权限都可以访问的权限,-2表示免登陆页面
    Set roleSet = new HashSet();
    // Because of the seed, the result is never empty, so an unknown user or system still yields
    // "-1,-2".
    StringBuffer sb = new StringBuffer("-1,-2");
    // System ids are compared as strings; a null sysid throws here.
    String tmpSysid_str = sysid.toString();
    String oneSysid_str;
    String ownUuid_str;
    String role_str;
    String tempValue;
    boolean isEntry = false;
    boolean isBreak = false;
    checkRightCache(con);
    // A row matches only if both its sysid and its trimmed personuuid match; after the first
    // match, the first row that fails either test ends the scan. For example, with rows (1,A,5),
    // (1,A,7), (1,B,2), (1,A,9), user A in system 1 collects roles 5 and 7 and never reaches role
    // 9.
    for (Iterator it = clientRightCachedList.iterator(); it.hasNext(); ) {
      RightCacheVO vo = (RightCacheVO) it.next();
      oneSysid_str = vo.getSysid().toString();
      ownUuid_str = vo.getPersonuuid().trim();
      role_str = vo.getRoleid().toString();
      if (oneSysid_str.equals(tmpSysid_str)) {
        if (ownUuid_str.equals(personuuid.trim())) { //点中
          roleSet.add(role_str);
          isEntry = true;
        }
        else {
          if (isEntry) {
            isBreak = true;
          }
        }
      }
      else {
        if (isEntry) {
          isBreak = true;
        }
      }
      if (isBreak) {
        break;
      }
    }
    // HashSet drops duplicate role ids and gives no fixed order, so "-1,-2,5,7" may come out as
    // "-1,-2,7,5".
    for (Iterator it2 = roleSet.iterator(); it2.hasNext(); ) {
      tempValue = (String) it2.next();
      sb.append(",").append(String.valueOf(tempValue));
    }
    roleSet = null;
    return sb.toString();
  }
/**
 *获取用户跨系统角色信息
 * @param personuuid String
 * @param con Connection
 * @return String
 */
public static String getUserRoles(String personuuid,Connection con){
  //返回当前用户角色的集合 -1 表示所有权限都可以访问的权限
  Set roleSet=new HashSet();
  StringBuffer sb=new StringBuffer("-1,-2");
  String ownUuid_str;
  String role_str;
  String tempValue;
  boolean isEntry=false;
  boolean isBreak=false;
  checkRightCache(con);
  // Unlike getUserSysRoles, this loop ignores sysid and never stops early, so every row for the
  // person is collected across all systems.
  for(Iterator it=clientRightCachedList.iterator();it.hasNext();){
    RightCacheVO vo=(RightCacheVO)it.next();
    ownUuid_str=vo.getPersonuuid().trim();
    role_str=vo.getRoleid().toString();
    if(ownUuid_str.equals(personuuid.trim())){//点中
     roleSet.add(role_str);
     isEntry=true;
    }
    }
  for(Iterator it2=roleSet.iterator();it2.hasNext();){
   tempValue=(String)it2.next();
   sb.append(",").append(String.valueOf(tempValue));
  }
 roleSet=null;
 return sb.toString();
}



/**
 * 获取指定系统的角色下面的所有用户
 * @param kValue String
 * @param sysid Integer
 * @param con Connection
 * @return String
 */
   public static String getUsersBySysRole(String kValue,Integer sysid,Connection con){
   //获取跟角色相关的用户
   StringBuffer sb=new StringBuffer("'0'");
   Set userSet=new HashSet();//用户人员的集合
   Set roleSet=new HashSet();//角色的ID集合
   String tmpSysid_str=sysid.toString();
   String oneSysid_str;
   String ownUuid_str;
   String role_str;
   String tempValue;
   String role_code;
   boolean isEntry=false;
   boolean isBreak=false;
   //获取相关权限的角色
   checkRightCache(con);
   // The first pass ignores sysid and gathers every role id whose code equals the trimmed kValue.
   // Rows with a null or empty code are skipped and do not end a run. CacheRoleDAO orders rows by
   // rolecode then sysid, so rows with the same code sit next to each other.
   for(Iterator itRole=clientRoleCachedList.iterator();itRole.hasNext();){
     CacheRoleVO cro=(CacheRoleVO)itRole.next();
     role_str=cro.getRoleid().toString();
     role_code=cro.getRolecode();
     if((role_code==null)||role_code.equals("")) continue;
     if(role_code.equals(kValue.trim())){
        roleSet.add(role_str);
        isEntry=true;
     }else{
       if(isEntry){
          isBreak=true;
       }
     }
     if(isBreak){
       break;
     }
   }
   //获取角色相关的用户
   isEntry=false;
   isBreak=false;
   for(Iterator it=clientRightCachedList.iterator();it.hasNext();){
      RightCacheVO vo=(RightCacheVO)it.next();
      oneSysid_str=vo.getSysid().toString();
      ownUuid_str=vo.getPersonuuid().trim();
      role_str=vo.getRoleid().toString();
      // Within the target system, a row whose role is not in roleSet does not end the scan; only
      // reaching a row from another system after a match does. For example, with rows (1,A,r3),
      // (1,B,r8), (1,C,r3), (2,D,r3) and roleSet {r3}, the result is A and C.
      if(oneSysid_str.equals(tmpSysid_str)){
        if(roleSet.contains(role_str)){//点中
         userSet.add("'"+ownUuid_str+"'");
         isEntry=true;
        }
      }else{
        if(isEntry){
          isBreak=true;
        }
      }
      if(isBreak){
        break;
      }
   }

   for(Iterator it2=userSet.iterator();it2.hasNext();){
    tempValue=(String)it2.next();
    sb.append(",").append(String.valueOf(tempValue));
   }
   roleSet=null;
   userSet=null;
   return sb.toString();
 }



 /**
  * 获取指定跨系统的角色下面的所有用户
  * @param kValue String
  * @param con Connection
  * @return String
  */
 public static String getUsersByAppRole(String kValue,Connection con){
      //获取跟角色相关的用户
   StringBuffer sb=new StringBuffer("'0'");
   Set userSet=new HashSet();//用户人员的集合
   Set roleSet=new HashSet();//角色的ID集合
   String ownUuid_str;
   String role_str;
   String tempValue;
   String role_code;
   boolean isEntry=false;
   boolean isBreak=false;
   //获取相关权限的角色
   checkRightCache(con);
   for(Iterator itRole=clientRoleCachedList.iterator();itRole.hasNext();){
     CacheRoleVO cro=(CacheRoleVO)itRole.next();
     role_str=cro.getRoleid().toString();
     role_code=cro.getRolecode();
     if((role_code==null)||role_code.equals("")) continue;
     if(role_code.equals(kValue.trim())){
        roleSet.add(role_str);
        isEntry=true;
     }else{
       if(isEntry){
          isBreak=true;
       }
     }
     if(isBreak){
       break;
     }
   }
   //获取角色相关的用户
   for(Iterator it=clientRightCachedList.iterator();it.hasNext();){
      RightCacheVO vo=(RightCacheVO)it.next();
      String oneSysid_str=vo.getSysid().toString();
      ownUuid_str=vo.getPersonuuid().trim();
      role_str=vo.getRoleid().toString();
      if(roleSet.contains(role_str)){
          userSet.add("'"+ownUuid_str+"'");
      }
  }
  for(Iterator it2=userSet.iterator();it2.hasNext();){
   tempValue=(String)it2.next();
   sb.append(",").append(String.valueOf(tempValue));
  }
  roleSet=null;
  userSet=null;
  return sb.toString();
}


/**
   * 根据业务角色获取业务用户,没有系统的约束.
   * @param rolId Integer
   * @param con Connection
   * @return String
   */
 public static String getUsersByRole(Integer rolId,Connection con){
   StringBuffer sb=new StringBuffer("'0'");
   Set userSet=new HashSet();//用户人员的集合
   checkRightCache(con);
   String ownUuid_str;
   String role_str;
   String oneSysid_str;
   String tempValue;
   String helpSysid="";
   boolean isEntry=false;
   boolean isBreak=false;
   // After a match, the scan continues through rows whose sysid equals that of the latest match
   // and stops at the first non-matching row from another system. With rows (1,A,3), (1,B,4),
   // (1,C,3), (2,D,4), rolId 3 returns 'A' and 'C' after '0' and stops at D.
   for(Iterator itRole=clientRightCachedList.iterator();itRole.hasNext();){
     RightCacheVO cro=(RightCacheVO)itRole.next();
     ownUuid_str=cro.getPersonuuid().trim();
     role_str=cro.getRoleid().toString();
     oneSysid_str=cro.getSysid().toString();
     if(role_str.equals(rolId.toString())){
        userSet.add("'"+ownUuid_str+"'");
        isEntry=true;
        helpSysid=oneSysid_str;
     }else{
       if(isEntry){
         if(!helpSysid.equals(oneSysid_str)){
           isBreak=true;
         }
       }
     }
     if(isBreak){
       break;
     }
   }
   for(Iterator it2=userSet.iterator();it2.hasNext();){
    tempValue=(String)it2.next();
    sb.append(",").append(String.valueOf(tempValue));
   }
   userSet=null;
   return sb.toString();
 }
/**
 * If the sniffer reports a change, the cache is rebuilt and the seed synced only when the
 * rebuild succeeded, so a failed rebuild keeps the old lists and is retried on the next call.
 */
private static synchronized void checkRightCache(Connection con){
  RightCacheSniffer cm=new RightCacheSniffer();
  if(cm.isChangeRight(con)){
    // buildCache assigns the role list last, so a changed reference means both finds succeeded;
    // only then is the seed synced, so a failed rebuild is retried on the next call.
    List oldRoles = clientRoleCachedList;
    buildCache(con);
    if (clientRoleCachedList != oldRoles) {
      cm.synchRightSeed();//刷新客户端的种子对象值
    }
   }
 }


}
