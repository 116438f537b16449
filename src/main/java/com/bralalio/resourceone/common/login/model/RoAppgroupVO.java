/*
 * Holds an id, gname, gechoname and gorder as a mutable bean with an explicit no-argument
 * constructor, pass-through accessors and no serialization hooks of its own.
 */
package com.bralalio.resourceone.common.login.model;

import com.bralalio.j2ee.vo.ValueObject;

public class RoAppgroupVO extends ValueObject {

    private Short id;
    private String gname;
    private String gechoname;
    /**
     * id and gorder are Shorts, so arithmetic on them yields an int; setGorder(getGorder() + 1)
     * does not compile without a cast back to short, and unboxing fails when the value is null.
     */
    private Short gorder;

    public RoAppgroupVO(){
    }

    public Short getId() {
        return this.id;
    }

    public void setId(Short id){
        this.id = id;
    }

    public String getGname() {
        return this.gname;
    }

    public void setGname(String gname){
        this.gname = gname;
    }

    public String getGechoname() {
        return this.gechoname;
    }

    public void setGechoname(String gechoname){
        this.gechoname = gechoname;
    }

    public Short getGorder() {
        return this.gorder;
    }

    public void setGorder(Short gorder){
        this.gorder = gorder;
    }

}
