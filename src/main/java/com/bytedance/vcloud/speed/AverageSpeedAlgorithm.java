/*
 * Weighted mean of the recorded speeds; the strict form is the same calculation.
 */
package com.bytedance.vcloud.speed;

import java.util.Queue;

/**
 * The default estimate: the measured speeds averaged by their weights (-1 with no usable record).
 */
public class AverageSpeedAlgorithm implements NetworkSpeedManager.SpeedAlgorithm2 {

    @Override
    public double computeSpeed(Queue<SpeedRecord> records, SpeedRecord[] speedDetail) {
        double weighted = 0;
        double weights = 0;
        for (SpeedRecord record : records) {
            // Records with zero or negative weight are left out. For example, speeds 100 and 200
            // with weights 1 and 3 give (100 + 600) / 4 = 175.
            if (record.getWeight() > 0) {
                weighted += record.getSpeed() * record.getWeight();
                weights += record.getWeight();
            }
        }
        // Gives -1 when no record has a positive weight, including an empty queue.
        return weights > 0 ? weighted / weights : -1;
    }

    @Override
    public double computeSpeedStrict(Queue<SpeedRecord> records, SpeedRecord[] speedDetail) {
        return computeSpeed(records, speedDetail);
    }
}
