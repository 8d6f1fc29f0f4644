/*
 * Gson deserializer that turns a JSON null element into Java null and returns every other element
 * unchanged, so null fields need no JsonNull checks.
 */
package com.quavazo.sso.sdk.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

//用于处理gson解析后，对应字段的值为null的情况解析时产生的null值处理
public class JElementDeserializer implements JsonDeserializer<JsonElement> {
	@Override
	public JsonElement deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		return json.isJsonNull() ? null : json;
	}
}
