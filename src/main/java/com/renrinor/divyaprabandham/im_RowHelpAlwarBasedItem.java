/*
 * Holds eight string values for one row. The constructor assigns them all at once, and get/set
 * pairs read or overwrite each one without validation. Setters mutate the object in place, so
 * every reference to it sees the new value.
 */
package com.renrinor.divyaprabandham;

public final class im_RowHelpAlwarBasedItem {


    private String imViewID;
    private String imLineID;
    /**
     * The parent, child and level values are stored as strings only. Nothing here links one object
     * to another by them, and comparing them across objects needs equals, since == on strings
     * compares references.
     */
    private String imParentID;
    private String imChildID;
    private String imLevelID;
    private String imHeaderRef;
    private String imDataDisplay;
    private String imSelected;

    /**
     * All eight parameters are strings taken in a fixed order, so a call with two swapped still
     * compiles.
     */
    public im_RowHelpAlwarBasedItem(String imViewID, String imLineID, String imParentID, String imChildID, String imLevelID, String imHeaderRef, String imDataDisplay, String imSelected) {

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
     * The getter is spelled getImLineId while its setter is setImLineID. Code that pairs accessors
     * by name will see two different names for this field.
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
     * Replaces the stored flag with any string given, including null; no other field changes with
     * it.
     */
    public void setImSelected(String imSelected) {
        this.imSelected = imSelected;
    }
}
