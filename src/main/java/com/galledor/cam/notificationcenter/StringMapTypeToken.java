package com.galledor.cam.notificationcenter;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A type token for GSON parsing of a {@link ConcurrentHashMap} of strings
 */
final class StringMapTypeToken extends TypeToken<ConcurrentHashMap<String, String>>
{
}
