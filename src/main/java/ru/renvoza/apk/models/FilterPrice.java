/*
 * Price-range filter: MIN and MAX are read-only bounds, while CURRENT_MIN and CURRENT_MAX have
 * setters and hold an adjustable range. All four are boxed Floats, so any may be null.
 */
package ru.renvoza.apk.models;

public class FilterPrice extends FilterBase {
    private Float MIN;
    private Float MAX;
    private Float CURRENT_MIN;
    private Float CURRENT_MAX;

    public Float getMIN() {
        return MIN;
    }

    public Float getMAX() {
        return MAX;
    }

    public Float getCURRENT_MIN() {
        return CURRENT_MIN;
    }

    public void setCURRENT_MIN(Float CURRENT_MIN) {
        this.CURRENT_MIN = CURRENT_MIN;
    }

    public Float getCURRENT_MAX() {
        return CURRENT_MAX;
    }

    public void setCURRENT_MAX(Float CURRENT_MAX) {
        this.CURRENT_MAX = CURRENT_MAX;
    }

}
