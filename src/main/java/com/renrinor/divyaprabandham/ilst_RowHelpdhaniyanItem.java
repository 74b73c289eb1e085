/*
 * Holds five string values for one row. The constructor assigns all of them, and get/set pairs
 * read or overwrite each one unchanged. No value is checked or converted.
 */
package com.renrinor.divyaprabandham;

public class ilst_RowHelpdhaniyanItem {

    /**
     * The fields have no access modifier, so same-package classes can read or write them directly,
     * skipping the setters.
     */
    String HeaderRefId;
    String HeaderName;
    /**
     * This number is kept as text, so numeric ordering needs parsing; compared as strings, "10"
     * sorts before "2".
     */
    String DhanianNo;
    String DhaniyanT;
    String Header1;

    /**
     * Each parameter is copied into the field of the same name in argument order. Because all are
     * strings, a misordered call still compiles.
     */
    public ilst_RowHelpdhaniyanItem(String HeaderRefId, String HeaderName, String DhanianNo, String DhaniyanT, String Header1) {
        this.HeaderRefId = HeaderRefId;
        this.HeaderName = HeaderName;
        this.DhanianNo = DhanianNo;
        this.DhaniyanT  = DhaniyanT;
        this.Header1 = Header1;
    }

    public String getHeaderRefId() { return HeaderRefId; }

    public void setHeaderRefId(String HeaderRefId) {
        this.HeaderRefId = HeaderRefId;
    }

    public String getHeaderName() { return HeaderName; }

    public void setHeaderName(String HeaderName) {
        this.HeaderName = HeaderName;
    }

    public String getDhanianNo() { return DhanianNo; }

    public void setDhanianNo(String DhanianNo) {
        this.DhanianNo = DhanianNo;
    }

    public String getDhaniyanT() {
        return DhaniyanT;
    }

    public void setDhaniyanT(String DhaniyanT) {
        this.DhaniyanT = DhaniyanT;
    }

    public String getHeader1() {
        return Header1;
    }

    public void setHeader1(String Header1) {
        this.Header1 = Header1;
    }
}
