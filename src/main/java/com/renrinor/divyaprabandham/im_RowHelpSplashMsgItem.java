/*
 * Holds one splash message as eight mutable strings: a serial number, a reference, a header and a
 * content value each in a plain and a T-suffixed form, a date and a do-not-show marker. The
 * constructor sets every field once. Each accessor returns or overwrites its field as given, with
 * no validation, so nulls are kept.
 */
package com.renrinor.divyaprabandham;

public class im_RowHelpSplashMsgItem {
    private String imMsgHeader, imSlno, imMsgContent, imMsgHeaderT, imMsgContentT, imMsgDate, imMsgRef, imDoNotShow;

    /**
     * The arguments run serial number, reference, header, headerT, content, contentT, date,
     * do-not-show, which differs from the field declaration order. Callers must match positions
     * exactly, since a type check cannot catch swapped String arguments.
     */
    public im_RowHelpSplashMsgItem(String imSlno, String imMsgRef, String imMsgHeader, String imMsgHeaderT, String imMsgContent, String imMsgContentT, String imMsgDate, String imDoNotShow) {
        this.imSlno = imSlno;
        this.imMsgRef = imMsgRef;
        this.imMsgHeader = imMsgHeader;
        this.imMsgHeaderT = imMsgHeaderT;
        this.imMsgContent = imMsgContent;
        this.imMsgContentT = imMsgContentT;
        this.imMsgDate = imMsgDate;
        this.imDoNotShow = imDoNotShow;
    }
    public String getImMsgRef() {
        return imMsgRef;
    }
    public void setImMsgRef(String imMsgRef) {
        this.imMsgRef = imMsgRef;
    }

    public String getImMsgHeader() {
        return imMsgHeader;
    }
    public void setImMsgHeader(String imMsgHeader) {
        this.imMsgHeader = imMsgHeader;
    }
    public String getImMsgHeaderT() {
        return imMsgHeaderT;
    }
    public void setImMsgHeaderT(String imMsgHeaderT) {
        this.imMsgHeaderT = imMsgHeaderT;
    }
    public String getImMsgContent() {
        return imMsgContent;
    }
    public void setImMsgContent(String imMsgContent) {
        this.imMsgContent = imMsgContent;
    }
    public String getImMsgContentT() {
        return imMsgContentT;
    }
    public void setImMsgContentT(String imMsgContentT) {
        this.imMsgContentT = imMsgContentT;
    }
    public String getImMsgDate() {
        return imMsgDate;
    }
    public void setImMsgDate(String imMsgDate) {
        this.imMsgDate = imMsgDate;
    }
    /**
     * The do-not-show flag is a String rather than a boolean. It is returned exactly as stored, so
     * callers decide which text counts as set.
     */
    public String getImDoNotShow() {
        return imDoNotShow;
    }
    public void setImDoNotShow(String imDoNotShow) {
        this.imDoNotShow = imDoNotShow;
    }
    /**
     * The serial number is kept as text, so comparing or ordering two items by it compares
     * strings, not numbers.
     */
    public String getImSlno() {
        return imSlno;
    }
    public void setImSlno(String imSlno) {
        this.imSlno = imSlno;
    }
}
