// Stand-in for com.minibugdev.sheetselection.SheetSelectionItem (the bottom-sheet picker library,
// not served by Maven Central): one entry of the sheet, its key and the text shown for it.
package com.minibugdev.sheetselection;

public class SheetSelectionItem {
    private final String key;
    private final String value;

    public SheetSelectionItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
