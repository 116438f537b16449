/*
 * Loads organisations and people from spreadsheet sheets into the org tables, skipping the first
 * row of each sheet as a header. The instance field uuidMap links the two imports: inportOrg
 * records each org code's new UUID so that later rows can find their parent, and inportPerson
 * first adds the live RO_ORG rows and then looks up each person's organisation by code. Each
 * import adds the key of every stored row to the caller's list and returns the keys of rows whose
 * create call threw. clear empties the tables beforehand when needed.
 */
package com.bralalio.ro.framework.org.move.handler;

import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.UUIDHex;
import com.bralalio.j2ee.util.UtilDateTime;
import com.bralalio.ro.framework.common.HandlerBase;
import com.bralalio.ro.framework.common.encrypt.PWDCrypt;
import com.bralalio.ro.framework.org.org.constant.OrgConstant;
import com.bralalio.ro.framework.org.org.handler.OrgHandler;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.org.person.constant.PersonConstant;
import com.bralalio.ro.framework.org.person.handler.PersonHandler;
import com.bralalio.ro.framework.org.person.model.RoPersonVO;
import com.bralalio.ro.framework.org.person.model.RoPersonaccountVO;
import com.bralalio.ro.framework.util.StringUtil;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jxl.Sheet;

/** * 导入组织和人员信息<br>
 * */
public class OrgMoveHander extends HandlerBase {
    /**
     * Maps trimmed org code to org UUID. Entries are never replaced once set, so for the life of
     * this instance the first UUID seen for a code wins.
     */
    private Map uuidMap = new HashMap();
    /**
     * Taken once at construction, so every org and account created through one instance shares the
     * same creation time.
     */
    private Timestamp importTime = new Timestamp(System.currentTimeMillis());
    static Map sexMap;

    static {
        sexMap = new HashMap();
        //性别
        sexMap.put("男", PersonConstant.USER_GENDER_MALE);
        sexMap.put("女", PersonConstant.USER_GENDER_FEMALE);
    }


    /**
     * 构造函数
     *
     * @param conn Connection 数据库连接对象
     */
    public OrgMoveHander(Connection conn) {
        super(conn);
        this.conn = conn;
        log = LogFactory.getFactory().
                getInstance(OrgMoveHander.class);
        module = "OrgMoveHander";
    }

    /**
     * 清空原来的数据
     */
    public void clear() throws SQLException {
        // The deletes run one at a time in this order: orgs, then accounts other than the
        // 'webmaster' user, then persons other than one fixed PERSONUUID. If one statement throws,
        // the remaining ones are not run.
        List sqlList = new ArrayList();
        sqlList.add(" DELETE FROM RO_ORG");
        sqlList.add(" DELETE FROM RO_PERSONACCOUNT WHERE USERID !='webmaster'");
        sqlList.add(" DELETE FROM RO_PERSON WHERE PERSONUUID !='1234567890123456789012345678901234567890123456789012345678901234'");
        Iterator iter = sqlList.iterator();
        while (iter.hasNext()) {
            this.excuteSql((String) iter.next());
        }
    }

    /**
     * 导入组织
     */
    public List inportOrg(Sheet st, List list) {
        int cols = st.getColumns();
        for (int i = 0; i < cols; i++) {

        }

        OrgHandler orgHandler = new OrgHandler(this.conn);

        //导入的组织保存到本地
        List errorList = new ArrayList();
        // Row 0 is the header. The columns read are 0 code, 1 Chinese name, 2 level, 3 parent
        // code, 4 English name, 5 contact and 6 memo.
        for (int i = 1; i < st.getRows(); i++) {
            RoOrgVO orgVo = new RoOrgVO();
            orgVo.setCnname(st.getCell(1, i).getContents());
            String code = st.getCell(0, i).getContents();
            orgVo.setOrgcode(code);
            String level = st.getCell(2, i).getContents();
            // A non-numeric level makes new Integer throw NumberFormatException outside the
            // per-row try, which ends the whole import rather than just this row.
            if (!StringUtil.isNull(level))
                orgVo.setOrglevel(new Integer(level));

            // Sequence and serial index are both the sheet row number, so the first data row gets
            // 1.
            orgVo.setSequenceno(new Integer(i));
            orgVo.setSerialindex(new Integer(i));
            orgVo.setOrguuid(new UUIDHex().toString());

            // When the parent is looked up, uuidMap holds only codes from earlier rows and earlier
            // calls on this instance. A parent listed below its child is therefore not found, and
            // the child is created with a null parent.
            if (!uuidMap.containsKey(code))
                uuidMap.put(code.trim(), orgVo.getOrguuid());
            String parentCode = st.getCell(3, i).getContents();
            String parentUUId = null;
            // A blank parent code attaches the org directly under the root org.
            if (!StringUtil.isNull(parentCode))
                parentUUId = (String) uuidMap.get(parentCode.trim());
            else
                parentUUId = OrgConstant.TOPORGUUID;

            orgVo.setParentorguuid(parentUUId);
            orgVo.setEnname(st.getCell(4, i).getContents());
            orgVo.setContact(st.getCell(5, i).getContents());
            orgVo.setMemo(st.getCell(6, i).getContents());
            orgVo.setDeltag(OrgConstant.ORG_ISNOT_DELETE);
            orgVo.setStatus(OrgConstant.ORG_STATUS_NORMAL);
            orgVo.setCreatetime(importTime);
            orgVo.setCreateuser("import");
            // Each row is created on its own. A failure is logged and its Chinese name recorded,
            // and the loop goes on with the next row.
            try {
                orgHandler.create(orgVo);
                list.add(orgVo.getCnname());
            } catch (Exception e) {
                errorList.add(orgVo.getCnname());
                log.error(e.getMessage(), e, module);
            }
        }
        return errorList;
    }

    /**
     * 导入人员
     */
    public List inportPerson(Sheet st, String pswDefault, List list) {
        // Loading the existing orgs first lets people refer to orgs that were not imported through
        // this instance. A failure here is only logged, so lookups then rely on whatever uuidMap
        // already holds.
        try {
            this.createCodeMapFromDb();
        } catch (Exception e) {
            log.error(e.getMessage(), e, module);
        }
        PersonHandler personHandler = new PersonHandler(this.conn);

        List errorList = new ArrayList();
        // The columns read are 0 org code, 3 full name, 4 person code, 5 user id, 6 password, 7
        // email, 8 sequence, 9 sex, 10 nationality, 11 birthday, 12 native place, 13 office phone,
        // 14 mobile and 15 other info. Columns 1 and 2 are not read.
        for (int i = 1; i < st.getRows(); i++) {
            String orgCode = st.getCell(0, i).getContents();
            // An org code that is not in uuidMap yields null, which is passed on to
            // createPersonRecord as the org UUID.
            String orguuid = (String) uuidMap.get(orgCode.trim());

            RoPersonVO personVO = new RoPersonVO();
            RoPersonaccountVO accountVO = new RoPersonaccountVO();

            // The same generated UUID links the person record and its login account.
            String personuuid = new UUIDHex().toString();
            personVO.setPersonuuid(personuuid);
            accountVO.setPersonuuid(personuuid);

            personVO.setFullName(st.getCell(3, i).getContents());
            personVO.setPersoncode(st.getCell(4, i).getContents());

            accountVO.setUserid(st.getCell(5, i).getContents());
            String psw = st.getCell(6, i).getContents();
            // An empty password cell falls back to the caller's default. createPersonRecord stores
            // it encrypted, never as plain text.
            psw = StringUtil.isNull(psw) ? pswDefault : psw;
            accountVO.setPassword(psw);
            accountVO.setTtlflag(new Integer(0));
            accountVO.setAccountstat(new Integer(0));
            accountVO.setFlag(new Integer(0));
            accountVO.setLoginfailnum(new Integer(0));
            accountVO.setDeltag("0");
            accountVO.setAccountttl(new Integer(0));
            accountVO.setCreatetime(importTime);
            accountVO.setCreateuser("import");

            personVO.setEmail(st.getCell(7, i).getContents());

            String seq = st.getCell(8, i).getContents();
            // As with the org level, a non-numeric sequence throws outside the try and stops the
            // import.
            if (!StringUtil.isNull(seq))
                personVO.setSequenceno(new Integer(seq));

            String sex = st.getCell(9, i).getContents();
            personVO.setSex(getSex(sex));
            personVO.setNationality(st.getCell(10, i).getContents());

            String birthday = st.getCell(11, i).getContents();
            if (!StringUtil.isNull(birthday)) {
                // A birthday must be written like 1980/05/17. The parsed time is narrowed to a
                // java.sql.Date.
                personVO.setBirthdate(
                        new Date(UtilDateTime.parseTime(birthday,
                                "yyyy/MM/dd").getTime()));
            }
            personVO.setNativePlace(st.getCell(12, i).getContents());
            personVO.setOfficetel(st.getCell(13, i).getContents());
            personVO.setMobile(st.getCell(14, i).getContents());
            personVO.setOtherinfo(st.getCell(15, i).getContents());
            try {
                personHandler.createPersonRecord(orguuid, null, null,
                        personVO, accountVO);
                list.add(accountVO.getUserid());
            } catch (Exception e) {
                errorList.add(accountVO.getUserid());
                log.error(e.getMessage(), e, module);
            }
        }
        return errorList;

    }


    /**
     * Blank text, or text that after trimming matches neither sexMap key, gives the secret gender.
     * A padded label is trimmed before the lookup, so it still maps.
     */
    private Integer getSex(String sex) {
        if (StringUtil.isNull(sex))
            return PersonConstant.USER_GENDER_SECRET;
        if (sexMap.containsKey(sex.trim()))
            return (Integer) sexMap.get(sex.trim());

        return PersonConstant.USER_GENDER_SECRET;
    }


    /**
     * Adds the code and UUID of every org whose deltag is '0' to uuidMap, skipping codes already
     * present, so codes just imported from the sheet keep their new UUIDs. Codes from the database
     * are stored untrimmed, while inportPerson looks up trimmed codes.
     */
    public void createCodeMapFromDb() throws SQLException {
        String sql = "select  orgcode, orguuid from ro_org where deltag='0'";
        Statement stm = this.conn.createStatement();
        ResultSet rs = stm.executeQuery(sql);
        while (rs.next()) {
            String code = rs.getString("ORGCODE");
            String orguuid = rs.getString("ORGUUID");
            if (!uuidMap.containsKey(code))
                uuidMap.put(code, orguuid);

        }
    }
}
