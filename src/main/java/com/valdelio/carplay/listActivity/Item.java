package com.valdelio.carplay.listActivity;

/**
 * One way to connect, shown as a row of the list: a name and a drawable resource id.
 */
public class Item {

    /**
     * Both fields are final, so an Item never changes after it is built.
     */
    private final String name;
    private final int resourceID;

    public Item(String name, int resourceID) {
        this.name = name;
        this.resourceID = resourceID;
    }

    public String getName() {
        return name;
    }

    public int getResourceID() {
        return resourceID;
    }
}
