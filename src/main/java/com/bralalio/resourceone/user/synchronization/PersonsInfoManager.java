/*
 * Turns a person and account bean pair into a small XML document, parses such documents back into
 * PersonInfo objects, and applies them to the database. write and read mirror each other through
 * reflection: write emits one element per getter value, and read feeds each element to the setter
 * of the same name, converting Integer and Timestamp values from text. The add, update and delete
 * methods choose the action themselves; the operation attribute does not. Each parses the stream,
 * works through every entry on the given connection, and commits once at the end.
 */
package com.bralalio.resourceone.user.synchronization;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.resourceone.common.login.dao.PersonAccountDAO;
import com.bralalio.resourceone.sdkimpl.extension.dao.PersonDAO;
import com.bralalio.resourceone.sdkimpl.extension.dao.PersonOrgDAO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * 人员信息同步：人员与账号以XML（persons/person[@operation]，子元素 person、account，其下每个
 * 属性一个元素）传递，并写入数据库。
 * The stream returned by CreateTempData can be read more than once: every reader starts again
 * from its beginning.
 */
public class PersonsInfoManager {
    private static final String ROOT = "persons";
    private static final String ITEM = "person";
    /**
     * This has the same name as ITEM. item.element only looks at direct children, so the entry
     * element and its person child do not get mixed up.
     */
    private static final String PERSON = "person";
    private static final String ACCOUNT = "account";
    private static final String OPERATION = "operation";
    private static final String ENCODING = "UTF-8";

    /**
     * 生成一条人员信息的同步数据
     */
    public static InputStream CreateTempData(PersonDAO person, PersonAccountDAO account,
            String operation) throws IOException {
        Document doc = DocumentHelper.createDocument();
        // Each document holds exactly one entry, so parsing this output gives a one-element list.
        Element item = doc.addElement(ROOT).addElement(ITEM);
        item.addAttribute(OPERATION, operation);
        // Both beans must be non-null, because write starts with bean.getClass().
        write(item.addElement(PERSON), person);
        write(item.addElement(ACCOUNT), account);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XMLWriter writer = new XMLWriter(out, OutputFormat.createCompactFormat());
        writer.write(doc);
        // Closing flushes the writer's buffered text into out. Without it, toByteArray could
        // return an incomplete document.
        writer.close();
        // A ByteArrayInputStream supports mark, and its mark starts at position 0, so a later
        // reset goes back to the first byte.
        return new ByteArrayInputStream(out.toByteArray());
    }

    /**
     * 解析同步数据，返回 PersonInfo 列表
     */
    public static List parsePersonInfo(InputStream in) throws DocumentException, IOException {
        // For a ByteArrayInputStream, reset goes back to the mark, position 0 unless mark was
        // called. A stream without mark support is read from wherever it currently is.
        if (in.markSupported()) {
            in.reset();
        }
        Document doc = new SAXReader().read(in);
        List result = new ArrayList();
        for (Iterator it = doc.getRootElement().elements(ITEM).iterator(); it.hasNext();) {
            Element item = (Element) it.next();
            PersonDAO person = new PersonDAO();
            read(item.element(PERSON), person);
            PersonAccountDAO account = new PersonAccountDAO();
            read(item.element(ACCOUNT), account);
            // If the operation attribute is missing, the entry gets a null operation.
            result.add(new PersonInfo(person, account, item.attributeValue(OPERATION)));
        }
        return result;
    }

    /**
     * 同步到数据库的处理类
     */
    public static PersonsInfoManager getSyncClass() {
        return new PersonsInfoManager();
    }

    /**
     * 新增人员、账号及所属组织
     */
    public void addPerson(InputStream in, Connection conn) throws DocumentException, IOException,
            DAOException, SQLException {
        for (Iterator it = parsePersonInfo(in).iterator(); it.hasNext();) {
            PersonInfo info = (PersonInfo) it.next();
            // The connection is set on each DAO before it is used, so all rows go through the same
            // connection and transaction.
            info.getPerson().setConnection(conn);
            info.getPerson().create();
            info.getAccount().setConnection(conn);
            info.getAccount().create();
            // A person-org link is created only when the person has an orguuid, and it is marked
            // as the person's own org with isBelong "1".
            if (info.getPerson().getOrguuid() != null) {
                PersonOrgDAO orgperson = orgPerson(info, conn);
                orgperson.setIsBelong("1");
                orgperson.create();
            }
        }
        commit(conn);
    }

    /**
     * 修改人员及账号
     */
    public void updatePerson(InputStream in, Connection conn) throws DocumentException,
            IOException, DAOException, SQLException {
        for (Iterator it = parsePersonInfo(in).iterator(); it.hasNext();) {
            PersonInfo info = (PersonInfo) it.next();
            info.getPerson().setConnection(conn);
            info.getPerson().update(true);
            info.getAccount().setConnection(conn);
            info.getAccount().update(true);
        }
        commit(conn);
    }

    /**
     * 删除人员、账号及所属组织关系
     */
    public void deletePerson(InputStream in, Connection conn) throws DocumentException,
            IOException, DAOException, SQLException {
        for (Iterator it = parsePersonInfo(in).iterator(); it.hasNext();) {
            PersonInfo info = (PersonInfo) it.next();
            // Rows that refer to the person, first the org link and then the account, are removed
            // before the person row itself.
            if (info.getPerson().getOrguuid() != null) {
                orgPerson(info, conn).delete();
            }
            info.getAccount().setConnection(conn);
            info.getAccount().delete();
            info.getPerson().setConnection(conn);
            info.getPerson().delete();
        }
        commit(conn);
    }

    private static PersonOrgDAO orgPerson(PersonInfo info, Connection conn) {
        PersonOrgDAO orgperson = new PersonOrgDAO();
        orgperson.setConnection(conn);
        orgperson.setOrguuid(info.getPerson().getOrguuid());
        orgperson.setPersonuuid(info.getPerson().getPersonuuid());
        return orgperson;
    }

    private static void commit(Connection conn) throws SQLException {
        // With auto-commit on, each DAO call already took effect on its own. With it off, one
        // commit covers all entries, so a failure partway leaves the earlier entries uncommitted
        // on the connection.
        if (!conn.getAutoCommit()) {
            conn.commit();
        }
    }

    /**
     * One child element per String, Integer or Timestamp property declared by the bean's class;
     * null values are left out.
     */
    private static void write(Element el, Object bean) throws IOException {
        // getDeclaredMethods returns only the bean's own class's methods, not inherited getters,
        // in no fixed order. read does not depend on that order.
        Method[] methods = bean.getClass().getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            Method m = methods[i];
            if (!m.getName().startsWith("get") || m.getParameterTypes().length != 0
                    || !isValueType(m.getReturnType())) {
                continue;
            }
            try {
                Object value = m.invoke(bean, new Object[0]);
                if (value != null) {
                    // The element is named after the getter minus "get", keeping its case;
                    // getOrguuid becomes "Orguuid". read then looks for "set" + "Orguuid".
                    el.addElement(m.getName().substring(3)).setText(value.toString());
                }
            } catch (Exception e) {
                throw new IOException(m.getName() + ":" + e);
            }
        }
    }

    private static void read(Element el, Object bean) throws IOException {
        if (el == null) {
            return;
        }
        Method[] methods = bean.getClass().getDeclaredMethods();
        for (Iterator it = el.elements().iterator(); it.hasNext();) {
            Element prop = (Element) it.next();
            for (int i = 0; i < methods.length; i++) {
                Method m = methods[i];
                Class[] types = m.getParameterTypes();
                if (!m.getName().equals("set" + prop.getName()) || types.length != 1
                        || !isValueType(types[0])) {
                    continue;
                }
                String text = prop.getText();
                Object value = text;
                if (types[0] == Integer.class) {
                    // Integer.valueOf is called outside the try, so text that is not an integer
                    // throws NumberFormatException rather than IOException.
                    value = Integer.valueOf(text);
                } else if (types[0] == Timestamp.class) {
                    // Timestamp.valueOf accepts the format that Timestamp.toString produced in
                    // write, so the value round-trips.
                    value = Timestamp.valueOf(text);
                }
                try {
                    m.invoke(bean, new Object[] {value});
                } catch (Exception e) {
                    throw new IOException(m.getName() + ":" + e);
                }
            }
        }
    }

    /**
     * Only these three types are written or read. Primitive or other-typed properties are skipped
     * in both directions.
     */
    private static boolean isValueType(Class type) {
        return type == String.class || type == Integer.class || type == Timestamp.class;
    }
}
