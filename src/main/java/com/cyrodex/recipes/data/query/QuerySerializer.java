/*
 * Turns a Query into a search query JSON object that holds only one clause. The clause comes from
 * keyword, then occasion, then has_video, then spinner, whichever is non-null first. A Query with
 * all fields null yields an empty object.
 */
package com.cyrodex.recipes.data.query;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class QuerySerializer implements JsonSerializer<Query>{
    @Override
    public JsonElement serialize(Query query, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject queryObj = new JsonObject();
        // keyword becomes a query_string clause: "pasta" gives {"query_string":{"query":"pasta"}}.
        if (query.keyword != null){
            JsonObject keywordClauseObj = new JsonObject();
            keywordClauseObj.addProperty("query", query.keyword);
            queryObj.add("query_string", keywordClauseObj);
        }else if(query.occasion != null){
            JsonObject occasionObj = new JsonObject();
            occasionObj.addProperty("occasion", query.occasion);
            queryObj.add("term", occasionObj);
        }else if(query.has_video != null){
            JsonObject videoObj = new JsonObject();
            videoObj.addProperty("has_video", query.has_video);
            queryObj.add("term", videoObj);
        }else if(query.spinner != null){
            // Spinner filters are combined under filtered.filter.bool.must. category and keywords
            // always become term clauses, written as JSON null when unset.
            JsonArray querys = new JsonArray();

            JsonObject category = new JsonObject();
            JsonObject categoryTerm = new JsonObject();
            category.addProperty("category",query.spinner.category);
            categoryTerm.add("term",category);
            querys.add(categoryTerm);

            JsonObject keywords = new JsonObject();
            JsonObject keywordsTerm = new JsonObject();
            keywords.addProperty("keywords", query.spinner.keywords);
            keywordsTerm.add("term",keywords);
            querys.add(keywordsTerm);

            JsonObject preparationTimeRange;
            JsonObject range;
            // preparation_time is dereferenced here, so it must be non-null when a spinner is
            // used; "all" adds no time range.
            if (!query.spinner.preparation_time.equals("all")) {
                preparationTimeRange = new JsonObject();
                range = new JsonObject();
                // "80" becomes gt 60, and any other value v becomes lte v. For example, "30" gives
                // {"range":{"preparation_time":{"lte":"30"}}}, with the value kept as a string.
                if(query.spinner.preparation_time.equals("80")) {
                    range.addProperty("gt", "60");
                }else{
                    range.addProperty("lte", query.spinner.preparation_time);
                }
                preparationTimeRange.add("preparation_time", range);
                JsonObject rangeTerm = new JsonObject();
                rangeTerm.add("range", preparationTimeRange);
                querys.add(rangeTerm);
            }

            // Spinner("dessert","easy","all") ends as
            // {"filtered":{"filter":{"bool":{"must":[{"term":{"category":"dessert"}},{"term":{"keywords":"easy"}}]}}}}.
            JsonObject must = new JsonObject();
            must.add("must",querys);
            JsonObject bool = new JsonObject();
            bool.add("bool",must);
            JsonObject filter = new JsonObject();
            filter.add("filter",bool);
            queryObj.add("filtered",filter);
        }
        return queryObj;
    }
}
