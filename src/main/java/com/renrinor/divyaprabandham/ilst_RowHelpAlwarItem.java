/*
 * Holds six string values for one row. The constructor sets them together, and matching get/set
 * pairs read or replace them one at a time. Nothing is checked, trimmed or converted, so a null or
 * empty string given in comes back unchanged.
 */
package com.renrinor.divyaprabandham;

public class ilst_RowHelpAlwarItem {

    /**
     * These fields have no access modifier, so other classes in this package can read or assign
     * them directly, bypassing the setters. Both routes change the same value.
     */
    String ItemAlzhwarName;
    String ItemPasuramID;
    String ItemPasurams;
    String ItemPasuramCount;
    String ItemDivyadesamID;
    String ItemDivyadesamName;

    /**
     * All six parameters are strings in a fixed order, so swapping two arguments still compiles
     * and stores each value in the wrong field.
     */
    public ilst_RowHelpAlwarItem(String ItemAlzhwarName, String ItemPasuramID, String ItemPasurams, String ItemPasuramCount, String ItemDivyadesamID, String ItemDivyadesamName) {

        this.ItemAlzhwarName = ItemAlzhwarName;
        this.ItemPasuramID = ItemPasuramID;
        this.ItemPasurams = ItemPasurams;
        // The count is kept as text, so a caller that needs a number must parse it and handle
        // input that is not numeric.
        this.ItemPasuramCount = ItemPasuramCount;
        this.ItemDivyadesamID = ItemDivyadesamID;
        this.ItemDivyadesamName = ItemDivyadesamName;
    }

    public String getItemAlzhwarName() {
        return ItemAlzhwarName;
    }

    public void setItemAlzhwarName(String itemAlzhwarName) {
        ItemAlzhwarName = itemAlzhwarName;
    }

    public String getItemPasuramID() {
        return ItemPasuramID;
    }

    public void setItemPasuramID(String itemPasuramID) {
        ItemPasuramID = itemPasuramID;
    }

    public String getItemPasurams() {
        return ItemPasurams;
    }

    public void setItemPasurams(String itemPasurams) {
        ItemPasurams = itemPasurams;
    }

    public String getItemPasuramCount() {
        return ItemPasuramCount;
    }

    public void setItemPasuramCount(String itemPasuramCount) {
        ItemPasuramCount = itemPasuramCount;
    }

    public String getItemDivyadesamID() {
        return ItemDivyadesamID;
    }

    public void setItemDivyadesamID(String itemDivyadesamID) {
        ItemDivyadesamID = itemDivyadesamID;
    }

    public String getItemDivyadesamName() {
        return ItemDivyadesamName;
    }

    public void setItemDivyadesamName(String itemDivyadesamName) {
        ItemDivyadesamName = itemDivyadesamName;
    }
}
