/*
 * Holds one type name and its count, which Gson sets directly on the private fields from the
 * response JSON.
 */
package com.dravevel.android.emergency.index.entity;

//某类资源的数量
public class ResourceCountEntity {

    private String type;
    private int total;

    public String getType() {
        return type;
    }

    public int getTotal() {
        return total;
    }
}
