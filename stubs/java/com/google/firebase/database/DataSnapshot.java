// Stands in for the Realtime Database client's snapshot: the JSON read at one path, as plain Java values.
package com.google.firebase.database;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final JsonElement json;

    DataSnapshot(String key, JsonElement json) {
        this.key = key;
        this.json = json;
    }

    public String getKey() {
        return key;
    }

    /** String, Long, Double, Boolean, Map or List, or null when nothing is stored here. */
    public Object getValue() {
        return toJava(json);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        // Only a JSON object yields children here, so an array read from the server gives none.
        // The real client iterates list-like data under index keys.
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                children.add(new DataSnapshot(e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    private static Object toJava(JsonElement json) {
        if (json.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) map.put(e.getKey(), toJava(e.getValue()));
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : (JsonArray) json) list.add(toJava(e));
            return list;
        }
        if (json.isJsonNull()) return null;
        JsonPrimitive p = (JsonPrimitive) json;
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        BigDecimal number = p.getAsBigDecimal();
        try {
            return number.longValueExact();
        } catch (ArithmeticException e) {
            return number.doubleValue();
        }
    }
}
