/*
 * Holds five string values for one selectable row. The constructor sets them, and get/set pairs
 * read or overwrite them without any validation. A setter mutates the shared object, so every
 * reference to it sees the change.
 */
package com.renrinor.divyaprabandham;

public final class ilst_RowHelpMunadiItem {

    private String ilstSeqNo;
    private String ilstViewID;
    private String ilstViewName;
    private String ilstDefaultView;
    private String ilstSelected;

    /**
     * All five parameters are strings stored in argument order. A call with two values swapped
     * compiles and fills the wrong fields.
     */
    public ilst_RowHelpMunadiItem(String ilstSeqNo, String ilstViewID, String ilstViewName, String ilstDefaultView, String ilstSelected) {

        this.ilstSeqNo = ilstSeqNo;
        this.ilstViewID = ilstViewID;
        this.ilstViewName = ilstViewName;
        this.ilstDefaultView = ilstDefaultView;
        this.ilstSelected = ilstSelected;
    }

    //GETTER and SETTER
    public String getIlstSeqNo() { return ilstSeqNo; }

    /**
     * The sequence number is kept as text, so a caller must parse it before arithmetic or numeric
     * ordering.
     */
    public void setIlstSeqNo(String ilstSeqNo) {
        this.ilstSeqNo = ilstSeqNo;
    }

    /**
     * This pair uses Id in its name while the field uses ID. Name-based accessor lookup must match
     * the Id spelling.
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
