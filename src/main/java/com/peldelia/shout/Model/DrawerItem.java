/*
 * Pairs an item name with an int image id; both are set by the constructor and can be replaced
 * through the setters.
 */
package com.peldelia.shout.Model;

public class DrawerItem {
    String itemName;
    int imgResId;

    public DrawerItem(String itemName, int imgResID) {
        this.itemName = itemName;
        this.imgResId = imgResID;
    }

    /**
     * The getter and setter spell the id as ImgResID, while the field is imgResId.
     */
    public int getImgResID() {
        return imgResId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setImgResID(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
