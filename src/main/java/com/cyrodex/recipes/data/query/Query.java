/*
 * Holds one search criterion. Each factory fills a single field, and QuerySerializer reads these
 * package-private fields, using the first non-null one in declaration order.
 */
package com.cyrodex.recipes.data.query;

public class Query {
    String keyword = null;
    String occasion = null;
    Integer has_video = null;
    Spinner spinner = null;

    Query(){

    }

    public static Query keywordQuery(String keyword){
        Query query = new Query();
        query.keyword = keyword;
        return query;
    }

    public static Query occasionQuery(String occasion){
        Query query = new Query();
        query.occasion = occasion;
        return query;
    }

    public static Query videoQuery(){
        Query query = new Query();
        // has_video is set to 1, which is serialized as the term filter has_video: 1.
        query.has_video = 1;
        return query;
    }

    public static Query spinnerQuery(Spinner spinner){
        Query query = new Query();
        query.spinner = spinner;
        return query;
    }
}
