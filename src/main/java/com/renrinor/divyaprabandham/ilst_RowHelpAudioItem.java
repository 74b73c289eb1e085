/*
 * Holds six string values for one selectable row. The constructor passes them in, and get/set
 * pairs expose them without checking or conversion. Setters change this object in place, so every
 * holder of the same reference sees the new value.
 */
package com.renrinor.divyaprabandham;

public final class ilst_RowHelpAudioItem {

    private String ilstSeqNo;
    private String ilstViewID;
    private String ilstViewName;
    private String ilstDefaultView;
    private String ilstSelected;
    private String ilstAudioFlag;

    /**
     * The arguments are stored in the order given. Because all six are strings, the compiler
     * cannot catch two of them passed in swapped positions.
     */
    public ilst_RowHelpAudioItem(String ilstSeqNo, String ilstViewID, String ilstViewName, String ilstDefaultView, String ilstSelected, String ilstAudioFlag) {

        this.ilstSeqNo = ilstSeqNo;
        this.ilstViewID = ilstViewID;
        this.ilstViewName = ilstViewName;
        this.ilstDefaultView = ilstDefaultView;
        this.ilstSelected = ilstSelected;
        this.ilstAudioFlag = ilstAudioFlag;
    }

    //GETTER and SETTER
    public String getIlstSeqNo() { return ilstSeqNo; }

    public void setIlstSeqNo(String ilstSeqNo) {
        this.ilstSeqNo = ilstSeqNo;
    }

    /**
     * This accessor pair is spelled with Id while the field is ilstViewID, so code that looks up
     * accessors by name must use the Id spelling.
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
     * Any string is accepted, including null. No other field is touched, so keeping this value in
     * step with the others is left to the caller.
     */
    public void setIlstSelected(String ilstSelected) {

        this.ilstSelected = ilstSelected;
    }

    public String getIlstAudioFlag() {
        return ilstAudioFlag;
    }

    public void setIlstAudioFlag(String ilstAudioFlag) {
        this.ilstAudioFlag = ilstAudioFlag;
    }
}
