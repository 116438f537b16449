/*
 * Runs the account condition search and then turns the raw rows into display values: an expiry
 * date and a localized remaining-time label, and a lock flag once failed logins reach the
 * configured limit. find and sort build the same PersonCondictionSearchDAO from the value object,
 * and sort also adds an order clause; both then apply the same per-row pass. buildCondition turns
 * a list of uuids into an IN clause on RO_PERSON.PERSONUUID. findByPrimaryKey looks up a single
 * row. Each query method replaces the shared factory field.
 */
package com.bralalio.ro.framework.org.person.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.ro.framework.org.person.constant.PersonConstant;
import com.bralalio.ro.framework.org.person.dao.PersonCondictionSearchDAO;
import com.bralalio.ro.framework.org.person.model.PersonCondictionVO;
import com.bralalio.ro.framework.util.I18Util;

import java.sql.Connection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PersonSearchHandler {

    /**
     * Caller-supplied connection; no method here closes it.
     */
    Connection conn = null;

    /**
     * Rebuilt by every query method, so it holds only the DAO of the most recent call.
     */
    DAOFactory factory = null;

    /**
     * 构造函数
     * @param conn Connection
     */
    public PersonSearchHandler(Connection conn) {
        this.conn = conn;
    }

    /**
     * 查询账号信息
     *
     * @param personCondictionVO 帐号信息条件组合
     * @return 返回帐号信息
     * @throws DAOException 数据库访问异常
     */
    public List find(PersonCondictionVO personCondictionVO) throws DAOException, ParseException {
        PersonCondictionSearchDAO personCondictionSearchDAO = new PersonCondictionSearchDAO();

        // The value object supplies both the field filters and the separate condition string that
        // is handed to the DAO.
        personCondictionSearchDAO.setValueObject(personCondictionVO);
        personCondictionSearchDAO.setCondiction(personCondictionVO.getCondiction());
        factory = new DAOFactory(conn);
        factory.setDAO(personCondictionSearchDAO);

        // 从数据库探测帐号信息
        List result = factory.find(new PersonCondictionVO());


        // Rows are changed in place, and the same list is returned to the caller.
        Iterator i = result.iterator();
        while (i.hasNext()) {
            PersonCondictionVO personVo = (PersonCondictionVO) i.next();
            // Only rows whose ttlflag is 1 get an expiry label; other rows keep the accounttype
            // the query produced.
            int accountInt =  personVo.getTtlflag();
            if (accountInt == 1) {
                long minusMillis = 0;
                long accountttl = personVo.getAccountttl().longValue();
                // Values above 10000000 are read as eight-digit yyyyMMdd dates; smaller values,
                // including 0, fall to the else branch and are labelled expired.
                if (accountttl > 10000000) {
                    DateFormat df = new SimpleDateFormat("yyyyMMdd");
                    long currentMillis = System.currentTimeMillis();
                    // 账户有效期
                    String deadlineStr =  personVo.getAccountttl().toString();
                    // The parse yields midnight at the start of that day in the default time zone,
                    // so an account counts as expired from the start of its deadline day.
                    java.util.Date accountttldate = df.parse(deadlineStr);
                    long ttlMillis = accountttldate.getTime();
                    DateFormat pagedf = new SimpleDateFormat("yyyy-MM-dd");
                    String accdate = pagedf.format(accountttldate);
                    personVo.setAccDate(accdate);
                    minusMillis = ttlMillis - currentMillis;
                    if (minusMillis < 0) {
                        personVo.setAccounttype(I18Util.getMessage("account.out.time"));
                    } else {
                        // The int product, 86,400,000, fits in an int, so it does not overflow
                        // before being widened to long.
                        long millisPerDay = 1000*60*60*24;      // 每天的毫秒数
                        // Integer division truncates: 36 hours left gives 1, and anything under a
                        // day gives 0.
                        long minusDay = minusMillis / millisPerDay;
                        String showaccounttype = "";
                        // minusMillis is at least 0 here, so this branch is taken only when it is
                        // exactly 0.
                        if (minusMillis < 1) {
                            showaccounttype = I18Util.getMessage("account.less.day");
                        } else {
                            showaccounttype = new StringBuffer().append(I18Util.getMessage("account.less"))
                                    .append(minusDay).append(I18Util.getMessage("account.day")).toString();
                        }
                        personVo.setAccounttype(showaccounttype);
                    }
                } else {
                    personVo.setAccounttype(I18Util.getMessage("account.out.time"));
                }
               
            }
            // 登录失败次数达到上限时标记为锁定
            if (isLocked(personVo.getLoginfailnum())) {
                personVo.setAccountstat(PersonConstant.ACCOUNT_STATE_IPLOCKED);
            }
        }
        return result;
    }

    /**
     * 功能:查询同步账号使用条件
     *
     * @param condiction 以逗号或分号分隔的帐号uuid
     * @return 帐号uuid的SQL查询条件
     */
    public String buildCondition(String condiction) {
        // Null or empty input is returned unchanged rather than turned into a clause.
        if (null != condiction && !condiction.equals("")) {
            // Only one trailing comma is stripped.
            if (condiction.endsWith(",")) {
                condiction = condiction.substring(0, condiction.length() - 1);
            }
            // Semicolons are turned into commas so that both separators split the same way.
            if (condiction.indexOf(";") != -1) {
                condiction = StringUtil.replace(condiction, ";", ",");
            }
            String array[] = StringUtil.split(condiction, ",");
            condiction = "";
            if (null != array) {
                for (int i = 0; i < array.length; i++) {
                    // 转义单引号，防止SQL注入
                    condiction = condiction + "'" + StringUtil.replace(array[i], "'", "''") + "'";
                    if (i != array.length - 1) {
                        condiction = condiction + ",";
                    }
                }
            }
            // This compares references: condiction still points to the "" literal only when
            // nothing was appended, so the clause is built whenever the split gave at least one
            // element.
            if (condiction != "") {
                condiction = " RO_PERSON.PERSONUUID IN (" + condiction
                        + ")";
            }
        }

        return condiction;
    }

    /**
     * 排序显示帐号信息
     *
     * @param personCondictionVO 帐号信息条件组合
     * @param columnName 排序列名
     * @param isASC 是否升序
     * @return 返回帐号信息
     * @throws DAOException 数据库访问异常
     */
    public List sort(PersonCondictionVO personCondictionVO, String columnName, boolean isASC) throws DAOException, ParseException {
        PersonCondictionSearchDAO personCondictionSearchDAO = new PersonCondictionSearchDAO();

        personCondictionSearchDAO.setValueObject(personCondictionVO);
        personCondictionSearchDAO.setCondiction(personCondictionVO.getCondiction());

        // This order clause is the only difference from find; the row pass below copies find's, so
        // any change to the expiry or lock rules has to be made in both.
        personCondictionSearchDAO.addOrderBy(columnName, isASC);
        factory = new DAOFactory(conn);
        factory.setDAO(personCondictionSearchDAO);

        // 从数据库探测帐号信息
        List result = factory.find(new PersonCondictionVO());

        Iterator i = result.iterator();
        while (i.hasNext()) {
            PersonCondictionVO personVo = (PersonCondictionVO) i.next();
            int accountInt =  personVo.getTtlflag();
            if (accountInt == 1) {
                long minusMillis = 0;
                long accountttl = personVo.getAccountttl().longValue();
                if (accountttl > 10000000) {
                    DateFormat df = new SimpleDateFormat("yyyyMMdd");
                    long currentMillis = System.currentTimeMillis();
                    // 账户有效期
                    String deadlineStr =  personVo.getAccountttl().toString();
                    java.util.Date accountttldate = df.parse(deadlineStr);
                    long ttlMillis = accountttldate.getTime();
                    DateFormat pagedf = new SimpleDateFormat("yyyy-MM-dd");
                    String accdate = pagedf.format(accountttldate);
                    personVo.setAccDate(accdate);
                    minusMillis = ttlMillis - currentMillis;
                    if (minusMillis < 0) {
                        personVo.setAccounttype(I18Util.getMessage("account.out.time"));
                    } else {
                        long millisPerDay = 1000*60*60*24;      // 每天的毫秒数
                        long minusDay = minusMillis / millisPerDay;
                        String showaccounttype = "";
                        if (minusMillis < 1) {
                            showaccounttype = I18Util.getMessage("account.less.day");
                        } else {
                            showaccounttype = new StringBuffer().append(I18Util.getMessage("account.less"))
                                    .append(minusDay).append(I18Util.getMessage("account.day")).toString();
                        }
                        personVo.setAccounttype(showaccounttype);
                    }
                } else {
                    personVo.setAccounttype(I18Util.getMessage("account.out.time"));
                }
               
            }
            // 登录失败次数达到上限时标记为锁定
            if (isLocked(personVo.getLoginfailnum())) {
                personVo.setAccountstat(PersonConstant.ACCOUNT_STATE_IPLOCKED);
            }
        }
        return result;
    }

    /**
     *
     * <pre>
     * 功能:判断密码锁定
     * </pre>
     *
     * @param loginfailnum 登录失败次数
     * @return 是否锁定
     */
    private boolean isLocked(int loginfailnum) {

        try {
            int maxFailNum = SysConfigManager.getInstance().getLogInOutConfig().getLogInConfig().getMaxLoginFailNum();
            // Locked when the count is at or above the configured maximum: with a maximum of 5, a
            // count of 4 is not locked and 5 is locked.
            return !(loginfailnum < maxFailNum);
        } catch (Exception e) {
            // 默认设定为最大登录三次时，密码被锁
            return !(loginfailnum < 3);
        }
    }

    /**
     * 按主键查询帐号信息
     *
     * @param personCondictionVO 帐号信息查询条件
     * @return 帐号信息
     * @throws DAOException 数据库访问异常
     */
    public PersonCondictionVO findByPrimaryKey(PersonCondictionVO personCondictionVO) throws DAOException {
        PersonCondictionSearchDAO personCondictionSearchDAO = new PersonCondictionSearchDAO();
        // Unlike find and sort, no condition string is set, so the lookup depends only on the
        // value object.
        personCondictionSearchDAO.setValueObject(personCondictionVO);

        factory = new DAOFactory(conn);
        factory.setDAO(personCondictionSearchDAO);

        return (PersonCondictionVO) factory.findByPrimaryKey(new PersonCondictionVO());
    }
}
