// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.dao;

import com.bralalio.j2ee.dao.dialect.DBDialect;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.DBConnectionLocator;
import com.bralalio.j2ee.services.MutiDBSupportUtil;
import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.j2ee.util.UUIDHex;
import com.bralalio.j2ee.vo.ValueObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Active record: a subclass holds bean properties whose setters call firePropertyChange, and maps them
 * to columns in setupFields (run once, before the first use). The base builds and runs the SQL on the
 * DAO's connection, with the values as parameters. A property takes part when it holds a value; an
 * update also writes NULL into the columns whose properties were set to null through their setters.
 */
public abstract class DAO {
    protected Connection _connection;
    protected String _dbtype;
    protected DBDialect _dbDialect;
    protected Log logger = LogFactory.getFactory().getInstance(getClass());

    private final List fields = new ArrayList(); // String[] {property, column}
    private final List keys = new ArrayList();
    private final Set uuidColumns = new HashSet();
    private final Set autoIncremented = new HashSet();
    private final Set modified = new HashSet();
    private final List conditions = new ArrayList(); // Object[] {property, operator, value}
    private final List orderBy = new ArrayList(); // String[] {property, "ASC"|"DESC"}
    private String tableName;
    private String whereClause;
    private boolean whereWithProperties;
    private String executedSQL;
    private boolean useScrollableResultSet = true;
    private boolean setup;

    public DAO() {
    }

    public DAO(Connection c) {
        setConnection(c);
    }

    protected abstract void setupFields() throws DAOException;

    final void ensureSetup() throws DAOException {
        if (!setup) {
            setup = true;
            setupFields();
        }
    }

    // ---- mapping

    protected void addField(String property, String column) throws DAOException {
        ensureSetup();
        fields.add(new String[] {property, column});
    }

    /** A key column, named by its column (optionally qualified) or its property. */
    protected void addKey(String columnOrProperty) throws DAOException {
        ensureSetup();
        keys.add(bare(columnOrProperty));
    }

    /** create() fills this column with a new uuid when its property holds none. */
    protected void addUUID(String column) throws DAOException {
        ensureSetup();
        uuidColumns.add(bare(column).toUpperCase());
    }

    /** The database generates this column: create() leaves it out and reads the value back. */
    protected void setAutoIncremented(String column) {
        autoIncremented.add(bare(column).toUpperCase());
    }

    protected void firePropertyChange(String prop, Object old, Object nu) {
        if (prop != null)
            modified.add(prop.toLowerCase());
    }

    protected void setUseScrollableResultSet(boolean b) throws DAOException {
        useScrollableResultSet = b;
    }

    protected void beforeCreate() {
    }

    protected void afterCreate() throws DAOException {
    }

    public void setConnection(Connection c) {
        _connection = c;
        if (c != null) {
            _dbtype = MutiDBSupportUtil.getConnectionDBType(c);
            _dbDialect = DBDialect.getDialect(c);
        }
    }

    public Connection getConnection() {
        return _connection;
    }

    public void setTableName(String t) throws DAOException {
        ensureSetup();
        tableName = t;
    }

    public String getTableName() {
        try {
            ensureSetup();
        } catch (DAOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        return tableName;
    }

    /** Raw SQL conditions that take the place of those built from the properties; null clears them. */
    public void setWhereClause(String w) {
        whereClause = w;
        whereWithProperties = false;
    }

    /** Raw SQL conditions; with andWithProps they are joined by AND to those built from the properties. */
    public void setWhereClause(String w, boolean andWithProps) throws DAOException {
        whereClause = w;
        whereWithProperties = andWithProps;
    }

    public String getWhereClause() {
        return whereClause;
    }

    public void addOrderBy(String property, boolean asc) throws DAOException {
        ensureSetup();
        orderBy.add(new String[] {property, asc ? "ASC" : "DESC"});
    }

    /** A condition on a property: ("status", "<>", 3); a null value with "=" or "<>" tests IS [NOT] NULL; ("col", "IS NOT NULL", "") ignores the value. */
    public void addCondition(String property, String op, Object value) throws DAOException {
        ensureSetup();
        conditions.add(new Object[] {property, op == null ? "=" : op.trim(), value});
    }

    /** Copies the value object's properties into this DAO's setters; with ignoreNull, null values are skipped. */
    public void setValueObject(ValueObject vo) throws DAOException {
        setValueObject(vo, false);
    }

    public void setValueObject(ValueObject vo, boolean ignoreNull) throws DAOException {
        ensureSetup();
        if (vo == null)
            return;
        Map getters = getters(vo.getClass());
        for (Iterator it = getters.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            String prop = (String) e.getKey();
            if (!hasProperty(getClass(), prop))
                continue;
            Object value;
            try {
                value = ((Method) e.getValue()).invoke(vo);
            } catch (Exception ex) {
                throw new DAOException("Cannot read " + prop + " of " + vo.getClass().getName(), ex);
            }
            if (value == null && (ignoreNull || !isField(prop)))
                continue;
            setProperty(this, prop, value);
            modified.add(prop);
        }
    }

    public String getExecutedSQL() throws DAOException {
        return executedSQL;
    }

    // ---- statements

    public void create() throws DAOException {
        ensureSetup();
        beforeCreate();
        Stmt s = new Stmt().text("INSERT INTO " + table() + " (");
        Stmt values = new Stmt().text(") VALUES (");
        String[] generated = null;
        for (Iterator it = fields.iterator(); it.hasNext();) {
            String[] f = (String[]) it.next();
            String col = bare(f[1]).toUpperCase();
            if (autoIncremented.contains(col)) {
                generated = f;
                continue;
            }
            Object v = sqlValue(f[0]);
            if (v == null && uuidColumns.contains(col)) {
                UUIDHex uuid = new UUIDHex();
                uuid.setSeparator(null);
                v = uuid.toString();
                setProperty(this, f[0], v);
            }
            if (v == null)
                continue;
            boolean first = values.params.isEmpty();
            s.text((first ? "" : ", ") + column(f[1]));
            values.text(first ? "" : ", ").value(v);
        }
        s.append(values.text(")"));
        final String[] gen = generated;
        run(s, gen == null ? null : new KeyReader() {
            public void read(ResultSet keys) throws SQLException, DAOException {
                if (keys.next())
                    setProperty(DAO.this, gen[0], keys.getObject(1));
            }
        });
        modified.clear();
        afterCreate();
    }

    public void update() throws DAOException {
        update(true);
    }

    /** By key (the key properties' values), or with false by the where clause (the key when there is none). */
    public void update(boolean byPrimaryKey) throws DAOException {
        ensureSetup();
        Stmt s = new Stmt();
        s.text("UPDATE " + table() + " SET ");
        boolean any = false;
        for (Iterator it = fields.iterator(); it.hasNext();) {
            String[] f = (String[]) it.next();
            if (byPrimaryKey && isKey(f))
                continue;
            Object v = sqlValue(f[0]);
            if (v == null && !isModified(f[0]))
                continue;
            s.text((any ? ", " : "") + column(f[1]) + " = ").value(v);
            any = true;
        }
        if (!any)
            throw new DAOException("Nothing to update in " + tableName);
        String w = getWhereClause();
        if (!byPrimaryKey && w != null && w.trim().length() > 0)
            s.text(" WHERE " + w);
        else if (!where(s, keyFields(true), false))
            throw new DAOException("No key to update " + tableName + " by");
        run(s, null);
        modified.clear();
    }

    /** Deletes by key, or by the properties that hold values when no key has one; returns the row count. */
    public int delete() throws DAOException {
        ensureSetup();
        List keyFields = keyFields(false);
        Stmt s = new Stmt().text("DELETE FROM " + table() + " ");
        if (!where(s, keyFields.isEmpty() ? valueFields() : keyFields, true))
            throw new DAOException("No condition to delete from " + tableName + " by");
        return run(s, null);
    }

    /** The first row that find() would give, as a new object of the prototype's class, or null. */
    public ValueObject getFirstLine(ValueObject proto) throws DAOException {
        Connection c = getConnection();
        List rows = query(c, proto.getClass(), false, selectAll(false), 1);
        return rows.isEmpty() ? null : (ValueObject) rows.get(0);
    }

    public List getResultList(String relName, Object arg) throws DAOException {
        throw new DAOException("No relation " + relName + " in " + getClass().getName());
    }

    public Object getSingleResult(String relName, Object arg) throws DAOException {
        throw new DAOException("No relation " + relName + " in " + getClass().getName());
    }

    // ---- used by DAOFactory

    /** The SELECT of find(): every mapped column, the conditions (unless all) and the order. */
    Stmt selectAll(boolean all) throws DAOException {
        ensureSetup();
        Stmt s = selectAllColumns();
        if (!all)
            where(s, valueFields(), true);
        for (int i = 0; i < orderBy.size(); i++) {
            String[] o = (String[]) orderBy.get(i);
            String[] f = field(o[0]);
            s.text((i == 0 ? " ORDER BY " : ", ") + (f == null ? o[0] : column(f[1])) + " " + o[1]);
        }
        return s;
    }

    Stmt selectByKey() throws DAOException {
        ensureSetup();
        Stmt s = selectAllColumns();
        List keyFields = keyFields(false);
        where(s, keyFields.isEmpty() ? valueFields() : keyFields, false);
        return s;
    }

    private Stmt selectAllColumns() throws DAOException {
        Stmt s = new Stmt().text("SELECT ");
        for (int i = 0; i < fields.size(); i++)
            s.text((i > 0 ? ", " : "") + column(((String[]) fields.get(i))[1]));
        return s.text(" FROM " + table() + " ");
    }

    Stmt deleteWhere() throws DAOException {
        ensureSetup();
        Stmt s = new Stmt().text("DELETE FROM " + table() + " ");
        where(s, valueFields(), true);
        return s;
    }

    /** Runs the statement and makes one object of rowClass per row (at most max rows when max > 0), paging when the thread asks. */
    List query(Connection c, Class rowClass, boolean rowsAreDaos, Stmt s, int max) throws DAOException {
        boolean own = c == null;
        if (own)
            c = defaultConnection();
        PageScrollParas paging = max > 0 ? null : paging();
        Statement st = null;
        ResultSet rs = null;
        List rows = new ArrayList();
        try {
            boolean scroll = paging != null && useScrollableResultSet;
            int type = scroll ? ResultSet.TYPE_SCROLL_INSENSITIVE : ResultSet.TYPE_FORWARD_ONLY;
            if (s.params.isEmpty()) {
                st = c.createStatement(type, ResultSet.CONCUR_READ_ONLY);
                rs = st.executeQuery(s.sql.toString());
            } else {
                PreparedStatement ps = c.prepareStatement(s.sql.toString(), type, ResultSet.CONCUR_READ_ONLY);
                st = ps;
                bind(ps, s.params);
                rs = ps.executeQuery();
            }
            executedSQL = s.lit.toString();
            int[] index = columnIndexes(rs.getMetaData());
            int first = 0, count = max > 0 ? max : Integer.MAX_VALUE;
            if (paging != null) {
                int per = paging.getRowCountPerPage();
                first = per > 0 ? Math.max(paging.getPageNum() - 1, 0) * per : 0;
                count = per > 0 ? per : Integer.MAX_VALUE;
                if (scroll) {
                    paging.setCounts(rs.last() ? rs.getRow() : 0);
                    if (first > 0)
                        rs.absolute(first);
                    else
                        rs.beforeFirst();
                    first = 0;
                }
            }
            int row = 0;
            while (rs.next()) {
                if (row >= first && row - first < count)
                    rows.add(toObject(rs, index, rowClass, rowsAreDaos, c));
                else if (paging == null && row - first >= count)
                    break;
                row++;
            }
            if (paging != null && !scroll)
                paging.setCounts(row);
            return rows;
        } catch (SQLException e) {
            throw new DAOException(e.getMessage() + " [" + s.lit + "]", e);
        } finally {
            close(st, rs);
            if (own)
                close(c);
        }
    }

    /** The thread's page scroll settings when they are switched on and name this DAO; they switch off once used. */
    private PageScrollParas paging() {
        Object p = SystemUtil.getCurThreadAttribute("_j2ee_pagescroll_paras");
        if (!(p instanceof PageScrollParas) || !Boolean.TRUE.equals(SystemUtil.getCurThreadAttribute("_j2ee_pagescroll_process"))
                || !((PageScrollParas) p).isPaged(this))
            return null;
        SystemUtil.setCurThreadAttribute("_j2ee_pagescroll_process", Boolean.FALSE);
        return (PageScrollParas) p;
    }

    /** For each field, the result column whose label is its column name (qualifier dropped), or 0. */
    private int[] columnIndexes(ResultSetMetaData md) throws SQLException {
        int n = md.getColumnCount();
        boolean[] used = new boolean[n + 1];
        int[] index = new int[fields.size()];
        for (int i = 0; i < fields.size(); i++) {
            String col = bare(((String[]) fields.get(i))[1]);
            for (int j = 1; j <= n; j++) {
                if (!used[j] && (col.equalsIgnoreCase(md.getColumnLabel(j)) || col.equalsIgnoreCase(md.getColumnName(j)))) {
                    index[i] = j;
                    used[j] = true;
                    break;
                }
            }
        }
        return index;
    }

    private Object toObject(ResultSet rs, int[] index, Class rowClass, boolean rowIsDao, Connection c) throws DAOException, SQLException {
        Object o;
        try {
            o = rowClass.newInstance();
        } catch (Exception e) {
            throw new DAOException("Cannot make a " + rowClass.getName() + ": " + e, e);
        }
        if (rowIsDao) {
            DAO d = (DAO) o;
            d.setConnection(_connection != null ? _connection : c);
            if (tableName != null)
                d.setTableName(tableName);
        }
        for (int i = 0; i < index.length; i++) {
            if (index[i] == 0)
                continue;
            String prop = ((String[]) fields.get(i))[0];
            if (rowIsDao || hasProperty(rowClass, prop))
                setProperty(o, prop, readValue(rs, index[i]));
        }
        if (rowIsDao)
            ((DAO) o).modified.clear();
        return o;
    }

    int run(Stmt s) throws DAOException {
        return run(s, null);
    }

    private interface KeyReader {
        void read(ResultSet keys) throws SQLException, DAOException;
    }

    private int run(Stmt s, KeyReader keyReader) throws DAOException {
        Connection c = getConnection();
        boolean own = c == null;
        if (own)
            c = defaultConnection();
        executedSQL = s.lit.toString();
        PreparedStatement ps = null;
        try {
            ps = keyReader == null ? c.prepareStatement(s.sql.toString()) : c.prepareStatement(s.sql.toString(), Statement.RETURN_GENERATED_KEYS);
            bind(ps, s.params);
            int n = ps.executeUpdate();
            if (keyReader != null) {
                ResultSet keys = ps.getGeneratedKeys();
                try {
                    keyReader.read(keys);
                } finally {
                    keys.close();
                }
            }
            logger.debug(executedSQL, getClass().getName());
            return n;
        } catch (SQLException e) {
            throw new DAOException(e.getMessage() + " [" + executedSQL + "]", e);
        } finally {
            close(ps, null);
            if (own)
                close(c);
        }
    }

    private Connection defaultConnection() throws DAOException {
        try {
            Connection c = DBConnectionLocator.getInstance().getConnection("java:comp/env/ResourceOne/DataSource");
            if (_dbtype == null) {
                _dbtype = MutiDBSupportUtil.getConnectionDBType(c);
                _dbDialect = DBDialect.getDialect(c);
            }
            return c;
        } catch (Exception e) {
            throw new DAOException("The DAO has no connection: " + e.getMessage(), e);
        }
    }

    private static void close(Statement st, ResultSet rs) {
        try {
            if (rs != null)
                rs.close();
            if (st != null)
                st.close();
        } catch (SQLException e) {
            // nothing left to do
        }
    }

    private static void close(Connection c) {
        try {
            c.close();
        } catch (SQLException e) {
            // nothing left to do
        }
    }

    // ---- SQL pieces

    /** The SQL with '?' for each value, the same SQL with the values written in, and the values. */
    final class Stmt {
        final StringBuffer sql = new StringBuffer();
        final StringBuffer lit = new StringBuffer();
        final List params = new ArrayList();

        Stmt text(String t) {
            sql.append(t);
            lit.append(t);
            return this;
        }

        Stmt value(Object v) {
            sql.append('?');
            lit.append(literal(v));
            params.add(v);
            return this;
        }

        Stmt append(Stmt o) {
            sql.append(o.sql);
            lit.append(o.lit);
            params.addAll(o.params);
            return this;
        }
    }

    /**
     * Appends the WHERE: the fields' values (and with withConditions the addCondition ones), replaced by
     * getWhereClause() when that is set, or joined with it by AND after setWhereClause(w, true).
     * Returns whether there is any condition.
     */
    private boolean where(Stmt s, List condFields, boolean withConditions) throws DAOException {
        Stmt c = new Stmt();
        int n = 0;
        for (Iterator it = condFields.iterator(); it.hasNext(); n++) {
            String[] f = (String[]) it.next();
            Object v = sqlValue(f[0]);
            c.text((n > 0 ? " AND " : "") + column(f[1]));
            if (v == null)
                c.text(" IS NULL");
            else
                c.text(" = ").value(v);
        }
        for (Iterator it = withConditions ? conditions.iterator() : new ArrayList().iterator(); it.hasNext(); n++) {
            Object[] cond = (Object[]) it.next();
            String[] f = field((String) cond[0]);
            String col = f == null ? (String) cond[0] : column(f[1]);
            String op = (String) cond[1];
            c.text((n > 0 ? " AND " : "") + col + " ");
            if (op.toUpperCase().indexOf("NULL") >= 0)
                c.text(op);
            else if (cond[2] == null)
                c.text("=".equals(op) ? "IS NULL" : "IS NOT NULL");
            else
                c.text(op + " ").value(normalize(cond[2]));
        }
        String w = getWhereClause();
        boolean hasWhere = w != null && w.trim().length() > 0;
        if (hasWhere && !whereWithProperties) {
            s.text(" WHERE " + w);
        } else if (n > 0 || hasWhere) {
            s.text(" WHERE ");
            s.append(c);
            if (hasWhere)
                s.text((n > 0 ? " AND (" : "(") + w + ")");
        }
        return n > 0 || hasWhere;
    }

    private String table() throws DAOException {
        String t = getTableName();
        if (t == null || t.length() == 0)
            throw new DAOException("No table name in " + getClass().getName());
        return t;
    }

    private String column(String col) {
        String c = bare(col);
        return "MYSQL".equals(_dbtype) ? "`" + c + "`" : c;
    }

    static String bare(String col) {
        int dot = col.lastIndexOf('.');
        return dot >= 0 ? col.substring(dot + 1) : col;
    }

    /** The field of a property (by name, case ignored), else of a column; null when neither. */
    String[] field(String name) {
        if (name == null)
            return null;
        for (Iterator it = fields.iterator(); it.hasNext();) {
            String[] f = (String[]) it.next();
            if (f[0].equalsIgnoreCase(name))
                return f;
        }
        for (Iterator it = fields.iterator(); it.hasNext();) {
            String[] f = (String[]) it.next();
            if (f[1].equalsIgnoreCase(name) || bare(f[1]).equalsIgnoreCase(bare(name)))
                return f;
        }
        return null;
    }

    private boolean isKey(String[] f) {
        for (Iterator it = keys.iterator(); it.hasNext();) {
            String k = (String) it.next();
            if (k.equalsIgnoreCase(bare(f[1])) || k.equalsIgnoreCase(f[0]))
                return true;
        }
        return false;
    }

    /** Whether addField maps the property to a column; a null in any other property of a value object is not copied. */
    private boolean isField(String prop) {
        for (Iterator it = fields.iterator(); it.hasNext();)
            if (((String[]) it.next())[0].equalsIgnoreCase(prop))
                return true;
        return false;
    }

    private boolean isModified(String prop) {
        return modified.contains(prop.toLowerCase());
    }

    /** The key fields; with all false only those that hold a value. */
    private List keyFields(boolean all) throws DAOException {
        List l = new ArrayList();
        for (Iterator it = fields.iterator(); it.hasNext();) {
            String[] f = (String[]) it.next();
            if (isKey(f) && (all || sqlValue(f[0]) != null))
                l.add(f);
        }
        return l;
    }

    /** The fields that hold a value. */
    private List valueFields() throws DAOException {
        List l = new ArrayList();
        for (Iterator it = fields.iterator(); it.hasNext();) {
            String[] f = (String[]) it.next();
            if (sqlValue(f[0]) != null)
                l.add(f);
        }
        return l;
    }

    private Object sqlValue(String prop) throws DAOException {
        return normalize(getProperty(this, prop));
    }

    /** Streams are read into bytes or text and dates become timestamps, so a value can be bound and written out. */
    private static Object normalize(Object v) throws DAOException {
        try {
            if (v instanceof InputStream) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = ((InputStream) v).read(buf)) > 0;)
                    out.write(buf, 0, n);
                return out.toByteArray();
            }
            if (v instanceof Reader) {
                StringWriter out = new StringWriter();
                char[] buf = new char[8192];
                for (int n; (n = ((Reader) v).read(buf)) > 0;)
                    out.write(buf, 0, n);
                return out.toString();
            }
        } catch (IOException e) {
            throw new DAOException(e);
        }
        if (v instanceof java.util.Date && !(v instanceof java.sql.Date) && !(v instanceof java.sql.Time) && !(v instanceof Timestamp))
            return new Timestamp(((java.util.Date) v).getTime());
        if (v instanceof Character)
            return v.toString();
        return v;
    }

    private static void bind(PreparedStatement ps, List params) throws SQLException {
        for (int i = 0; i < params.size(); i++) {
            Object v = params.get(i);
            if (v == null)
                ps.setNull(i + 1, Types.NULL);
            else if (v instanceof byte[])
                ps.setBytes(i + 1, (byte[]) v);
            else
                ps.setObject(i + 1, v);
        }
    }

    /** The value as an SQL literal, for getExecutedSQL. */
    private String literal(Object v) {
        if (v == null)
            return "NULL";
        if (v instanceof BigDecimal)
            return ((BigDecimal) v).toPlainString();
        if (v instanceof Number)
            return v.toString();
        if (v instanceof Boolean)
            return ((Boolean) v).booleanValue() ? "1" : "0";
        if (v instanceof byte[]) {
            StringBuffer sb = new StringBuffer("X'");
            byte[] b = (byte[]) v;
            for (int i = 0; i < b.length; i++)
                sb.append(Character.forDigit((b[i] >> 4) & 0xf, 16)).append(Character.forDigit(b[i] & 0xf, 16));
            return sb.append('\'').toString();
        }
        String s;
        if (v instanceof java.sql.Date)
            s = v.toString();
        else if (v instanceof java.sql.Time)
            s = v.toString();
        else if (v instanceof java.util.Date)
            s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format((java.util.Date) v);
        else
            s = v.toString();
        s = s.replace("'", "''");
        if ("MYSQL".equals(_dbtype))
            s = s.replace("\\", "\\\\");
        return "'" + s + "'";
    }

    private static Object readValue(ResultSet rs, int i) throws SQLException {
        Object v = rs.getObject(i);
        if (v instanceof java.sql.Clob) {
            java.sql.Clob c = (java.sql.Clob) v;
            return c.getSubString(1, (int) c.length());
        }
        if (v instanceof java.sql.Blob) {
            java.sql.Blob b = (java.sql.Blob) v;
            return b.getBytes(1, (int) b.length());
        }
        return v;
    }

    // ---- bean properties

    private static final Map gettersCache = new HashMap();
    private static final Map settersCache = new HashMap();

    /** Whether a method belongs to the framework rather than to the bean. */
    private static boolean framework(Method m) {
        Class d = m.getDeclaringClass();
        return d == Object.class || d == DAO.class || d == SearchDAO.class || d == ValueObject.class;
    }

    /** The bean's getters by lower-case property name. */
    static Map getters(Class c) {
        synchronized (gettersCache) {
            Map m = (Map) gettersCache.get(c);
            if (m == null) {
                m = new HashMap();
                Method[] ms = c.getMethods();
                for (int i = 0; i < ms.length; i++) {
                    Method x = ms[i];
                    String n = x.getName();
                    if (x.getParameterTypes().length != 0 || Modifier.isStatic(x.getModifiers()) || framework(x) || x.getReturnType() == void.class)
                        continue;
                    if (n.startsWith("get") && n.length() > 3)
                        m.put(n.substring(3).toLowerCase(), x);
                    else if (n.startsWith("is") && n.length() > 2 && !m.containsKey(n.substring(2).toLowerCase()))
                        m.put(n.substring(2).toLowerCase(), x);
                }
                gettersCache.put(c, m);
            }
            return m;
        }
    }

    /** The bean's one-argument setters by lower-case property name. */
    private static Map setters(Class c) {
        synchronized (settersCache) {
            Map m = (Map) settersCache.get(c);
            if (m == null) {
                m = new HashMap();
                Method[] ms = c.getMethods();
                for (int i = 0; i < ms.length; i++) {
                    Method x = ms[i];
                    String n = x.getName();
                    if (x.getParameterTypes().length == 1 && !Modifier.isStatic(x.getModifiers()) && !framework(x) && !x.isBridge()
                            && n.startsWith("set") && n.length() > 3)
                        m.put(n.substring(3).toLowerCase(), x);
                }
                settersCache.put(c, m);
            }
            return m;
        }
    }

    private static Field beanField(Class c, String prop) {
        for (; c != null && c != DAO.class && c != SearchDAO.class && c != ValueObject.class && c != Object.class; c = c.getSuperclass()) {
            Field[] fs = c.getDeclaredFields();
            for (int i = 0; i < fs.length; i++)
                if (fs[i].getName().equalsIgnoreCase(prop) && !Modifier.isStatic(fs[i].getModifiers())) {
                    fs[i].setAccessible(true);
                    return fs[i];
                }
        }
        return null;
    }

    static boolean hasProperty(Class c, String prop) {
        return setters(c).containsKey(prop.toLowerCase()) || beanField(c, prop) != null;
    }

    /** Reads a property through its getter, else straight from the field. */
    static Object getProperty(Object bean, String prop) throws DAOException {
        try {
            Method m = (Method) getters(bean.getClass()).get(prop.toLowerCase());
            if (m != null)
                return m.invoke(bean);
            Field f = beanField(bean.getClass(), prop);
            return f == null ? null : f.get(bean);
        } catch (Exception e) {
            throw new DAOException("Cannot read " + prop + " of " + bean.getClass().getName() + ": " + e, e);
        }
    }

    /** Writes a property through its setter, else straight into the field, converting the value to its type. */
    static void setProperty(Object bean, String prop, Object value) throws DAOException {
        try {
            Method m = (Method) setters(bean.getClass()).get(prop.toLowerCase());
            if (m != null) {
                Class t = m.getParameterTypes()[0];
                Object v = convert(value, t);
                if (v != null || !t.isPrimitive())
                    m.invoke(bean, new Object[] {v});
                return;
            }
            Field f = beanField(bean.getClass(), prop);
            if (f != null) {
                Object v = convert(value, f.getType());
                if (v != null || !f.getType().isPrimitive())
                    f.set(bean, v);
            }
        } catch (DAOException e) {
            throw e;
        } catch (Exception e) {
            throw new DAOException("Cannot set " + prop + " of " + bean.getClass().getName() + ": " + e, e);
        }
    }

    private static Class wrap(Class t) {
        if (!t.isPrimitive())
            return t;
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        if (t == double.class) return Double.class;
        if (t == float.class) return Float.class;
        if (t == boolean.class) return Boolean.class;
        return Character.class;
    }

    /** Converts a column value to the type of a property. */
    static Object convert(Object v, Class type) throws DAOException {
        if (v == null)
            return null;
        Class t = wrap(type);
        if (t.isInstance(v))
            return v;
        if (v instanceof InputStream || v instanceof Reader)
            v = normalize(v);
        if (t == String.class)
            return v instanceof byte[] ? new String((byte[]) v, java.nio.charset.StandardCharsets.UTF_8) : v.toString();
        if (Number.class.isAssignableFrom(t)) {
            BigDecimal n = v instanceof Boolean ? BigDecimal.valueOf(((Boolean) v).booleanValue() ? 1 : 0)
                    : v instanceof Number ? new BigDecimal(v.toString()) : new BigDecimal(v.toString().trim());
            if (t == Integer.class) return Integer.valueOf(n.intValue());
            if (t == Long.class) return Long.valueOf(n.longValue());
            if (t == Short.class) return Short.valueOf(n.shortValue());
            if (t == Byte.class) return Byte.valueOf(n.byteValue());
            if (t == Double.class) return Double.valueOf(n.doubleValue());
            if (t == Float.class) return Float.valueOf(n.floatValue());
            if (t == java.math.BigInteger.class) return n.toBigInteger();
            return n;
        }
        if (t == Boolean.class)
            return Boolean.valueOf(v instanceof Number ? ((Number) v).intValue() != 0 : "1".equals(v.toString().trim()) || "true".equalsIgnoreCase(v.toString().trim()));
        if (t == Character.class)
            return v.toString().length() > 0 ? Character.valueOf(v.toString().charAt(0)) : null;
        if (java.util.Date.class.isAssignableFrom(t)) {
            long ms;
            if (v instanceof java.util.Date)
                ms = ((java.util.Date) v).getTime();
            else if (v instanceof java.time.LocalDateTime)
                ms = Timestamp.valueOf((java.time.LocalDateTime) v).getTime();
            else if (v instanceof java.time.LocalDate)
                ms = java.sql.Date.valueOf((java.time.LocalDate) v).getTime();
            else {
                String s = v.toString().trim();
                ms = s.length() == 10 ? java.sql.Date.valueOf(s).getTime() : Timestamp.valueOf(s).getTime();
            }
            if (t == Timestamp.class) {
                Timestamp ts = new Timestamp(ms);
                if (v instanceof Timestamp)
                    ts.setNanos(((Timestamp) v).getNanos());
                return ts;
            }
            if (t == java.sql.Date.class) return new java.sql.Date(ms);
            if (t == java.sql.Time.class) return new java.sql.Time(ms);
            return new java.util.Date(ms);
        }
        if (t == byte[].class)
            return v.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        if (t == InputStream.class)
            return new java.io.ByteArrayInputStream(v instanceof byte[] ? (byte[]) v : v.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        if (t == Reader.class)
            return new java.io.StringReader(v instanceof byte[] ? new String((byte[]) v, java.nio.charset.StandardCharsets.UTF_8) : v.toString());
        return v;
    }
}
