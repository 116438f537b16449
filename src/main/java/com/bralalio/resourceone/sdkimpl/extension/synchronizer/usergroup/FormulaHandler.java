/*
 * Turns a text formula of bracketed conditions over orgs, persons, positions and position grades
 * into an alternating list of Condition and Operator parts, and writes such a list back as text.
 * Parsing splits the text on "@@" into condition and operator tokens. It then splits each
 * condition on "|" into left brackets, type, operator, object list and right brackets, and
 * resolves the object list against database tables through the shared Connection. The parts list
 * is the state that the row editing methods change and that buildFormulaFromParts reads. The
 * formula text is separate state, which check() tests for matching brackets.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup;

import com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup.formula.Condition;
import com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup.formula.InvalidFormatException;
import com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup.formula.ObjectCollection;
import com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup.formula.Operator;
import com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup.formula.OrgCollection;
import com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup.formula.Part;
import com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup.formula.PersonCollection;
import com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup.formula.PositionCollection;
import com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup.formula.PositionGradeCollection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

public class FormulaHandler {
	/**
	 * Holds Condition and Operator objects in alternation, starting with a Condition;
	 * buildFormulaFromParts casts even positions to Condition and odd ones to Operator, and the
	 * row editing methods rely on the same layout.
	 */
	private ArrayList parts = new ArrayList();
	/**
	 * Last text given to setFormulaAndParse or check(String), or produced by
	 * buildFormulaFromParts; the no-argument check() reads only this field.
	 */
	private String formula = null;

	/**
	 * StringTokenizer treats each character of a delimiter string as a delimiter and drops empty
	 * tokens, so any run of '@' separates tokens when parsing, while buildFormulaFromParts writes
	 * exactly "@@".
	 */
	public static final String LINEDELIM = "@@";
	/**
	 * Separates the five fields of a condition; two in a row give no empty token, so the fields
	 * after them shift left.
	 */
	public static final String CONDITIONDELIM = "|";
	/**
	 * Separates values within an object list; a comma inside a quoted value still splits it.
	 */
	public static final String OBJECTDELIM = ",";

	/**
	 * Matched against the condition's type field with equals, so case and surrounding spaces must
	 * match exactly.
	 */
	public static final String OBJECTTYPE_ORG = "org";
	public static final String OBJECTTYPE_PERSON = "person";
	public static final String OBJECTTYPE_POSITIONGRADE = "positionGrade";
	public static final String OBJECTTYPE_POSITION = "position";

	public static final String OPERATOR_IN = "in";
	public static final String OPERATOR_EQUALS = "=";
	public static final String OPERATOR_AND = "and";
	public static final String OPERATOR_OR = "or";
	public static final String OPERATOR_NOT = "not";

	/**
	 * Used only by the four collection lookups; this class never closes it.
	 */
	private Connection conn = null;

	public FormulaHandler(Connection conn) {
		this.conn = conn;
	}

	public void addPart(Part part) {
		parts.add(part);
	}

	public ArrayList getParts() {
		return parts;
	}

	/**
	 * 将表达式文长串进行逐点解析
	 * 
	 * @throws InvalidFormatException
	 *             Bad format
	 */

	public void setFormulaAndParse(String formula) throws InvalidFormatException {

		// The text is stored before the empty check, so null or empty clears the formula but
		// leaves parts as they are; parsed parts are appended to any already held.
		this.formula = formula;

		if (formula == null || formula.length() == 0) {
			return;
		}

		parseFormula();
	}

	private void parseFormula() throws InvalidFormatException {
		// For "(|org|in|'a'| @@and@@ |person|=|'p1'|)" the tokens are a condition, "and", and
		// another condition, added in that order.
		StringTokenizer st = new StringTokenizer(formula, LINEDELIM);
		// 用@@分割字符串
		while (st.hasMoreElements()) {
			String condition = (String) st.nextElement();

			// Lookup failures surface as InvalidFormatException wrapping the HandlerException; a
			// condition with fewer than five fields makes StringTokenizer throw
			// NoSuchElementException instead, which is not caught here.
			try {
				parts.add(parseCondition(condition));
			} catch (HandlerException he) {
				throw new InvalidFormatException(he);
			}

			// Each condition may be followed by one operator token; a formula ending in an
			// operator leaves it as the last part.
			if (st.hasMoreElements()) // 操作符
			{
				parts.add(parseOperator((String) st.nextElement()));
			}
		}

		// Bracket matching is tested on the whole text only after every condition has been
		// resolved and added to parts.
		if (!check()) {

			throw new InvalidFormatException("Bad format!");
		}
	}

	private Condition parseCondition(String conditionStr) throws HandlerException {
		// The added spaces keep an empty first or last field from being dropped: "|org|in|'a'|"
		// becomes " |org|in|'a'| ", giving " ", "org", "in", "'a'" and " ", so the bracket fields
		// may hold a lone space.
		StringTokenizer st = new StringTokenizer(" " + conditionStr + " ",
				CONDITIONDELIM);

		String leftBrackets = (String) st.nextElement();
		String type = (String) st.nextElement();
		String operator = (String) st.nextElement();

		ObjectCollection objectCollection = null;

		String objectCollectionStr = (String) st.nextElement();

		String rightBrackets = (String) st.nextElement();

		// An unknown type yields a null collection, and the Condition is still built.
		objectCollection = parseObjectCollection(type, objectCollectionStr);

		return new Condition(leftBrackets, type, operator, objectCollection,
				rightBrackets);
	}

	/**
	 * 
	 * @param type
	 * @param objectCollectionStr
	 *            不带括号，以","分割
	 */
	private ObjectCollection parseObjectCollection(String type,
			String objectCollectionStr) throws HandlerException {

		if (type.equals(OBJECTTYPE_ORG)) {
			return parseOrgCollection(objectCollectionStr);

		}

		else if (type.equals(OBJECTTYPE_PERSON)) {
			return parsePersonCollection(objectCollectionStr);
		}

		else if (type.equals(OBJECTTYPE_POSITION)) {
			return parsePositionCollection(objectCollectionStr);
		}

		else if (type.equals(OBJECTTYPE_POSITIONGRADE)) {
			return parsePositionGradeCollection(objectCollectionStr);
		}

		return null;
	}

	private PersonCollection parsePersonCollection(String objectCollectionStr)
			throws HandlerException {
		Statement stmt = null;
		ResultSet rs = null;

		PersonCollection pc = new PersonCollection();

		// Values may be quoted or bare; literalValue strips the quotes and surrounding spaces.
		StringTokenizer st = new StringTokenizer(objectCollectionStr, OBJECTDELIM);

		StringBuffer where = new StringBuffer("");
		while (st.hasMoreElements()) {
			// quotes are doubled so a value cannot end the SQL literal
			where.append("PERSONUUID='")
					.append(literalValue((String) st.nextElement()).replace("'", "''"))
					.append("' or ");
		}

		// Removes " or" from the trailing "' or ", leaving one space: "PERSONUUID='a' or " becomes
		// "PERSONUUID='a' ". An empty object list leaves nothing after "where", which is not valid
		// SQL, so the query fails as a HandlerException.
		if (where.length() > 0)
			where.delete(where.length() - 4, where.length() - 1);

		StringBuffer sql = new StringBuffer(
				"select PERSONUUID,CNNAME from RO_PERSON where ");

		sql.append(where.toString());

		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql.toString());

			// Only ids found in RO_PERSON are added, in the order the database returns them; ids
			// with no row drop out silently.
			while (rs.next()) {
				pc.addPerson(rs.getString("PERSONUUID"), rs
						.getString("CNNAME"));
			}
		} catch (SQLException re) {
			throw new HandlerException(re);
		} finally {
			// Closing runs whether or not the query failed; a close failure is wrapped in
			// HandlerException too.
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
			} catch (SQLException se) {
				throw new HandlerException(se);
			}
		}
		return pc;
	}

	/**
	 * Same steps as parsePersonCollection, against RO_ORG by ORGUUID.
	 */
	private OrgCollection parseOrgCollection(String objectCollectionStr) throws HandlerException {
		Statement stmt = null;
		ResultSet rs = null;

		OrgCollection oc = new OrgCollection();

		StringTokenizer st = new StringTokenizer(objectCollectionStr, OBJECTDELIM);

		StringBuffer where = new StringBuffer("");
		while (st.hasMoreElements()) {
			// quotes are doubled so a value cannot end the SQL literal
			where.append("ORGUUID='")
					.append(literalValue((String) st.nextElement()).replace("'", "''"))
					.append("' or ");
		}

		if (where.length() > 0)
			where.delete(where.length() - 4, where.length() - 1);

		StringBuffer sql = new StringBuffer(
				"select ORGUUID,CNNAME from RO_ORG where ");

		sql.append(where.toString());

		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql.toString());

			// Unknown ids drop out here as with persons.
			while (rs.next()) {
				oc.addOrg(rs.getString("ORGUUID"), rs.getString("CNNAME"));
			}

		} catch (SQLException re) {
			throw new HandlerException(re);
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
			} catch (SQLException se) {
				throw new HandlerException(se);
			}
		}
		return oc;
	}

	private PositionGradeCollection parsePositionGradeCollection(String objectCollectionStr)
			throws HandlerException {
		PreparedStatement stmt = null;
		ResultSet rs = null;

		PositionGradeCollection pgc = new PositionGradeCollection();

		StringTokenizer st = new StringTokenizer(objectCollectionStr, OBJECTDELIM);

		ArrayList ids = new ArrayList();
		StringBuffer where = new StringBuffer("");
		while (st.hasMoreElements()) {
			// Ids are trimmed but not unquoted, so "'3'" is rejected; buildPositionGradeCollection
			// writes them bare to match.
			String id = ((String) st.nextElement()).trim();
			if (!isInteger(id))
				throw new HandlerException("Bad format!");
			// ids keeps the order of the "?" placeholders so the loop below binds each id to its
			// own parameter, starting at index 1.
			ids.add(Integer.valueOf(id));
			where.append("PGID=?").append(" or ");
		}

		if (where.length() > 0)
			where.delete(where.length() - 4, where.length() - 1);

		StringBuffer sql = new StringBuffer(
				"select PGID,PGNAME from RO_POSITIONGRADE where ");

		sql.append(where.toString());

		try {
			stmt = conn.prepareStatement(sql.toString());
			for (int i = 0; i < ids.size(); i++) {
				stmt.setInt(i + 1, ((Integer) ids.get(i)).intValue());
			}
			rs = stmt.executeQuery();

			while (rs.next()) {
				// Grades are keyed by Integer id, matching the values bound above.
				pgc.addPositionGrade(new Integer(rs.getInt("PGID")), rs
						.getString("PGNAME"));
			}

		} catch (SQLException re) {
			throw new HandlerException(re);
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
			} catch (SQLException se) {
				throw new HandlerException(se);
			}
		}
		return pgc;
	}

	private PositionCollection parsePositionCollection(String objectCollectionStr)
			throws HandlerException {
		PreparedStatement stmt = null;
		ResultSet rs = null;

		PositionCollection pc = new PositionCollection();

		StringTokenizer st = new StringTokenizer(objectCollectionStr, OBJECTDELIM);

		ArrayList codes = new ArrayList();
		StringBuffer where = new StringBuffer("");
		while (st.hasMoreElements()) {
			// Codes are unquoted by literalValue and bound as parameters, so embedded quotes need
			// no doubling here.
			codes.add(literalValue((String) st.nextElement()));
			where.append("PCODE=?").append(" or ");
		}

		if (where.length() > 0)
			where.delete(where.length() - 4, where.length() - 1);

		StringBuffer sql = new StringBuffer(
				"select PCODE,PNAME from RO_POSITION where ");

		sql.append(where.toString());

		try {
			// With no codes the statement ends in "where " and preparing or running it fails as
			// HandlerException.
			stmt = conn.prepareStatement(sql.toString());
			for (int i = 0; i < codes.size(); i++) {
				stmt.setString(i + 1, (String) codes.get(i));
			}
			rs = stmt.executeQuery();

			while (rs.next()) {
				pc.addPosition(rs.getString("PCODE"), rs.getString("PNAME"));
			}

		} catch (SQLException re) {
			throw new HandlerException(re);
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
			} catch (SQLException se) {
				throw new HandlerException(se);
			}
		}
		return pc;
	}

	/**
	 * The operator text is kept as given and not compared with the OPERATOR_ constants.
	 */
	private Operator parseOperator(String operatorStr) {
		return new Operator(operatorStr);
	}

	/**
	 * Trims the token and strips one pair of enclosing single quotes, turning doubled quotes
	 * inside back into single ones: " 'O''Neil' " gives "O'Neil". A bare token or a lone "'" comes
	 * back only trimmed.
	 */
	private String literalValue(String token) {
		String trimmed = token.trim();
		if (trimmed.length() >= 2 && trimmed.startsWith("'") && trimmed.endsWith("'")) {
			return trimmed.substring(1, trimmed.length() - 1).replace("''", "'");
		}
		return trimmed;
	}

	/**
	 * Replaces the stored formula and tests only its brackets; parts is not touched.
	 */
	public void check(String formula) throws InvalidFormatException {
		this.formula = formula;
		if (!check()) {
			
			throw new InvalidFormatException("Bad Format!");
			
		}
	}

	/**
	 * Integer.valueOf rejects non-numeric text and values outside int range such as "2147483648",
	 * and the exception becomes false.
	 */
	private boolean isInteger(String str) {
		try {
			Integer i = Integer.valueOf(str);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 进行括号配比验证
	 */
	public boolean check() {

		// Null counts as balanced, as does text with neither bracket.
		if (formula == null)
			return true;

		int openNum = 0;
		int closeNum = 0;
		StringBuffer buf = new StringBuffer(formula);

		int openPos = -1;
		int closePos = -1;

		openPos = buf.toString().indexOf("(");
		// The search for ")" starts at index 1, so a ")" in the first position is not seen;
		// brackets inside object values are counted like any other.
		closePos = buf.toString().indexOf(")", 1);

		if (openPos < 0 && closePos < 0)
			return true;

		// Walks the "(" characters in order, moving closePos along with them; once no "(" is left,
		// remaining opens each take the next ")", and the text passes only if one open remains and
		// no ")" follows. For "((a))": the second "(" raises openNum to 2, the ")" at 4 brings it
		// back to 1, and no ")" follows, so true.
		while (openPos >= 0) {
			openNum++;
			if (closePos < 0) {
				return false;
			}

			openPos = buf.toString().indexOf("(", openPos + 1);

			if (openPos < 0) {
				while ((openNum > 1)
						&& (buf.toString().indexOf(")", closePos + 1) >= 0)) {
					openNum--;
					closePos = buf.toString().indexOf(")", closePos + 1);
				}
				if (openNum == 1) {
					int nextClosePos = buf.toString().indexOf(")", closePos + 1);
					if (nextClosePos < 0)
						return true;
				}

				return false;
			}

			// 第一处括号
			if (openPos < closePos) {
				// A "(" before the current ")" is nested; closePos becomes the first ")" after
				// that "(".
				closePos = buf.toString().indexOf(")", openPos + 1);
			}

			// 之后括号出现
			else {
				// A "(" after the current ")" means that ")" closed the previous group, so
				// closePos moves on and the count drops; "(a)(b)" passes this way.
				closePos = buf.toString().indexOf(")", closePos + 1);
				openNum--;
			}

		}

		// Reached only when there is no "(", so any ")" found means unbalanced text.
		if (closePos > -1)
			return false;

		return true;
	}

	/**
	 * Empty list: only a blank condition is added and i is ignored. Otherwise the first i parts
	 * are copied, then a blank condition and an "and" operator, then the rest: [C0, and, C1] with
	 * i = 2 gives [C0, and, blank, and, C1]. An even i keeps the alternation; i beyond the list
	 * size makes it.next() throw NoSuchElementException.
	 */
	public void insertBlankRow(Integer i) {
		if (parts.size() == 0) {
			// A blank row has empty brackets, type org, "and" as its condition operator and a null
			// collection, which buildOrgCollection writes as an empty list.
			Condition blank = new Condition("", OBJECTTYPE_ORG, OPERATOR_AND,
					null, "");

			parts.add(blank);

			return;
		}

		ArrayList newParts = new ArrayList();
		Iterator it = parts.iterator();

		for (int j = 0; j < i.intValue(); j++) {
			newParts.add(it.next());
		}

		Condition blank = new Condition("", OBJECTTYPE_ORG, OPERATOR_AND,
				null, "");

		newParts.add(blank);

		newParts.add(new Operator(OPERATOR_AND));

		while (it.hasNext())
			newParts.add(it.next());

		parts = newParts;
	}

	/**
	 * Copies i + 1 parts, then an "and" operator and a blank condition, then the rest: [C0, and,
	 * C1] with i = 2 gives [C0, and, C1, and, blank], and i = 0 puts the blank after C0.
	 */
	public void appendBlankRow(Integer i) {
		if (parts.size() == 0) {
			Condition blank = new Condition("", OBJECTTYPE_ORG, OPERATOR_AND,
					null, "");

			parts.add(blank);

			return;
		}

		ArrayList newParts = new ArrayList();
		Iterator it = parts.iterator();

		for (int j = 0; j < i.intValue() + 1; j++) {
			newParts.add(it.next());
		}

		newParts.add(new Operator(OPERATOR_AND));

		Condition blank = new Condition("", OBJECTTYPE_ORG, OPERATOR_AND,
				null, "");
		newParts.add(blank);

		while (it.hasNext())
			newParts.add(it.next());

		parts = newParts;
	}

	/**
	 * For i above 0 removes the operator before position i and then the condition that slid into
	 * its place: [C0, and, C1] with i = 2 gives [C0]. For i of 0 only the first part is removed.
	 */
	public void delete(Integer i) {

		if (parts == null)
			return;

		if (i.intValue() != 0) {
			parts.remove(i.intValue() - 1);
			parts.remove(i.intValue() - 1);
		} else {
			parts.remove(i.intValue());
		}
	}

	public String getFormula() {
		return formula;
	}

	/**
	 * 由parts生成formula
	 */
	public String buildFormulaFromParts() {
		ArrayList pts = getParts();
		if (pts == null) {
			return null;
		}

		StringBuffer sb = new StringBuffer("");
		Iterator it = pts.iterator();

		// Even positions are cast to Condition and odd ones to Operator, so a list out of
		// alternation throws ClassCastException; parts are joined with "@@".
		while (it.hasNext()) {
			sb.append(buildCondition((Condition) it.next())).append(LINEDELIM);

			if (it.hasNext()) {
				sb.append(buildOperator((Operator) it.next())).append(LINEDELIM);
			}
		}

		// The trailing "@@" is removed; an empty part list gives an empty formula.
		if (sb.length() > 0)
			sb.delete(sb.length() - LINEDELIM.length(), sb.length());
		// The built text replaces the stored formula, so check() afterwards tests it.
		formula = sb.toString();
		return formula;
	}

	private String buildCondition(Condition con) {
		StringBuffer sb = new StringBuffer("");
		String lb = con.getLeftBrackets();
		// A null bracket is written as a space; a non-null one is trimmed, so "" writes nothing
		// and parseCondition's padding restores the field on re-parse.
		if (lb != null) {
			sb.append(lb.trim());
		} else {
			sb.append(" ");
		}

		sb.append(CONDITIONDELIM);

		String type = con.getType();
		sb.append(type.trim());
		sb.append(CONDITIONDELIM);

		sb.append(con.getOperator().trim());
		sb.append(CONDITIONDELIM);

		ObjectCollection oc = con.getObjectCollection();
		// For an unknown type nothing is written between the delimiters, giving "||", which yields
		// no token for that field when parsed.
		if (type.equals(OBJECTTYPE_ORG)) {
			sb
					.append(buildOrgCollection((OrgCollection) oc));

		}

		else if (type.equals(OBJECTTYPE_PERSON)) {
			sb
					.append(buildPersonCollection((PersonCollection) oc));
		}

		else if (type.equals(OBJECTTYPE_POSITION)) {
			sb
					.append(buildPositionCollection((PositionCollection) oc));
		}

		else if (type.equals(OBJECTTYPE_POSITIONGRADE)) {
			sb
					.append(buildPositionGradeCollection((PositionGradeCollection) oc));
		}

		sb.append(CONDITIONDELIM);

		String rb = con.getRightBrackets();
		if (rb != null) {
			sb.append(rb.trim());
		} else {
			sb.append(" ");
		}

		return sb.toString();
	}

	private String buildOrgCollection(OrgCollection oc) {
		StringBuffer sb = new StringBuffer("");
		// Only this builder accepts a null collection, which blank rows carry; the others call
		// their collection directly.
		ArrayList orgUuids = oc == null ? null : oc.getOrgUuids();

		if (orgUuids == null)
			return "";

		Iterator it = orgUuids.iterator();
		if (it.hasNext()) {
			// Each id is wrapped in single quotes, so [a, b] becomes "'a','b'", which literalValue
			// unwraps on parse.
			sb.append("'").append((String) it.next()).append("'");
		}

		while (it.hasNext()) {
			sb.append(OBJECTDELIM).append("'").append((String) it.next())
					.append("'");
		}
		return sb.toString();
	}

	private String buildPersonCollection(PersonCollection pc) {
		StringBuffer sb = new StringBuffer("");

		ArrayList personUuids = pc.getPersonUuids();

		if (personUuids == null)
			return "";

		Iterator it = personUuids.iterator();

		if (it.hasNext()) {
			sb.append("'").append((String) it.next()).append("'");
		}

		while (it.hasNext()) {
			sb.append(OBJECTDELIM).append("'").append((String) it.next())
					.append("'");
		}
		return sb.toString();
	}

	private String buildPositionCollection(PositionCollection pc) {
		StringBuffer sb = new StringBuffer("");
		ArrayList positionCodes = pc.getPositionCodes();

		if (positionCodes == null)
			return "";

		Iterator it = positionCodes.iterator();
		if (it.hasNext()) {
			sb.append("'").append((String) it.next()).append("'");
		}

		while (it.hasNext()) {
			sb.append(OBJECTDELIM).append("'").append((String) it.next())
					.append("'");
		}
		return sb.toString();
	}

	private String buildPositionGradeCollection(PositionGradeCollection pgc) {
		StringBuffer sb = new StringBuffer("");
		ArrayList positionGradeIds = pgc.getPositionGradeIds();

		if (positionGradeIds == null)
			return "";

		Iterator it = positionGradeIds.iterator();
		if (it.hasNext()) {
			// Grade ids are written bare because parsePositionGradeCollection rejects quoted ones.
			sb.append(it.next().toString());
		}

		while (it.hasNext()) {
			sb.append(OBJECTDELIM).append(it.next().toString());
		}
		return sb.toString();
	}

	/**
	 * Returns the stored operator text unchanged, e.g. "and".
	 */
	private String buildOperator(Operator oc) {
		return oc.getOperator();
	}

	public static void main(String[] args) throws Exception {
		// A null connection is accepted; only the collection lookups use conn.
		FormulaHandler fh = new FormulaHandler(null);
	}
}
