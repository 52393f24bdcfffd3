/*
 * Writes a Sort as a single-key object keyed by the field name; the Order is serialized by Gson,
 * so name with DESC gives {"name":{"order":"desc"}}.
 */
package com.cyrodex.recipes.data.query;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class SortSerializer implements JsonSerializer<Sort>{
    public JsonElement serialize(Sort sort, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject sortObj = new JsonObject();
        sortObj.add(sort.name,context.serialize(sort.order));

        return sortObj;
    }
}
