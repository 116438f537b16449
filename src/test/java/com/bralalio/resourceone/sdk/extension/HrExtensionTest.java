/*
 * Integration tests of the HR org and user extension managers against the database. Orgs and
 * persons are created, updated and copied, each with one custom field, and moving an org must
 * recompute the levels of its descendants. Setup inserts two custom fields with fixed ids 914061
 * and 914062 and sdkk6-prefixed codes. Cleanup removes their values, then the fields, then
 * whatever clean removes for sdkk6, then the org with code sdkk6.
 */
package com.bralalio.resourceone.sdk.extension;

import static com.bralalio.resourceone.sdk.SdkTests.*;
import static org.junit.Assert.*;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The HR synchronizers create and update orgs and persons with their custom fields. */
public class HrExtensionTest {
	/**
	 * Given as the parent uuid of the orgs these tests create at the top of their trees.
	 */
	static final String TOP = "0000000000000000000000000000000000000000000000000000000000000000";

	@Before
	public void fields() throws Exception {
		start();
		// Cleaning first avoids key clashes with the fixed field ids if an earlier run stopped
		// before its @After.
		cleanUp();
		sql("INSERT INTO RO_CUSTOMFIELD (CUSTOMFIELD_ID, CUSTOMFIELD_CODE, CUSTOMFIELD_NAME, CUSTOMFIELD_TYPE) VALUES (914061, 'sdkk6cost', 'cost centre', '2')");
		sql("INSERT INTO RO_CUSTOMFIELD (CUSTOMFIELD_ID, CUSTOMFIELD_CODE, CUSTOMFIELD_NAME, CUSTOMFIELD_TYPE) VALUES (914062, 'sdkk6badge', 'badge', '1')");
	}

	@After
	public void cleanUp() throws Exception {
		// Values go before the fields they refer to.
		sql("DELETE FROM RO_CUSTOMFIELD_ORG_VALUE WHERE CUSTOMFIELD_ID = 914061");
		sql("DELETE FROM RO_CUSTOMFIELD_PERSON_VALUE WHERE CUSTOMFIELD_ID = 914062");
		sql("DELETE FROM RO_CUSTOMFIELD WHERE CUSTOMFIELD_CODE LIKE 'sdkk6%'");
		clean("sdkk6");
		sql("DELETE FROM RO_ORG WHERE ORGCODE = 'sdkk6'");
	}

	/**
	 * Wraps one code/value pair in the list form that setExtendedAttributes takes.
	 */
	private static ExtendedAttributeList attribute(String code, String value) {
		ExtendedAttribute a = new ExtendedAttribute();
		a.setCode(code);
		a.setValue(value);
		ExtendedAttributeList list = new ExtendedAttributeList();
		list.add(a);
		return list;
	}

	@Test
	public void createsAndUpdatesOrgsAndPersons() throws Exception {
		HrOrg org = new HrOrg();
		org.setName("sdkk6dept");
		org.setOrgcode("sdkk6");
		org.setParantUuid(TOP);
		org.setExtendedAttributes(attribute("sdkk6cost", "CC-7"));
		HrOrgExtensionManager.getInstance().addHrOrg(Collections.singletonList(org));
		// The uuid is read back from the same object after addHrOrg, and every later step and
		// query relies on it.
		String orgUuid = org.getUuid();
		// The created org is also expected to have a level code beginning with 0001.
		assertEquals("sdkk6dept", value("SELECT CNNAME FROM RO_ORG WHERE ORGUUID = ? AND ORGLEVELCODE LIKE '0001%'", orgUuid));
		assertEquals("CC-7", value("SELECT CUSTOMFIELD_VALUE FROM RO_CUSTOMFIELD_ORG_VALUE WHERE ORGUUID = ?", orgUuid));

		HrPerson person = new HrPerson();
		person.setUuid("sdkk6-p");
		person.setLoginName("sdkk6p");
		person.setPassword("secret");
		person.setFullName("Hired Person");
		person.setPersoncode("sdkk6p");
		person.setEmail("sdkk6p@localhost");
		person.setOrgUUID(orgUuid);
		person.setExtendedAttributes(attribute("sdkk6badge", "B-1"));
		HrUserExtensionManager users = HrUserExtensionManager.getInstance();
		users.addHrPerson(Collections.singletonList(person));
		// Adding the person must create its account row with the login name as USERID, an ISBELONG
		// '1' link to the new org, and its custom field value.
		assertEquals("sdkk6p", value("SELECT USERID FROM RO_PERSONACCOUNT WHERE PERSONUUID = 'sdkk6-p'"));
		assertEquals(orgUuid, value("SELECT ORGUUID FROM RO_ORGPERSON WHERE PERSONUUID = 'sdkk6-p' AND ISBELONG = '1'"));
		assertEquals("B-1", value("SELECT CUSTOMFIELD_VALUE FROM RO_CUSTOMFIELD_PERSON_VALUE WHERE PERSONUUID = 'sdkk6-p'"));

		// The same org object and uuid are reused, so this is an update of the existing row; the
		// custom field must now read back as CC-8.
		org.setName("sdkk6renamed");
		org.setExtendedAttributes(attribute("sdkk6cost", "CC-8"));
		HrOrgExtensionManager.getInstance().updateHrOrg(Collections.singletonList(org));
		assertEquals("sdkk6renamed", value("SELECT CNNAME FROM RO_ORG WHERE ORGUUID = ?", orgUuid));
		assertEquals("CC-8", value("SELECT CUSTOMFIELD_VALUE FROM RO_CUSTOMFIELD_ORG_VALUE WHERE ORGUUID = ?", orgUuid));

		person.setFullName("Promoted Person");
		person.setExtendedAttributes(attribute("sdkk6badge", "B-2"));
		users.updateHrPerson(Collections.singletonList(person));
		assertEquals("Promoted Person", value("SELECT FULL_NAME FROM RO_PERSON WHERE PERSONUUID = 'sdkk6-p'"));
		assertEquals("B-2", value("SELECT CUSTOMFIELD_VALUE FROM RO_CUSTOMFIELD_PERSON_VALUE WHERE PERSONUUID = 'sdkk6-p'"));

		// The copy constructor's update must write to the same person row as the original.
		HrPerson copy = new HrPerson(person);
		copy.setFullName("Copied Person");
		copy.update();
		assertEquals("Copied Person", value("SELECT FULL_NAME FROM RO_PERSON WHERE PERSONUUID = 'sdkk6-p'"));
	}

	@Test
	public void movingAnOrgRelevelsItsWholeSubtree() throws Exception {
		// Four orgs are inserted directly: sdkk6-to and sdkk6-m, then sdkk6-c and sdkk6-g with the
		// longer level codes shown.
		org("sdkk6-to", "sdkk6to", TOP, "9961");
		org("sdkk6-m", "sdkk6m", TOP, "9962");
		org("sdkk6-c", "sdkk6c", "sdkk6-m", "99620001");
		org("sdkk6-g", "sdkk6g", "sdkk6-c", "996200010001");
		// Only uuids are set on both objects, so moveToOrg has to load the rest from the database.
		HrOrg moved = new HrOrg();
		moved.setUuid("sdkk6-m");
		HrOrg parent = new HrOrg();
		parent.setUuid("sdkk6-to");
		HrOrgExtensionManager.getInstance().moveToOrg(moved, parent);
		// Only the descendants are checked: after the move, sdkk6-c and sdkk6-g must have ORGLEVEL
		// 3 and 4.
		assertEquals(3, ((Number) value("SELECT ORGLEVEL FROM RO_ORG WHERE ORGUUID = 'sdkk6-c'")).intValue());
		assertEquals(4, ((Number) value("SELECT ORGLEVEL FROM RO_ORG WHERE ORGUUID = 'sdkk6-g'")).intValue());
	}
}
