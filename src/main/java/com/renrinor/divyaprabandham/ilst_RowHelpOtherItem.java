/*
 * Holds five string values for one selectable row. The constructor fills them, and get/set pairs
 * read or overwrite them with no checking or conversion. Each setter changes the object in place,
 * visible through every reference to it.
 */
package com.renrinor.divyaprabandham;

public final class ilst_RowHelpOtherItem {

    private String ilstSeqNo;
    private String ilstViewID;
    private String ilstViewName;
    private String ilstDefaultView;
    private String ilstSelected;

    /**
     * Arguments are stored positionally. Since all five are strings, passing two in swapped order
     * still compiles.
     */
    public ilst_RowHelpOtherItem(String ilstSeqNo, String ilstViewID, String ilstViewName, String ilstDefaultView, String ilstSelected) {

        this.ilstSeqNo = ilstSeqNo;
        this.ilstViewID = ilstViewID;
        this.ilstViewName = ilstViewName;
        this.ilstDefaultView = ilstDefaultView;
        this.ilstSelected = ilstSelected;
    }

    //GETTER and SETTER
    public String getIlstSeqNo() { return ilstSeqNo; }

    /**
     * The sequence number is plain text, so it must be parsed before numeric use; string ordering
     * puts "10" ahead of "2".
     */
    public void setIlstSeqNo(String ilstSeqNo) {
        this.ilstSeqNo = ilstSeqNo;
    }

    /**
     * The accessors are spelled with Id while the field is ilstViewID. Callers matching by name
     * need the Id form.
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
