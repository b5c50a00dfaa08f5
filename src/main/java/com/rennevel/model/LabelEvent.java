/*
 * Event carrying one label string, read back through getLabel.
 */
package com.rennevel.model;

public class LabelEvent {
    String label;
    public LabelEvent(String label){
        this.label=label;
    }

    public String getLabel() {
        return label;
    }
}
