/*
 * Holds one list row as eight mutable strings: view, line, parent, child and level IDs, a header
 * reference, the display text and a selection marker. The class is final and does not link rows to
 * each other. The parent and child IDs are plain strings with no lookup or check behind them.
 * Every accessor reads or replaces one field unchanged.
 */
package com.renrinor.divyaprabandham;

public final class im_RowHelpMunadiItem {
    private String imViewID, imLineID, imParentID, imChildID, imLevelID, imHeaderRef, imDataDisplay, imSelected;

    /**
     * The arguments follow the field declaration order. All of them are String, so passing two in
     * swapped positions compiles without error.
     */
    public im_RowHelpMunadiItem(String imViewID, String imLineID, String imParentID, String imChildID, String imLevelID, String imHeaderRef, String imDataDisplay, String imSelected) {
        this.imViewID = imViewID;
        this.imLineID = imLineID;
        this.imParentID = imParentID;
        this.imChildID = imChildID;
        this.imLevelID = imLevelID;
        this.imHeaderRef = imHeaderRef;
        this.imDataDisplay = imDataDisplay;
        this.imSelected = imSelected;
    }

    public String getImViewID() {
        return imViewID;
    }

    public void setImViewID(String imViewID) {
        this.imViewID = imViewID;
    }

    /**
     * The line value is read through getImLineId, with a lowercase d, and written through
     * setImLineID.
     */
    public String getImLineId() {
        return imLineID;
    }

    public void setImLineID(String imLineID) {
        this.imLineID = imLineID;
    }

    public String getImParentID() {
        return imParentID;
    }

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

    public String getImHeaderRef() {
        return imHeaderRef;
    }
    public void setImHeaderRef(String imHeaderRef) {
        this.imHeaderRef = imHeaderRef;
    }
    public String getImDataDisplay() {
        return imDataDisplay;
    }
    public void setImDataDisplay(String imDataDisplay) {
        this.imDataDisplay = imDataDisplay;
    }
    /**
     * Selection is stored as text, so no parsing or default is applied here. Whatever strings mark
     * a row as selected or not are set by callers.
     */
    public String getImSelected() {
        return imSelected;
    }
    public void setImSelected(String imSelected) {
        this.imSelected = imSelected;
    }
}
