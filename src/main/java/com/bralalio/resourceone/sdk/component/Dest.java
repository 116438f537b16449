/*
 * Serializable pair of an address type and an address value describing a resource server address,
 * with equality based on both strings.
 */
package com.bralalio.resourceone.sdk.component;

import java.io.Serializable;

/**
 * Resource Server Address bean
 *
 */
public class Dest implements Serializable
{

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -7158915037418493127L;

    /**
     * Both fields stay null after the no-argument constructor until they are set.
     */
    private String type;
    private String value;

    public Dest()
    {
    }

    /**
     * @param _type 地址类型
     * @param _value 地址内容
     */
    public Dest(String _type, String _value)
    {
        type = _type;
        value = _value;
    }

    /**
     * @return type
     */
    public String getType()
    {
        return type;
    }

    /**
     * @param type
     */
    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * @return value
     */
    public String getValue()
    {
        return value;
    }

    /**
     * @param value
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Renders as Dest Object:{type=...,value=...}, with unset fields printed as null.
     */
    public String toString()
    {
        StringBuffer tempstr = new StringBuffer("Dest Object:{");
        tempstr.append("type=").append(type).append(",");
        tempstr.append("value=").append(value);

        tempstr.append("}");
        return tempstr.toString();
    }

    /**
     * Two Dest objects are equal when both type and value match; for any other object, including
     * null, the identity test is false because this is a Dest.
     */
    public boolean equals(Object o)
    {
        boolean _e = false;
        if (o instanceof Dest)
        {
            Dest _dest = (Dest) o;
            if (type.equals(_dest.type) && value.equals(_dest.value))
            {
                _e = true;
            }
        }
        else
        {
            _e = this == o;
        }
        return _e;
    }

}
