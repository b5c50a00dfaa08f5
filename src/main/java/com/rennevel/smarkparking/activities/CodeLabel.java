package com.rennevel.smarkparking.activities;

/**
 * Pairs an integer code with its display label, both public and mutable.
 */
public class CodeLabel {
	public CodeLabel(int code, String label) {
		this.code = code;
		this.label = label;
	}

	public int code;
	public String label;
}
