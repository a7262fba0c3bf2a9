/*
 * Product entry used in orders and favourites, carrying catalog fields plus a local count of
 * units.
 */
package ru.renvoza.apk.models;

import android.text.TextUtils;

import java.util.List;

public class ProductInfo {
    protected String ID;
    protected String NAME;
    protected String ADDITIONAL_INFO;
    protected String IMAGE_LINK;
    protected Double PRICE;
    protected Double RATING;
    protected List<Params> PARAMS;
    /**
     * Changed only through incCount, decCount and setCount; starts at 0 and is part of the JSON
     * the stores save.
     */
    protected int count = 0;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * An entry counts as broken when NAME is null or empty.
     */
    public boolean isBroken(){
        return (TextUtils.isEmpty(NAME));
    }

    public String getID() {
        return ID;
    }

    public String getNAME() {
        // Replaces a null NAME with "" in the field itself, so isBroken still reports true
        // afterwards.
        if (NAME==null) NAME="";
        return NAME;
    }

    public String getADDITIONAL_INFO() {
        return ADDITIONAL_INFO;
    }

    public String getIMAGE_LINK() {
        return IMAGE_LINK;
    }

    public Double getPRICE() {
        return PRICE;
    }

    public Double getRATING() {
        return RATING;
    }

    public List<Params> getPARAMS() {
        return PARAMS;
    }

    public void incCount(){
        count++;
    }

    public void decCount(){
        // Keeps the count from going below 0.
        if(count!=0)
            count--;
    }
}
