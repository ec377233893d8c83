/*
 * Stand-in for FlowHelper's tab library (com.zhengsr.tablib, JitPack only, not served by Maven
 * Central), under the shrunk names the app calls: the tabs' adapter, one text tab per title.
 */
package com.zhengsr.tablib.view.b;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private final List<String> titles;

    public c_2(ArrayList<String> titles) {
        this.titles = new ArrayList<>(titles);
    }

    public int getCount() {
        return titles.size();
    }

    public String getTitle(int position) {
        return titles.get(position);
    }
}
