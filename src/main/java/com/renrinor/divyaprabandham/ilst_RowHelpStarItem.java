/*
 * Holds five string values for one selectable row. The constructor sets them together, and get/set
 * pairs read or replace them one at a time. No value is validated or converted, so nulls and empty
 * strings pass straight through.
 */
package com.renrinor.divyaprabandham;

public final class ilst_RowHelpStarItem {

    private String ilstSeqNo;
    private String ilstViewID;
    private String ilstViewName;
    private String ilstDefaultView;
    private String ilstSelected;

    /**
     * The five strings are taken in a fixed order. A call with arguments swapped compiles and
     * stores them in the wrong fields.
     */
    public ilst_RowHelpStarItem(String ilstSeqNo, String ilstViewID, String ilstViewName, String ilstDefaultView, String ilstSelected) {

        this.ilstSeqNo = ilstSeqNo;
        this.ilstViewID = ilstViewID;
        this.ilstViewName = ilstViewName;
        this.ilstDefaultView = ilstDefaultView;
        this.ilstSelected = ilstSelected;
    }

    //GETTER and SETTER
    public String getIlstSeqNo() { return ilstSeqNo; }

    /**
     * Stored as text, so numeric comparison or arithmetic needs parsing first.
     */
    public void setIlstSeqNo(String ilstSeqNo) {
        this.ilstSeqNo = ilstSeqNo;
    }

    /**
     * This accessor pair says Id while the field says ID. Name-based lookups must use the Id
     * spelling.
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

    public void setIlstSelected(String ilstSelected) {

        this.ilstSelected = ilstSelected;
    }
}
