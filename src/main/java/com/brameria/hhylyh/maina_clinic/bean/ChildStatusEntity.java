/*
 * Pairs one Daybook item with a finished flag through plain getters and setters; the flag is false
 * and the item null until set.
 */
package com.brameria.hhylyh.maina_clinic.bean;

public class ChildStatusEntity {

    private Daybook item;
    private boolean isfinished;

    public Daybook getItem() {
        return item;
    }

    public void setItem(Daybook item) {
        this.item = item;
    }

    public boolean isIsfinished() {
        return isfinished;
    }

    public void setIsfinished(boolean isfinished) {
        this.isfinished = isfinished;
    }
}
