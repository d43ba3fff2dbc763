/*
 * Holds up to eight untyped values in named slots, first through eighth, plus an extra value. No
 * slot checks its type, so callers must agree on what each slot holds. ShareContent stores one
 * instance and, in copy, moves each of the eight slots into a new holder by reference.
 */
package com.bytedance.ug.sdk.share.api.entity;

public class ShareParams {
    public Object getFirst() {
        return first;
    }
    
    public void setFirst(Object first) {
        this.first = first;
    }
    
    public Object getThird() {
        return third;
    }
    
    public void setThird(Object third) {
        this.third = third;
    }
    
    public Object getSecond() {
        return second;
    }
    
    public void setSecond(Object second) {
        this.second = second;
    }
    
    public Object getSeventh() {
        return seventh;
    }
    
    public void setSeventh(Object seventh) {
        this.seventh = seventh;
    }
    
    public Object getFourth() {
        return fourth;
    }
    
    public void setFourth(Object fourth) {
        this.fourth = fourth;
    }
    
    public Object getFifth() {
        return fifth;
    }
    
    public void setFifth(Object fifth) {
        this.fifth = fifth;
    }
    
    public Object getSixth() {
        return sixth;
    }
    
    public void setSixth(Object sixth) {
        this.sixth = sixth;
    }
    
    public Object getEighth() {
        return eighth;
    }
    
    public void setEighth(Object eighth) {
        this.eighth = eighth;
    }
    
    /**
     * Any slot may be null; each getter returns exactly what its setter stored.
     */
    private Object first;
    private Object second;
    private Object third;
    private Object fourth;
    private Object fifth;
    private Object sixth;
    private Object seventh;
    private Object eighth;

    /**
     * Read through getExtra but left unset by ShareContent.copy, so a copied ShareParams has null
     * here.
     */
    private Object extra;

    /** What a caller adds for the system chooser, such as a ShareExtraInfo; null when it adds nothing. */
    public Object getExtra() {
        return extra;
    }
}
