package com.ralrevex.kxqd.bean;

/**
 * Customer-quality filter chip of the home drawer, built in the app; type is the code sent in
 * the "resource" filter.
 */
public class KxMainOption {

    private String qualityName;
    private String type;
    private boolean checked;

    public String getQualityName() {
        return qualityName;
    }

    public void setQualityName(String qualityName) {
        this.qualityName = qualityName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
