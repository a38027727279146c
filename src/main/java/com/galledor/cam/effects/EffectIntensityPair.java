package com.galledor.cam.effects;

import java.io.Serializable;

/**
 * A pair describing an effect and its intensity
 */
public class EffectIntensityPair implements Serializable {
  private static final long serialVersionUID = 9046673408918415105L;

  /**
   * The name (key) of the effect
   */
  public final String name;

  /**
   * The intensity associated with the effect
   */
  public final int intensity;

  public EffectIntensityPair(String name, int intensity) {
    this.name = name;
    this.intensity = intensity;
  }

  /**
   * Copies both fields. The String and the int cannot be changed, so the copy is independent of
   * the source pair.
   */
  public EffectIntensityPair(EffectIntensityPair pair) {
    this.name = pair.name;
    this.intensity = pair.intensity;
  }

  /**
   * Key, a dot, then the intensity. For example, "acg" at intensity 13 gives "acg.13", the form of
   * the x-ray files EffectsMigrator deletes.
   */
  public String getXrayFileName() {
    return this.name + "." + this.intensity;
  }

  public String getEffectName() {
    return this.name;
  }

  public int getIntensity() {
    return this.intensity;
  }
}
