/*
 * Pairs a person row and an account row with an operation name, and maps them onto a
 * DirectoryPerson. The conversion copies each source value into every directory field that may
 * expect it: the person uuid into both uuid fields, cnname into name and full name, email1 into
 * both mail fields, and the account user id into uid, userid and sysAccount.
 */
package com.bralalio.resourceone.user.synchronization;

import com.bralalio.resourceone.common.login.dao.PersonAccountDAO;
import com.bralalio.resourceone.sdk.directory.DirectoryPerson;
import com.bralalio.resourceone.sdkimpl.extension.dao.PersonDAO;

/**
 * 一条待同步的人员信息：人员（RO_PERSON）、账号（RO_PERSONACCOUNT）及操作（add/update/delete）。
 */
public class PersonInfo {
    /**
     * Must be non-null before convertToHrPerson is called. The account may be null, in which case
     * all account-based fields are left unset.
     */
    private PersonDAO person;
    private PersonAccountDAO account;
    /**
     * Stored as given. Nothing here checks it against add, update or delete.
     */
    private String operation;

    public PersonInfo(PersonDAO person, PersonAccountDAO account, String operation) {
        this.person = person;
        this.account = account;
        this.operation = operation;
    }

    public PersonDAO getPerson() {
        return person;
    }

    public PersonAccountDAO getAccount() {
        return account;
    }

    public String getOperation() {
        return operation;
    }

    /**
     * 转换为目录中的人员：uuid、账号、姓名、英文名、邮件、电话、性别、职务、所属组织及密码
     */
    public DirectoryPerson convertToHrPerson() throws Exception {
        DirectoryPerson dp = new DirectoryPerson();
        dp.setUuid(person.getPersonuuid());
        dp.setPersonuuid(person.getPersonuuid());
        dp.setName(person.getCnname());
        dp.setFull_name(person.getCnname());
        dp.setEname(person.getEnname());
        dp.setFirstname(person.getFirstname());
        dp.setLastname(person.getLastname());
        dp.setMailaddress(person.getEmail1());
        dp.setEmail(person.getEmail1());
        dp.setTelephone(person.getOfficetel());
        dp.setMobile(person.getMobile());
        // The null check keeps a missing sex as null instead of failing on toString.
        dp.setSex(person.getSex() == null ? null : person.getSex().toString());
        dp.setPosition(person.getJob());
        dp.setPersoncode(person.getPersoncode());
        dp.setOrgUuid(person.getOrguuid());
        if (account != null) {
            dp.setUid(account.getUserid());
            dp.setUserid(account.getUserid());
            dp.setSysAccount(account.getUserid());
            // The password is copied as the account stores it, with no transformation.
            dp.setPassword(account.getPassword());
            // Only a deltag of exactly "1" disables the entry. A null, "0" or any other value
            // gives enabled true.
            dp.setEnabled(!"1".equals(account.getDeltag()));
        }
        return dp;
    }
}
