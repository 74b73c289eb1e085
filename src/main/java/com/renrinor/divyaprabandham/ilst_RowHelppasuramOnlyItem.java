/*
 * Holds nine string values for one row. The constructor sets them together, and get/set pairs read
 * or replace each one unchanged. It declares the same fields and constructor order as
 * ilst_RowHelppasuramItem but shares no supertype with it, so an object of one class cannot be
 * passed where the other is expected.
 */
package com.renrinor.divyaprabandham;

public class ilst_RowHelppasuramOnlyItem {

    /**
     * Fields have no access modifier, so classes in this package can change them directly instead
     * of calling the setters.
     */
    String HeaderRefId;
    String HeaderName;
    /**
     * Kept as a string, so numeric order or arithmetic needs parsing; as strings, "10" sorts
     * before "2".
     */
    String PasuramNo;
    String PasuramT;
    String PasuramValue;
    String Header1;
    String Header2;
    String Header3;
    String Header4;

    /**
     * Arguments are stored by position; since all nine are strings, swapping two still compiles
     * and silently fills the wrong fields.
     */
    public ilst_RowHelppasuramOnlyItem(String HeaderRefId, String HeaderName, String PasuramNo, String PasuramT, String PasuramValue, String Header1, String Header2, String Header3, String Header4) {

        this.HeaderRefId = HeaderRefId;
        this.HeaderName = HeaderName;
        this.PasuramNo = PasuramNo;
        this.PasuramT  = PasuramT;
        this.PasuramValue  = PasuramValue;
        this.Header1 = Header1;
        this.Header2 = Header2;
        this.Header3 = Header3;
        this.Header4 = Header4;
    }

    public String getHeaderRefId() { return HeaderRefId; }

    public void setHeaderRefId(String HeaderRefId) {
        this.HeaderRefId = HeaderRefId;
    }

    public String getHeaderName() { return HeaderName; }

    public void setHeaderName(String HeaderName) {
        this.HeaderName = HeaderName;
    }

    public String getPasuramNo() { return PasuramNo; }

    public void setPasuramNo(String PasuramNo) {
        this.PasuramNo = PasuramNo;
    }

    public String getPasuramT() {
        return PasuramT;
    }

    public void setPasuramT(String PasuramT) {
        this.PasuramT = PasuramT;
    }

    public String getPasuramValue() {
        return PasuramValue;
    }

    public void setPasuramValue(String PasuramValue) {
        this.PasuramValue = PasuramValue;
    }

    public String getHeader1() {
        return Header1;
    }

    public void setHeader1(String Header1) {
        this.Header1 = Header1;
    }

    public String getHeader2() {
        return Header2;
    }

    public void setHeader2(String Header2) {
        this.Header2 = Header2;
    }

    public String getHeader3() {
        return Header3;
    }

    public void setHeader3(String Header3) {
        this.Header3 = Header3;
    }

    public String getHeader4() {
        return Header4;
    }

    public void setHeader4(String Header4) {
        this.Header4 = Header4;
    }
}
