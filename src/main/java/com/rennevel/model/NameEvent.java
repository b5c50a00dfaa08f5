/*
 * Event carrying one name string, read back through getName.
 */
package com.rennevel.model;

public class NameEvent {
    String name;
    public NameEvent(String name) {
        this.name=name;
    }

    public String getName() {
        return name;
    }


}
