/*
 * Builds one org version for each test. It inserts a row in RO_ORG_VERSION, creates that version's
 * own copies of the org tables with the program's script and the generated version id, and puts
 * one org holding one person into those copies. The test reads them through OrgVersionManager at a
 * time just before the version's creation time. Afterwards the drop script removes the copied
 * tables and the version row is deleted.
 */
package com.bralalio.resourceone.sdk.orgversion;

import static com.bralalio.resourceone.sdk.SdkTests.*;
import static org.junit.Assert.*;

import com.bralalio.resourceone.sdk.extension.HrOrg;
import com.bralalio.resourceone.sdk.extension.HrPerson;
import com.bralalio.resourceone.sdk.framework.Person;

import java.io.InputStream;
import java.sql.Timestamp;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A version's copies of the org tables, read through OrgVersionManager. */
public class OrgVersionManagerTest {
	/**
	 * One day before the version's CREATETIME; the far-off times keep other versions out of the
	 * range queried.
	 */
	static final Timestamp BEFORE = Timestamp.valueOf("2198-12-31 00:00:00");
	int version;

	@Before
	public void version() throws Exception {
		start();
		// The generated VERSIONID names the version's tables, as in RO_ORG_ followed by the id.
		version = sql("INSERT INTO RO_ORG_VERSION (VERSION_CODE, VERSION_NAME, CREATETIME) VALUES ('sdkk5', 'sdkk5', '2199-01-01 00:00:00')");
		script("OrgVisonScriptCreate.vm");
		sql("INSERT INTO RO_ORG_" + version + " (ORGUUID, CNNAME, ORGCODE, PARENTORGUUID, STATUS, DELTAG) VALUES ('sdkk5-org', 'sdkk5old', 'k5', '-1', 0, '0')");
		sql("INSERT INTO RO_PERSON_" + version + " (PERSONUUID, CNNAME, FULL_NAME, SEQUENCENO) VALUES ('sdkk5-p', 'sdkk5p', 'Former Clerk', 1)");
		sql("INSERT INTO RO_PERSONACCOUNT_" + version + " (PERSONUUID, USERID, ACCOUNTSTAT, FLAG, TTLFLAG, DELTAG) VALUES ('sdkk5-p', 'sdkk5p', 0, 0, 1, '0')");
		sql("INSERT INTO RO_ORGPERSON_" + version + " (ORGUUID, PERSONUUID, ISBELONG) VALUES ('sdkk5-org', 'sdkk5-p', '1')");
	}

	@After
	public void drop() throws Exception {
		script("OrgVersionDrop.vm");
		sql("DELETE FROM RO_ORG_VERSION WHERE VERSIONID = ?", version);
	}

	/** The program's own script of a version's tables, for this version. */
	private void script(String name) throws Exception {
		InputStream in = getClass().getResourceAsStream("/template/script/orgversion/" + name);
		// Lines starting with ## are blanked in multiline mode before the text is split into
		// statements.
		String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll("(?m)^##.*$", "");
		// The ${versionid} placeholder is replaced as plain text, and splitting on semicolons
		// requires that no statement contains one.
		String[] statements = text.replace("${versionid}", String.valueOf(version)).split(";");
		for (int i = 0; i < statements.length; i++)
			if (statements[i].trim().length() > 0)
				sql(statements[i]);
	}

	@Test
	public void readsOrgsAndPersonsOfAVersion() throws Exception {
		OrgVersionManager manager = OrgVersionManager.getInstance();
		// At BEFORE, the lookup answers this version, whose creation time comes one day later.
		OrgVersion found = manager.getOrgVersion(BEFORE);
		assertEquals(Integer.valueOf(version), found.getVersionid());
		// The range from BEFORE to one day after the creation time holds this version alone.
		assertEquals(1, manager.getOrgVersions(BEFORE, Timestamp.valueOf("2199-01-02 00:00:00")).size());

		HrOrg org = new HrOrg();
		org.setUuid("sdkk5-org");
		HistoryOrg old = manager.getHistoryOrg(org, BEFORE);
		assertEquals("sdkk5old", old.getName());
		List persons = old.getPersons();
		// The person comes from the version's copy of the org-person table, not from the current
		// RO_ORGPERSON.
		assertEquals("sdkk5-p", ((Person) persons.get(0)).getUuid());

		HrPerson person = new HrPerson();
		person.setUuid("sdkk5-p");
		assertEquals("Former Clerk", manager.getHistoryPerson(person, BEFORE).getFullName());
	}
}
