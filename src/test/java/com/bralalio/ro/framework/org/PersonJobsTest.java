/*
 * Tests that person, sub-account, certificate-map, position and grade handlers write and remove
 * the rows the tests then read back with one(), on top of the orgs and persons that
 * OrgJobsFixture's org() and person() create. Each test builds its own orgs by a one-letter name,
 * so the tests share no rows. The assertions expect the person made with name "p" to have user id
 * ojtp and both persons of the first test to share person code ojtcode. Deletion is checked at
 * each stage: recycle bin (DELTAG "1"), renewal (DELTAG "0") and real deletion (person row gone,
 * DELTAG "2").
 */
package com.bralalio.ro.framework.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.resourceone.common.login.LoginConstants;
import com.bralalio.ro.framework.common.encrypt.PWDCrypt;
import com.bralalio.ro.framework.connector.security.DataSecurity;
import com.bralalio.ro.framework.org.camap.handler.CAMapHandler;
import com.bralalio.ro.framework.org.camap.model.UsercaMapVO;
import com.bralalio.ro.framework.org.deletedperson.handler.DeletedPersonHandler;
import com.bralalio.ro.framework.org.deletedperson.model.RepeatPersonVO;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.org.person.handler.PersonExportHandler;
import com.bralalio.ro.framework.org.person.handler.PersonHandler;
import com.bralalio.ro.framework.org.person.handler.PersonSearchHandler;
import com.bralalio.ro.framework.org.person.model.PersonCondictionVO;
import com.bralalio.ro.framework.org.person.model.PersonExportVO;
import com.bralalio.ro.framework.org.person.model.PersonInfoOrgVO;
import com.bralalio.ro.framework.org.person.model.RoPersonVO;
import com.bralalio.ro.framework.org.person.model.RoPersonaccountVO;
import com.bralalio.ro.framework.org.personaccount.handler.PersonAccountHandler;
import com.bralalio.ro.framework.org.personaccount.model.RoAppSubaccountVO;
import com.bralalio.ro.framework.org.personaccount.model.RoSubaccountVO;
import com.bralalio.ro.framework.org.position.handler.PositionHandler;
import com.bralalio.ro.framework.org.position.model.PositionVO;
import com.bralalio.ro.framework.org.positiongrade.handler.PositiongradeHandler;
import com.bralalio.ro.framework.org.positiongrade.handler.PositiongradeSynchronizHandler;
import com.bralalio.ro.framework.org.positiongrade.model.PositiongradeVO;

import java.util.List;

import org.junit.Test;

/** Persons, sub-accounts and certificate mapping, positions and grades. */
public class PersonJobsTest extends OrgJobsFixture {
    /**
     * Application uuid under which the sub-account is created and later deleted.
     */
    static final String CONSOLE_APP = "449df8ef-f640ccf5ca-d222347e77add7e1f5b37163b1fd56a8";

    @Test
    public void personLifeFromCreationToRealDelete() throws Exception {
        // A new org for this test alone; p and twin both belong to it.
        RoOrgVO org = org("P", null);
        String p = person(org.getOrguuid(), "p", null, null), twin = person(org.getOrguuid(), "twin", null, null);
        assertEquals(org.getOrguuid(), one("SELECT ORGUUID FROM RO_ORGPERSON WHERE PERSONUUID=? AND ISBELONG='1'", p));
        // Creating a person also records a password-update time for it.
        assertTrue(one("SELECT UPDATETIME FROM RO_UPDATE_PASSWORD_TIME WHERE PERSONUUID=?", p) != null);
        // one password, two salts
        assertFalse(one("SELECT PASSWORD FROM RO_PERSONACCOUNT WHERE PERSONUUID=?", p).equals(one("SELECT PASSWORD FROM RO_PERSONACCOUNT WHERE PERSONUUID=?", twin)));
        PersonHandler handler = new PersonHandler(conn);
        // With no owner given, a user id already held by p counts as taken and the check throws
        // instead of returning true.
        try {
            handler.isUserIdExisted("ojtp", null);
            fail("a user id in use is refused");
        } catch (DAOException expected) {
        }
        // Checked on behalf of its own holder p, the same user id is not counted as taken.
        assertFalse(handler.isUserIdExisted("ojtp", p));
        try {
            // A sub-system admin's lookup with a null sub-system is refused with a DAOException,
            // not an empty result.
            handler.findLimitedPerson(p, new Integer(LoginConstants.ACCOUNT_TYPE_SYSADMIN), null, org.getOrguuid());
            fail("a sub-system admin's protected persons are not found without the sub-system");
        } catch (DAOException expected) {
        }
        RoPersonVO change = new RoPersonVO();
        change.setPersonuuid(p);
        change.setMobile("13900000000");
        handler.update(change, true);
        RoPersonaccountVO password = new RoPersonaccountVO();
        password.setPersonuuid(p);
        password.setPassword("new secret");
        // The new password is stored hashed, so it is checked with PWDCrypt.validate and not
        // compared as text.
        handler.updatePassword(password, true);
        assertTrue(PWDCrypt.validate("new secret", one("SELECT PASSWORD FROM RO_PERSONACCOUNT WHERE PERSONUUID=?", p)));
        PersonSearchHandler search = new PersonSearchHandler(conn);
        PersonCondictionVO condition = new PersonCondictionVO();
        // The condition is built from a semicolon-ended id list, so the search finds p alone, with
        // the mobile number set above.
        condition.setCondiction(search.buildCondition(p + ";"));
        List found = search.find(condition);
        assertEquals(1, found.size());
        assertEquals("13900000000", ((PersonCondictionVO) found.get(0)).getMobile());
        PersonInfoOrgVO byIds = new PersonInfoOrgVO();
        // Account status 0 and the comma-separated ids select both persons; the sort by full name
        // must keep both.
        byIds.setAccountstat(new Integer(0));
        byIds.setPersonuuids(p + "," + twin);
        assertEquals(2, handler.sort(byIds, "fullName", true).size());
        assertEquals("ojtp", ((PersonExportVO) new PersonExportHandler(conn).find(p).get(0)).getUserid());
        // delete to the recycle bin, renew, find the duplicates, delete for real
        handler.delete(new String[] {p});
        assertEquals("1", one("SELECT DELTAG FROM RO_PERSONACCOUNT WHERE PERSONUUID=?", p));
        DeletedPersonHandler deleted = new DeletedPersonHandler(conn);
        RoPersonaccountVO renew = new RoPersonaccountVO();
        renew.setPersonuuid(p);
        renew.setDeltag("0");
        // Renewing sets DELTAG back to "0" through the deleted-person handler.
        deleted.update(renew, true);
        assertEquals("0", one("SELECT DELTAG FROM RO_PERSONACCOUNT WHERE PERSONUUID=?", p));
        RepeatPersonVO repeated = new RepeatPersonVO();
        repeated.setPersoncode("ojtcode");
        // Both persons carry person code ojtcode, so the duplicates search lists two.
        assertEquals(2, deleted.find(repeated).size());
        // Real deletion removes the RO_PERSON row but keeps the account, marked with DELTAG "2".
        deleted.batchdelete(new String[] {twin});
        assertNull(one("SELECT PERSONUUID FROM RO_PERSON WHERE PERSONUUID=?", twin));
        assertEquals("2", one("SELECT DELTAG FROM RO_PERSONACCOUNT WHERE PERSONUUID=?", twin));
    }

    @Test
    public void subAccountsAndCertificateMappings() throws Exception {
        // A person in an org of its own, so the sub-account lookup below finds only its rows.
        String p = person(org("S", null).getOrguuid(), "s", null, null);
        RoSubaccountVO sub = new RoSubaccountVO();
        sub.setPersonuuid(p);
        sub.setAppuuid(CONSOLE_APP);
        sub.setSub_userid("console-user");
        sub.setPassword("console pw");
        PersonAccountHandler accounts = new PersonAccountHandler(conn);
        accounts.createAccount(sub);
        RoAppSubaccountVO query = new RoAppSubaccountVO();
        query.setPersonuuid(p);
        List list = accounts.find(query);
        assertEquals(1, list.size());
        // The sub-account password is stored reversibly: DataSecurity decrypts it back to the
        // plain text given.
        assertEquals("console pw", DataSecurity.getInstance().decrypt(((RoAppSubaccountVO) list.get(0)).getPassword()));
        // Besides that, the SIGNATURE column holds the MD5 form of the same password made by
        // PWDCrypt.
        assertEquals(new PWDCrypt("MD5").crypt("console pw"), one("SELECT SIGNATURE FROM RO_SUBACCOUNT WHERE PERSONUUID=?", p));
        // Sub-accounts are deleted by person and a list of application uuids.
        accounts.delete(p, new String[] {CONSOLE_APP});
        assertTrue(accounts.find(query).isEmpty());
        CAMapHandler ca = new CAMapHandler(conn);
        UsercaMapVO map = new UsercaMapVO();
        map.setMapuuid("ojtmap");
        map.setPersonuuid(p);
        map.setDnsc("CN=ojt s,O=test");
        ca.create(map);
        // isExists for ojts turns true once the DN mapping exists and false again after its
        // deletion below.
        assertTrue(ca.isExists("ojts"));
        // The mapping stores the MD5 of the DN string made by the handler's own md5Encrypt.
        assertEquals(ca.md5Encrypt("CN=ojt s,O=test"), one("SELECT DNMD5 FROM RO_USERCA_MAP WHERE PERSONUUID=?", p));
        ca.delete(map);
        assertFalse(ca.isExists("ojts"));
    }

    @Test
    public void positionsAndGradesWithTheRightsOfAGradesUserGroup() throws Exception {
        // Org b serves only as a target for copyPositionToAllOrgs.
        RoOrgVO a = org("Q", null), b = org("R", null);
        PositionVO position = new PositionVO();
        position.setPcode("ojtpos");
        position.setPname("ojt position");
        position.setOrguuid(a.getOrguuid());
        PositionHandler positions = new PositionHandler(conn);
        Integer pid = positions.create(position);
        // a grade whose user group (in the global system) holds a role: the rights follow the grade
        PositiongradeVO grade = new PositiongradeVO();
        grade.setPgcode("ojtgrade");
        grade.setPgname("ojt grade");
        // Creating a grade returns no id here, so the PGID is read back by its code.
        new PositiongradeHandler(conn).create(grade);
        String pgid = one("SELECT PGID FROM RO_POSITIONGRADE WHERE PGCODE='ojtgrade'");
        update("INSERT INTO RO_ROLE (ROLEID, SYSID, CNNAME, STATUS) VALUES (912, -1, 'ojt role', 1)");
        update("INSERT INTO RO_USERGROUP (GRPID, SYSID, GRPCODE, GRPNAME, CREATEDTYPE, GRPFROM) VALUES (912, -1, 'ojt', 'ojt', '1', '2')");
        // FROM_TYPE '2' ties the global group to the grade, with the grade's id as text in
        // FROM_ID.
        update("INSERT INTO RO_UGRP_UNIT (GRPID, FROM_TYPE, FROM_ID, SYSID) VALUES (912, '2', '" + pgid + "', -1)");
        update("INSERT INTO RO_GRPROLE (GRPID, ROLEID, SYSID) VALUES (912, 912, -1)");
        String p = person(a.getOrguuid(), "q", Integer.valueOf(pgid), pid);
        assertEquals(pgid, one("SELECT PGID FROM RO_PERSONPOSITIONGRADE WHERE PERSONUUID=?", p));
        assertEquals(pid, ((PositionVO) positions.findPositionsByPersonId(p).get(0)).getPid());
        String role = "SELECT ROLEID FROM RO_RIGHTSHORTCUT WHERE PERSONUUID=? AND GRPID=912";
        // Because p holds the grade, p gets the group's role 912 as a right shortcut.
        assertEquals("912", one(role, p));
        PositiongradeSynchronizHandler synchroniz = new PositiongradeSynchronizHandler(conn);
        // Taking p off the grade withdraws the shortcut; assigning p again restores it.
        synchroniz.assignPersonDelete(pgid, p);
        assertNull(one(role, p));
        synchroniz.assignPerson(pgid, p);
        assertEquals("912", one(role, p));
        try {
            // A grade still held by a person cannot be deleted, so p is taken off first.
            synchroniz.deletePositiongrade(pgid);
            fail("a grade that persons hold is not deleted");
        } catch (DAOException expected) {
        }
        synchroniz.assignPersonDelete(pgid, p);
        synchroniz.deletePositiongrade(pgid);
        assertNull(one("SELECT PGID FROM RO_POSITIONGRADE WHERE PGID=?", pgid));
        // After the copy, org b also has a position with code ojtpos.
        positions.copyPositionToAllOrgs("ojt Q");
        PositionVO copied = new PositionVO();
        copied.setOrguuid(b.getOrguuid());
        assertEquals("ojtpos", ((PositionVO) positions.find(copied).get(0)).getPcode());
        // Positions are deleted by ids given as strings.
        positions.delete(new String[] {pid.toString()});
        assertNull(one("SELECT PID FROM RO_POSITION WHERE PID=?", pid));
    }
}
