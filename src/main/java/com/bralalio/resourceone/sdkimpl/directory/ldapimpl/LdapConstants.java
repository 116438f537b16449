/*
 * Holds the LDAP object-class names, attribute names, container RDNs and server-type switches that
 * the ldapimpl code uses. Most fields are public static and non-final, so they act as process-wide
 * mutable state. Their initial values are a default mapping, and the first LdapConnection
 * constructed overwrites many of them according to SERVER_TYPE and then sets bInital. The final
 * fields are fixed keys and type codes; LdapConnection compares SERVER_TYPE against
 * SERVER_TYPE_MSAD and SERVER_TYPE_IBMDS, for example.
 */
package com.bralalio.resourceone.sdkimpl.directory.ldapimpl;

/**
 * 功能描述: ldap生成dn所需常量
 *
 *
 */
public class LdapConstants {
	
	/**
	 * False until the first LdapConnection constructor has applied a server-specific mapping;
	 * after that, the mapping fields keep whatever values that pass assigned.
	 */
	public static boolean bInital = false;

	/**创建人的部分属性**/

	public static String PERSON_CONTAINER = "cn=users";    	//人员所在容器

	/**
	 * LdapConnection overwrites this with user for MSAD, ePerson for IBMDS and
	 * organizationalperson for any other type.
	 */
	public static String PERSON_CLASS = "user";       	     //用户在windows中定义类型

	public static String PERSON_UUID  = "homeDrive";         //使用户UUID值的属性名
	
	/**
	 * Every LdapConnection branch replaces this value, with sAMAccountName, uid or
	 * physicalDeliveryOfficeName, so it is in effect only before the first LdapConnection is
	 * built.
	 */
	public static String PERSON_UID = "homeDirectory";   	//ldap中用户id取值的属性名
	                              
    public static String PERSON_EXPIRETIME = "otherMailBox";   	//ldap中用户expiredDate取值的属性名
    
    public static String PERSON_CNAME   = "";   //ldap中用户name取值的属性名
    
    public static String PERSON_ENAME   = "givenName";   //ldap中用户englishname取值的属性名	
    
    public static String PERSON_ACCOUNT   = "sAMAccountName";   //ldap中用户account取值的属性名	
    
    public static String PERSON_PASSWORD   = "userPassword";    //ldap中用户password取值的属性名	
    
    
    public static String PERSON_SEX   = "otherMobile";   //ldap中用户sex取值的属性名
    
     
    public static String PERSON_ENABLE   = "otherIpPhone";   //ldap中用户enable取值的属性名
  
	
	public static String PERSON_EMAIL   = "mail";          //ldap中用户email取值的属性名
    
    /**
     * Stays department under MSAD; the IBMDS and fallback mappings replace it with l.
     */
    public static String PERSON_ORGID   = "department";    //ldap中用户orgid取值的属性名
    
    public static String PERSON_PHONE   = "telephoneNumber";     //ldap中用户地址(phone)取值的属性名
    
    public static String PERSON_POSITION   = "title";     //ldap中用户position取值的属性名	
	
    public static String PERSON_UIDNUMBER   = "comment";     //ldap中用户uidNumber取值的属性名 
    
    public static String PERSON_USABLE   = "UserAccountControl";     //ldap中用户usable取值的属性名 	
    
	public static String PERSON_CODE  = "";
	
	public static String PERSON_FIRSTNAME = "givenName";
	
	public static String PERSON_LASTNAME = "sn";
	
	public static String PERSON_HOMETEL = "HomePhone";
	
	public static String PERSON_MOBILE = "Mobile";
	
	public static String PERSON_OFFICEFAX = "FacsimileTelephoneNumber"; 	 
	
	/**
	 * 机构
	 * UMS的机构在ldap中的存储结构(*必须按照ldap中的对象结构取值)
	 */
	public static String ORG_CONTAINER = "OU=icss"; 
	
	public static String ORG_CLASS = "organizationalUnit";

	public static String ORG_UUID 	= "physicalDeliveryOfficeName";
	    
	public static String ORG_FUNCTION 	= "description";
	
	public static String ORG_LEVEL	= "internationaliSDNNumber";
	
	public static String ORG_CONTACT	= "postalAddress";
	
	/**
	 * Stays x121Address under MSAD, while the IBMDS and fallback mappings set it to st.
	 */
	public static String ORG_ENABLE = "x121Address";

	public static String ORG_NAME   = "street";   //机构名称 
	
	
	/**
	 * roNode的属性名
	 */
	public static String NODE_CLASS	 = "rONode";

	public static String NODE_CONTAINER  = "cn=icssNode";
	
	public static String NODE_UUID 	 = "rOUUID";
	    
    public static String NODE_IP = "rOIP";
    
    public static String NODE_AREA		  = "rOArea";
    
    public static String NODE_JMSNODENAME 	 = "rOJmsNode";  
    
    public static String NODE_JMSCONNFACTORY = "rOJmsF-JNDI";
    
    public static String NODE_JMSINBOXJNDI 	 = "rOJmsQ-JNDI";

    public static String NODE_JMSPARENTNODE = "rOJmsP-Node";
    
    public static String NODE_JMSCHILDNODE 	= "rOJmsC-Node";    
   
    public static String NODE_MQMANAGER 	 	 = "rOMqmanager";
    
    public static String NODE_MQLOCALQUEUE   = "rOMq-LocalQueue";
    
    public static String NODE_MQPORT 	 	 = "rOMq-Port";
    
    public static String NODE_MQCODE 	 		    = "rOMq-Code";
    
    public static String NODE_MQPARENT 	    = "rOMqP-Node";
    
    public static String NODE_MQCHILD 	 	= "rOMqC-Node";
    
    public static String NODE_MQREMARK 	 	 = "rOMq-Desc";

    public static String NODE_MQCCSID 	 	 = "rOMq-Code";  
    
    public static String NODE_ORGUUID 	 = "rOrgUUID";   
    

    public static String NODE_JMSADAPTNAME 		 = "roJmsMsgAdptName";
    
    public static String NODE_JMSADAPTNAMECLASS 	= "roJmsMsgAdptClass";
    
    public static String NODE_JMSADAPTPARAM 	 		    = "roJmsMsgAdptParam";
    

    /**
     * roJmsNodeMsgAdpt属性名
     *
     */
    public static String RELATION_CLASS  = "roJmsNodeMsgAdpt";

    public static String RELATION_CONTAINER = "cn=roJmsNodeMsgAdpt";
    
    /**
     * roJmsMsgAdpt属性名
     *
     */
    public static String ADAPTER_CLASS = "rOJmsMsgAdpt";

    public static String ADAPTER_CONTAINER = "cn=rOJmsMsgAdpt";


    public static final String DIR_AD_DN = "ActiveDirectoryRootDomain";
    public static String msADrootDN = "";
    
    
    /**
     * Read once, by the first LdapConnection constructor. Its initial value equals
     * SERVER_TYPE_ITECDS, which has no branch of its own there and so gets the fallback mapping.
     */
    public static String SERVER_TYPE = "ITECDS";
    
    /**
     * These three are filled from DirectoryConfig only on the MSAD path; under any other server
     * type they keep these initial values.
     */
    public static String PasswdSetSchema = "";
    
    public static String KeyStore = "";
    
    public static String TrustStorePasswd = "";
    
    public static String HOST = "";
    
    public static String MANAGER = "";
    
    public static String MANAGER_PWD = "";
    
    public static Integer PORT = new Integer(389);
    
    public static String SSL_PORT = "";
    
    // 查询域名的方式："ldapsearch" 或 "dbsearch"
    public static final String QUERY_TYPE_SEARCH = "ldapsearch";
    
    public static final String QUERY_TYPE_DB = "dbsearch";
    
    /**
     * Mutable selector whose initial value equals QUERY_TYPE_SEARCH.
     */
    public static String QUERY_DN_TYPE ="ldapsearch";

	public static final String PwdSetSchema_SSL = "SSL";
	
	public static final String PwdSetSchema_Adsi = "Adsi";
	
    /**
     * LdapConnection matches SERVER_TYPE with equals against SERVER_TYPE_MSAD first and then
     * SERVER_TYPE_IBMDS. A value that differs only in case, such as msad, matches neither and gets
     * the fallback mapping.
     */
    public static final String SERVER_TYPE_IBMDS = "IBMDS";
    
    public static final String SERVER_TYPE_MSAD = "MSAD";
    
    public static final String SERVER_TYPE_ITECDS = "ITECDS";
      
    // 目录类型："ldap"、"file" 或 "db"
    public static final String DIRECOTORY_LDAP = "ldap";
    
    public static final String DIRECOTORY_FILE = "file";
    
    public static final String DIRECOTORY_DB = "db";
    
    // 定义DN值
    public static final String DOMAIN_CN = "CN";
    public static final String DOMAIN_SN = "SN";
    public static final String DOMAIN_OU = "OU";
    public static final String OBJECTCLASS = "objectclass";
    //定义人员的默认域
    public static final String PERSON_DEFAULT_CONTAINER = "USERS";
	
}
