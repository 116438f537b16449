/*
 * Holds one custom field of a person or org as plain string properties. Equality and hashing look
 * only at code and value, so two attributes that differ only in name, description, type, status,
 * order number or table count as the same entry in hash-based sets and maps.
 */
package com.bralalio.resourceone.sdk.extension;

import java.io.Serializable;

/**
 * One extended attribute (custom field) of a person or org: its code, value and the field's
 * definition (name, description, type, status, order number, extension table).
 */
public class ExtendedAttribute implements Serializable {
    /**
     * Fixed at 1 so that streams written before a field change still deserialize; changing it
     * makes Java serialization reject such older streams.
     */
    private static final long serialVersionUID = 1L;
    private String code;
    private String value;
    private String name;
    private String desp;
    private String type;
    private String status;
    private String orderNo;
    private String extTable;

    public ExtendedAttribute() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getExtTable() {
        return extTable;
    }

    public void setExtTable(String extTable) {
        this.extTable = extTable;
    }

    /**
     * Two attributes are equal when their codes and values are equal; null is never equal.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof ExtendedAttribute)) {
            return false;
        }
        ExtendedAttribute other = (ExtendedAttribute) obj;
        // The other six fields are ignored here. There is no getClass check, so an instance of a
        // subclass can equal an ExtendedAttribute.
        return same(code, other.code) && same(value, other.value);
    }

    public int hashCode() {
        // Uses the same two fields as equals, so equal attributes share a hash. For example, code
        // "a" with a null value gives 97 * 31 + 0 = 3007.
        return (code == null ? 0 : code.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
    }

    /**
     * Null-safe comparison: two nulls are the same, and a null never matches a non-null string.
     */
    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
