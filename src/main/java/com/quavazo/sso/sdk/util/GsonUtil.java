/*
 * Wraps one shared Gson that registers JElementDeserializer for JsonElement. fromJson turns any
 * parse exception into null; toJson lets exceptions through.
 */
package com.quavazo.sso.sdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

/**
 * json与对象互转，解析失败时返回null
 */
public class GsonUtil {

	private static final Gson gson = new GsonBuilder().registerTypeAdapter(JsonElement.class, new JElementDeserializer()).create();

	public static <T> T fromJson(String json, Class<T> clazz) {
		try {
			return gson.fromJson(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}

	public static String toJson(Object obj) {
		return gson.toJson(obj);
	}
}
