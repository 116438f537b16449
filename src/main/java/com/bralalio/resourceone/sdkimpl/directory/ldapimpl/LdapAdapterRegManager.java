/*
 * Stores message adapters, their parameters and their links to JMS nodes as entries in an LDAP
 * directory, behind the IAdapterRegManager contract. Adapter entries sit under the adapter
 * container. Relation entries sit under the relation container, and each one ties one adapter name
 * to one JMS node name and holds that pair's local parameter values. Both container DNs end with
 * the bind DN read at construction. Each public operation takes a fresh connection into the shared
 * ldapConn field, builds an escaped search filter, then searches, reads, adds, modifies or deletes
 * entries, and disconnects in a finally block. LDAP errors are logged and rethrown as
 * DirectoryException, while errors during disconnect are only printed.
 */
package com.bralalio.resourceone.sdkimpl.directory.ldapimpl;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.UUID;
import com.bralalio.resourceone.configuration.system.DirectoryConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.resourceone.jms.adapter.registry.IAdapterRegManager;
import com.bralalio.resourceone.jms.adapter.registry.MessageAdapterEntry;
import com.bralalio.resourceone.jms.adapter.registry.Parameter;
import com.bralalio.resourceone.sdk.directory.DirectoryNode;
import com.bralalio.resourceone.sdk.directory.JMSNode;
import com.bralalio.resourceone.sdk.directory.MQNode;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPModification;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchResults;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * <p><code>LdapAdapterRegManager.java</code> LDAP 操作 MessageAdapterEntry 的方法
 *
 */
public class LdapAdapterRegManager implements IAdapterRegManager {
    /**
     * The connection is first taken in initialize() and taken again at the start of each public method of this instance.
     */
    LdapConnection ldapConn=null;
    /**
     * Bind DN from the directory configuration, appended after every container name to form search
     * bases and new DNs; it stays empty if initialize fails before reading the configuration.
     */
    String domain="";
    private static Log log=LogFactory.getFactory().getInstance(LdapAdapterRegManager.class);

    /**
     * Runs initialize at once, so building the object reads configuration and opens a connection;
     * failures there are printed and do not stop construction.
     */
    public LdapAdapterRegManager() {
        initialize();
    }

    /**
     * Reads the bind DN into domain, then takes a connection into ldapConn. Any exception is
     * printed and swallowed, which can leave domain empty and ldapConn null. Every public method
     * takes its own connection again, so the one opened here is replaced on the first call.
     */
    @Override
	public void initialize() {
         try{
                         SysConfigManager sysConfig=SysConfigManager.getInstance();
                         DirectoryConfig directoryConfig=sysConfig.getDirectoryConfig();
                         domain=directoryConfig.getBindDN();
                       //取得连接
             ldapConn=(LdapConnection) LdapConnectionManager.getLdapConnection();
         }
         catch(Exception e){
            System.out.print(e.toString());
         }
    }

    /**
     * Escapes characters that have a special meaning in LDAP search filters.
     */
    public static String escapeFilterValue(String value) {
        // A null value stays null.
        if(value==null) return null;
        // Builds the escaped copy one character at a time, e.g. a*b(c) becomes a\2ab\28c\29. Each
        // caller-supplied name placed into a filter in this class goes through here, so the name
        // can neither act as a wildcard nor add filter clauses.
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<value.length();i++){
            char c=value.charAt(i);
            // Backslash, asterisk, both parentheses and NUL are the characters the LDAP string
            // filter syntax (RFC 4515) requires escaping; each becomes a backslash followed by its
            // two hex digits.
            switch(c){
                case '\\': sb.append("\\5c"); break;
                case '*': sb.append("\\2a"); break;
                case '(': sb.append("\\28"); break;
                case ')': sb.append("\\29"); break;
                case '\0': sb.append("\\00"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * <p>Description:添加关联 </p>
     * @param adapter
     * @param parameter
     * @param node
     */
    @Override
	public void addLocalParameter(MessageAdapterEntry adapter, Parameter parameter,
                                  DirectoryNode node) throws DirectoryException {
        // Adds one parameter value to the relation entry for this adapter and node, creating that
        // entry when none exists. The connection taken here overwrites the field and is closed in
        // the finally block whatever happens.
        ldapConn=(LdapConnection) LdapConnectionManager.getLdapConnection();
        String container=LdapConstants.RELATION_CONTAINER+","+domain;
        String DN="";
        // The filter is built in two steps, class plus adapter name, then wrapped with the node
        // name: (&(&(objectClass=C)(adapterAttr=name))(nodeAttr=node)). Both names are trimmed and
        // escaped first; a null name throws NullPointerException before any LDAP call.
        String searchCondition="(&(objectClass="+LdapConstants.RELATION_CLASS+")("+LdapConstants.NODE_JMSADAPTNAME+"="+escapeFilterValue(adapter.getName().trim())+"))";
        searchCondition="(&"+searchCondition+"("+LdapConstants.NODE_JMSNODENAME+"="+escapeFilterValue(node.getJmsNodename().trim())+"))";
        // A maximum of 0 results means no client-side limit, and a batch size of 0 makes the
        // search wait for all results before returning; referrals are followed automatically.
        LDAPSearchConstraints constraint=new LDAPSearchConstraints();
                 constraint.setReferralFollowing(true);
                 constraint.setMaxResults(0);
                 constraint.setBatchSize(0);
        try{
        // SCOPE_SUB covers the container and everything below it. A null attribute list with
        // typesOnly false returns every user attribute with its values, so the entry read here
        // carries its parameter values.
        LDAPSearchResults results=ldapConn.search(container,LDAPConnection.SCOPE_SUB,searchCondition,null,false,constraint);
        // Only the first matching relation is used; if several share the adapter and node names,
        // the rest are not touched.
        if(results.hasMore()){
               LDAPEntry entry=results.next();
               DN=entry.getDN();
               //修改parameter
               ArrayList modAttrList = new ArrayList();
               // ADD puts the parameter string in as one more value and keeps any value already
               // stored under the same parameter name; the server rejects an ADD of a value
               // identical to a stored one, which surfaces as DirectoryException.
               LDAPAttribute attr = new LDAPAttribute(LdapConstants.NODE_JMSADAPTPARAM,
                       parameter.toString().trim());
                       modAttrList.add(new LDAPModification(LDAPModification.ADD, attr));
               LDAPModification[] mods=new LDAPModification[modAttrList.size()];
               mods=(LDAPModification[]) modAttrList.toArray(mods);
               ldapConn.modify(DN,mods);
        }
        else{
            // With no relation yet, a new entry is built holding the relation class, a fresh UUID,
            // the node name, the adapter name and this single parameter.
            LDAPAttributeSet addAttributeSet=new LDAPAttributeSet();
            String uuid=new UUID().toString().trim();
            // The same UUID is both the cn in the new DN and the uuid attribute, giving
            // cn=<uuid>,<relation container>,<bind DN>.
            DN="cn="+uuid+","+container;
            addAttributeSet.add(new LDAPAttribute("objectclass",LdapConstants.RELATION_CLASS));
            addAttributeSet.add(new LDAPAttribute(LdapConstants.NODE_UUID,uuid));
            addAttributeSet.add(new LDAPAttribute(LdapConstants.NODE_JMSNODENAME,node.getJmsNodename().trim()));
            addAttributeSet.add(new LDAPAttribute(LdapConstants.NODE_JMSADAPTNAME,adapter.getName().trim()));
            addAttributeSet.add(
                new LDAPAttribute(LdapConstants.NODE_JMSADAPTPARAM, parameter.toString().trim()));

                               LDAPEntry ldapEntry = new LDAPEntry(DN, addAttributeSet);
            ldapConn.add(ldapEntry);
        }
        }
        catch(LDAPException de)
        {
        // The LDAPException is logged and wrapped, so callers only ever see DirectoryException
        // from the directory work.
        log.error("LdapAdapterRegManager:addLocalParameter()|添加关联|LdapAdapterRegManager|ex:"+de.toString());
        throw new DirectoryException("添加关联出错:"+de.toString());
        }
        finally{
        try{
            // Disconnect runs on success and failure alike; its own error is printed rather than
            // thrown, so it never replaces the DirectoryException raised above.
            ldapConn.disconnect();
        }catch(LDAPException de){System.out.println("LdapAdapterRegManager:addLocalParameter() 连接关闭发生异常："+de.toString());}
        }

    }

    /**
     * <p>Description:更新关联 </p>
     * @param adapter
     * @param parameter
     * @param node
     */
    @Override
	public void updateLocalParameter(MessageAdapterEntry adapter,
                                     Parameter parameter, DirectoryNode node) throws DirectoryException {
                 // Replaces the stored value that carries the same parameter name in the matching
                 // relation with the new parameter string. The search, the filter and the creation
                 // of a missing relation work as in addLocalParameter.
                 ldapConn=(LdapConnection) LdapConnectionManager.
                 getLdapConnection();
        String container=LdapConstants.RELATION_CONTAINER+","+domain;
        String DN="";
        String searchCondition="(&(objectClass="+LdapConstants.RELATION_CLASS+")("+LdapConstants.NODE_JMSADAPTNAME+"="+escapeFilterValue(adapter.getName().trim())+"))";
        searchCondition="(&"+searchCondition+"("+LdapConstants.NODE_JMSNODENAME+"="+escapeFilterValue(node.getJmsNodename().trim())+"))";
        LDAPSearchConstraints constraint=new LDAPSearchConstraints();
                 constraint.setReferralFollowing(true);
                 constraint.setMaxResults(0);
                 constraint.setBatchSize(0);
        try{
        LDAPSearchResults results=ldapConn.search(container,LDAPConnection.SCOPE_SUB,searchCondition,null,false,constraint);
        if(results.hasMore()){
               LDAPEntry entry=results.next();
               DN=entry.getDN();
               //修改parameter
               //find old param
               LDAPAttribute attribute = null;
                // Stored values are parsed back into Parameter objects so their names can be
                // compared; when the entry has no parameter attribute, nothing is deleted and only
                // the ADD below is sent.
                attribute = entry.getAttribute(LdapConstants.NODE_JMSADAPTPARAM);
                Parameter storedParam = null;
            String paramName = parameter.getName();
                int matched = 0;
                if (attribute != null) {
                String[] paramList = attribute.getStringValueArray();
                // Stops at the first stored value whose name equals the new parameter's name, e.g.
                // stored values named a and b with a new b give matched 1 and the stored b in
                // storedParam.
                for (int i = 0; i < paramList.length; i++) {
                    storedParam = new Parameter(paramList[i]);
                    // storedParam keeps the last parsed parameter. It is used for the delete only when
                    // matched is 1, meaning a name match stopped the loop.
                    if(storedParam.getName().equals(paramName)){
                         matched = 1;
                         break;
                    }
                   }
                }
               ArrayList modAttrList = new ArrayList();
               //remove the old param
                  if (matched == 1) {
                // The DELETE names the exact stored string, so only that one value is removed. It
                // precedes the ADD in the same request, and LDAP applies a modify's changes in
                // order as one atomic operation, so if either fails neither is kept.
                attribute = new LDAPAttribute(LdapConstants.NODE_JMSADAPTPARAM, storedParam.toString().
                                                  trim());
                modAttrList.add(new LDAPModification(LDAPModification.DELETE,
                                                     attribute));
                  }
                  //add the new param
               LDAPAttribute attr = new LDAPAttribute(LdapConstants.NODE_JMSADAPTPARAM,
                       parameter.toString().trim());
                // Added whether or not an old value was found, so a name not yet stored simply
                // gains a value.
                modAttrList.add(new LDAPModification(LDAPModification.ADD, attr));

               LDAPModification[] mods=new LDAPModification[modAttrList.size()];
               mods=(LDAPModification[]) modAttrList.toArray(mods);
               ldapConn.modify(DN,mods);
        }
        else{
            LDAPAttributeSet addAttributeSet=new LDAPAttributeSet();
            String uuid=new UUID().toString().trim();
            DN="cn="+uuid+","+container;
            addAttributeSet.add(new LDAPAttribute("objectclass",LdapConstants.RELATION_CLASS));
            addAttributeSet.add(new LDAPAttribute(LdapConstants.NODE_UUID,uuid));
            addAttributeSet.add(new LDAPAttribute(LdapConstants.NODE_JMSNODENAME,node.getJmsNodename().trim()));
            addAttributeSet.add(new LDAPAttribute(LdapConstants.NODE_JMSADAPTNAME,adapter.getName().trim()));
            addAttributeSet.add(
                new LDAPAttribute(LdapConstants.NODE_JMSADAPTPARAM, parameter.toString().trim()));

                               LDAPEntry ldapEntry = new LDAPEntry(DN, addAttributeSet);
            ldapConn.add(ldapEntry);
        }
        }
        catch(LDAPException de)
        {
        log.error("LdapAdapterRegManager:updateLocalParameter()|更新关联|LdapAdapterRegManager|ex:"+de.toString());
        throw new DirectoryException("更新关联出错:"+de.toString());
        }
        finally{
        try{
            ldapConn.disconnect();
        }catch(LDAPException de){System.out.println("LdapAdapterRegManager:updateLocalParameter() 连接关闭发生异常："+de.toString());}
        }

    }

    /**
     * <p>Description:删除关联的 </p>
     * @param adapter
     * @param parameter
     * @param node
     */
    @Override
	public void deleteLocalParameter(MessageAdapterEntry adapter,
                                     Parameter parameter, DirectoryNode node) throws DirectoryException {
                 // Removes one exact parameter value from the first relation matching the adapter
                 // and node; when no relation matches, nothing changes and no error is raised.
                 ldapConn=(LdapConnection) LdapConnectionManager.
                 getLdapConnection();
         String container=LdapConstants.RELATION_CONTAINER+","+domain;
        String DN="";
        String searchCondition="(&(objectClass="+LdapConstants.RELATION_CLASS+")("+LdapConstants.NODE_JMSADAPTNAME+"="+escapeFilterValue(adapter.getName().trim())+"))";

        searchCondition="(&"+searchCondition+"("+LdapConstants.NODE_JMSNODENAME+"="+escapeFilterValue(node.getJmsNodename().trim())+"))";
        LDAPSearchConstraints constraint=new LDAPSearchConstraints();
                 constraint.setReferralFollowing(true);
                 constraint.setMaxResults(0);
                 constraint.setBatchSize(0);
        try{
        LDAPSearchResults results=ldapConn.search(container,LDAPConnection.SCOPE_SUB,searchCondition,null,false,constraint);
        if(results.hasMore()){
               LDAPEntry entry=results.next();
               DN=entry.getDN();
               //根据name删除关联
               LDAPAttribute attribute = null;

               //删除指定parammeter
               ArrayList modAttrList = new ArrayList();
                // The value to delete is the parameter's full trimmed string form, which must
                // equal a stored value exactly; if it is absent, the server rejects the modify and
                // a DirectoryException follows.
                attribute = new LDAPAttribute(LdapConstants.NODE_JMSADAPTPARAM, parameter.toString().
                                                 trim());
               modAttrList.add(new LDAPModification(LDAPModification.DELETE,                                                                         attribute));
               LDAPModification[] mods=new LDAPModification[modAttrList.size()];
               mods=(LDAPModification[]) modAttrList.toArray(mods);
               ldapConn.modify(DN,mods);
        }
        }
        catch(LDAPException de)
        {
        log.error("LdapAdapterRegManager:deleteLocalParameter()|删除关联|LdapAdapterRegManager|ex:"+de.toString());
        throw new DirectoryException("删除关联出错:"+de.toString());
        }
        finally{
        try{
            ldapConn.disconnect();
        }catch(LDAPException de){System.out.println("LdapAdapterRegManager:deleteLocalParameter() 连接关闭发生异常："+de.toString());}
        }

    }

    /**
     * <p>Description:根据 adapter 与  node找到parameter </p>
     * @param adapter
     * @param node
     * @return
     */
    @Override
	public List findLocalParameters(MessageAdapterEntry adapter,
                                    DirectoryNode node) throws DirectoryException {
        // Returns the parameter values of the first relation matching adapter and node; the Vector
        // is empty when there is no relation or the relation has no parameter values.
        ldapConn=(LdapConnection) LdapConnectionManager.getLdapConnection();
        List paramList=new Vector();
        String container=LdapConstants.RELATION_CONTAINER+","+domain;
        String searchCondition="(&(objectClass="+LdapConstants.RELATION_CLASS+")("+LdapConstants.NODE_JMSADAPTNAME+"="+escapeFilterValue(adapter.getName().trim())+"))";
        searchCondition="(&"+searchCondition+"("+LdapConstants.NODE_JMSNODENAME+"="+escapeFilterValue(node.getJmsNodename().trim())+"))";
        LDAPSearchConstraints constraint=new LDAPSearchConstraints();
                 constraint.setReferralFollowing(true);
                 constraint.setMaxResults(0);
                 constraint.setBatchSize(0);
        try{
        LDAPSearchResults results=ldapConn.search(container,LDAPConnection.SCOPE_SUB,searchCondition,null,false,constraint);
        if(results.hasMore()){
               LDAPEntry entry=results.next();
               LDAPAttribute attribute=entry.getAttribute(LdapConstants.NODE_JMSADAPTPARAM);
            if (attribute != null) {
                // Values are written as trimmed Parameter.toString() output elsewhere in this
                // class and read back here through the Parameter string constructor, one object
                // per stored value.
                Enumeration enu = attribute.getStringValues();
                while (enu.hasMoreElements()) {
                    paramList.add(new Parameter(enu.nextElement().toString()));

                }

            }
        }
        }
        catch(LDAPException e){
         log.error("LdapAdapterRegManager:findLocalParameters()|检索关联|LdapAdapterRegManager|ex:"+e.toString());
        throw new DirectoryException("检索关联出错:"+e.toString());
        }
        finally{
        try{
            ldapConn.disconnect();
        }catch(LDAPException de){System.out.println("LdapAdapterRegManager:findLocalParameters() 连接关闭发生异常："+de.toString());}
        }
        return paramList;
    }

    /**
     * <p>Description:添加关联 </p>
     * @param adapter
     * @param node
     */
    @Override
	public void addAdapterToNode(MessageAdapterEntry adapter,
                                 DirectoryNode node) throws DirectoryException {
        // Creates the relation between adapter and node only when none exists yet, seeding it with
        // the adapter's own parameter list. An existing relation is left as it is, so repeating
        // the call changes nothing.
        ldapConn=(LdapConnection) LdapConnectionManager.getLdapConnection();
        String container=LdapConstants.RELATION_CONTAINER+","+domain;
        String DN="";
    String searchCondition="(&(objectClass="+LdapConstants.RELATION_CLASS+")("+LdapConstants.NODE_JMSADAPTNAME+"="+escapeFilterValue(adapter.getName().trim())+"))";
        searchCondition="(&"+searchCondition+"("+LdapConstants.NODE_JMSNODENAME+"="+escapeFilterValue(node.getJmsNodename().trim())+"))";
        LDAPSearchConstraints constraint=new LDAPSearchConstraints();
                 constraint.setBatchSize(0);
                 constraint.setMaxResults(0);
                 constraint.setReferralFollowing(true);
        try{
         LDAPSearchResults results=ldapConn.search(container,LDAPConnection.SCOPE_SUB,searchCondition,null,false,constraint);
         if(!results.hasMore()){
             LDAPAttributeSet addAttributeSet=new LDAPAttributeSet();
             String uuid=new UUID().toString().trim();
             DN="cn="+uuid+","+container;
             // LDAP attribute names are case-insensitive, so this spelling and the lower-case
             // objectclass used in the other creation paths name the same attribute.
             addAttributeSet.add(new LDAPAttribute("objectClass",LdapConstants.RELATION_CLASS));
             addAttributeSet.add(new LDAPAttribute(LdapConstants.NODE_UUID,uuid));
             addAttributeSet.add(new LDAPAttribute(LdapConstants.NODE_JMSADAPTNAME,adapter.getName().trim()));
             addAttributeSet.add(new LDAPAttribute(LdapConstants.NODE_JMSNODENAME,node.getJmsNodename().trim()));
             // A null or empty list leaves the new entry without a parameter attribute; otherwise
             // each element's toString is stored, trimmed, as a separate value.
             List params=adapter.getParameterList();
             if(params!=null&&params.size()!=0){
                            for(int i=0;i<params.size();i++){
                 addAttributeSet.add(new LDAPAttribute(LdapConstants.NODE_JMSADAPTPARAM,params.get(i).toString().trim()));
                            }
             }
             LDAPEntry entry=new LDAPEntry(DN,addAttributeSet);
             ldapConn.add(entry);
         }
        }
        catch(LDAPException e){
                 log.error("LdapAdaptRegManager:addAdapterToNode()|添加adapter,node关联|LdapAdapterRegManager|e:"+e.toString());

                 throw new DirectoryException("添加adapter,node关联:"+e.toString());
        }
        finally{
        try{
           ldapConn.disconnect();
        }catch(LDAPException e){System.out.println("LdapAdapterRegManager:addAdapterToNode() 连接关闭发生异常："+e.toString());}
        }
    }

    /**
     * <p>Description:删除关联 </p>
     * @param adapter
     * @param node
     */
    @Override
	public void delAdapterFromNode(MessageAdapterEntry adapter,
                                   DirectoryNode node) throws DirectoryException {
        // Deletes the first relation entry for this adapter and node; with none, the call does
        // nothing.
        ldapConn=(LdapConnection) LdapConnectionManager.getLdapConnection();
        String container=LdapConstants.RELATION_CONTAINER+","+domain;
        String DN="";
        String searchCondition="(&(objectClass="+LdapConstants.RELATION_CLASS+")("+LdapConstants.NODE_JMSADAPTNAME+"="+escapeFilterValue(adapter.getName().trim())+"))";
        searchCondition="(&"+searchCondition+"("+LdapConstants.NODE_JMSNODENAME+"="+escapeFilterValue(node.getJmsNodename().trim())+"))";
        LDAPSearchConstraints constraint=new LDAPSearchConstraints();
                 constraint.setReferralFollowing(true);
                 constraint.setMaxResults(0);
                 constraint.setBatchSize(0);
        try{
        LDAPSearchResults results=ldapConn.search(container,LDAPConnection.SCOPE_SUB,searchCondition,null,false,constraint);
        if(results.hasMore()){
               LDAPEntry entry=results.next();
               DN=entry.getDN();
               // Only the relation entry is deleted; the adapter entry and the node entry remain.
               ldapConn.delete(DN);
       }
        }
        catch(LDAPException e){
                 log.error("LdapAdaptRegManager:delAdapterFromNode()|删除adapter,node关联|LdapAdapterRegManager|e:"+e.toString());

                 throw new DirectoryException("删除adapter,node关联："+e.toString());
        }
        finally{
        try{
             ldapConn.disconnect();
         }catch(LDAPException e){System.out.println("LdapAdapterRegManager:delAdapterFromNode() 连接关闭发生异常："+e.toString());}
        }
    }

    /**
     * <p>Description:添加 adapt </p>
     * @param adapterEntry
     */
    @Override
	public void addAdapter(MessageAdapterEntry adapterEntry) throws DirectoryException {
        // Creates a new adapter entry under the adapter container, with a fresh UUID as both cn
        // and uuid attribute. No search is made first, so each call adds its own entry.
        ldapConn=(LdapConnection) LdapConnectionManager.getLdapConnection();
        String container=LdapConstants.ADAPTER_CONTAINER+","+domain;
        String DN="";
        try{
         LDAPAttributeSet addAttrSet=new LDAPAttributeSet();
         String uuid=new UUID().toString().trim();
         DN="cn="+uuid+","+container;
         addAttrSet.add(new LDAPAttribute("objectClass",LdapConstants.ADAPTER_CLASS));
         addAttrSet.add(new LDAPAttribute(LdapConstants.NODE_UUID,uuid));
         // Name and class name are trimmed, so both must be non-null or a NullPointerException is
         // thrown before the add.
         addAttrSet.add(new LDAPAttribute(LdapConstants.NODE_JMSADAPTNAME,adapterEntry.getName().trim()));
         addAttrSet.add(new LDAPAttribute(LdapConstants.NODE_JMSADAPTNAMECLASS,adapterEntry.getClassName().trim()));
         // Each parameter becomes one trimmed value of the multi-valued parameter attribute; a
         // null or empty list writes no parameter attribute.
         List paramList=adapterEntry.getParameterList();
         if(paramList!=null&&paramList.size()!=0){
             for(int i=0;i<paramList.size();i++){
                 addAttrSet.add(new LDAPAttribute(LdapConstants.NODE_JMSADAPTPARAM,paramList.get(i).toString().trim()));
                 }
             }
         LDAPEntry entry=new LDAPEntry(DN,addAttrSet);
         ldapConn.add(entry);
        }
        catch(LDAPException e){
                 log.error("LdapAdapterRegManager:addAdapter()|添加adapter|LdapAdapterRegManager|e:"+e.toString());
                 throw new DirectoryException("添加adaper:"+e.toString());
        }
        finally{
        try{
             ldapConn.disconnect();
         }catch(LDAPException e){System.out.println("LdapAdapterRegManager:addAdapter()连接关闭发生异常："+e.toString());}
        }
    }

    /**
     * <p>Description: 修改adapt</p>
     * @param adapter
     */
    @Override
	public void updateAdapter(MessageAdapterEntry adapter) throws DirectoryException {
        // Rewrites the adapter entry addressed by its id. The uuid, name and class name are
        // REPLACEd with the object's values, and the parameter values are rebuilt from its list.
        ldapConn=(LdapConnection) LdapConnectionManager.getLdapConnection();
        String container=LdapConstants.ADAPTER_CONTAINER+","+domain;
        // The DN is cn=<id>,<adapter container>,<bind DN>, so the id must equal the UUID that
        // addAdapter used as the cn; an unknown id makes the modify fail with a
        // DirectoryException.
        String DN="cn="+adapter.getId().trim()+","+container;
        ArrayList modAttrList = new ArrayList();
        LDAPAttribute attr=new LDAPAttribute(LdapConstants.NODE_UUID,adapter.getId().trim());
        modAttrList.add(new LDAPModification(LDAPModification.REPLACE, attr));
        attr=new LDAPAttribute(LdapConstants.NODE_JMSADAPTNAME,adapter.getName().trim());
        modAttrList.add(new LDAPModification(LDAPModification.REPLACE, attr));
        attr=new LDAPAttribute(LdapConstants.NODE_JMSADAPTNAMECLASS,adapter.getClassName().trim());
        modAttrList.add(new LDAPModification(LDAPModification.REPLACE, attr));
                 List paramList=adapter.getParameterList();
                 if(paramList!=null&&paramList.size()!=0){
                 // The first value REPLACEs the whole attribute, dropping all old values, and the
                 // rest are ADDed onto it. For example, the list [p1,p2,p3] becomes REPLACE p1,
                 // ADD p2, ADD p3, leaving exactly those three values.
                 for(int i=0;i<paramList.size();i++){
                        attr=new LDAPAttribute(LdapConstants.NODE_JMSADAPTPARAM,paramList.get(i).toString().trim());
                   if(i==0)
                    modAttrList.add(new LDAPModification(LDAPModification.REPLACE, attr));
                   else
                    modAttrList.add(new LDAPModification(LDAPModification.ADD, attr));
                 }
                }
                else{
                   // A REPLACE carrying an attribute with no values removes the attribute, so an
                   // empty or null list clears every stored parameter.
                   attr=new LDAPAttribute(LdapConstants.NODE_JMSADAPTPARAM);
                    modAttrList.add(new LDAPModification(LDAPModification.REPLACE, attr));
                }

             LDAPModification[] mods=new LDAPModification[modAttrList.size()];
             mods=(LDAPModification[]) modAttrList.toArray(mods);
             try{
                 // The whole list goes in one modify request and is applied in order as a single
                 // change, so a failure leaves the entry as it was.
                 ldapConn.modify(DN,mods);
        }
        catch(LDAPException e){
                 log.error("LdapAdapterRegManager:updateAdapter()|修改adapter|LdapAdapterRegManager|e:"+e.toString());
                 throw new DirectoryException("修改adaper:"+e.toString());
        }
        finally{
        try{
                 ldapConn.disconnect();
             }catch(LDAPException e){System.out.println("LdapAdapterRegManager:updateAdapter()连接关闭发生异常："+e.toString());}
        }
    }

    /**
     * <p>Description: 删除adapter及其关联</p>
     * @param adapter
     */
    @Override
	public void deleteAdapter(MessageAdapterEntry adapter) throws DirectoryException {
        // Deletes an adapter entry, then every relation entry naming that adapter. When a step
        // fails after the adapter is gone, it puts back what was removed, as far as the server
        // allows.
        ldapConn=(LdapConnection) LdapConnectionManager.getLdapConnection();
        String container=LdapConstants.ADAPTER_CONTAINER+","+domain;
        String DN="cn="+adapter.getId().trim()+","+container;
        // Holds each deleted relation entry exactly as the search returned it, so it can be added
        // back whole on failure.
        List relationList=new Vector();
        LDAPEntry adapterBackup=null;
        // deleteState is -1 until the adapter entry itself is gone and 0 afterwards. The catch block uses
        // it to decide whether anything needs restoring.
        int deleteState=-1;
        String container1=LdapConstants.RELATION_CONTAINER+","+domain;
        try{
         // The entry is read before deleting so a full copy exists for restoring; if the read or
         // the delete throws, deleteState is still -1 and nothing is restored.
         adapterBackup=ldapConn.read(DN);
         ldapConn.delete(DN);
         deleteState=0;
         // Relations are found by adapter name only, so the name in the supplied object must equal
         // the stored one for that adapter's links to be found and removed.
         String searchCondition="(&(objectClass="+LdapConstants.RELATION_CLASS+")("+LdapConstants.NODE_JMSADAPTNAME+"="+escapeFilterValue(adapter.getName().trim())+"))";
         LDAPSearchConstraints constraints=new LDAPSearchConstraints();
                  constraints.setBatchSize(0);
                  constraints.setMaxResults(0);
                  constraints.setReferralFollowing(true);
         // A null attribute list returns all user attributes, so each entry kept in relationList
         // can be re-added with its full content.
         LDAPSearchResults result=ldapConn.search(container1,LDAPConnection.SCOPE_SUB,searchCondition,null,false,constraints);
        while(result.hasMore()){
            LDAPEntry entry=result.next();
            DN=entry.getDN();
            ldapConn.delete(DN);
            relationList.add(entry);
        }
        }
        catch(LDAPException e){
                 // The adapter is added back first, then each relation deleted so far, in the
                 // order removed. A failed restore is printed and skipped so the remaining entries
                 // are still tried, and the original exception is rethrown afterwards.
                 if(deleteState==0){
                 //异常恢复adapter,及删除的关联
                    try{
                      ldapConn.add(adapterBackup);
                    }catch(LDAPException e1){
                         System.out.println("LdapAdapterRegManager:deleteAdapter()异常恢复数据时发生错误："+e1.toString());
                    }
                     if(relationList!=null&&relationList.size()!=0){
                         for(int i=0;i<relationList.size();i++){
                            LDAPEntry entry=(LDAPEntry)relationList.get(i);
                             try{
                               ldapConn.add(entry);
                           }catch(LDAPException e1){
                                System.out.println("LdapAdapterRegManager:deleteAdapter()异常恢复数据时发生错误："+e.toString());
                           }
                         }
                     }
                 }
                 log.error("LdapAdapterRegManager:deleteAdapter()|删除adapter|LdapAdapterRegManager|e:"+e.toString());
                 throw new DirectoryException("删除adaper:"+e.toString());
        }
        finally{
        try{
                 ldapConn.disconnect();
             }catch(LDAPException e){System.out.println("LdapAdapterRegManager:deleteAdapter()连接关闭发生异常："+e.toString());}
        }
    }

    /**
     * <p>Description:更新指定adapter的parameter </p>
     * @param adapter
     * @param parameter
     */
    @Override
	public void updateParameter(MessageAdapterEntry adapter, Parameter parameter)
            throws DirectoryException {
        // In the adapter entry found by id, swaps each stored value whose parsed name equals the
        // parameter's trimmed name for the parameter's new string. When nothing matches, or the
        // entry has no parameter attribute, nothing is written.
        ldapConn=(LdapConnection) LdapConnectionManager.getLdapConnection();
               String container=LdapConstants.ADAPTER_CONTAINER+","+domain;
               String DN="cn="+adapter.getId().trim()+","+container;

     try{
         // Reading a DN that does not exist throws an LDAPException, which becomes a
         // DirectoryException, so an unknown id is reported rather than ignored.
         LDAPEntry entry=ldapConn.read(DN);
         String paramName=parameter.getName().trim();
         LDAPAttribute attr= entry.getAttribute(LdapConstants.NODE_JMSADAPTPARAM);
       ArrayList tempList=new ArrayList();
        if(attr!=null){
         String params[]=attr.getStringValueArray();
         for(int i=0;i<params.length;i++){
             Parameter para=new Parameter(params[i]);
             // A match queues a DELETE of the old exact string followed by an ADD of the new
             // string, and sends the queued changes in one modify request.
             if(para.getName().equals(paramName)){
                  attr=new LDAPAttribute(LdapConstants.NODE_JMSADAPTPARAM,para.toString().trim());
                  tempList.add(new LDAPModification(LDAPModification.DELETE,attr));
                  attr=new LDAPAttribute(LdapConstants.NODE_JMSADAPTPARAM,parameter.toString().trim());
                                  tempList.add(new LDAPModification(LDAPModification.ADD,attr));
                  LDAPModification[] mods=new LDAPModification[tempList.size()];
                  mods=(LDAPModification[]) tempList.toArray(mods);
                  ldapConn.modify(DN,mods);
             }
         }
        }
     }
     catch(LDAPException e){
                  log.error("LdapAdapterRegManager:updateParameter()|更新adapter的parameter|LdapAdapterRegManager|e:"+e.toString());
                  throw new DirectoryException("更新adapter的parameter:"+e.toString());
     }
     finally{
         try{
                  ldapConn.disconnect();
              }catch(LDAPException e){System.out.println("LdapAdapterRegManager:updateParameter()连接关闭发生异常："+e.toString());}
     }
    }

    /**
     * <p>Description: 查找所有adapter</p>
     * @return
     */
    @Override
	public List findAllAdapters() throws DirectoryException {
        // Lists every adapter-class entry under the adapter container, each converted by
        // convertEntry; the list is empty when there are none.
        ldapConn=(LdapConnection) LdapConnectionManager.getLdapConnection();
        String container=LdapConstants.ADAPTER_CONTAINER+","+domain;
        LDAPSearchConstraints constraint=new LDAPSearchConstraints();
                 constraint.setReferralFollowing(true);
                 constraint.setMaxResults(0);
                 constraint.setBatchSize(0);
        List adapterList=new Vector();
        try{
        LDAPSearchResults results=ldapConn.search(container,LDAPConnection.SCOPE_SUB,"objectClass="+LdapConstants.ADAPTER_CLASS,null,false,constraint);
        while(results.hasMore()){
            LDAPEntry entry=results.next();
            MessageAdapterEntry adapterEntry=convertEntry(entry);
            adapterList.add(adapterEntry);
        }
        }
        catch(LDAPException e){
                 log.error("LdapAdapterRegManager:findAllAdapters()|查找所有adapter|LdapAdapterRegManager|e:"+e.toString());
                 throw new DirectoryException("查找所有adapter:"+e.toString());
        }
        finally{
        try{
                 ldapConn.disconnect();
             }catch(LDAPException e){System.out.println("LdapAdapterRegManager:findAllAdapters()连接关闭发生异常："+e.toString());}
        }
        return adapterList;
    }

    @Override
	public int getMessageAdapterCount() {
        return 0;
    }

    @Override
	public MessageAdapterEntry getMessageAdapter(int index) {
        return null;
    }

    /**
     * <p>Description: 根据adapter 查找 node</p>
     * @param adapter
     * @return
     */
    @Override
	public List findNodesByAdapter(MessageAdapterEntry adapter) throws DirectoryException {
        // Finds every relation for the adapter name and looks up the node named in each one,
        // returning those nodes. The lookups share this call's connection, which is closed only
        // once, at the end.
        ldapConn=(LdapConnection) LdapConnectionManager.getLdapConnection();
        List nodeList=new Vector();
        String container=LdapConstants.RELATION_CONTAINER+","+domain;
        // Unlike the relation lookups that take both names, this filter matches on the adapter
        // name alone, so every node linked to the adapter is reached.
        String searchCondition="(&(objectClass="+LdapConstants.RELATION_CLASS+")("+LdapConstants.NODE_JMSADAPTNAME+"="+escapeFilterValue(adapter.getName().trim())+"))";
        LDAPSearchConstraints constraint=new LDAPSearchConstraints();
                 constraint.setBatchSize(0);
                 constraint.setMaxResults(0);
                 constraint.setReferralFollowing(true);
      try{
               LDAPSearchResults results=ldapConn.search(container,LDAPConnection.SCOPE_SUB,searchCondition,null,false,constraint);
               while(results.hasMore()){
                   DirectoryNode node=new DirectoryNode();
                   LDAPEntry entry=results.next();
                   // When no node entry has that name, findNodeByName returns a DirectoryNode with
                   // no fields set, and that node is still added to the list.
                   node=findNodeByName(entry.getAttribute(LdapConstants.NODE_JMSNODENAME).getStringValue(),ldapConn);
                   if(node!=null){
                        nodeList.add(node);
                   }
              }
        }
              catch(LDAPException e){
                   log.error("LdapAdapterRegManager:findNodesByAdapter()|根据adapter查找node|LdapAdapterRegManager|e:"+e.toString());
                   throw new DirectoryException("根据adapter查找node:"+e.toString());
             }
             finally{
                  try{
                        ldapConn.disconnect();
                      }catch(LDAPException e){System.out.println("LdapAdapterRegManager:findNodesByAdapter()连接关闭发生异常："+e.toString());}
             }
        return nodeList;
    }

    /**
     * <p>Description: find a node by node name</p>
     * @param nodeName
     * @param ldapConn
     * @return
     */
    private DirectoryNode findNodeByName(String nodeName,LdapConnection ldapConn)
            throws DirectoryException {
        // Returns the first node-class entry with this JMS node name, copied into a fresh
        // DirectoryNode; with no match, the fresh node comes back with no fields set. It uses the
        // caller's connection and leaves it open, since the caller disconnects.
        DirectoryNode node=new DirectoryNode();
        String container=LdapConstants.NODE_CONTAINER+","+domain;
        String searchCondition="(&(objectClass="+LdapConstants.NODE_CLASS+")("+LdapConstants.NODE_JMSNODENAME+"="+escapeFilterValue(nodeName.trim())+"))";
        LDAPSearchConstraints constraint=new LDAPSearchConstraints();
                 constraint.setBatchSize(0);
                 constraint.setMaxResults(0);
                 constraint.setReferralFollowing(true);

                 try{
                 LDAPSearchResults results=ldapConn.search(container,LDAPConnection.SCOPE_SUB,searchCondition,null,false,constraint);
                 if(results.hasMore()){
                   LDAPEntry entry=results.next();
                   node=convertNodefromEntry(entry,node);
                 }
                 return node;
            }
                 catch(LDAPException e){
                      // Nothing is logged here; the DirectoryException passes through the caller's
                      // LDAPException handler, though the caller's finally still disconnects.
                      throw new DirectoryException("根据名称查找node:"+e.toString());
            }
    }

    /**
     *<p>Description: convert LDAPEntry to Node</p>
     * @param entry
     * @param node
     * @return
     */
    private DirectoryNode convertNodefromEntry(LDAPEntry entry,DirectoryNode node)
            throws DirectoryException {
        // Copies each node attribute present on the entry into the given node and returns that
        // same object; an absent attribute leaves the matching field as it was.
        LDAPAttribute attr=null;
        try{
        node.setDN(entry.getDN());
        attr=entry.getAttribute(LdapConstants.NODE_UUID);
        if(attr!=null){
            node.setUuid(attr.getStringValue());
        }
        // Unlike the other attributes, the display name is read by its literal attribute name
        // rather than through LdapConstants.
        attr=entry.getAttribute("displayName");
        if(attr!=null){
            node.setName(attr.getStringValue());
        }
        attr=entry.getAttribute(LdapConstants.NODE_IP);
        if(attr!=null){
        node.setIp(attr.getStringValue());
        }

        attr=entry.getAttribute(LdapConstants.NODE_AREA);
        if(attr!=null){
        node.setDomain(attr.getStringValue());
        }

        attr=entry.getAttribute(LdapConstants.NODE_JMSNODENAME);
        if(attr!=null){
        node.setJmsNodename(attr.getStringValue());
        }

        attr=entry.getAttribute(LdapConstants.NODE_JMSCONNFACTORY);
        if(attr!=null){
        node.setJmsConnfactory(attr.getStringValue());
        }

        attr=entry.getAttribute(LdapConstants.NODE_JMSINBOXJNDI);
        if(attr!=null){
        node.setJmsInboxJndi(attr.getStringValue());
        }

        // Multi-valued attributes become lists in the order the entry returns them: organisation
        // uuids stay strings, while JMS parent and child values each become a JMSNode built from
        // the string.
        attr=entry.getAttribute(LdapConstants.NODE_ORGUUID);
        if(attr!=null){
        String orgs[]=attr.getStringValueArray();
        ArrayList orgList=new ArrayList();
        for(int i=0;i<orgs.length;i++){
        String orguuid=orgs[i];
        orgList.add(orguuid);
        }
        node.setOrgs(orgList);
        }

        attr=entry.getAttribute(LdapConstants.NODE_JMSPARENTNODE);
        if(attr!=null){
        String jmsParentNode[]=attr.getStringValueArray();
        ArrayList jmsParentList=new ArrayList();
        for(int i=0;i<jmsParentNode.length;i++){
        JMSNode jmsNode=new JMSNode(jmsParentNode[i]);
        jmsParentList.add(jmsNode);
        }
        node.setJmsParentnode(jmsParentList);
        }
        attr=entry.getAttribute(LdapConstants.NODE_JMSCHILDNODE);
        if(attr!=null){
        String jmsChildNode[]=attr.getStringValueArray();
        ArrayList jmsChildList=new ArrayList();
        for(int i=0;i<jmsChildNode.length;i++){
        JMSNode jmsNode=new JMSNode(jmsChildNode[i]);
        jmsChildList.add(jmsNode);
        }
        node.setJmsChildnode(jmsChildList);
        }

        attr=entry.getAttribute(LdapConstants.NODE_MQMANAGER);
        if(attr!=null){
        node.setMqQmanager(attr.getStringValue());
        }
        attr=entry.getAttribute(LdapConstants.NODE_MQLOCALQUEUE);
        if(attr!=null){
        node.setMqLocalQueue(attr.getStringValue());
        }
        attr=entry.getAttribute(LdapConstants.NODE_MQPORT);
        if(attr!=null){
        // Integer.valueOf throws NumberFormatException for a non-numeric port; that exception is
        // unchecked, so it escapes the DirectoryException catch below and reaches the caller
        // unwrapped.
        node.setMqPort(Integer.valueOf(attr.getStringValue()));
        }

        // MQ parent and child values each become an MQNode built from the stored string, following
        // the same pattern as the JMS lists.
        attr=entry.getAttribute(LdapConstants.NODE_MQPARENT);
        if(attr!=null){
        String mqParentNode[]=attr.getStringValueArray();
        ArrayList mqParentList=new ArrayList();
        for(int i=0;i<mqParentNode.length;i++){
        MQNode mqNode=new MQNode(mqParentNode[i]);
        mqParentList.add(mqNode);
        }
        node.setMqParent(mqParentList);
        }

        attr=entry.getAttribute(LdapConstants.NODE_MQCHILD);
        if(attr!=null){
        String mqChildNode[]=attr.getStringValueArray();
        ArrayList mqChildList=new ArrayList();
        for(int i=0;i<mqChildNode.length;i++){
        MQNode mqNode=new MQNode(mqChildNode[i]);
        mqChildList.add(mqNode);
        }
        node.setMqChild(mqChildList);
        }
        attr=entry.getAttribute(LdapConstants.NODE_MQCODE);
        if(attr!=null){
        // The MQ code value is parsed the same way as the port, with the same behaviour on
        // non-numeric text.
        node.setMqCcsid(Integer.valueOf(attr.getStringValue()));
        }

        return node;
        }
        catch(DirectoryException e){
             throw new DirectoryException("转化node:"+e.toString());
        }
    }

    /**
     * <p>Description: 根据node查找 adapterEntry</p>
     * @param node
     * @return
     */
    @Override
	public List findAdaptersByNode(DirectoryNode node) throws DirectoryException {
        // Finds every relation naming this node and turns each adapter name into a full adapter
        // entry through the private finder, on the same connection.
        ldapConn=(LdapConnection) LdapConnectionManager.getLdapConnection();
        List adapterList=new Vector();
        String container=LdapConstants.RELATION_CONTAINER+","+domain;
        // The filter matches on the node name only, so every adapter linked to the node is found.
        String searchCondition="(&(objectClass="+LdapConstants.RELATION_CLASS+")("+LdapConstants.NODE_JMSNODENAME+"="+escapeFilterValue(node.getJmsNodename().trim())+"))";
        LDAPSearchConstraints constraint=new LDAPSearchConstraints();
                 constraint.setBatchSize(0);
                 constraint.setMaxResults(0);
                 constraint.setReferralFollowing(true);

        try{
        LDAPSearchResults results=ldapConn.search(container,LDAPConnection.SCOPE_SUB,searchCondition,null,false,constraint);
         MessageAdapterEntry adapterEntry=new MessageAdapterEntry();
        while(results.hasMore()){
            LDAPEntry entry=results.next();
            String adapterName=entry.getAttribute(LdapConstants.NODE_JMSADAPTNAME).getStringValue();
           //根据adapter 查找adapterEntry
            adapterEntry=findAdapterByName(adapterName,ldapConn);
            adapterList.add(adapterEntry);
        }
        }
        catch(LDAPException e){
                 log.error("LdapAdapterRegManager:findAdaptersByNode()|根据node查找adapter|LdapAdapterRegManager|e:"+e.toString());
                 throw new DirectoryException("根据node查找adapter:"+e.toString());
        }
        finally{
        try{
                 ldapConn.disconnect();
             }catch(LDAPException e){System.out.println("LdapAdapterRegManager:findAdaptersByNode()连接关闭发生异常："+e.toString());}
        }
        return adapterList;
    }

    /**
     *<p>Description:get a MessageAdapterEntry by adapter name </p>
     * @param adapterName
     * @return
     */
    @Override
	public MessageAdapterEntry findAdapterByName(String adapterName)
                            throws DirectoryException {
        // Takes its own connection, delegates to the private overload and disconnects. The private
        // overload is the one other methods call, so they can run several lookups over one open
        // connection.
        ldapConn=(LdapConnection) LdapConnectionManager.getLdapConnection();
        try{
            // The finally runs after the result has been computed, so the connection is already
            // closed when the caller receives the entry.
            return findAdapterByName(adapterName,ldapConn);
        }
        finally{
        try{
                 ldapConn.disconnect();
             }catch(LDAPException e){System.out.println("LdapAdapterRegManager:findAdapterByName()连接关闭发生异常："+e.toString());}
        }
    }

    /**
     *<p>Description:get a MessageAdapterEntry by adapter name, leaving the connection open </p>
     * @param adapterName
     * @param ldapConn
     * @return
     */
    private MessageAdapterEntry findAdapterByName(String adapterName,LdapConnection ldapConn)
            throws DirectoryException {
        // Searches the adapter container for the first adapter-class entry with exactly this name
        // and converts it; with no match, the new empty MessageAdapterEntry is returned rather
        // than null. The caller owns the connection and must close it.
        MessageAdapterEntry adapterEntry=new MessageAdapterEntry();
        String container=LdapConstants.ADAPTER_CONTAINER+","+domain;
        String searchCondition="(&(objectClass="+LdapConstants.ADAPTER_CLASS+")("+LdapConstants.NODE_JMSADAPTNAME+"="+escapeFilterValue(adapterName.trim())+"))";
        LDAPSearchConstraints constraint=new LDAPSearchConstraints();
                 constraint.setReferralFollowing(true);
                 constraint.setBatchSize(0);
                 constraint.setMaxResults(0);
        try{
        LDAPSearchResults results=ldapConn.search(container,LDAPConnection.SCOPE_SUB,searchCondition,null,false,constraint);
        if(results.hasMore()){
            LDAPEntry entry=results.next();
            //convert to MessageAdapterEntry
            adapterEntry=convertEntry(entry);
        }
        }
        catch(LDAPException e){
                 log.error("LdapAdapterRegManager:findAdapterByName()|根据名称查找adapter|LdapAdapterRegManager|e:"+e.toString());
                 throw new DirectoryException("根据名称查找adapter:"+e.toString());
        }
        return adapterEntry;
    }

    /**
     *<p>Description: convert LDAPEntry to MessageAdapterEntry</p>
     * @param entry
     * @return
     */
    private MessageAdapterEntry convertEntry(LDAPEntry entry) {

        // Maps the uuid, name, class name and multi-valued parameter attributes into a new
        // MessageAdapterEntry. A missing attribute leaves that property unset, and with no
        // parameter attribute setParameterList is not called.
        MessageAdapterEntry adapterEntry=new MessageAdapterEntry();
        LDAPAttribute attr= entry.getAttribute(LdapConstants.NODE_UUID);
        if(attr!=null){
            adapterEntry.setId(attr.getStringValue());
        }
        attr=entry.getAttribute(LdapConstants.NODE_JMSADAPTNAME);
        if(attr!=null){
            adapterEntry.setName(attr.getStringValue());
        }
        attr=entry.getAttribute(LdapConstants.NODE_JMSADAPTNAMECLASS);
        if(attr!=null){
            adapterEntry.setClassName(attr.getStringValue());
        }
        attr=entry.getAttribute(LdapConstants.NODE_JMSADAPTPARAM);
        if(attr!=null){
            List paramList=new Vector();
            // Each stored string is parsed into its own Parameter, so an adapter with three values
            // gets a list of three.
            String param[]=attr.getStringValueArray();
            Parameter parameter=null;
            for(int i=0;i<param.length;i++){
                 parameter=new Parameter(param[i].toString());
                paramList.add(parameter);
            }
            adapterEntry.setParameterList(paramList);
        }
        return adapterEntry;
    }

    /**
     * <p>Description:模糊查找满足条件的 MessageAdapterEntry </p>
     * @param adapter
     * @return
     */
    @Override
	public List findAdapters(MessageAdapterEntry adapter)
            throws DirectoryException {
        // Searches adapter entries by substring. A non-empty name and a non-empty class name each
        // wrap the previous filter with an attr=*value* condition, so both must match when both
        // are given. With neither given, the filter selects every adapter.
        ldapConn=(LdapConnection) LdapConnectionManager.getLdapConnection();
        List adapterList=new Vector();
        String container=LdapConstants.ADAPTER_CONTAINER+","+domain;
        String searchCondition="objectClass="+LdapConstants.ADAPTER_CLASS;
        // The value is escaped before the * wildcards are placed around it, so an asterisk in the
        // caller's text matches a literal asterisk rather than any text.
        if((adapter.getName()!=null)&&(!adapter.getName().equals(""))){
         searchCondition="&("+searchCondition+")("+LdapConstants.NODE_JMSADAPTNAME+"=*"+escapeFilterValue(adapter.getName().trim())+"*)";
        }
         if((adapter.getClassName()!=null)&&(!adapter.getClassName().equals(""))){
         searchCondition="&("+searchCondition+")("+LdapConstants.NODE_JMSADAPTNAMECLASS+"=*"+escapeFilterValue(adapter.getClassName().trim())+"*)";
        }
        LDAPSearchConstraints constraint=new LDAPSearchConstraints();
                 constraint.setBatchSize(0);
                 constraint.setReferralFollowing(true);
                 constraint.setMaxResults(0);
        try{
        LDAPSearchResults results=ldapConn.search(container,LDAPConnection.SCOPE_SUB,searchCondition,null,false,constraint);
        while(results.hasMore()){
            LDAPEntry entry=results.next();
            MessageAdapterEntry adapterEntry=convertEntry(entry);
            adapterList.add(adapterEntry);
        }
        }
         catch(LDAPException de){
                 log.error("LdapAdapterRegManager:findAdapters()|查找符合条件的adapter|LdapAdapterRegManager|ex:"+de.toString());
            throw new DirectoryException("查找符合条件的adapter出错:"+de.toString());
        }
        finally{
            try{
               ldapConn.disconnect();
            }catch(LDAPException de){System.out.println("LdapAdapterRegManager:findAdapters() 连接关闭发生异常："+de.toString());}
        }
        return adapterList;
    }

    /**
     * <p>Description: 根据node与adapter查找adapter </p>
     * @param adapter
     * @param node
     * @return
     */
    @Override
	public List findAdapters(MessageAdapterEntry adapter, DirectoryNode node)
            throws DirectoryException {
        // Resolves every adapter linked to the node, then keeps those whose name and class name
        // equal the non-empty fields of the given adapter, treating an empty field as matching
        // anything. The comparison is exact, unlike the substring search of the one-argument
        // findAdapters.
        ldapConn=(LdapConnection) LdapConnectionManager.getLdapConnection();
        List adapterList=new Vector();
        String container=LdapConstants.RELATION_CONTAINER+","+domain;
        String searchCondition="(&(objectClass="+LdapConstants.RELATION_CLASS+")("+LdapConstants.NODE_JMSNODENAME+"="+escapeFilterValue(node.getJmsNodename().trim())+"))";
        LDAPSearchConstraints constraint=new LDAPSearchConstraints();
                 constraint.setBatchSize(0);
                 constraint.setMaxResults(0);
                 constraint.setReferralFollowing(true);

        try{
        LDAPSearchResults results=ldapConn.search(container,LDAPConnection.SCOPE_SUB,searchCondition,null,false,constraint);
         MessageAdapterEntry adapterEntry=new MessageAdapterEntry();
        while(results.hasMore()){
            LDAPEntry entry=results.next();
            String adapterName=entry.getAttribute(LdapConstants.NODE_JMSADAPTNAME).getStringValue();
           //根据adapter 查找adapterEntry
            adapterEntry=findAdapterByName(adapterName,ldapConn);
           // Four cases: both fields set requires both to match, both empty keeps all, class name
           // only compares class, name only compares name. For example, name "" with class "C"
           // keeps only linked adapters of class C. A null name or class name throws
           // NullPointerException at equals.
           if((!adapter.getName().equals(""))&&(!adapter.getClassName().equals(""))){
               if(adapter.getName().equals(adapterEntry.getName())&&adapter.getClassName().equals(adapterEntry.getClassName())){
                     adapterList.add(adapterEntry);
               }
           }
            else if(adapter.getName().equals("")&&adapter.getClassName().equals("")){
               adapterList.add(adapterEntry);
            }
             else if(adapter.getName().equals("")&&adapter.getClassName().equals(adapterEntry.getClassName())){
                     adapterList.add(adapterEntry);
             }
            else if(adapter.getClassName().equals("")&&adapter.getName().equals(adapterEntry.getName())){
              adapterList.add(adapterEntry);
             }
        }
        }
        catch(LDAPException e){
                 log.error("LdapAdapterRegManager:findAdapters|根据node与adapter查找adapter|LdapAdapterRegManager|e:"+e.toString());
                 throw new DirectoryException("根据node查找adapter:"+e.toString());
        }
        finally{
        try{
                 ldapConn.disconnect();
             }catch(LDAPException e){
                  System.out.println("LdapAdapterRegManager:findAdaptersByNode()连接关闭发生异常："+e.toString());
             }
        }
        return adapterList;
    }

       /**
        * <p>Description:添加关联的Parameter </p>
        * @param adapter
        * @param parameters
        * @param node
        */
       @Override
	public void addLocalParameters(MessageAdapterEntry adapter, List parameters,
                                      DirectoryNode node) throws DirectoryException {
           // Makes the relation's parameter values exactly the given list, creating the relation
           // with those values when none matches the adapter and node.
           ldapConn=(LdapConnection) LdapConnectionManager.getLdapConnection();
           String container=LdapConstants.RELATION_CONTAINER+","+domain;
           String DN="";
           String searchCondition="(&(objectClass="+LdapConstants.RELATION_CLASS+")("+LdapConstants.NODE_JMSADAPTNAME+"="+escapeFilterValue(adapter.getName().trim())+"))";
           searchCondition="(&"+searchCondition+"("+LdapConstants.NODE_JMSNODENAME+"="+escapeFilterValue(node.getJmsNodename().trim())+"))";
           LDAPSearchConstraints constraint=new LDAPSearchConstraints();
                    constraint.setReferralFollowing(true);
                    constraint.setMaxResults(0);
                    constraint.setBatchSize(0);
           try{
           LDAPSearchResults results=ldapConn.search(container,LDAPConnection.SCOPE_SUB,searchCondition,null,false,constraint);
           if(results.hasMore()){
                  LDAPEntry entry=results.next();
                  DN=entry.getDN();
                  //修改parameter
                  ArrayList modAttrList = new ArrayList();
                 // As in updateAdapter, the first value REPLACEs the attribute and the rest are
                 // ADDed, so [x,y] leaves exactly x and y. A null or empty list becomes a REPLACE
                 // with no values, which removes the attribute.
                 if(parameters!=null&&parameters.size()!=0){
                 for(int i=0;i<parameters.size();i++){
                        LDAPAttribute attr = new LDAPAttribute(LdapConstants.NODE_JMSADAPTPARAM,
                                parameters.get(i).toString().trim());
                   if(i==0)
                        modAttrList.add(new LDAPModification(LDAPModification.REPLACE, attr));
                   else
                        modAttrList.add(new LDAPModification(LDAPModification.ADD, attr));
                 }
                }
                else{
                         LDAPAttribute attr = new LDAPAttribute(LdapConstants.NODE_JMSADAPTPARAM);
                         modAttrList.add(new LDAPModification(LDAPModification.REPLACE, attr));
                }
                  LDAPModification[] mods=new LDAPModification[modAttrList.size()];
                  mods=(LDAPModification[]) modAttrList.toArray(mods);
                  ldapConn.modify(DN,mods);
           }
           else{
               LDAPAttributeSet addAttributeSet=new LDAPAttributeSet();
               String uuid=new UUID().toString().trim();
               DN="cn="+uuid+","+container;
               addAttributeSet.add(new LDAPAttribute("objectclass",LdapConstants.RELATION_CLASS));
               addAttributeSet.add(new LDAPAttribute(LdapConstants.NODE_UUID,uuid));
               addAttributeSet.add(new LDAPAttribute(LdapConstants.NODE_JMSNODENAME,node.getJmsNodename().trim()));
               addAttributeSet.add(new LDAPAttribute(LdapConstants.NODE_JMSADAPTNAME,adapter.getName().trim()));
                 // On creation, a null or empty list adds no parameter values, so the new relation
                 // has no parameter attribute; each element's toString is otherwise stored
                 // trimmed.
                 if(parameters!=null){
                 for(int i=0;i<parameters.size();i++){
                         LDAPAttribute attr = new
                       LDAPAttribute(LdapConstants.NODE_JMSADAPTPARAM, parameters.get(i).toString().trim());
                   addAttributeSet.add(attr);
                 }
                }
                                  LDAPEntry ldapEntry = new LDAPEntry(DN, addAttributeSet);
               ldapConn.add(ldapEntry);
           }
           }
           catch(LDAPException de)
           {
           log.error("LdapAdapterRegManager:addLocalParameter()|添加关联Parameter|LdapAdapterRegManager|ex:"+de.toString());
           throw new DirectoryException("添加关联Parameter出错:"+de.toString());
           }
           finally{
           try{
               ldapConn.disconnect();
           }catch(LDAPException de){System.out.println("LdapAdapterRegManager:addLocalParameter() 连接关闭发生异常："+de.toString());}
           }
       }

    }
