/*
 * Carries one person's organization link, profile and login-account data as a flat set of fields,
 * each read and written through a getter and setter pair. The setters only assign, with no
 * validation, conversion or change notification, so any value, null included, is kept exactly as
 * passed. Nothing in the class ties one field to another, so callers fill whichever fields they
 * need in any order. toJson and toString both render every field in declaration order: the first
 * as one brace-wrapped line of single-quoted pairs, the second as one name = value line per field.
 */
package com.bralalio.resourceone.sdkimpl.orgversion.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * @classname OrgUserInfoVO 
 */
public class OrgUserInfoVO extends ValueObject{
    
    /** 组织uuid */
    private String orguuid;

    /** 所属部门 */
    private String isbelong;

    /** 全名 */
    private String fullName;

    /** 别名 */
    private String aliasname;

    /** 人员代码 */
    private String personcode;

    /** 姓 */
    private String firstname;

    /** 名 */
    private String lastname;

    /** 证券号 */
    private String idnum;

    /** 证件类型 */
    private String cardtypeid;

    /** 性别0：男；1：女 */
    private Integer sex;

    /** 民族 */
    private String nationality;

    /** 出生年月 */
    private Date birthdate;

    /** 籍贯 */
    private String nativePlace;

    /** 婚姻状况 */
    private String marriageid;

    /** 家庭电话 */
    private String hometel;

    /** 办公电话 */
    private String officetel;

    /** 家庭传真 */
    private String homefax;

    /** 办公传真 */
    private String officefax;

    /** 移动电话 */
    private String mobile;

    /** 家庭主页 */
    private String homepage;

    /** 电子邮箱 */
    private String email;

    /** msn/QQ */
    private String msnQq;

    /** 国籍 */
    private String countryid;

    /** 省、直辖市 */
    private String provinceid;

    /** 城市 */
    private String cityid;

    /** 联系地址 */
    private String connectaddr;

    /** 邮政编码 */
    private String zip;

    /** 学历 */
    private String eduid;

    /** 学位 */
    private String degreeid;

    /** 职务 */
    private String position;

    /** 职务等级 */
    private String positiongrade;

    /** 政治面貌 */
    private String politicalid;

    /** 其他信息 */
    private String otherinfo;

    /** 序号 */
    private Integer sequenceno;

    /** 工作内容 */
    private String job;

    /** 签名档 */
    private InputStream signature;

    /** 自定义字段一 */
    private String personext1;

    /** 自定义字段二 */
    private String personext2;

    /** 更新时间 */
    private Timestamp updatetime;

    /** 更新人 */
    private String updateuser;

    /** 创建时间 */
    private Timestamp createtime;

    /** 创建人 */
    private String createuser;

    /** 用户uuid */
    private String personuuid;

    /** 用户数据库中标识：0-userid是都可以登陆（默认）。1――userid为空时可用usercode登陆;2――users表无记录 */
    private Integer flag;

    /** 用户账户ID */
    private String userid;

    /** 用户密码 */
    private String password;

    /** 账户状态（0：正常、1：用户帐号锁定、2：密码到期锁定） */
    private Integer accountstat;

    /** 登陆失败次数（登陆成功后清零） */
    private Integer loginfailnum;

    /** 用户最后一次登陆IP */
    private String lastloginip;

    /** 最后一次登陆时间 */
    private Timestamp lastlogindate;

    /** 密码问题 */
    private String passquestion;

    /** 密码问题答案 */
    private String passanswer;

    /** 有效期标志(0：永久,1:非永久) */
    private Integer ttlflag;

    /** 有效天数 */
    private Integer accountttl;

    /** 删除标志(1:正常 ，0：删除) */
    private String deltag;


    /**
     * 设置组织uuid
     * @param _orguuid
     */
    public void setOrguuid(String _orguuid){
        // The value is stored as passed, with no trimming, format check or change event. An empty
        // string and null are both kept, and toJson shows them as '' and 'null'.
        this.orguuid = _orguuid;
    }

    /**
     * 获取 组织uuid
     */
    public String getOrguuid(){
        // Returns the field directly; it stays null until setOrguuid is called with a value.
        return this.orguuid;
    }
    /**
     * 设置所属部门
     * @param _isbelong
     */
    public void setIsbelong(String _isbelong){
        // isbelong is a String, so whatever code the caller stores is kept verbatim; nothing here
        // limits it to a fixed set of values.
        this.isbelong = _isbelong;
    }

    /**
     * 获取 所属部门
     */
    public String getIsbelong(){
        return this.isbelong;
    }
    /**
     * 设置全名
     * @param _fullName
     */
    public void setFullName(String _fullName){
        // fullName is set on its own; no setter here derives it from firstname and lastname or the
        // reverse, so the three can disagree.
        this.fullName = _fullName;
    }

    /**
     * 获取 全名
     */
    public String getFullName(){
        return this.fullName;
    }
    /**
     * 设置别名
     * @param _aliasname
     */
    public void setAliasname(String _aliasname){
        this.aliasname = _aliasname;
    }

    /**
     * 获取 别名
     */
    public String getAliasname(){
        return this.aliasname;
    }
    /**
     * 设置人员代码
     * @param _personcode
     */
    public void setPersoncode(String _personcode){
        this.personcode = _personcode;
    }

    /**
     * 获取 人员代码
     */
    public String getPersoncode(){
        return this.personcode;
    }
    /**
     * 设置姓
     * @param _firstname
     */
    public void setFirstname(String _firstname){
        // Setting firstname leaves fullName unchanged.
        this.firstname = _firstname;
    }

    /**
     * 获取 姓
     */
    public String getFirstname(){
        return this.firstname;
    }
    /**
     * 设置名
     * @param _lastname
     */
    public void setLastname(String _lastname){
        this.lastname = _lastname;
    }

    /**
     * 获取 名
     */
    public String getLastname(){
        return this.lastname;
    }
    /**
     * 设置证券号
     * @param _idnum
     */
    public void setIdnum(String _idnum){
        this.idnum = _idnum;
    }

    /**
     * 获取 证券号
     */
    public String getIdnum(){
        return this.idnum;
    }
    /**
     * 设置证件类型
     * @param _cardtypeid
     */
    public void setCardtypeid(String _cardtypeid){
        this.cardtypeid = _cardtypeid;
    }

    /**
     * 获取 证件类型
     */
    public String getCardtypeid(){
        return this.cardtypeid;
    }
    /**
     * 设置性别0：男；1：女
     * @param _sex
     */
    public void setSex(Integer _sex){
        // sex is a boxed Integer, so null is allowed and marks a value that was never set or was
        // cleared; numbers other than those in the field note are not rejected here.
        this.sex = _sex;
    }

    /**
     * 获取 性别0：男；1：女
     */
    public Integer getSex(){
        // Callers that unbox this into an int must handle null, because unboxing a null Integer
        // throws a NullPointerException.
        return this.sex;
    }
    /**
     * 设置民族
     * @param _nationality
     */
    public void setNationality(String _nationality){
        this.nationality = _nationality;
    }

    /**
     * 获取 民族
     */
    public String getNationality(){
        return this.nationality;
    }
    /**
     * 设置出生年月
     * @param _birthdate
     */
    public void setBirthdate(Date _birthdate){
        // The same java.sql.Date object is kept, not a copy, so a caller that later changes its
        // own Date also changes the value seen here.
        this.birthdate = _birthdate;
    }

    /**
     * 获取 出生年月
     */
    public Date getBirthdate(){
        // Returns that same mutable Date; changes made through the returned object also alter this
        // field.
        return this.birthdate;
    }
    /**
     * 设置籍贯
     * @param _nativePlace
     */
    public void setNativePlace(String _nativePlace){
        this.nativePlace = _nativePlace;
    }

    /**
     * 获取 籍贯
     */
    public String getNativePlace(){
        return this.nativePlace;
    }
    /**
     * 设置婚姻状况
     * @param _marriageid
     */
    public void setMarriageid(String _marriageid){
        this.marriageid = _marriageid;
    }

    /**
     * 获取 婚姻状况
     */
    public String getMarriageid(){
        return this.marriageid;
    }
    /**
     * 设置家庭电话
     * @param _hometel
     */
    public void setHometel(String _hometel){
        this.hometel = _hometel;
    }

    /**
     * 获取 家庭电话
     */
    public String getHometel(){
        return this.hometel;
    }
    /**
     * 设置办公电话
     * @param _officetel
     */
    public void setOfficetel(String _officetel){
        this.officetel = _officetel;
    }

    /**
     * 获取 办公电话
     */
    public String getOfficetel(){
        return this.officetel;
    }
    /**
     * 设置家庭传真
     * @param _homefax
     */
    public void setHomefax(String _homefax){
        this.homefax = _homefax;
    }

    /**
     * 获取 家庭传真
     */
    public String getHomefax(){
        return this.homefax;
    }
    /**
     * 设置办公传真
     * @param _officefax
     */
    public void setOfficefax(String _officefax){
        this.officefax = _officefax;
    }

    /**
     * 获取 办公传真
     */
    public String getOfficefax(){
        return this.officefax;
    }
    /**
     * 设置移动电话
     * @param _mobile
     */
    public void setMobile(String _mobile){
        this.mobile = _mobile;
    }

    /**
     * 获取 移动电话
     */
    public String getMobile(){
        return this.mobile;
    }
    /**
     * 设置家庭主页
     * @param _homepage
     */
    public void setHomepage(String _homepage){
        this.homepage = _homepage;
    }

    /**
     * 获取 家庭主页
     */
    public String getHomepage(){
        return this.homepage;
    }
    /**
     * 设置电子邮箱
     * @param _email
     */
    public void setEmail(String _email){
        // No format check is made, so any string is stored, including one without an at sign.
        this.email = _email;
    }

    /**
     * 获取 电子邮箱
     */
    public String getEmail(){
        return this.email;
    }
    /**
     * 设置msn/QQ
     * @param _msnQq
     */
    public void setMsnQq(String _msnQq){
        this.msnQq = _msnQq;
    }

    /**
     * 获取 msn/QQ
     */
    public String getMsnQq(){
        return this.msnQq;
    }
    /**
     * 设置国籍
     * @param _countryid
     */
    public void setCountryid(String _countryid){
        // countryid, provinceid and cityid are stored separately; nothing here checks that the
        // city belongs to the province or the province to the country.
        this.countryid = _countryid;
    }

    /**
     * 获取 国籍
     */
    public String getCountryid(){
        return this.countryid;
    }
    /**
     * 设置省、直辖市
     * @param _provinceid
     */
    public void setProvinceid(String _provinceid){
        this.provinceid = _provinceid;
    }

    /**
     * 获取 省、直辖市
     */
    public String getProvinceid(){
        return this.provinceid;
    }
    /**
     * 设置城市
     * @param _cityid
     */
    public void setCityid(String _cityid){
        this.cityid = _cityid;
    }

    /**
     * 获取 城市
     */
    public String getCityid(){
        return this.cityid;
    }
    /**
     * 设置联系地址
     * @param _connectaddr
     */
    public void setConnectaddr(String _connectaddr){
        this.connectaddr = _connectaddr;
    }

    /**
     * 获取 联系地址
     */
    public String getConnectaddr(){
        return this.connectaddr;
    }
    /**
     * 设置邮政编码
     * @param _zip
     */
    public void setZip(String _zip){
        this.zip = _zip;
    }

    /**
     * 获取 邮政编码
     */
    public String getZip(){
        return this.zip;
    }
    /**
     * 设置学历
     * @param _eduid
     */
    public void setEduid(String _eduid){
        this.eduid = _eduid;
    }

    /**
     * 获取 学历
     */
    public String getEduid(){
        return this.eduid;
    }
    /**
     * 设置学位
     * @param _degreeid
     */
    public void setDegreeid(String _degreeid){
        this.degreeid = _degreeid;
    }

    /**
     * 获取 学位
     */
    public String getDegreeid(){
        return this.degreeid;
    }
    /**
     * 设置职务
     * @param _position
     */
    public void setPosition(String _position){
        this.position = _position;
    }

    /**
     * 获取 职务
     */
    public String getPosition(){
        return this.position;
    }
    /**
     * 设置职务等级
     * @param _positiongrade
     */
    public void setPositiongrade(String _positiongrade){
        this.positiongrade = _positiongrade;
    }

    /**
     * 获取 职务等级
     */
    public String getPositiongrade(){
        return this.positiongrade;
    }
    /**
     * 设置政治面貌
     * @param _politicalid
     */
    public void setPoliticalid(String _politicalid){
        this.politicalid = _politicalid;
    }

    /**
     * 获取 政治面貌
     */
    public String getPoliticalid(){
        return this.politicalid;
    }
    /**
     * 设置其他信息
     * @param _otherinfo
     */
    public void setOtherinfo(String _otherinfo){
        this.otherinfo = _otherinfo;
    }

    /**
     * 获取 其他信息
     */
    public String getOtherinfo(){
        return this.otherinfo;
    }
    /**
     * 设置序号
     * @param _sequenceno
     */
    public void setSequenceno(Integer _sequenceno){
        // Boxed Integer; null and negative numbers are both stored, since nothing here checks the
        // value.
        this.sequenceno = _sequenceno;
    }

    /**
     * 获取 序号
     */
    public Integer getSequenceno(){
        return this.sequenceno;
    }
    /**
     * 设置工作内容
     * @param _job
     */
    public void setJob(String _job){
        this.job = _job;
    }

    /**
     * 获取 工作内容
     */
    public String getJob(){
        return this.job;
    }
    /**
     * 设置签名档
     * @param _signature
     */
    public void setSignature(InputStream _signature){
        // Only the stream reference is stored. This class never reads, copies or closes the
        // stream, so its owner decides when it is read and closed.
        this.signature = _signature;
    }

    /**
     * 获取 签名档
     */
    public InputStream getSignature(){
        // Every caller gets the same stream object, so bytes read by one caller are no longer
        // available to the next unless the stream supports reset.
        return this.signature;
    }
    /**
     * 设置自定义字段一
     * @param _personext1
     */
    public void setPersonext1(String _personext1){
        // Free-form extension value; the class attaches no meaning to it and prints it like any
        // other String field.
        this.personext1 = _personext1;
    }

    /**
     * 获取 自定义字段一
     */
    public String getPersonext1(){
        return this.personext1;
    }
    /**
     * 设置自定义字段二
     * @param _personext2
     */
    public void setPersonext2(String _personext2){
        this.personext2 = _personext2;
    }

    /**
     * 获取 自定义字段二
     */
    public String getPersonext2(){
        return this.personext2;
    }
    /**
     * 设置更新时间
     * @param _updatetime
     */
    public void setUpdatetime(Timestamp _updatetime){
        // Timestamp is mutable and is kept by reference, like the other date fields.
        this.updatetime = _updatetime;
    }

    /**
     * 获取 更新时间
     */
    public Timestamp getUpdatetime(){
        return this.updatetime;
    }
    /**
     * 设置更新人
     * @param _updateuser
     */
    public void setUpdateuser(String _updateuser){
        this.updateuser = _updateuser;
    }

    /**
     * 获取 更新人
     */
    public String getUpdateuser(){
        return this.updateuser;
    }
    /**
     * 设置创建时间
     * @param _createtime
     */
    public void setCreatetime(Timestamp _createtime){
        // No rule here keeps createtime earlier than updatetime; each is stored independently.
        this.createtime = _createtime;
    }

    /**
     * 获取 创建时间
     */
    public Timestamp getCreatetime(){
        return this.createtime;
    }
    /**
     * 设置创建人
     * @param _createuser
     */
    public void setCreateuser(String _createuser){
        this.createuser = _createuser;
    }

    /**
     * 获取 创建人
     */
    public String getCreateuser(){
        return this.createuser;
    }
    /**
     * 设置用户uuid
     * @param _personuuid
     */
    public void setPersonuuid(String _personuuid){
        this.personuuid = _personuuid;
    }

    /**
     * 获取 用户uuid
     */
    public String getPersonuuid(){
        return this.personuuid;
    }
    /**
     * 设置用户数据库中标识：0-userid是都可以登陆（默认）。1――userid为空时可用usercode登陆;2――users表无记录
     * @param _flag
     */
    public void setFlag(Integer _flag){
        // The value is not checked against the three codes in the field note, so any Integer or
        // null passes through.
        this.flag = _flag;
    }

    /**
     * 获取 用户数据库中标识：0-userid是都可以登陆（默认）。1――userid为空时可用usercode登陆;2――users表无记录
     */
    public Integer getFlag(){
        return this.flag;
    }
    /**
     * 设置用户账户ID
     * @param _userid
     */
    public void setUserid(String _userid){
        // userid and personuuid are separate fields; setting one leaves the other unchanged.
        this.userid = _userid;
    }

    /**
     * 获取 用户账户ID
     */
    public String getUserid(){
        return this.userid;
    }
    /**
     * 设置用户密码
     * @param _password
     */
    public void setPassword(String _password){
        // The value is stored unchanged and is also written verbatim by toJson and toString.
        this.password = _password;
    }

    /**
     * 获取 用户密码
     */
    public String getPassword(){
        return this.password;
    }
    /**
     * 设置账户状态（0：正常、1：用户帐号锁定、2：密码到期锁定）
     * @param _accountstat
     */
    public void setAccountstat(Integer _accountstat){
        // Any Integer is accepted; this class has no locking logic of its own and only holds the
        // status code.
        this.accountstat = _accountstat;
    }

    /**
     * 获取 账户状态（0：正常、1：用户帐号锁定、2：密码到期锁定）
     */
    public Integer getAccountstat(){
        return this.accountstat;
    }
    /**
     * 设置登陆失败次数（登陆成功后清零）
     * @param _loginfailnum
     */
    public void setLoginfailnum(Integer _loginfailnum){
        // Only holds the count; nothing here increments it or resets it to zero, so that has to
        // happen in the caller.
        this.loginfailnum = _loginfailnum;
    }

    /**
     * 获取 登陆失败次数（登陆成功后清零）
     */
    public Integer getLoginfailnum(){
        return this.loginfailnum;
    }
    /**
     * 设置用户最后一次登陆IP
     * @param _lastloginip
     */
    public void setLastloginip(String _lastloginip){
        this.lastloginip = _lastloginip;
    }

    /**
     * 获取 用户最后一次登陆IP
     */
    public String getLastloginip(){
        return this.lastloginip;
    }
    /**
     * 设置最后一次登陆时间
     * @param _lastlogindate
     */
    public void setLastlogindate(Timestamp _lastlogindate){
        // The Timestamp is kept by reference, and its toString form is what toJson and toString
        // print.
        this.lastlogindate = _lastlogindate;
    }

    /**
     * 获取 最后一次登陆时间
     */
    public Timestamp getLastlogindate(){
        return this.lastlogindate;
    }
    /**
     * 设置密码问题
     * @param _passquestion
     */
    public void setPassquestion(String _passquestion){
        this.passquestion = _passquestion;
    }

    /**
     * 获取 密码问题
     */
    public String getPassquestion(){
        return this.passquestion;
    }
    /**
     * 设置密码问题答案
     * @param _passanswer
     */
    public void setPassanswer(String _passanswer){
        this.passanswer = _passanswer;
    }

    /**
     * 获取 密码问题答案
     */
    public String getPassanswer(){
        return this.passanswer;
    }
    /**
     * 设置有效期标志(0：永久,1:非永久)
     * @param _ttlflag
     */
    public void setTtlflag(Integer _ttlflag){
        // ttlflag and accountttl are independent fields; nothing here requires accountttl to be
        // set when ttlflag marks a non-permanent account.
        this.ttlflag = _ttlflag;
    }

    /**
     * 获取 有效期标志(0：永久,1:非永久)
     */
    public Integer getTtlflag(){
        return this.ttlflag;
    }
    /**
     * 设置有效天数
     * @param _accountttl
     */
    public void setAccountttl(Integer _accountttl){
        // Stored as a plain count with no unit conversion; a null or negative value is kept as
        // given.
        this.accountttl = _accountttl;
    }

    /**
     * 获取 有效天数
     */
    public Integer getAccountttl(){
        return this.accountttl;
    }
    /**
     * 设置删除标志(1:正常 ，0：删除)
     * @param _deltag
     */
    public void setDeltag(String _deltag){
        // deltag is a String even though its note lists numeric codes, so 1 and a padded 1 count
        // as different values, and no parsing happens here.
        this.deltag = _deltag;
    }

    /**
     * 获取 删除标志(1:正常 ，0：删除)
     */
    public String getDeltag(){
        return this.deltag;
    }
    
    
    /**
     * convert to a json string
     */
    public String toJson() {
        // Appends each field between single quotes after its single-quoted name, separated by
        // commas, in declaration order, and closes with a space and a brace. Null fields appear as
        // 'null', and numbers and dates are quoted too. For orguuid o1, deltag 1 and the rest
        // null, the output begins {'orguuid':'o1', 'isbelong':'null', and ends 'deltag':'1' }.
        // Each value is written through its toString form, so the signature entry shows the stream
        // object's description, not its bytes.
        return new StringBuffer().append("{")
            .append("'orguuid':'").append(orguuid).append("', ")
            .append("'isbelong':'").append(isbelong).append("', ")
            .append("'fullName':'").append(fullName).append("', ")
            .append("'aliasname':'").append(aliasname).append("', ")
            .append("'personcode':'").append(personcode).append("', ")
            .append("'firstname':'").append(firstname).append("', ")
            .append("'lastname':'").append(lastname).append("', ")
            .append("'idnum':'").append(idnum).append("', ")
            .append("'cardtypeid':'").append(cardtypeid).append("', ")
            .append("'sex':'").append(sex).append("', ")
            .append("'nationality':'").append(nationality).append("', ")
            .append("'birthdate':'").append(birthdate).append("', ")
            .append("'nativePlace':'").append(nativePlace).append("', ")
            .append("'marriageid':'").append(marriageid).append("', ")
            .append("'hometel':'").append(hometel).append("', ")
            .append("'officetel':'").append(officetel).append("', ")
            .append("'homefax':'").append(homefax).append("', ")
            .append("'officefax':'").append(officefax).append("', ")
            .append("'mobile':'").append(mobile).append("', ")
            .append("'homepage':'").append(homepage).append("', ")
            .append("'email':'").append(email).append("', ")
            .append("'msnQq':'").append(msnQq).append("', ")
            .append("'countryid':'").append(countryid).append("', ")
            .append("'provinceid':'").append(provinceid).append("', ")
            .append("'cityid':'").append(cityid).append("', ")
            .append("'connectaddr':'").append(connectaddr).append("', ")
            .append("'zip':'").append(zip).append("', ")
            .append("'eduid':'").append(eduid).append("', ")
            .append("'degreeid':'").append(degreeid).append("', ")
            .append("'position':'").append(position).append("', ")
            .append("'positiongrade':'").append(positiongrade).append("', ")
            .append("'politicalid':'").append(politicalid).append("', ")
            .append("'otherinfo':'").append(otherinfo).append("', ")
            .append("'sequenceno':'").append(sequenceno).append("', ")
            .append("'job':'").append(job).append("', ")
            .append("'signature':'").append(signature).append("', ")
            .append("'personext1':'").append(personext1).append("', ")
            .append("'personext2':'").append(personext2).append("', ")
            .append("'updatetime':'").append(updatetime).append("', ")
            .append("'updateuser':'").append(updateuser).append("', ")
            .append("'createtime':'").append(createtime).append("', ")
            .append("'createuser':'").append(createuser).append("', ")
            .append("'personuuid':'").append(personuuid).append("', ")
            .append("'flag':'").append(flag).append("', ")
            .append("'userid':'").append(userid).append("', ")
            .append("'password':'").append(password).append("', ")
            .append("'accountstat':'").append(accountstat).append("', ")
            .append("'loginfailnum':'").append(loginfailnum).append("', ")
            .append("'lastloginip':'").append(lastloginip).append("', ")
            .append("'lastlogindate':'").append(lastlogindate).append("', ")
            .append("'passquestion':'").append(passquestion).append("', ")
            .append("'passanswer':'").append(passanswer).append("', ")
            .append("'ttlflag':'").append(ttlflag).append("', ")
            .append("'accountttl':'").append(accountttl).append("', ")
            .append("'deltag':'").append(deltag).append("'")
            .append(" }").toString();
    }    
    
    /**
     * output data
     */
    public String toString() {
        // Unlike toJson, no quotes or commas are added; each field becomes its own line made of
        // name, equals sign and value.
        StringBuffer voString = new StringBuffer();
        // Every line ends with a newline. For orguuid o1 the output starts with orguuid = o1 and a
        // line break, and a null field prints as, for example, isbelong = null.
        voString.append("orguuid = ").append(orguuid).append("\n");
        voString.append("isbelong = ").append(isbelong).append("\n");
        voString.append("fullName = ").append(fullName).append("\n");
        voString.append("aliasname = ").append(aliasname).append("\n");
        voString.append("personcode = ").append(personcode).append("\n");
        voString.append("firstname = ").append(firstname).append("\n");
        voString.append("lastname = ").append(lastname).append("\n");
        voString.append("idnum = ").append(idnum).append("\n");
        voString.append("cardtypeid = ").append(cardtypeid).append("\n");
        // Integer fields print as their decimal digits, so sex 0 gives the line sex = 0; null
        // prints as null.
        voString.append("sex = ").append(sex).append("\n");
        voString.append("nationality = ").append(nationality).append("\n");
        // java.sql.Date prints in yyyy-mm-dd form with no time part.
        voString.append("birthdate = ").append(birthdate).append("\n");
        voString.append("nativePlace = ").append(nativePlace).append("\n");
        voString.append("marriageid = ").append(marriageid).append("\n");
        voString.append("hometel = ").append(hometel).append("\n");
        voString.append("officetel = ").append(officetel).append("\n");
        voString.append("homefax = ").append(homefax).append("\n");
        voString.append("officefax = ").append(officefax).append("\n");
        voString.append("mobile = ").append(mobile).append("\n");
        voString.append("homepage = ").append(homepage).append("\n");
        voString.append("email = ").append(email).append("\n");
        voString.append("msnQq = ").append(msnQq).append("\n");
        voString.append("countryid = ").append(countryid).append("\n");
        voString.append("provinceid = ").append(provinceid).append("\n");
        voString.append("cityid = ").append(cityid).append("\n");
        voString.append("connectaddr = ").append(connectaddr).append("\n");
        voString.append("zip = ").append(zip).append("\n");
        voString.append("eduid = ").append(eduid).append("\n");
        voString.append("degreeid = ").append(degreeid).append("\n");
        voString.append("position = ").append(position).append("\n");
        voString.append("positiongrade = ").append(positiongrade).append("\n");
        voString.append("politicalid = ").append(politicalid).append("\n");
        voString.append("otherinfo = ").append(otherinfo).append("\n");
        voString.append("sequenceno = ").append(sequenceno).append("\n");
        voString.append("job = ").append(job).append("\n");
        // The stream is not read; this line shows only the stream object's own toString text, or
        // null.
        voString.append("signature = ").append(signature).append("\n");
        voString.append("personext1 = ").append(personext1).append("\n");
        voString.append("personext2 = ").append(personext2).append("\n");
        // Timestamp prints as yyyy-mm-dd hh:mm:ss followed by fractional seconds with trailing
        // zeros trimmed but at least one digit kept, so a whole second ends in .0.
        voString.append("updatetime = ").append(updatetime).append("\n");
        voString.append("updateuser = ").append(updateuser).append("\n");
        voString.append("createtime = ").append(createtime).append("\n");
        voString.append("createuser = ").append(createuser).append("\n");
        voString.append("personuuid = ").append(personuuid).append("\n");
        voString.append("flag = ").append(flag).append("\n");
        voString.append("userid = ").append(userid).append("\n");
        voString.append("password = ").append(password).append("\n");
        voString.append("accountstat = ").append(accountstat).append("\n");
        voString.append("loginfailnum = ").append(loginfailnum).append("\n");
        voString.append("lastloginip = ").append(lastloginip).append("\n");
        voString.append("lastlogindate = ").append(lastlogindate).append("\n");
        voString.append("passquestion = ").append(passquestion).append("\n");
        voString.append("passanswer = ").append(passanswer).append("\n");
        voString.append("ttlflag = ").append(ttlflag).append("\n");
        voString.append("accountttl = ").append(accountttl).append("\n");
        // deltag is the last field, and its line also ends with a newline, so the result always
        // finishes with a line break.
        voString.append("deltag = ").append(deltag).append("\n");
        // A new StringBuffer is built on each call, so the text reflects the field values at the
        // moment of the call.
        return voString.toString(); 
    }
}
