/*
 * Holds two strings in package-private fields, with no accessors of its own.
 */
package com.rennevel.model;

public class StringPair {
    String first;
    String second;
    public StringPair(String first,String second){
        this.first=first;
        this.second=second;
    }
}
