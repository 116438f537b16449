/*
 * Serializable pair of an address type and an address value describing a user's address. It is
 * shaped like Dest, but it is never equal to a Dest with the same fields, since each equals
 * accepts only its own class.
 */
package com.bralalio.resourceone.sdk.component;

import java.io.Serializable;

/**
 * Users address bean
 *
 */
public class Origin implements Serializable
{

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 2823713718497230294L;
    private String type;
    private String value;

    public Origin()
    {
    }

    /**
     * @param _type 地址类型
     * @param _value 地址内容
     */
    public Origin(String _type, String _value)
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

    public String toString()
    {
        // Prints the fields as stored, so unset ones appear as null.
        StringBuffer tempstr = new StringBuffer("Origin Object:{");
        tempstr.append("type=").append(type).append(",");
        tempstr.append("value=").append(value);

        tempstr.append("}");
        return tempstr.toString();
    }

    /**
     * Equal when both type and value match another Origin; any other object, null included, falls
     * to the identity check and gives false.
     */
    public boolean equals(Object o)
    {
        boolean _e = false;
        if (o instanceof Origin)
        {
            Origin _origin = (Origin) o;
            if (type.equals(_origin.type) && value.equals(_origin.value))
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
