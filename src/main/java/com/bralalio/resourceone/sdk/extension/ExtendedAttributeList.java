/*
 * Holds an ordered, serializable list of extended attributes and looks them up by position or by
 * code. A code lookup feeds getValueByCode, and getPersonByCode and getOrganizationByCode use that
 * string value as a uuid to fetch a Person or Organization through EntityManager.getInstance.
 * equles compares two lists attribute by attribute, keyed on code.
 */
package com.bralalio.resourceone.sdk.extension;

import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.framework.EntityManager;
import com.bralalio.resourceone.sdk.framework.Organization;
import com.bralalio.resourceone.sdk.framework.Person;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public class ExtendedAttributeList implements Serializable {
    private static final long serialVersionUID = 7450780360494681664L;
    /**
     * Raw list that only add fills, but getAll hands out this same list, so callers can insert or
     * remove entries directly.
     */
    private List extList = new ArrayList();

    public ExtendedAttributeList() {
    }

    public void add(ExtendedAttribute exts) {
        extList.add(exts);
    }

    public List getAll() {
        return extList;
    }

    public ExtendedAttribute get(int index) {
        return (ExtendedAttribute) extList.get(index);
    }

    /**
     * Linear scan that returns the first attribute whose non-null code equals the argument, else
     * null, so a null code never matches. Resetting exts to null on each miss keeps the last item
     * from being returned when nothing matches: for codes [x, y], get("z") returns null, while
     * get("y") skips x and breaks on y.
     */
    public ExtendedAttribute get(String code) {
        ExtendedAttribute exts = null;
        if (extList != null && extList.size() > 0) {
            Iterator iter = extList.iterator();
            while (iter.hasNext()) {
                exts = (ExtendedAttribute) iter.next();
                if (exts.getCode() != null && exts.getCode().equals(code)) {
                    break;
                } else {
                    exts = null;
                }
            }
        }
        return exts;
    }

    /**
     * Returns an empty string, not null, when no attribute has the code.
     */
    public String getValueByCode(String code) {
        if (get(code) != null)
            return get(code).getValue();
        else
            return "";
    }

    /**
     * An absent code passes an empty string to the lookup as the uuid.
     */
    public Person getPersonByCode(String code) throws EntityException {
        String personUuid = getValueByCode(code);
        EntityManager manager = EntityManager.getInstance();
        return manager.findPersonByUuid(personUuid);
    }

    public Organization getOrganizationByCode(String code) throws EntityException {
        String orgUuid = getValueByCode(code);
        EntityManager manager = EntityManager.getInstance();
        return manager.findOrganizationByUuid(orgUuid);
    }

    public int size() {
        return extList.size();
    }

    public boolean isEmpty() {
        return extList.isEmpty();
    }

    public void clear() {
        extList.clear();
    }

    /**
     * False when either list is empty. Otherwise each attribute of the argument must equal this
     * list's attribute with the same code, and extra codes here are not checked: with this {x, y}
     * and argument {x} it returns true, and the other way round it returns false.
     */
    public boolean equles(ExtendedAttributeList _extList) {
        boolean bflag = true;
        if ((!_extList.isEmpty()) && (!isEmpty())) {
            for (int i = 0; i < _extList.size(); i++) {
                ExtendedAttribute ext = _extList.get(i);
                ExtendedAttribute ext1 = this.get(ext.getCode());
                if (!ext.equals(ext1)) {
                    bflag = false;
                    break;
                }
            }
        } else
            bflag = false;
        return bflag;
    }
}
