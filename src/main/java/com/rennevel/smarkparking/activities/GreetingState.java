package com.rennevel.smarkparking.activities;

/**
 * A visit's entering or leaving greeting as the edit screens post it: enabled (1 in use, 0 not),
 * the chosen picture's index and name, and the greeting text.
 */
public abstract class GreetingState {
    private final int enabled;
    private final int picIndex;
    private final String matter;
    private final String picName;

    GreetingState(int enabled, int picIndex, String matter, String picName) {
        this.enabled = enabled;
        this.picIndex = picIndex;
        this.matter = matter;
        this.picName = picName;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getState() {
        return enabled;
    }

    public int getPicIndex() {
        return picIndex;
    }

    public String getMatter() {
        return matter;
    }

    public String getGreetStr() {
        return matter;
    }

    public String getPicName() {
        return picName;
    }
}
