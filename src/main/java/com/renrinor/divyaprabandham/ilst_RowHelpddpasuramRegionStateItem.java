/*
 * Holds five string values for one row. The constructor sets them in one call, and get/set pairs
 * read or replace each one later. Nothing is validated or converted, so a null given to the
 * constructor or a setter is returned as null by the getter.
 */
package com.renrinor.divyaprabandham;

public class ilst_RowHelpddpasuramRegionStateItem {

    /**
     * The fields are package-private, so code in this package may assign them directly instead of
     * through the setters; both ways change the same object.
     */
    String itemRegionStateName;
    String itemRegionStateDivyadesam;
    /**
     * The count is stored as a string, so totalling counts across objects requires parsing each
     * one and dealing with non-numeric text.
     */
    String itemRegionStatePasuramCount;
    String itemRegionStateID;
    String itemRegionStateType;

    /**
     * All five arguments are strings stored by position, so swapped arguments compile and land in
     * the wrong fields.
     */
    public ilst_RowHelpddpasuramRegionStateItem(String itemRegionStateName, String itemRegionStateDivyadesam, String itemRegionStatePasuramCount, String itemRegionStateID, String itemRegionStateType) {
        this.itemRegionStateName = itemRegionStateName;
        this.itemRegionStateDivyadesam = itemRegionStateDivyadesam;
        this.itemRegionStatePasuramCount = itemRegionStatePasuramCount;
        this.itemRegionStateID = itemRegionStateID;
        this.itemRegionStateType = itemRegionStateType;
    }

    public String getItemRegionStateName() {
        return itemRegionStateName;
    }

    public void setItemRegionStateName(String itemRegionStateName) {
        this.itemRegionStateName = itemRegionStateName;
    }

    public String getItemRegionStateDivyadesam() {
        return itemRegionStateDivyadesam;
    }

    public void setItemRegionStateDivyadesam(String itemRegionStateDivyadesam) {
        this.itemRegionStateDivyadesam = itemRegionStateDivyadesam;
    }

    public String getItemRegionStatePasuramCount() {
        return itemRegionStatePasuramCount;
    }

    public void setItemRegionStatePasuramCount(String itemRegionStatePasuramCount) {
        this.itemRegionStatePasuramCount = itemRegionStatePasuramCount;
    }

    public String getItemRegionStateID() {
        return itemRegionStateID;
    }

    public void setItemRegionStateID(String itemRegionStateID) {
        this.itemRegionStateID = itemRegionStateID;
    }

    public String getItemRegionStateType() {
        return itemRegionStateType;
    }

    public void setItemRegionStateType(String itemRegionStateType) {
        this.itemRegionStateType = itemRegionStateType;
    }
}
