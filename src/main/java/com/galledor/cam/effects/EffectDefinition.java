/*
 * Holds the serializable description of one effect, which is a preset or a tool: its lookup key,
 * two display names, nonce, starting intensity, sort weight, type string and color. Every field is
 * final except the default flag.
 */
package com.galledor.cam.effects;

import java.io.Serializable;

/**
 * An effect is either a preset or a tool.
 */
public class EffectDefinition implements Serializable {
    private static final long serialVersionUID = 579285374686461950L;
    public boolean isDefault = false; //is it indicated to be a default effect
    public final String key;
    public final String shortName;
    public final String longName;
    /**
     * EffectsMigrator treats a definition as purchased when this is non-empty and differs from
     * both built-in default nonces.
     */
    public final String nonce;
    public final int initialIntensity;
    public final int weight;
    public final String type;
    public final int color;

    public EffectDefinition(String key, String shortName, String longName, String nonce, int initialIntensity, int weight, String type, int color){
        this.key = key;
        this.shortName = shortName;
        this.longName = longName;
        this.nonce = nonce;
        this.initialIntensity = initialIntensity;
        this.weight = weight;
        this.type = type;
        this.color = color;
    }
}
