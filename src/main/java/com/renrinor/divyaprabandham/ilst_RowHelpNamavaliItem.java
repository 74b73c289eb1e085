/*
 * Holds three string values for one row. The constructor sets them, and get/set pairs return or
 * replace them unchanged. Nothing checks for null or empty values, so each getter returns exactly
 * what was last stored.
 */
package com.renrinor.divyaprabandham;

public class ilst_RowHelpNamavaliItem {

    private String strDivyadesamHeader;
    private String strDivyadesamNamavali;
    private String strDivyadesamImgPath;

    public ilst_RowHelpNamavaliItem(String strDivyadesamHeader, String strDivyadesamNamavali, String strDivyadesamImgPath) {

        this.strDivyadesamHeader = strDivyadesamHeader;
        this.strDivyadesamNamavali = strDivyadesamNamavali;
        this.strDivyadesamImgPath = strDivyadesamImgPath;
    }

    public String getStrDivyadesamHeader() {
        return strDivyadesamHeader;
    }

    /**
     * The parameter name differs from the field, so this assignment needs no this. prefix.
     * Renaming the parameter to match the field without adding this. would assign the parameter to
     * itself and leave the field unchanged.
     */
    public void setStrDivyadesamHeader(String divyadesamHeader) {
        strDivyadesamHeader = divyadesamHeader;
    }

    public String getStrDivyadesamNamavali() {
        return strDivyadesamNamavali;
    }

    public void setStrDivyadesamNamavali(String strDivyadesamNamavali) {
        this.strDivyadesamNamavali = strDivyadesamNamavali;
    }

    public String getStrDivyadesamImgPath() {
        return strDivyadesamImgPath;
    }

    /**
     * The path is stored as given; nothing here checks that it points anywhere.
     */
    public void setStrDivyadesamImgPath(String strDivyadesamImgPath) {
        this.strDivyadesamImgPath = strDivyadesamImgPath;
    }
}
