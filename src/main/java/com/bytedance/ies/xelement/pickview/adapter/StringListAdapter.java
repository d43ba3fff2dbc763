/*
 * Serves a list of strings to a wheel by index; an index outside the list gives an empty string
 * instead of an exception, and getItem returns that same text.
 */
package com.bytedance.ies.xelement.pickview.adapter;

import java.util.List;

public class StringListAdapter implements WheelAdapter {

    private List<String> items;

    public StringListAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so later changes to it show here.
        return items.size();
    }

    public String getItemText(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public Object getItem(int index) {
        return getItemText(index);
    }
}
