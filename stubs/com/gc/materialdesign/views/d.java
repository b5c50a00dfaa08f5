// Stand-in for MaterialDesignLibrary's CheckBox.OnCheckListener (obfuscated name d, method a = onCheck).
package com.gc.materialdesign.views;

public interface d {
    void a(CheckBox checkBox, boolean check);
}
