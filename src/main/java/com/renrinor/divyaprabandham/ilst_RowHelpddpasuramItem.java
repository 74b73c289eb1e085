/*
 * Holds three string values for one row. The constructor sets them, and get/set pairs expose them
 * with no validation or conversion.
 */
package com.renrinor.divyaprabandham;

public class ilst_RowHelpddpasuramItem {

    /**
     * These fields are package-private, so same-package code can change them without calling the
     * setters.
     */
    String itemSlno;
    String itemDivyadesam;
    /**
     * The count is text; callers must parse it to add or compare counts numerically.
     */
    String itemDivyadesamCount;

    public ilst_RowHelpddpasuramItem(String itemSlno, String itemDivyadesam, String itemDivyadesamCount) {
        this.itemSlno = itemSlno;
        this.itemDivyadesam = itemDivyadesam;
        this.itemDivyadesamCount = itemDivyadesamCount;
    }

    public String getItemSlno() {
        return itemSlno;
    }

    public void setItemSlno(String itemSlno) {
        this.itemSlno = itemSlno;
    }

    public String getItemDivyadesam() {
        return itemDivyadesam;
    }

    public void setItemDivyadesam(String itemDivyadesam) {
        this.itemDivyadesam = itemDivyadesam;
    }

    public String getItemDivyadesamCount() {
        return itemDivyadesamCount;
    }

    public void setItemDivyadesamCount(String itemDivyadesamCount) {
        this.itemDivyadesamCount = itemDivyadesamCount;
    }
}
