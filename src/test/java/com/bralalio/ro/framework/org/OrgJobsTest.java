/*
 * Exercises the org handlers against the database behind OrgJobsFixture's conn. Each test builds
 * its own orgs and persons through the fixture's org and person helpers and reads rows back with
 * one. Handlers are made per call on the shared connection. The merge and version jobs are driven
 * by calling run on the thread objects directly, so their static status fields hold the final
 * state when run returns. The assertions fix exact shapes: JSON fragments of the tree, DELTAG "0"
 * for live and "1" for recycled orgs, and the lists the Excel importers fill and return.
 */
package com.bralalio.ro.framework.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.sdkimpl.orgversion.model.OrgVO;
import com.bralalio.ro.framework.common.encrypt.PWDCrypt;
import com.bralalio.ro.framework.customfield.Customfield;
import com.bralalio.ro.framework.customfield.constant.CustomfieldConstant;
import com.bralalio.ro.framework.customfield.handler.CustomfieldOrgHandler;
import com.bralalio.ro.framework.customfield.handler.CustomfieldPersonHandler;
import com.bralalio.ro.framework.customfield.model.CustomfieldVO;
import com.bralalio.ro.framework.customfield.model.CustomfieldValue;
import com.bralalio.ro.framework.customfield.util.CustomfieldUtil;
import com.bralalio.ro.framework.org.move.handler.OrgMoveHander;
import com.bralalio.ro.framework.org.org.constant.OrgConstant;
import com.bralalio.ro.framework.org.org.handler.OrgHandler;
import com.bralalio.ro.framework.org.org.handler.OrgSynchronizHandler;
import com.bralalio.ro.framework.org.org.handler.OrgTreeHandler;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.org.orgoperate.handler.OrgMergeThread;
import com.bralalio.ro.framework.org.orgoperate.handler.OrgOperateHandler;
import com.bralalio.ro.framework.org.orgoperate.model.OrghistoryVO;
import com.bralalio.ro.framework.org.version.handler.CreateVersionThread;
import com.bralalio.ro.framework.org.version.handler.OrgVersionHandler;
import com.bralalio.ro.framework.org.version.model.OrgVersionVO;
import com.bralalio.ro.framework.org.version.model.UserInfoVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Test;

/** Org tree and CRUD, recycle bin and history, Excel import, merge, versions, custom fields. */
public class OrgJobsTest extends OrgJobsFixture {

    @Test
    public void createdOrgsAppearInTheTreeOfTheirSystem() throws Exception {
        // A is linked to system 912 with flag 2, and the tree built for 912 is expected to show A1
        // beneath it.
        RoOrgVO a = org("A", null), a1 = org("A1", a.getOrguuid());
        update("INSERT INTO RO_SYSORG (ORGUUID, SYSID, FLAG) VALUES ('" + a.getOrguuid() + "', 912, 2)");
        String json = new OrgTreeHandler(conn).getFullPathTreeJson(new RoOrgVO(), null, 0, new Integer(912), true);
        // The expected fragment pins the JSON text exactly: A is a non-leaf node whose children
        // array starts with A1, and A1, having no children, is a leaf.
        assertTrue(json, json.contains("'id':'" + a.getOrguuid() + "','leaf': false,'cls':'rone-tree',children:[{'text':'ojt A1','id':'"
                + a1.getOrguuid() + "','leaf': true"));
        // an active top node that matches no org is left out, as if none were given
        json = new OrgTreeHandler(conn).getFullPathTreeJson(new RoOrgVO(), null, 0, new Integer(912), false);
        assertTrue(json, json.contains(a.getOrguuid()));
        assertEquals(json, new OrgTreeHandler(conn).getFullPathTreeJson(new RoOrgVO(), "ojtNoSuchOrg", 0, new Integer(912), false));
        // level codes grow by 4 digits a level, and the level is the code length / 4 - 1 (top org 0001 is 0)
        assertTrue(a1.getOrglevelcode().startsWith(a.getOrglevelcode()));
        assertEquals(a.getOrglevelcode().length() / 4 - 1, a.getOrglevel().intValue());
        // A1's code is A's code plus four more digits, so a code of 00010001 under 0001 gives 8 /
        // 4 - 1 = 1, one level below A.
        assertEquals(a.getOrglevel().intValue() + 1, a1.getOrglevel().intValue());
        OrgHandler handler = new OrgHandler(conn);
        a1.setCnname("ojt renamed");
        handler.update(a1, true);
        // A query object with only the parent set selects A's children; A1 is the only one, so
        // entry 0 of the list sorted ascending by sequenceno must carry the new name.
        RoOrgVO children = new RoOrgVO();
        children.setParentorguuid(a.getOrguuid());
        assertEquals("ojt renamed", ((RoOrgVO) handler.sort(children, "sequenceno", true).get(0)).getCnname());
    }

    @Test
    public void deletedOrgGoesToTheRecycleBinWithItsChildren() throws Exception {
        RoOrgVO a = org("D", null), a1 = org("D1", a.getOrguuid());
        // D1 gets a person and a position so the delete can be checked for reaching into them.
        person(a1.getOrguuid(), "del", null, null);
        update("INSERT INTO RO_POSITION (PCODE, ORGUUID, PNAME) VALUES ('ojtpos', '" + a1.getOrguuid() + "', 'p')");
        new OrgSynchronizHandler(conn).delete(a.getOrguuid());
        new OrgHandler(conn).delete(new String[] {a.getOrguuid()}, new Timestamp(System.currentTimeMillis()), "ojt");
        // Deleting the parent flags the child as recycled with DELTAG "1" while its row stays, but
        // the position held by the child is removed outright.
        assertEquals("1", one("SELECT DELTAG FROM RO_ORG WHERE ORGUUID=?", a1.getOrguuid()));
        assertNull(one("SELECT PID FROM RO_POSITION WHERE ORGUUID=?", a1.getOrguuid()));
        OrgOperateHandler operate = new OrgOperateHandler(conn);
        // The recycle-bin list, sorted by cnname, shows D but not D1, which went into the bin with
        // it.
        List deleted = operate.sortDeletedOrg("cnname", true);
        List names = new ArrayList();
        for (int i = 0; i < deleted.size(); i++)
            names.add(((RoOrgVO) deleted.get(i)).getCnname());
        assertTrue(names.toString(), names.contains("ojt D") && !names.contains("ojt D1"));
        // Restoring the parent from the bin brings the child back too, its DELTAG returning to
        // "0".
        operate.renewOrgSingle(a.getOrguuid());
        assertEquals("0", one("SELECT DELTAG FROM RO_ORG WHERE ORGUUID=?", a1.getOrguuid()));
        // Deleting the parent for good removes the child's row as well.
        operate.deleteOrgForeverSingle(a.getOrguuid());
        assertNull(one("SELECT ORGUUID FROM RO_ORG WHERE ORGUUID=?", a1.getOrguuid()));
        // the name-change history and its chart
        String before = operate.getChartJson();
        OrghistoryVO history = new OrghistoryVO();
        history.setOrguuid(a.getOrguuid());
        history.setOldcnname("ojt D");
        history.setCurcnname("ojt D2");
        history.setFlag(OrgConstant.ORG_UPDATE_CHANGENAME);
        // A history row flagged as a name change is stored and found again by a query on the same
        // object, which has only the org uuid, both names and the flag set.
        operate.create(history);
        assertEquals(1, operate.find(history).size());
        assertEquals(renamed(before) + 1, renamed(operate.getChartJson()));
    }

    /**
     * Reads the first number in the chart's "values" array, which the test treats as the count of
     * renames. The marker "values":[ is 10 characters, so for "values":[3,7] the rest is "3,7]"
     * and the number before the first comma is 3; the value must be followed by a comma or
     * substring throws.
     */
    private static int renamed(String chartJson) {
        String values = chartJson.substring(chartJson.indexOf("\"values\":[") + 10);
        return Integer.parseInt(values.substring(0, values.indexOf(',')));
    }

    @Test
    public void excelSheetsImportOrgsAndPersonsAndReturnTheFaultyRows() throws Exception {
        // Row 0 of each sheet is a header row, and the assertions show it is not imported.
        OrgMoveHander mover = new OrgMoveHander(conn);
        List ok = new ArrayList();
        // inportOrg returns the names of rows it could not import and adds the names of imported
        // rows to ok, in sheet order. Parents are found by code in column 3: ojtC finds ojtP from
        // the row above, while ojtX names ojtNone, which no org has, and is the one row reported.
        List failed = mover.inportOrg(sheet(new String[][] {{"code", "name", "level", "parent", "en", "contact", "memo"},
            {"ojtP", "ojt P", "", "", "P", "c", "m"}, {"ojtC", "ojt C", "", "ojtP", "C", "c", "m"},
            {"ojtX", "ojt X", "", "ojtNone", "X", "c", "m"}}), ok);
        assertEquals(Arrays.asList(new String[] {"ojt P", "ojt C"}), ok);
        assertEquals(Arrays.asList(new String[] {"ojt X"}), failed);
        String c = one("SELECT ORGUUID FROM RO_ORG WHERE ORGCODE='ojtC'");
        // The child's stored parent uuid is the uuid of the org made from the ojtP row.
        assertEquals(one("SELECT ORGUUID FROM RO_ORG WHERE ORGCODE='ojtP'"), one("SELECT PARENTORGUUID FROM RO_ORG WHERE ORGUUID=?", c));
        // ok is cleared so it holds only the person rows.
        ok.clear();
        // "ojt" followed by 300 x characters, 303 in all; new char[300] is all '\0', which replace
        // turns into 'x'.
        String tooLong = "ojt" + new String(new char[300]).replace('\0', 'x');
        // Column 0 is the org code, and the user id column names each row in both lists. The
        // second row leaves the password blank, so the "default" argument becomes its password;
        // the third row fails on its 303-character user id.
        failed = mover.inportPerson(sheet(new String[][] {{"org", "", "", "name", "code", "userid", "password", "mail", "seq", "sex"},
            {"ojtC", "", "", "ojt one", "c1", "ojtimp1", "pw1", "m@x", "1", "男"},
            {"ojtC", "", "", "ojt two", "c2", "ojtimp2", "", "m@x", "2", "女"},
            {"ojtC", "", "", "ojt bad", "c3", tooLong, "", "m@x", "3", ""}}), "default", ok);
        assertEquals(Arrays.asList(new String[] {"ojtimp1", "ojtimp2"}), ok);
        assertEquals(Arrays.asList(new String[] {tooLong}), failed);
        String p1 = one("SELECT PERSONUUID FROM RO_PERSONACCOUNT WHERE USERID='ojtimp1'");
        // Stored passwords are checked through PWDCrypt.validate, not compared as text.
        assertTrue(PWDCrypt.validate("pw1", one("SELECT PASSWORD FROM RO_PERSONACCOUNT WHERE PERSONUUID=?", p1)));
        assertTrue(PWDCrypt.validate("default", one("SELECT PASSWORD FROM RO_PERSONACCOUNT WHERE USERID='ojtimp2'")));
        // The imported person belongs to ojtC through an RO_ORGPERSON row with ISBELONG "1".
        assertEquals(c, one("SELECT ORGUUID FROM RO_ORGPERSON WHERE PERSONUUID=? AND ISBELONG='1'", p1));
        // The sex column value 男 is stored as "1".
        assertEquals("1", one("SELECT SEX FROM RO_PERSON WHERE PERSONUUID=?", p1));
    }

    /**
     * Builds an .xls workbook in memory with JXL, writes it to a byte array and reads it back, so
     * the importers get a Sheet from a parsed workbook rather than the writable one. Each row is
     * padded with empty labels to 16 columns, so a short row still has cells up to column 15.
     */
    private static Sheet sheet(String[][] rows) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        WritableWorkbook book = Workbook.createWorkbook(out);
        WritableSheet sheet = book.createSheet("import", 0);
        for (int r = 0; r < rows.length; r++)
            for (int c = 0; c < 16; c++)
                sheet.addCell(new Label(c, r, c < rows[r].length ? rows[r][c] : ""));
        book.write();
        book.close();
        return Workbook.getWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheet(0);
    }

    @Test
    public void mergeMovesOrgsAndPersonsIntoANewOrAnExistingOrg() throws Exception {
        // Four top orgs: MA with child MA1, MB, and MT as an existing merge target; MA1 and MB
        // each hold one person.
        RoOrgVO a = org("MA", null), a1 = org("MA1", a.getOrguuid()), b = org("MB", null), t = org("MT", null);
        String pa1 = person(a1.getOrguuid(), "ma1", null, null), pb = person(b.getOrguuid(), "mb", null, null);
        UserInfo user = new UserInfo();
        user.setUserID("ojtadmin");
        // The first string asks for a new org named ojt N with code ojtN. The second gives the
        // number of source orgs, each as name and uuid, then one option per source in the same
        // order: saveall for MA, savenone for MB.
        merge(user, "mergenew;ojt N;ojtN;N;;;;;;;;", "2;ojt MA;" + a.getOrguuid() + ";ojt MB;" + b.getOrguuid() + ";saveall;savenone");
        assertEquals("end", OrgMergeThread.processState);
        // The new org is created directly under OrgConstant.TOPORGUUID.
        String n = one("SELECT ORGUUID FROM RO_ORG WHERE ORGCODE='ojtN' AND PARENTORGUUID=?", OrgConstant.TOPORGUUID);
        // saveall moves MA with its subtree under N, so MA1's level code now starts with N's.
        assertEquals(n, one("SELECT PARENTORGUUID FROM RO_ORG WHERE ORGUUID=?", a.getOrguuid()));
        assertTrue(one("SELECT ORGLEVELCODE FROM RO_ORG WHERE ORGUUID=?", a1.getOrguuid())
                .startsWith(one("SELECT ORGLEVELCODE FROM RO_ORG WHERE ORGUUID=?", n)));
        // savenone leaves MB recycled with DELTAG "1", while its person is moved into N.
        assertEquals("1", one("SELECT DELTAG FROM RO_ORG WHERE ORGUUID=?", b.getOrguuid()));
        assertEquals(pb, one("SELECT PERSONUUID FROM RO_ORGPERSON WHERE ORGUUID=?", n));
        // mergeselect targets the existing org MT by uuid; with savesuborg the source MA1 is
        // recycled and its person moves to MT.
        merge(user, "mergeselect;ojt MT;" + t.getOrguuid() + ";", "1;ojt MA1;" + a1.getOrguuid() + ";savesuborg");
        assertEquals("end", OrgMergeThread.processState);
        assertEquals("1", one("SELECT DELTAG FROM RO_ORG WHERE ORGUUID=?", a1.getOrguuid()));
        assertEquals(pa1, one("SELECT PERSONUUID FROM RO_ORGPERSON WHERE ORGUUID=?", t.getOrguuid()));
        RoOrgVO c = org("MC", null);
        // The same target written without the trailing semicolon is also accepted, and saveall
        // makes MC a child of MT.
        merge(user, "mergeselect;ojt MT;" + t.getOrguuid(), "1;ojt MC;" + c.getOrguuid() + ";saveall");
        assertEquals("end", OrgMergeThread.processState);
        assertEquals(t.getOrguuid(), one("SELECT PARENTORGUUID FROM RO_ORG WHERE ORGUUID=?", c.getOrguuid()));
        // A target uuid that matches no org ends the run in the "error" state instead of "end".
        merge(user, "mergeselect;ojt none;ojtNoSuchOrg;", "1;ojt MT;" + t.getOrguuid() + ";saveall");
        assertEquals("error", OrgMergeThread.processState);
    }

    /**
     * Runs the merge on the calling thread by calling run rather than start, so
     * OrgMergeThread.processState, a static field shared by all merges, holds this merge's final
     * state when the method returns.
     */
    private static void merge(UserInfo user, String mergeinfo, String mergeorginfo) {
        OrgMergeThread merge = new OrgMergeThread();
        merge.initThread(user, mergeinfo, mergeorginfo, null);
        merge.run();
    }

    @Test
    public void versionCopiesTheLiveTablesAndIsDropped() throws Exception {
        RoOrgVO a = org("V", null);
        String p = person(a.getOrguuid(), "v", null, null);
        OrgVersionVO version = new OrgVersionVO();
        version.setVersionCode("ojtv");
        version.setVersionName("ojt version");
        OrgVersionHandler handler = new OrgVersionHandler(conn);
        // The id returned by create is put back on the VO, because the copy thread and the lookups
        // below use it.
        Integer id = handler.create(version, null);
        version.setVersionid(id);
        CreateVersionThread copy = new CreateVersionThread();
        // The copy runs on the calling thread; afterwards the static
        // CreateVersionThread.backup_status is expected to be 4.
        copy.init(new UserInfo(), version, 0);
        copy.run();
        assertEquals(4, CreateVersionThread.backup_status);
        OrgVO query = new OrgVO();
        query.setOrgcode("ojtV");
        // The version copy is queried by org code, and the org found there keeps its live uuid.
        assertEquals(a.getOrguuid(), ((OrgVO) handler.findOrgInVersion(query, id, "sequenceno", true).get(0)).getOrguuid());
        UserInfoVO users = new UserInfoVO();
        users.setOrguuid(a.getOrguuid());
        // The org's persons are found in the copy as well, with their live person uuid.
        assertEquals(p, ((UserInfoVO) handler.findUserInVersion(users, id, "fullName", true).get(0)).getPersonuuid());
        handler.delete(version);
        assertNull(one("SELECT VERSIONID FROM RO_ORG_VERSION WHERE VERSIONID=?", id));
        // The backslash makes the underscore literal in the LIKE pattern, so for id 7 only
        // RO_ORG_7 matches and not a name like RO_ORGX7; no row means the copied table was dropped
        // along with the version row.
        assertNull(one("SHOW TABLES LIKE 'RO_ORG\\_" + id + "'"));
    }

    @Test
    public void customFieldValuesOfOrgsAndPersonsAreWrittenAndReadBack() throws Exception {
        CustomfieldVO field = new CustomfieldVO();
        // Only the id 912 is set; the Customfield built from it is what the handlers use to select
        // values.
        field.setCustomfieldId(new Integer(912));
        Customfield customfield = new Customfield(field);
        Map params = new HashMap();
        // Values come from a request-style parameter map keyed customfield_912p; a String[] value
        // is stored joined with ";", so {"a","b"} reads back as "a;b".
        params.put("customfield_912p", new String[] {"a", "b"});
        params.put("orgname", "not a custom field");
        CustomfieldUtil.doCustomfieldExtValue(CustomfieldConstant.TABLE_ORG, CustomfieldConstant.DO_ADD, "ojtorg", params);
        CustomfieldOrgHandler orgs = new CustomfieldOrgHandler(conn);
        assertEquals("a;b", orgs.getCustomfieldValueByOrgUUID(customfield, "ojtorg").getRealValue());
        // On DO_UPDATE a plain String replaces the stored value rather than adding one, leaving
        // exactly one value, "c".
        params.put("customfield_912p", "c");
        CustomfieldUtil.doCustomfieldExtValue(CustomfieldConstant.TABLE_ORG, CustomfieldConstant.DO_UPDATE, "ojtorg", params);
        assertEquals(1, orgs.getCustomfieldValuesByOrgUUID(customfield, "ojtorg").size());
        assertEquals("c", orgs.getCustomfieldValueByOrgUUID(customfield, "ojtorg").getRealValue());
        CustomfieldValue value = new CustomfieldValue();
        value.setCustomfieldId(new Integer(912));
        value.setUuid("ojtperson");
        value.setRealValue("d");
        CustomfieldPersonHandler persons = new CustomfieldPersonHandler(conn);
        // Updating the same person value twice leaves only the latest text readable.
        persons.update(value, true);
        value.setRealValue("e");
        persons.update(value, true);
        assertEquals("e", persons.getCustomfieldValueByPersonUUID(customfield, "ojtperson").getRealValue());
        // DO_DELETE is called with null params and removes every value of the person.
        CustomfieldUtil.doCustomfieldExtValue(CustomfieldConstant.TABLE_PERSON, CustomfieldConstant.DO_DELETE, "ojtperson", null);
        assertTrue(persons.getCustomfieldValuesByPersonUUID(customfield, "ojtperson").isEmpty());
    }
}
