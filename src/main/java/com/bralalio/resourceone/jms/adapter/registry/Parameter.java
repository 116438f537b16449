package com.bralalio.resourceone.jms.adapter.registry;

/**
 * <p>Description: 消息适配器的一个参数：名称、类型名与取值</p>
 * The directory keeps a parameter as one attribute value, the text of toString():
 * name#typeName#value. The String constructor reads that text back; the value is everything after
 * the second '#', so it may itself hold '#'.
 */
public class Parameter {
    private static final String SEPARATOR = "#";

    private String name;
    private String _typeName;
    private String _value;

    public Parameter() {
    }

    /**
     * "port#int#8080" gives name port, type int and value 8080. "a#b#c#d" gives value "c#d". With
     * no '#' only the name is set. The name is trimmed, the type and value are not.
     */
    public Parameter(String text) {
        int first = text.indexOf(SEPARATOR);
        int second = first < 0 ? -1 : text.indexOf(SEPARATOR, first + 1);
        if (first < 0) {
            this.name = text.trim();
        } else if (second < 0) {
            this.name = text.substring(0, first).trim();
            this._typeName = text.substring(first + 1);
        } else {
            this.name = text.substring(0, first).trim();
            this._typeName = text.substring(first + 1, second);
            this._value = text.substring(second + 1);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return _typeName;
    }

    public void set_typeName(String typeName) {
        this._typeName = typeName;
    }

    public String getValue() {
        return _value;
    }

    public void set_value(String value) {
        this._value = value;
    }

    public String toString() {
        // A null type or value is written as "", so parsing the text back yields "" rather than
        // null. A name containing '#' splits differently when read back.
        return name + SEPARATOR + (_typeName == null ? "" : _typeName) + SEPARATOR
                + (_value == null ? "" : _value);
    }
}
