/*
 * Holds five string values for one selectable row. The constructor fills them, and get/set pairs
 * return or replace them exactly as given. Values are never validated or converted, and nothing
 * here relates one object to another.
 */
package com.renrinor.divyaprabandham;

public final class ilst_RowHelpItem {

    /**
     * The sequence number is stored as a string, so comparing two of them as strings puts "10"
     * before "2". They must be parsed to order them as numbers.
     */
    private String ilstSeqNo;
    private String ilstViewID;
    private String ilstViewName;
    private String ilstDefaultView;
    private String ilstSelected;

    public ilst_RowHelpItem(String ilstSeqNo, String ilstViewID, String ilstViewName, String ilstDefaultView, String ilstSelected) {

        this.ilstSeqNo = ilstSeqNo;
        this.ilstViewID = ilstViewID;
        this.ilstViewName = ilstViewName;
        this.ilstDefaultView = ilstDefaultView;
        this.ilstSelected = ilstSelected;
    }

    //GETTER and SETTER
    public String getIlstSeqNo() { return ilstSeqNo; }

    public void setIlstSeqNo(String ilstSeqNo) {
        this.ilstSeqNo = ilstSeqNo;
    }

    /**
     * The getter and setter are spelled with Id although the field is ilstViewID. Lookups by
     * accessor name must use the Id form.
     */
    public String getIlstViewId() { return ilstViewID; }

    public void setIlstViewId(String ilstViewID) {
        this.ilstViewID = ilstViewID;
    }

    public String getIlstViewName() { return ilstViewName; }

    public void setIlstViewName(String ilstViewName) {
        this.ilstViewName = ilstViewName;
    }

    public String getIlstDefaultView() {
        return ilstDefaultView;
    }

    public void setIlstDefaultView(String ilstDefaultView) {
        this.ilstDefaultView = ilstDefaultView;
    }

    public String getIlstSelected() {
        return ilstSelected;
    }

    /**
     * Overwrites the flag in place with whatever string is given. No value is rejected.
     */
    public void setIlstSelected(String ilstSelected) {

        this.ilstSelected = ilstSelected;
    }
}
