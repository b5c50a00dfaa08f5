/*
 * An empty class with no members, fields or behaviour.
 */
package com.rennevel.smarkparking.errors;

public class Placeholder {

}
