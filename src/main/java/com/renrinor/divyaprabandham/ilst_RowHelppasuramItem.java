/*
 * Holds nine string values for one row. The constructor assigns them all in one call, and a
 * get/set pair for each reads or replaces it later. No value is checked, trimmed or converted, so
 * the getters return exactly what was stored, including null or empty strings.
 */
package com.renrinor.divyaprabandham;

public class ilst_RowHelppasuramItem {

    /**
     * The fields are package-private, so same-package code can assign them without the setters;
     * both paths change the same object.
     */
    String HeaderRefId;
    String HeaderName;
    /**
     * The number is stored as text and must be parsed before arithmetic or numeric sorting.
     */
    String PasuramNo;
    String PasuramT;
    String PasuramValue;
    String Header1;
    String Header2;
    String Header3;
    String Header4;

    /**
     * The nine strings are taken by position, with the value fifth, between PasuramT and Header1.
     * A call that puts them in another order compiles and stores each in the wrong field.
     */
    public ilst_RowHelppasuramItem(String HeaderRefId, String HeaderName, String PasuramNo, String PasuramT, String PasuramValue, String Header1, String Header2, String Header3, String Header4) {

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

    /**
     * This accessor pair sits after the header accessors but reads and writes the field set fifth
     * in the constructor.
     */
    public String getPasuramValue() { return PasuramValue; }

    public void setPasuramValue(String PasuramValue) {
        this.PasuramValue = PasuramValue;
    }
}
