/*
 * Collects a query, a sort list and a size, and build serializes this builder with Gson using
 * QuerySerializer and SortSerializer. Fields left unset stay null, and Gson omits them.
 */
package com.cyrodex.recipes.data.query;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedList;
import java.util.List;

public class SearchQueryBuilder {
    Query query = null;
    List<Sort> sort = null;
    Integer size = null;

    /**
     * setQuery(Query.videoQuery()).setSize(5) builds {"query":{"term":{"has_video":1}},"size":5}.
     */
    public String build(){
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Sort.class, new SortSerializer())
                .registerTypeAdapter(Query.class, new QuerySerializer())
                .create();

        return gson.toJson(this);
    }

    public SearchQueryBuilder addSort(String name,Order order){
        // The list is created lazily, so no sort key appears until addSort is called; sorts keep
        // the order they were added in.
        if (sort == null){
            sort = new LinkedList<Sort>();
        }
        sort.add(new Sort(name,order));

        return this;
    }

    public SearchQueryBuilder setSize(int size){
        this.size = size;

        return this;
    }

    public SearchQueryBuilder setQuery(Query query){
        this.query = query;

        return this;
    }


}
