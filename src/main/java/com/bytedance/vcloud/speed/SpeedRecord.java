/*
 * Holds one speed sample: its speed, weight, cost time and the elapsed-realtime timestamp at
 * capture. Records are ordered by speed alone.
 */
package com.bytedance.vcloud.speed;

public class SpeedRecord implements Comparable {

    /**
     * Global switch for all records: when false, the constructor accepts a negative speed or
     * weight.
     */
    public static boolean validateRecords = true;

    double speed;
    double weight;
    long costTime;

    long currentTime;

    public SpeedRecord(double aSpeed, double aWeight, long aCostTime, long aCurrentTime) {
        this.speed = aSpeed;
        this.weight = aWeight;
        this.costTime = aCostTime;
        this.currentTime = aCurrentTime;

        // The fields are set before this check, so the exception message shows the rejected
        // values.
        if (SpeedRecord.validateRecords && (aSpeed < 0 || aWeight < 0 )) {
            // invalid record speed
            // or invalid record weight
            throw new IllegalArgumentException(this.toString());
        }
    }

    public double getSpeed() {
        return speed;
    }

    public int compareSpeed(SpeedRecord other) {
        // Example: 2.0 vs 3.5 gives -1 and 3.5 vs 2.0 gives 1. A NaN speed is never equal or less,
        // so it yields 1.
        return this.speed == other.speed ? 0 : this.speed < other.speed ? -1 : 1;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    @Override
    public int compareTo(Object o) {
        // Raw Comparable: any argument that is not a SpeedRecord throws ClassCastException.
        return compareSpeed((SpeedRecord)o);
    }

    @Override
    public String toString() {
        return "SpeedRecord{" +
                "mSpeed=" + speed +
                ", mWeight=" + weight +
                ", mCostTime=" + costTime +
                ", currentTime=" + currentTime +
                '}';
    }
}
