/*
 * Before each test, puts a small tree into MariaDB: a department with a team under it, a boss in
 * the department holding its leader position, and a staff member in the team with a position grade
 * and a group. After each test the tree is removed. The tests read the tree back through
 * EntityManager and, for the thread's logged-in user, through Context. Every person and org uuid
 * starts with sdkk2 so clean can remove them by prefix, while the grade and the group are deleted
 * by their generated ids.
 */
package com.bralalio.resourceone.sdk.framework;

import static com.bralalio.resourceone.sdk.SdkTests.*;
import static org.junit.Assert.*;

import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.sdk.extension.ExtendedAttribute;
import com.bralalio.resourceone.sdk.extension.ExtendedAttributeList;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** EntityManager and Context find the persons, orgs, positions, grades, groups and leaders put in MariaDB. */
public class EntityManagerTest {
	static final String P = "sdkk2";
	static final String TOP = "0000000000000000000000000000000000000000000000000000000000000000";
	/**
	 * Generated ids of the grade and group rows; clean removes rows by person and org uuid only,
	 * so these are deleted by id after each test.
	 */
	int grade, group;

	@Before
	public void rows() throws Exception {
		start();
		clean(P);
		// org derives the level from the code length divided by four: the department's eight
		// characters give level 2 and the team's twelve give level 3, and the team's code begins
		// with the department's.
		org(P + "-dept", "sdkk2dept", TOP, "0001K201");
		org(P + "-team", "sdkk2team", P + "-dept", "0001K2010001");
		person(P + "-boss", "sdkk2boss", P + "-dept");
		person(P + "-staff", "sdkk2staff", P + "-team");
		// the leader of an org holds its position <org name>leader
		int pid = sql("INSERT INTO RO_POSITION (PCODE, PNAME, ORGUUID) VALUES ('sdkk2deptleader', 'head', ?)", P + "-dept");
		// The generated PID ties the boss to the leader position just inserted.
		sql("INSERT INTO RO_PERSON_POSITION (PID, PCODE, PERSONUUID) VALUES (?, 'sdkk2deptleader', ?)", pid, P + "-boss");
		grade = sql("INSERT INTO RO_POSITIONGRADE (PGNAME, PGCODE, GRADE, SEQUENCENO) VALUES ('sdkk2grade', 'sdkk2grade', 7, 1)");
		sql("INSERT INTO RO_PERSONPOSITIONGRADE (PGID, PERSONUUID) VALUES (?, ?)", grade, P + "-staff");
		group = sql("INSERT INTO RO_USERGROUP (GRPNAME, GRPCODE, GRPSTATE, SYSID, GRPFLAG) VALUES ('sdkk2group', 'sdkk2group', '1', -1, 0)");
		sql("INSERT INTO RO_GRPUSER (GRPID, PERSONUUID, SYSID) VALUES (?, ?, -1)", group, P + "-staff");
	}

	@After
	public void cleanUp() throws Exception {
		// Clears the thread's user set in contextAnswersForTheUserOfTheThread, so it cannot reach
		// a later test running on the same thread.
		SystemUtil.setCurThreadAttribute("_j2ee_user", null);
		clean(P);
		sql("DELETE FROM RO_POSITIONGRADE WHERE PGID = ?", grade);
		sql("DELETE FROM RO_USERGROUP WHERE GRPID = ?", group);
	}

	@Test
	public void findsWhatTheDatabaseHolds() throws Exception {
		EntityManager em = EntityManager.getInstance();
		Person staff = em.findPersonByUid("sdkk2staff");
		assertEquals(P + "-staff", staff.getUuid());
		assertEquals("sdkk2team", staff.getPrimaryOrg().getName());
		assertEquals(P + "-dept", em.findOrganizationByUuid(P + "-team").getParentOrg().getUuid());
		// The recursive search from the department finds the boss there and the staff member in
		// the team below it: 2.
		assertEquals(2, em.findPersonsRecursivelyByOrgUuid(P + "-dept").size());
		assertEquals("sdkk2grade", staff.getPositionGrade().getName());
		assertEquals("sdkk2group", ((PersonGroup) staff.getPersonGroups().get(0)).getName());
		assertEquals("head", em.findPositionByPerson(P + "-boss").getPname());

		// The team holds no leader position, so the one leader found for the staff member is the
		// department's, the boss.
		List leaders = em.findLeadersOfPerson(staff);
		assertEquals(1, leaders.size());
		assertEquals(P + "-boss", ((Person) leaders.get(0)).getUuid());
		assertEquals(P + "-boss", em.findOrgLeader(em.findOrganizationByUuid(P + "-dept")).getUuid());
	}

	@Test
	public void findsPersonsByAnExtendedAttribute() throws Exception {
		// A fixed id lets the finally block delete exactly these two rows.
		sql("INSERT INTO RO_CUSTOMFIELD (CUSTOMFIELD_ID, CUSTOMFIELD_CODE, CUSTOMFIELD_NAME, CUSTOMFIELD_TYPE) VALUES (914021, 'sdkk2badge', 'badge', '1')");
		sql("INSERT INTO RO_CUSTOMFIELD_PERSON_VALUE (CUSTOMFIELD_ID, PERSONUUID, CUSTOMFIELD_VALUE) VALUES (914021, ?, 'B-1')", P + "-staff");
		try {
			ExtendedAttribute badge = new ExtendedAttribute();
			badge.setCode("sdkk2badge");
			badge.setValue("B-1");
			Person condition = new Person();
			// The condition carries nothing but the extended attribute, so the match rests on the
			// badge value alone.
			condition.setExtendedAttributes(new ExtendedAttributeList());
			condition.getExtendedAttributes().add(badge);
			List found = EntityManager.getInstance().findPersons(condition);
			assertEquals(1, found.size());
			assertEquals(P + "-staff", ((Person) found.get(0)).getUuid());
		} finally {
			sql("DELETE FROM RO_CUSTOMFIELD_PERSON_VALUE WHERE CUSTOMFIELD_ID = 914021");
			sql("DELETE FROM RO_CUSTOMFIELD WHERE CUSTOMFIELD_ID = 914021");
		}
	}

	@Test
	public void contextAnswersForTheUserOfTheThread() throws Exception {
		UserInfo user = new UserInfo();
		user.setPersonUuid(P + "-staff");
		user.setUserID("sdkk2staff");
		user.setSysId(Integer.valueOf(1));
		// Context reads the user from this thread attribute; cleanUp clears it again.
		SystemUtil.setCurThreadAttribute("_j2ee_user", user);
		Context ctx = Context.getInstance();
		assertEquals(Integer.valueOf(1), ctx.getCurrentSubsystemId());
		assertEquals("sdkk2staff", ctx.getCurrentPerson().getLoginName());
		// The current organization is the staff member's team, found from the person uuid in
		// UserInfo.
		assertEquals("sdkk2team", ((Organization) ctx.getCurrentOrganization().get(0)).getName());
	}
}
