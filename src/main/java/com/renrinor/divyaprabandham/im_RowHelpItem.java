/*
 * Holds eight string values for one row. The constructor fills them, and get/set pairs return or
 * replace each one unchanged. It has the same fields and accessors as im_RowHelpAlwarBasedItem but
 * is a separate class with no shared supertype, so the two are not interchangeable.
 */
package com.renrinor.divyaprabandham;

public final class im_RowHelpItem {


    private String imViewID;
    private String imLineID;
    /**
     * These values are held only as strings. No method here relates one object to another through
     * them, and comparing them across objects needs equals rather than ==.
     */
    private String imParentID;
    private String imChildID;
    private String imLevelID;
    private String imHeaderRef;
    private String imDataDisplay;
    private String imSelected;

    /**
     * The eight strings are stored by position, so arguments passed in swapped order compile and
     * end up in the wrong fields.
     */
    public im_RowHelpItem(String imViewID, String imLineID, String imParentID, String imChildID, String imLevelID, String imHeaderRef, String imDataDisplay, String imSelected) {

        this.imViewID = imViewID;
        this.imLineID = imLineID;
        this.imParentID = imParentID;
        this.imChildID = imChildID;
        this.imLevelID = imLevelID;
        this.imHeaderRef = imHeaderRef;
        this.imDataDisplay = imDataDisplay;
        this.imSelected = imSelected;
    }
    //GETTER and SETTER
    public String getImViewID() { return imViewID; }
    public void setImViewID(String imViewID) {
        this.imViewID = imViewID;
    }
    /**
     * The getter uses Id while the setter uses ID. Tools or code matching accessor names will not
     * treat them as one pair.
     */
    public String getImLineId() { return imLineID; }
    public void setImLineID(String imLineID) {
        this.imLineID = imLineID;
    }
    public String getImParentID() { return imParentID; }
    public void setImParentID(String imParentID) {
        this.imParentID = imParentID;
    }
    public String getImChildID() {
        return imChildID;
    }
    public void setImChildID(String imChildID) {
        this.imChildID = imChildID;
    }

    public String getImLevelID() {
        return imLevelID;
    }
    public void setImLevelID(String imLevelID) {
        this.imLevelID = imLevelID;
    }

    public String getImHeaderRef() { return imHeaderRef; }
    public void setImHeaderRef(String imHeaderRef) {
        this.imHeaderRef = imHeaderRef;
    }
    public String getImDataDisplay() {
        return imDataDisplay;
    }
    public void setImDataDisplay(String imDataDisplay) {
        this.imDataDisplay = imDataDisplay;
    }

    public String getImSelected() {
        return imSelected;
    }
    /**
     * Overwrites the flag with whatever string is passed, null included, leaving every other field
     * as it was.
     */
    public void setImSelected(String imSelected) {
        this.imSelected = imSelected;
    }
}
