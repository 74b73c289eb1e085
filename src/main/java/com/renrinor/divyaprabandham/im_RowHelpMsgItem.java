/*
 * Holds one message as seven mutable strings: an ID, a reference, a header and a content value
 * each in a plain and a T-suffixed form, and a date. The constructor fills every field once. Each
 * getter and setter reads or replaces one field with no checks, so null or empty values pass
 * through unchanged.
 */
package com.renrinor.divyaprabandham;

public class im_RowHelpMsgItem {
    private String imMsgHeader, imgMsgRef, imMsgContent, imMsgHeaderT, imMsgContentT, imMsgDate, imMessageID;

    /**
     * The arguments run ID, reference, header, headerT, content, contentT, date, which is not the
     * field declaration order. All seven are String, so a swapped pair still compiles and only
     * shows up as wrong text at runtime.
     */
    public im_RowHelpMsgItem(String imMessageID, String imgMsgRef, String imMsgHeader, String imMsgHeaderT, String imMsgContent, String imMsgContentT, String imMsgDate) {
        this.imgMsgRef = imgMsgRef;
        this.imMsgHeader = imMsgHeader;
        this.imMsgHeaderT = imMsgHeaderT;
        this.imMsgContent = imMsgContent;
        this.imMsgContentT = imMsgContentT;
        this.imMsgDate = imMsgDate;
        this.imMessageID = imMessageID;
    }

    public String getImMsgHeader() {
        return imMsgHeader;
    }

    public void setImMsgHeader(String imMsgHeader) {
        this.imMsgHeader = imMsgHeader;
    }
    public String getImMsgContent() {
        return imMsgContent;
    }
    public void setImMsgContent(String imMsgContent) {
        this.imMsgContent = imMsgContent;
    }
    public String getImgMsgRef() {
        return imgMsgRef;
    }
    public void setImgMsgRef(String imgMsgRef) {
        this.imgMsgRef = imgMsgRef;
    }
    public String getImMsgHeaderT() {
        return imMsgHeaderT;
    }
    public void setImMsgHeaderT(String imMsgHeaderT) {
        this.imMsgHeaderT = imMsgHeaderT;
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
    public String getImMessageID() {
        return imMessageID;
    }
    public void setImMessageID(String imMessageID) {
        this.imMessageID = imMessageID;
    }
}
