/*
 * Stores one regulation entry, made of a value, a frequency, a source provider and a level that
 * ProviderManager uses as its fallback key, and tests whether a request overshoots it.
 */
package android.ss.com.vboost.provider;

import android.ss.com.vboost.FrequencyLevel;

public class LevelRegulation {
  private static final int DEFAULT_LEVEL_ORDINAL = FrequencyLevel.LEVEL_6.ordinal();
  private int threshold = 1000;
  private int levelLimit = DEFAULT_LEVEL_ORDINAL;

  public int value;
  public int frequency;
  public Provider source;
  public FrequencyLevel level;

  LevelRegulation(int value, int frequency, Provider source, FrequencyLevel level) {
    this.value = value;
    this.source = source;
    this.frequency = frequency;
    this.level = level;
  }

  /**
   * True only when value exceeds frequency by more than 1000 and level is declared after LEVEL_6;
   * e.g. frequency 1500, value 2600 gives 1100, enough.
   */
  public boolean exceeds(FrequencyLevel level, int value) {
    return (value - frequency) > threshold && level.ordinal() > levelLimit;
  }
}
