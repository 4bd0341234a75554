/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.Animation (MapKit is not served here). The
 * stand-in map moves its camera at once, so the type and duration are only kept.
 */
package com.yandex.mapkit;

public class Animation {
    public enum Type { SMOOTH }

    private final Type type;
    private final float duration;

    public Animation(Type type, float duration) {
        this.type = type;
        this.duration = duration;
    }
}
