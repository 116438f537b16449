/*
 * Maps one row of the DE_FTP_CONFIG table, which holds the host, port, user and transfer settings
 * of an FTP account, to a bean whose properties mirror its columns. Setters fire a property change
 * with the old and new value before storing. setupFields registers each property with its column,
 * names the table, marks UUID as the key and calls addUUID on it. Property names here are string
 * literals, repeated in each setter and again in setupFields.
 */
package com.bralalio.ro.de.connector.ftpimpl.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * ftp账号表
 */
public class DeFtpConfigDAO extends DAO {

    /**
     * Fields mirror the columns one to one. Every numeric field uses a wrapper type, so a null
     * column value can be held.
     */
    private String uuid;
    private String host;
    private Integer port;
    private String user;
    private String pass;
    private String workfolder;
    /**
     * passive and binary are kept as String rather than a boolean type, and this bean does no
     * parsing of them.
     */
    private String passive;
    private String binary;
    private String encoding;
    private Integer type;
    /**
     * interval and tomeout are Long, so unboxing a null read into a primitive long would throw a
     * NullPointerException.
     */
    private Long interval;
    /**
     * The name tomeout is used as it stands in the field, its accessors, its change event and its
     * column TOMEOUT.
     */
    private Long tomeout;
    private Integer bufferSize;
    private String downPath;
    /**
     * Being a Short, the stored value ranges from -32768 to 32767.
     */
    private Short downThreads;
    private String downAppend;
    /**
     * The upload path is paired with an append value, mirroring downPath and downAppend above;
     * both append values are String.
     */
    private String uploadPath;
    private String uploadAppend;
    /**
     * extend1 to extend3 map to the columns EXTEND_1 to EXTEND_3, which carry an underscore the
     * property names lack.
     */
    private String extend1;
    private String extend2;
    private String extend3;

    /**
     * 数据对象的默认构造函数。
     */
    public DeFtpConfigDAO() {
        // Builds an instance with no connection; the Connection constructor below binds one
        // through the base class.
        super();
    }

    /**
     * 返回uuid
     */
    public String getUuid() {
        // Getters return the field directly, with no default for a null column.
        return this.uuid;
    }

    /**
     * 设置uuid
     */
    public void setUuid(String _uuid) {
        // The literal "uuid" must equal the name registered in setupFields. The event fires before
        // assignment, so this.uuid still holds the old value when it is read.
        firePropertyChange("uuid", this.uuid, _uuid);
        this.uuid = _uuid;
    }

    /**
     * 返回host
     */
    public String getHost() {
        return this.host;
    }

    /**
     * 设置host
     */
    public void setHost(String _host) {
        firePropertyChange("host", this.host, _host);
        this.host = _host;
    }

    /**
     * 返回port
     */
    public Integer getPort() {
        return this.port;
    }

    /**
     * 设置port
     */
    public void setPort(Integer _port) {
        firePropertyChange("port", this.port, _port);
        this.port = _port;
    }

    /**
     * 返回user
     */
    public String getUser() {
        return this.user;
    }

    /**
     * 设置user
     */
    public void setUser(String _user) {
        firePropertyChange("user", this.user, _user);
        this.user = _user;
    }

    /**
     * 返回pass
     */
    public String getPass() {
        return this.pass;
    }

    /**
     * 设置pass
     */
    public void setPass(String _pass) {
        firePropertyChange("pass", this.pass, _pass);
        this.pass = _pass;
    }

    /**
     * 返回workfolder
     */
    public String getWorkfolder() {
        return this.workfolder;
    }

    /**
     * 设置workfolder
     */
    public void setWorkfolder(String _workfolder) {
        firePropertyChange("workfolder", this.workfolder, _workfolder);
        this.workfolder = _workfolder;
    }

    /**
     * 返回passive
     */
    public String getPassive() {
        return this.passive;
    }

    /**
     * 设置passive
     */
    public void setPassive(String _passive) {
        firePropertyChange("passive", this.passive, _passive);
        this.passive = _passive;
    }

    /**
     * 返回binary
     */
    public String getBinary() {
        return this.binary;
    }

    /**
     * 设置binary
     */
    public void setBinary(String _binary) {
        firePropertyChange("binary", this.binary, _binary);
        this.binary = _binary;
    }

    /**
     * 返回encoding
     */
    public String getEncoding() {
        return this.encoding;
    }

    /**
     * 设置encoding
     */
    public void setEncoding(String _encoding) {
        firePropertyChange("encoding", this.encoding, _encoding);
        this.encoding = _encoding;
    }

    /**
     * 返回type
     */
    public Integer getType() {
        return this.type;
    }

    /**
     * 设置type
     */
    public void setType(Integer _type) {
        // The setter accepts any Integer, including null, without a check.
        firePropertyChange("type", this.type, _type);
        this.type = _type;
    }

    /**
     * 返回interval
     */
    public Long getInterval() {
        return this.interval;
    }

    /**
     * 设置interval
     */
    public void setInterval(Long _interval) {
        firePropertyChange("interval", this.interval, _interval);
        this.interval = _interval;
    }

    /**
     * 返回tomeout
     */
    public Long getTomeout() {
        return this.tomeout;
    }

    /**
     * 设置tomeout
     */
    public void setTomeout(Long _tomeout) {
        firePropertyChange("tomeout", this.tomeout, _tomeout);
        this.tomeout = _tomeout;
    }

    /**
     * 返回bufferSize
     */
    public Integer getBufferSize() {
        return this.bufferSize;
    }

    /**
     * 设置bufferSize
     */
    public void setBufferSize(Integer _bufferSize) {
        firePropertyChange("bufferSize", this.bufferSize, _bufferSize);
        this.bufferSize = _bufferSize;
    }

    /**
     * 返回downPath
     */
    public String getDownPath() {
        return this.downPath;
    }

    /**
     * 设置downPath
     */
    public void setDownPath(String _downPath) {
        firePropertyChange("downPath", this.downPath, _downPath);
        this.downPath = _downPath;
    }

    /**
     * 返回downThreads
     */
    public Short getDownThreads() {
        return this.downThreads;
    }

    /**
     * 设置downThreads
     */
    public void setDownThreads(Short _downThreads) {
        firePropertyChange("downThreads", this.downThreads, _downThreads);
        this.downThreads = _downThreads;
    }

    /**
     * 返回downAppend
     */
    public String getDownAppend() {
        return this.downAppend;
    }

    /**
     * 设置downAppend
     */
    public void setDownAppend(String _downAppend) {
        firePropertyChange("downAppend", this.downAppend, _downAppend);
        this.downAppend = _downAppend;
    }

    /**
     * 返回uploadPath
     */
    public String getUploadPath() {
        return this.uploadPath;
    }

    /**
     * 设置uploadPath
     */
    public void setUploadPath(String _uploadPath) {
        firePropertyChange("uploadPath", this.uploadPath, _uploadPath);
        this.uploadPath = _uploadPath;
    }

    /**
     * 返回uploadAppend
     */
    public String getUploadAppend() {
        return this.uploadAppend;
    }

    /**
     * 设置uploadAppend
     */
    public void setUploadAppend(String _uploadAppend) {
        firePropertyChange("uploadAppend", this.uploadAppend, _uploadAppend);
        this.uploadAppend = _uploadAppend;
    }

    /**
     * 返回extend1
     */
    public String getExtend1() {
        return this.extend1;
    }

    /**
     * 设置extend1
     */
    public void setExtend1(String _extend1) {
        firePropertyChange("extend1", this.extend1, _extend1);
        this.extend1 = _extend1;
    }

    /**
     * 返回extend2
     */
    public String getExtend2() {
        return this.extend2;
    }

    /**
     * 设置extend2
     */
    public void setExtend2(String _extend2) {
        firePropertyChange("extend2", this.extend2, _extend2);
        this.extend2 = _extend2;
    }

    /**
     * 返回extend3
     */
    public String getExtend3() {
        return this.extend3;
    }

    /**
     * 设置extend3
     */
    public void setExtend3(String _extend3) {
        firePropertyChange("extend3", this.extend3, _extend3);
        this.extend3 = _extend3;
    }

    /**
     * 构造函数
     */
    public DeFtpConfigDAO(Connection conn) {
        // Used when the DAO should work on an existing Connection.
        super(conn);
    }

    /**
     * 初始化数据对象相关属性的
     *
     * @exception DAOException
     */
    protected void setupFields() throws DAOException {
        /**
         * 设置所有属性与数据库字段的对应关系
         */
        addField("uuid", "UUID");
        // Each pair is the property name followed by the column name. A property string here must
        // match its setter's event literal, since nothing ties them together but the text, so
        // renaming only one side would break the match.
        addField("host", "HOST");
        addField("port", "PORT");
        addField("user", "USER");
        addField("pass", "PASS");
        addField("workfolder", "WORKFOLDER");
        addField("passive", "PASSIVE");
        addField("binary", "BINARY");
        addField("encoding", "ENCODING");
        addField("type", "TYPE");
        addField("interval", "INTERVAL");
        addField("tomeout", "TOMEOUT");
        // Camel-case names become underscored columns: bufferSize becomes BUFFER_SIZE, downThreads
        // becomes DOWN_THREADS and uploadAppend becomes UPLOAD_APPEND.
        addField("bufferSize", "BUFFER_SIZE");
        addField("downPath", "DOWN_PATH");
        addField("downThreads", "DOWN_THREADS");
        addField("downAppend", "DOWN_APPEND");
        addField("uploadPath", "UPLOAD_PATH");
        addField("uploadAppend", "UPLOAD_APPEND");
        addField("extend1", "EXTEND_1");
        addField("extend2", "EXTEND_2");
        // This is the last mapping before the table name. Adding a column needs a field, a getter
        // and setter pair, and an addField line here, all using the same property text.
        addField("extend3", "EXTEND_3");
        /**
         * 设置该类对应的表名
         */
        setTableName("DE_FTP_CONFIG");
        /**
         * addKey表示表主键的字段
         */
        addKey("UUID");
        /**
         * addUUID表示自动填写UUID
         */
        addUUID("UUID");
    }
}
