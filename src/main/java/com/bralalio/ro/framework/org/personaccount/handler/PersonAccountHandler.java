/*
 * Service methods for person subaccounts on top of the two personaccount DAOs, all sharing the
 * connection given to the constructor. find runs the application/subaccount search and copies the
 * caller's userid onto every result. createAccount looks up the person and application pair and
 * then either inserts a row or updates the existing one, storing an encrypted password and a
 * signature. The two delete methods remove rows matching a person, one or more applications, or
 * both.
 */
package com.bralalio.ro.framework.org.personaccount.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.ro.framework.common.HandlerBase;
import com.bralalio.ro.framework.common.encrypt.PWDCrypt;
import com.bralalio.ro.framework.connector.security.DataSecurity;
import com.bralalio.ro.framework.org.personaccount.dao.RoAppSubaccountSearchDAO;
import com.bralalio.ro.framework.org.personaccount.dao.RoSubaccountDAO;
import com.bralalio.ro.framework.org.personaccount.model.RoAppSubaccountVO;
import com.bralalio.ro.framework.org.personaccount.model.RoSubaccountVO;
import com.bralalio.ro.framework.util.StringUtil;

import java.sql.Connection;
import java.util.Iterator;
import java.util.List;

/**
 * 子账户（应用系统用户）服务类
 *
 */
public class PersonAccountHandler extends HandlerBase {
    /**
     * 构造函数
     * @param _conn java.sql.Connection对象
     */
    public PersonAccountHandler(Connection _conn) {
        super(_conn);
        this.conn = _conn;
        this.module = "PersonAccountHandler";
    }
    public List find(RoAppSubaccountVO roAppSubaccountVO) throws DAOException {
        // Read before the search because the search SQL selects no userid column. The returned VOs
        // only get the caller's value through the loop below, which lets
        // RoAppSubaccountVO.getSubaccount derive a name from the account rule.
        String userid = roAppSubaccountVO.getUserid();
        List result = find(new RoAppSubaccountSearchDAO(), roAppSubaccountVO);
        // A null search result is passed straight back to the caller.
        if (result == null) {
            return null;
        }
        Iterator iter = result.iterator();
        while (iter.hasNext()) {
        	RoAppSubaccountVO accountVo = (RoAppSubaccountVO) iter.next();
        	accountVo.setUserid(userid);
        }
        return result;
    }
    
    public void createAccount(RoSubaccountVO subaccountVO)throws DAOException{
    	
            // Queries only by person and application, the table's composite key, to decide between
            // an insert and an update.
            RoSubaccountVO oldVO = new RoSubaccountVO();
            oldVO.setPersonuuid(subaccountVO.getPersonuuid());
            oldVO.setAppuuid(subaccountVO.getAppuuid());
            List list = find(new RoSubaccountDAO(),oldVO);
            // The signature is computed from the plaintext before setPassword overwrites it with
            // the encrypted form. An empty password is saved as given, and no signature is set.
            if(!StringUtil.isNull(subaccountVO.getPassword())){
                String encryptedPassword = DataSecurity.getInstance().encrypt(subaccountVO.getPassword());
                String signature=new PWDCrypt("MD5").crypt(subaccountVO.getPassword());
                subaccountVO.setPassword(encryptedPassword);
                subaccountVO.setSignature(signature);
            }
            
            // An empty lookup result means no row exists for this pair, so a new row is created.
            // Otherwise the existing row is updated.
            if(isEmpty(list))
                create(new RoSubaccountDAO(),subaccountVO);
            else
            	update(new RoSubaccountDAO(),subaccountVO,true);
    }
    public void delete(String personuuid,String appuuid) throws DAOException
    {
        // At least one ID is required. With only appuuid given, every person's subaccount for that
        // application is deleted.
        if(StringUtil.isNull(personuuid)&&StringUtil.isNull(appuuid))
            throw new DAOException("personuuid and appuuid cann't be null both");
        RoSubaccountVO subaccountVO = new RoSubaccountVO();
        if(!StringUtil.isNull(personuuid))
            subaccountVO.setPersonuuid(personuuid);
        if(!StringUtil.isNull(appuuid))
            subaccountVO.setAppuuid(appuuid);
        batchDelete(new RoSubaccountDAO(),subaccountVO);
    }
    public void delete(String personuuid,String[] appuuids) throws DAOException
    {
        if(StringUtil.isNull(personuuid)&&appuuids.length==0)
            throw new DAOException("personuuid and appuuid cann't be null both");
        RoSubaccountVO subaccountVO = new RoSubaccountVO();
        if(StringUtil.isNull(personuuid))
            subaccountVO.setPersonuuid(personuuid);
        // The application condition comes first; " and " is added only when both it and the person
        // condition are present.
        String condition = "";
        if(appuuids.length != 0)
        	condition = "appuuid " + StringUtil.array2Condition(appuuids);
        condition = condition + ((!StringUtil.isNull(condition)&&!StringUtil.isNull(personuuid))?" and " : "");
        if(!StringUtil.isNull(personuuid))
            condition = condition + "personuuid ='" + personuuid.replaceAll("'", "''") + "'";
        // No VO is passed, so the rows are selected only by the hand-built condition string.
        batchDelete(new RoSubaccountDAO(),null,condition);
    }	
}
