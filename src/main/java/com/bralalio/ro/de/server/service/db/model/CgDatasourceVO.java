/*
 * Holds the settings of one data source, from connection details to pool sizes and connection-test
 * options, as a plain bean. Each private field pairs with a getter that returns it and a setter
 * that stores the argument unchanged. No method validates, converts or relates fields, so every
 * value, null included, reaches the reader exactly as it was set.
 */
package com.bralalio.ro.de.server.service.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class CgDatasourceVO extends ValueObject {

    /**
     * Fixed serialization identity: if instances are serialized, keeping this value lets older
     * serialized forms still deserialize, while changing it makes them fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7585872161092528662L;
    private String dsName;
    /**
     * Numeric fields use wrapper types, so an unset value is null; unboxing one into an int or
     * long throws NullPointerException.
     */
    private Integer dsType;
    private String dbUsername;
    private String dbPassword;
    private String dbUrl;
    private String dbClassname;
    /**
     * Kept as one string; this class does not split or parse it.
     */
    private String dbConnProp;
    /**
     * Yes/no style settings such as this one are held as String, not boolean, so any text is
     * accepted and the reader decides how to interpret it, including null.
     */
    private String dfAutoCommit;
    private String dfReadonly;
    private Integer dfTranIso;
    private String dfCatalog;
    /**
     * The four pool counts are set independently; nothing here rejects negatives or keeps minIdle
     * no larger than maxIdle or maxIdle no larger than maxActive, so a consumer has to check the
     * combination.
     */
    private Integer initSize;
    private Integer maxActive;
    private Integer maxIdle;
    private Integer minIdle;
    /**
     * Long rather than Integer, but like the other numeric fields it may be null and carries no
     * range check.
     */
    private Long maxWait;
    private String validQuery;
    private String testOnBorrow;
    private String testOnReturn;
    private String testWhileIdle;
    private Long timeBtwEvcRunsMillis;
    private Integer numTestsPerEvcRun;
    private Long minEvcIdleTimeMillis;
    private String poolPerstmts;
    private Integer maxOpenPrestmts;
    private String acsUndConnAllowed;

    public String getDsName() {
        return dsName;
    }

    /**
     * Accepts null or blank names; no uniqueness across data sources is enforced here.
     */
    public void setDsName(String _dsName) {
        this.dsName = _dsName;
    }

    public Integer getDsType() {
        return dsType;
    }

    public void setDsType(Integer _dsType) {
        this.dsType = _dsType;
    }

    public String getDbUsername() {
        return dbUsername;
    }

    public void setDbUsername(String _dbUsername) {
        this.dbUsername = _dbUsername;
    }

    public String getDbPassword() {
        return dbPassword;
    }

    public void setDbPassword(String _dbPassword) {
        this.dbPassword = _dbPassword;
    }

    public String getDbUrl() {
        return dbUrl;
    }

    public void setDbUrl(String _dbUrl) {
        this.dbUrl = _dbUrl;
    }

    public String getDbClassname() {
        return dbClassname;
    }

    public void setDbClassname(String _dbClassname) {
        this.dbClassname = _dbClassname;
    }

    public String getDbConnProp() {
        return dbConnProp;
    }

    public void setDbConnProp(String _dbConnProp) {
        this.dbConnProp = _dbConnProp;
    }

    public String getDfAutoCommit() {
        return dfAutoCommit;
    }

    public void setDfAutoCommit(String _dfAutoCommit) {
        this.dfAutoCommit = _dfAutoCommit;
    }

    public String getDfReadonly() {
        return dfReadonly;
    }

    public void setDfReadonly(String _dfReadonly) {
        this.dfReadonly = _dfReadonly;
    }

    public Integer getDfTranIso() {
        return dfTranIso;
    }

    /**
     * Takes any Integer; no check limits it to a known set of values.
     */
    public void setDfTranIso(Integer _dfTranIso) {
        this.dfTranIso = _dfTranIso;
    }

    public String getDfCatalog() {
        return dfCatalog;
    }

    public void setDfCatalog(String _dfCatalog) {
        this.dfCatalog = _dfCatalog;
    }

    public Integer getInitSize() {
        return initSize;
    }

    public void setInitSize(Integer _initSize) {
        this.initSize = _initSize;
    }

    public Integer getMaxActive() {
        return maxActive;
    }

    public void setMaxActive(Integer _maxActive) {
        this.maxActive = _maxActive;
    }

    public Integer getMaxIdle() {
        return maxIdle;
    }

    public void setMaxIdle(Integer _maxIdle) {
        this.maxIdle = _maxIdle;
    }

    public Integer getMinIdle() {
        return minIdle;
    }

    public void setMinIdle(Integer _minIdle) {
        this.minIdle = _minIdle;
    }

    public Long getMaxWait() {
        return maxWait;
    }

    public void setMaxWait(Long _maxWait) {
        this.maxWait = _maxWait;
    }

    public String getValidQuery() {
        return validQuery;
    }

    public void setValidQuery(String _validQuery) {
        this.validQuery = _validQuery;
    }

    public String getTestOnBorrow() {
        return testOnBorrow;
    }

    public void setTestOnBorrow(String _testOnBorrow) {
        this.testOnBorrow = _testOnBorrow;
    }

    public String getTestOnReturn() {
        return testOnReturn;
    }

    public void setTestOnReturn(String _testOnReturn) {
        this.testOnReturn = _testOnReturn;
    }

    public String getTestWhileIdle() {
        return testWhileIdle;
    }

    public void setTestWhileIdle(String _testWhileIdle) {
        this.testWhileIdle = _testWhileIdle;
    }

    public Long getTimeBtwEvcRunsMillis() {
        return timeBtwEvcRunsMillis;
    }

    /**
     * Stored as given; zero or negative values are not rejected here.
     */
    public void setTimeBtwEvcRunsMillis(Long _timeBtwEvcRunsMillis) {
        this.timeBtwEvcRunsMillis = _timeBtwEvcRunsMillis;
    }

    public Integer getNumTestsPerEvcRun() {
        return numTestsPerEvcRun;
    }

    public void setNumTestsPerEvcRun(Integer _numTestsPerEvcRun) {
        this.numTestsPerEvcRun = _numTestsPerEvcRun;
    }

    public Long getMinEvcIdleTimeMillis() {
        return minEvcIdleTimeMillis;
    }

    public void setMinEvcIdleTimeMillis(Long _minEvcIdleTimeMillis) {
        this.minEvcIdleTimeMillis = _minEvcIdleTimeMillis;
    }

    public String getPoolPerstmts() {
        return poolPerstmts;
    }

    public void setPoolPerstmts(String _poolPerstmts) {
        this.poolPerstmts = _poolPerstmts;
    }

    public Integer getMaxOpenPrestmts() {
        return maxOpenPrestmts;
    }

    public void setMaxOpenPrestmts(Integer _maxOpenPrestmts) {
        this.maxOpenPrestmts = _maxOpenPrestmts;
    }

    public String getAcsUndConnAllowed() {
        return acsUndConnAllowed;
    }

    /**
     * Same text-flag pattern as the other String settings: stored and returned without
     * interpretation.
     */
    public void setAcsUndConnAllowed(String _acsUndConnAllowed) {
        this.acsUndConnAllowed = _acsUndConnAllowed;
    }

}
