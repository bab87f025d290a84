/*
 * Callback that is handed a click's data as a LinkedHashMap.
 */
package com.brameria.hhylyh.tuwen.utils;

import java.util.LinkedHashMap;

public interface ChatClickListener {
    public void onClick(LinkedHashMap map);
}
