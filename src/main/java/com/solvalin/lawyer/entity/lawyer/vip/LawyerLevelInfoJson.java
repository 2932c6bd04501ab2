/*
 * Keeps a single untyped list, speedUpSetting, inside data. Both data and that list stay null
 * until set, so a reader checks each before iterating.
 */
package com.solvalin.lawyer.entity.lawyer.vip;

import java.util.List;

public class LawyerLevelInfoJson {
    private LawyerLevelInfoData data;

    public LawyerLevelInfoData getData() { return data; }
    public void setData(LawyerLevelInfoData data) { this.data = data; }

    /**
     * Only speedUpSetting is carried here. Any other value must be added as a new field with its
     * own getter and setter.
     */
    public static class LawyerLevelInfoData {
        private List<Object> speedUpSetting;

        public List<Object> getSpeedUpSetting() { return speedUpSetting; }
        public void setSpeedUpSetting(List<Object> speedUpSetting) { this.speedUpSetting = speedUpSetting; }
    }
}
