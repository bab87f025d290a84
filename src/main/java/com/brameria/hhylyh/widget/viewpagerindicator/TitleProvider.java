package com.brameria.hhylyh.widget.viewpagerindicator;

/**
 * Supplies the text for each page, looked up by the page's position.
 */
public interface TitleProvider {

    /**
     * Get title for item at <code>position</code>.
     * @param position position of item
     * @return title of item
     */
    String getTitle(int position);
}
