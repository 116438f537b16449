/*
 * Rebuilds the members of one user group in RO_GRPUSER from a text formula, or checks whether one
 * person satisfies it. buildWhereClause turns the formula into an SQL condition over RO_PERSON.
 * clearAndFill deletes the group's rows and then inserts every matching PERSONUUID, while
 * isPersonInFormula runs the same condition for one person id. The formula holds conditions
 * separated by '@' characters, with connector tokens between them. Each condition has
 * '|'-separated parts: text before, condition kind, an ignored operator, comma-separated values
 * and text after.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer.right;

import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.sdkimpl.extension.dao.UserGroupDAO;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * 公式引擎<br>
 * 管理用户与用户组的对应关系
 *
 */
public class FormulaEngine {
	

	// 公式
	private String formula = null;
	private Stack resultStack = new Stack();
	private Stack formulaStack = new Stack();
	private ArrayList sentences = new ArrayList();

	
	private Connection conn = null;

	
	private Integer userGroupId = null;

	/**
	 * Only stores the arguments; nothing is read until clearAndFill or isPersonInFormula runs, and
	 * buildWhereClause never uses conn.
	 */
	public FormulaEngine(Integer userGroupId, String formula, Connection conn) {
		this.conn = conn;
		this.userGroupId = userGroupId;
		this.formula = formula;
	}

	/**
	 * 清除用户组下的用户并重新填充，通过设置的用户组的公式确定填充的方法
	 * 
	 * @throws FormulaException 
	 */
	public void clearAndFill() throws FormulaException {
		try {
			// The delete runs before the empty-formula check, so a group with no formula ends up
			// with no users.
			conn.createStatement().executeUpdate(new StringBuffer().append("delete from RO_GRPUSER WHERE GRPID=").append(userGroupId).toString());
		} catch (SQLException e) {
			throw new FormulaException(e);
		}
		
		if( formula == null || formula.length() == 0 ){
			//无公式
			return;
		}		
		
		StringBuffer sb = new StringBuffer("");
		sb.append("insert into RO_GRPUSER(GRPID,PERSONUUID) ");
		// The group id is written into the SQL as literal text; PERSONUUID comes from every
		// RO_PERSON row matching the built condition.
		sb.append("select ").append(this.userGroupId);
		sb.append(",PERSONUUID FROM RO_PERSON ");
		sb.append("where ");
		sb.append(buildWhereClause());
		
		try {
			conn.createStatement().executeUpdate(sb.toString());
		} catch (SQLException e) {
			throw new FormulaException(e);
		}		
	}
	
	private String buildWhereClause(){
//		将公式拆分成一条条的语句，再由语句拼接
		StringBuffer result = new StringBuffer();
		// StringTokenizer treats each '@' as a delimiter and skips empty tokens, so '@@' acts as
		// one separator; tokens then alternate condition, connector, condition.
		StringTokenizer st = new StringTokenizer(formula,"@@");
		while( st.hasMoreElements() ){
			String tempCondition = (String)st.nextElement();
			// The added spaces make empty text before the first '|' and after the last come back
			// as one-space tokens, keeping all five parts in place: ' |person|=|a,b| ' gives ' ',
			// 'person', '=', 'a,b', ' '.
			tempCondition = new StringBuffer().append(" ").append(tempCondition).append(" ").toString();
			StringTokenizer st1 = new StringTokenizer(tempCondition,"|");
			// Five tokens are taken per pass, so each condition must split into a multiple of five
			// '|' parts or nextElement throws NoSuchElementException; the operator token is read
			// but not used.
			while( st1.hasMoreElements() ){
				String preXPath = (String)st1.nextElement();
				String conditionName = (String)st1.nextElement();
				String below = (String)st1.nextElement();
				String conditionValue = (String)st1.nextElement();
				String afterXPath = (String)st1.nextElement();
				StringTokenizer st2 = new StringTokenizer(conditionValue,",");
				
				result.append(preXPath);
				// Kinds other than the four below add only the text before and after.
				if (conditionName.equals("org")) {
					result.append(" (exists (select 1 from RO_ORGPERSON ");
					result.append(" where ");
					result.append("RO_ORGPERSON.PERSONUUID = RO_PERSON.PERSONUUID");
					result.append(" and (");
					while (st2.hasMoreElements()) {
						String value = quoteValue((String) st2.nextElement());
						result.append("RO_ORGPERSON.ORGUUID=").append(
								value).append(" or ");
					}
					// Each value ends with ' or ', and this removes just the 'or' of the last one,
					// keeping its spaces; the values part needs at least one value for this cut to
					// land on an 'or'.
					result.delete(result.length() - 3, result.length() - 1);
					result.append(")))");
					
				} else if (conditionName.equals("person")) {
					// Person ids are matched directly on RO_PERSON with no subquery; values a and
					// b give ( RO_PERSON.PERSONUUID='a' or  RO_PERSON.PERSONUUID='b'  ).
					StringBuffer sb =new StringBuffer("");
					sb.append("(");
					while (st2.hasMoreElements()) {
						String value = quoteValue((String) st2.nextElement());
						sb.append(" RO_PERSON.PERSONUUID=").append(
								value).append(" or ");
					}
					sb.delete(sb.length() - 3, sb.length() - 1);
					sb.append(")");
					
					result.append(sb).append(" ");
				} else if (conditionName.equals("position")) {
					result.append(" (exists (select 1 from RO_PERSON_POSITION ");
					result.append(" where ");
					result.append("RO_PERSON_POSITION.PERSONUUID = RO_PERSON.PERSONUUID");
					result.append(" and (");
					while (st2.hasMoreElements()) {
						// Position codes may arrive already wrapped in single quotes; codeValue
						// strips one such pair before quoting again.
						String value = codeValue((String) st2.nextElement());
						result.append("RO_PERSON_POSITION.PCODE=").append(
								value).append(" or ");
					}
					result.delete(result.length() - 3, result.length() - 1);
					result.append(")))");
				} else if (conditionName.equals("positionGrade")) {
					result.append(" (exists (select 1 from RO_PERSONPOSITIONGRADE ");
					result.append(" where ");
					result.append("RO_PERSONPOSITIONGRADE.PERSONUUID = RO_PERSON.PERSONUUID");
					result.append(" and (");
					while (st2.hasMoreElements()) {
						// Grade ids go into the SQL unquoted, after numericValue has checked that
						// they parse as numbers.
						String value = numericValue((String) st2.nextElement());
						result.append("RO_PERSONPOSITIONGRADE.PGID=").append(
								value).append(" or ");
					}
					result.delete(result.length() - 3, result.length() - 1);
					result.append(")))");
				} 
				result.append(afterXPath);
			}
			// The token after a condition is the connector, such as or, written between the
			// conditions with a space on each side.
			if( st.hasMoreElements() ){
				result.append(" ").append((String)st.nextElement()).append(" ");
			}
		}
		return result.toString();
	}
	
	public boolean isPersonInFormula(String personId) throws FormulaException {
		//如果无公式暂定是不行
		if( formula == null || formula.length() == 0 ){
			// With no formula the answer is false, without touching the database.
			return false;
		}
		
		StringBuffer sb = new StringBuffer("");
		sb.append("select 1 FROM RO_PERSON ");
		sb.append("where PERSONUUID=? and ( ");
		// The built condition is wrapped in parentheses so its own or terms cannot escape the
		// PERSONUUID=? restriction.
		sb.append(buildWhereClause()).append(" )");
		try {
			PreparedStatement ps = conn.prepareStatement(sb.toString());
			ps.setString(1, personId);
			ResultSet rs = ps.executeQuery();
			if (rs.next() == false ) {
				return false;
			} else {
				return true;
			}
		} catch (SQLException e) {
			throw new FormulaException(e);
		}
	}
	
	/**
	 * Returns null for no formula; otherwise rejoins conditions and connectors with no spaces
	 * added, each condition passed through getPureCondition, which returns it unchanged.
	 */
	private String getPureFormula(){
		if( formula == null || formula.length() == 0 ){
			return null;
		}
		StringBuffer result = new StringBuffer();
		StringTokenizer st = new StringTokenizer(formula,"@@");
		while( st.hasMoreElements() ){
			String tempCondition = getPureCondition((String)st.nextElement());
			result.append(tempCondition);
			
			if( st.hasMoreElements() ){
				result.append((String)st.nextElement());
			}
		}
		return result.toString();
	}
	
	private String getPureCondition(String _condition){
		return _condition;
	}

	private static String quoteValue(String value) {
		// Doubles each single quote and wraps the value in quotes, so O'Neil becomes 'O''Neil'.
		return new StringBuffer().append("'").append(value.replaceAll("'", "''")).append("'").toString();
	}

	private static String codeValue(String value) {
		// Strips one pair of surrounding quotes only when both ends have one: 'P01' becomes P01
		// and then 'P01' again through quoteValue.
		if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'"))
			value = value.substring(1, value.length() - 1);
		return quoteValue(value);
	}

	private static String numericValue(String value) {
		// Parses the trimmed value only to check it, throwing NumberFormatException otherwise; the
		// untrimmed string is returned, so ' 5' comes back as ' 5'.
		new BigDecimal(value.trim());
		return value;
	}

	/**
	 * Loads user group 2 through DAOFactory, takes its formula and rebuilds its members.
	 */
	public static void testClearAndFill() throws Exception{
		Connection conn = FormulaEngine.getConnection();
		DAOFactory df = new DAOFactory(conn);
		UserGroupDAO ugd = new UserGroupDAO();
		ugd.setGroupId(new Integer(2));
		df.setDAO(ugd);
		UserGroupDAO ugd1 = (UserGroupDAO)df.findByPrimaryKey();
		
		FormulaEngine engine = new FormulaEngine(new Integer(2), ugd1.getFormula(), conn);
		engine.clearAndFill();
	}
	
	/**
	 * Same steps as testClearAndFill, ending in clearAndFill rather than a membership check.
	 */
	public static void testIsInGroup() throws Exception{
		Connection conn = FormulaEngine.getConnection();
		DAOFactory df = new DAOFactory(conn);
		UserGroupDAO ugd = new UserGroupDAO();
		ugd.setGroupId(new Integer(2));
		df.setDAO(ugd);
		UserGroupDAO ugd1 = (UserGroupDAO)df.findByPrimaryKey();
		
		FormulaEngine engine = new FormulaEngine(new Integer(2), ugd1.getFormula(), conn);
		engine.clearAndFill();
	}
	
	/**
	 * Checks person id 222 against group 2's formula and discards the result.
	 */
	public static void testIsInPerson() throws Exception{
		Connection conn = FormulaEngine.getConnection();
		DAOFactory df = new DAOFactory(conn);
		UserGroupDAO ugd = new UserGroupDAO();
		ugd.setGroupId(new Integer(2));
		df.setDAO(ugd);
		UserGroupDAO ugd1 = (UserGroupDAO)df.findByPrimaryKey();
		
		FormulaEngine engine = new FormulaEngine(new Integer(2), ugd1.getFormula(), conn);
		engine.isPersonInFormula("222");
	}
	
	public static void main(String[] args) throws Exception {
		// A null connection is enough here, since buildWhereClause only reads the formula.
		FormulaEngine engine = new FormulaEngine(new Integer(21),"|person|=|1e678e8b-1018a16af2c-fbae402534d30a12ebdd8049c56747d3,4fffa18-102aaeed561-495347edeaa4a43df66d7b813ab71e14|@@or@@|org|=|1e678e8b-10189fcec72-fbae402534d30a12ebdd8049c56747d3,1e678e8b-10189fcec72-fbae402534d30a12ebdd8049c56747d3|",null);
		System.out.println(engine.buildWhereClause());
	}
	
	/**
	 * Loads the DB2 JDBC driver by class name and opens a fixed local connection.
	 */
	private static Connection getConnection() throws Exception{
		Class.forName("COM.ibm.db2.jdbc.app.DB2Driver");
		return DriverManager.getConnection("jdbc:db2:LOCALRO","Administrator","<password>");
	}
}
