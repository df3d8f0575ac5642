/*
 * Holds one dictionary entry as five strings: its code, name, type, value and parentCode. It has a
 * full constructor, an empty one, and a getter and setter for each field.
 */
package com.melvelio.monkey.model;

/**
 * Dictionary entry, stored in the DICTS_BEAN table keyed by dictCode; passed between screens as a Serializable.
 */
public class DictsBean implements BaseBean {
    /**
     * Matches DictsHelper's String key type.
     */
    private String dictCode;
    private String dictName;
    private String dictType;
    private String dictValue;
    private String parentCode;

    /**
     * All five arguments are positional Strings, so a swapped pair still compiles and stores the
     * values under the wrong fields.
     */
    public DictsBean(String dictCode, String dictName, String dictType, String dictValue, String parentCode) {
        this.dictCode = dictCode;
        this.dictName = dictName;
        this.dictType = dictType;
        this.dictValue = dictValue;
        this.parentCode = parentCode;
    }

    /**
     * Leaves every field null, for code that fills the entry through setters.
     */
    public DictsBean() {
    }

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public String getDictType() {
        return dictType;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
