/*
 * Stand-in for the recipe search server that the app talks to (an Elasticsearch-like
 * /recipes_at/_search, recipe documents fetched by path, and the product look-up by EAN), which
 * cannot be had here. It does the searching itself over stubs/recipe-api/data.json.
 *
 * Start it with the README's command; it listens on port 80 of 127.0.0.1, because the app fetches
 * recipe documents by scheme and host alone.
 */
package recipeapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class RecipeApiServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 80;
    public static final String DATA_DIR = "stubs/recipe-api";
    private static final String SEARCH_PATH = "/recipes_at/_search";

    private static HttpServer server;

    private final Path dataDir;
    private final JsonArray recipes;
    private final JsonArray products;

    RecipeApiServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        try (Reader reader = Files.newBufferedReader(dataDir.resolve("data.json"), StandardCharsets.UTF_8)) {
            JsonObject data = new JsonParser().parse(reader).getAsJsonObject();
            recipes = data.getAsJsonArray("recipes");
            products = data.getAsJsonArray("products");
        }
    }

    /**
     * Starts the server once per process; a server that already listens on the port is used as it is.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        RecipeApiServer api = new RecipeApiServer(Paths.get(DATA_DIR));
        try {
            server = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/", api::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("recipe API stand-in on http://" + HOST + ":" + PORT);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // The app asks for recipe documents as "//path", which URI would read as a host.
            String path = URLDecoder.decode(exchange.getRequestURI().toString().split("\\?")[0], StandardCharsets.UTF_8)
                    .replaceAll("^/+", "/");
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            if (path.equals(SEARCH_PATH)) {
                JsonObject request = "POST".equals(exchange.getRequestMethod())
                        ? new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                        : null;
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                send(exchange, 200, "application/json", search(request, query, base).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/recipes/") && path.endsWith(".json")) {
                JsonObject recipe = find(path.substring("/recipes/".length(), path.length() - ".json".length()));
                JsonObject document = recipe == null ? null : recipe.getAsJsonObject("recipe");
                if (document != null) {
                    document.addProperty("Image", base + "/images/" + document.get("Unid").getAsString() + ".png");
                }
                sendJson(exchange, document);
            } else if (path.startsWith("/ean_info/")) {
                String ean = path.substring(path.lastIndexOf('/') + 1);
                JsonObject found = null;
                for (JsonElement product : products) {
                    if (product.getAsJsonObject().get("ean").getAsString().equals(ean)) {
                        found = new JsonObject();
                        found.add("product", product);
                    }
                }
                sendJson(exchange, found);
            } else if (path.startsWith("/images/") && Files.isRegularFile(dataDir.resolve(path.substring(1)))) {
                send(exchange, 200, "image/png", Files.readAllBytes(dataDir.resolve(path.substring(1))));
            } else {
                sendJson(exchange, null);
            }
        } catch (RuntimeException e) {
            // A malformed request gets 400 with the exception text as plain text, not the JSON
            // error body Elasticsearch sends.
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Answers a GET with q, sort, size and from, or a POST with the body of a filtered bool query.
     */
    JsonObject search(JsonObject body, Map<String, String> query, String base) {
        List<Predicate<JsonObject>> filters = new ArrayList<>();
        boolean sort;
        int size;
        int from;
        // Unlike Elasticsearch, which takes full query string syntax and any query type, a GET
        // here takes only parts joined by " AND ", each field:value or free text with an optional
        // trailing *, and a POST only a filtered bool query's must list.
        if (body != null) {
            JsonArray must = body.getAsJsonObject("query").getAsJsonObject("filtered").getAsJsonObject("filter")
                    .getAsJsonObject("bool").getAsJsonArray("must");
            for (JsonElement clause : must) {
                filters.add(clause(clause.getAsJsonObject()));
            }
            sort = body.has("sort");
            size = body.has("size") ? body.get("size").getAsInt() : 10;
            from = body.has("from") ? body.get("from").getAsInt() : 0;
        } else {
            String q = query.getOrDefault("q", "").trim();
            if (!q.isEmpty() && !q.equals("*:*")) {
                for (String part : q.split(" AND ")) {
                    filters.add(queryPart(part.trim()));
                }
            }
            sort = query.containsKey("sort");
            size = query.containsKey("size") ? Integer.parseInt(query.get("size")) : 10;
            from = query.containsKey("from") ? Integer.parseInt(query.get("from")) : 0;
        }

        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : recipes) {
            JsonObject document = document(element.getAsJsonObject(), base);
            if (filters.stream().allMatch(filter -> filter.test(document))) {
                matches.add(document);
            }
        }
        // Elasticsearch sorts by the fields a sort names; here any sort, whatever it names, puts
        // the newest publication_date first.
        if (sort) {
            matches.sort((a, b) -> b.get("publication_date").getAsString().compareTo(a.get("publication_date").getAsString()));
        }

        JsonArray hits = new JsonArray();
        for (int i = from; i < Math.min(matches.size(), from + size); i++) {
            JsonObject hit = new JsonObject();
            hit.addProperty("_index", "recipes_at");
            hit.addProperty("_type", "recipe");
            hit.addProperty("_id", matches.get(i).get("unid").getAsString());
            // Elasticsearch scores each hit by relevance; here every hit and max_score are 1.0.
            hit.addProperty("_score", 1.0);
            hit.add("_source", matches.get(i));
            hits.add(hit);
        }
        JsonObject hitsObject = new JsonObject();
        hitsObject.addProperty("total", matches.size());
        hitsObject.addProperty("max_score", 1.0);
        hitsObject.add("hits", hits);
        JsonObject shards = new JsonObject();
        shards.addProperty("total", 1);
        shards.addProperty("successful", 1);
        shards.addProperty("failed", 0);
        JsonObject response = new JsonObject();
        // took and _shards are fixed here, not measured as Elasticsearch reports them.
        response.addProperty("took", 1);
        response.addProperty("timed_out", false);
        response.add("_shards", shards);
        response.add("hits", hitsObject);
        return response;
    }

    /** A term clause asks for a value in a list field, a range clause bounds the preparation time. */
    private static Predicate<JsonObject> clause(JsonObject clause) {
        if (clause.has("term")) {
            JsonObject term = clause.getAsJsonObject("term");
            if (term.entrySet().isEmpty()) {
                return document -> true;
            }
            String field = term.entrySet().iterator().next().getKey();
            return contains(field, term.get(field).getAsString());
        }
        // Unlike an Elasticsearch range, which takes any field and gte, gt, lte and lt, only
        // preparation_time with lte and gt is read; other bounds are ignored.
        JsonObject range = clause.getAsJsonObject("range").getAsJsonObject("preparation_time");
        return document -> {
            int minutes = document.get("preparation_time").getAsInt();
            return (!range.has("lte") || minutes <= range.get("lte").getAsInt())
                    && (!range.has("gt") || minutes > range.get("gt").getAsInt());
        };
    }

    /** field:value, or free text whose trailing * makes it a prefix of a title word or a keyword. */
    private static Predicate<JsonObject> queryPart(String part) {
        int colon = part.indexOf(':');
        if (colon > 0) {
            String field = part.substring(0, colon);
            String value = part.substring(colon + 1);
            if (field.equals("preparation_time")) {
                return document -> document.get(field).getAsString().equals(value);
            }
            return contains(field, value);
        }
        boolean prefix = part.endsWith("*");
        String text = (prefix ? part.substring(0, part.length() - 1) : part).toLowerCase(Locale.ROOT);
        return document -> {
            String title = " " + document.get("title").getAsString().toLowerCase(Locale.ROOT);
            if (prefix ? title.contains(" " + text) : (title + " ").contains(" " + text + " ")) {
                return true;
            }
            for (JsonElement keyword : document.getAsJsonArray("keywords")) {
                String word = keyword.getAsString().toLowerCase(Locale.ROOT);
                if (prefix ? word.startsWith(text) : word.equals(text)) {
                    return true;
                }
            }
            return false;
        };
    }

    private static Predicate<JsonObject> contains(String field, String value) {
        return document -> {
            JsonElement values = document.get(field);
            if (values == null) {
                return false;
            }
            if (!values.isJsonArray()) {
                return values.getAsString().equalsIgnoreCase(value);
            }
            for (JsonElement element : values.getAsJsonArray()) {
                if (element.getAsString().equalsIgnoreCase(value)) {
                    return true;
                }
            }
            return false;
        };
    }

    /** The search document of a recipe: the _source fields the app reads, and the fields searched. */
    private static JsonObject document(JsonObject entry, String base) {
        JsonObject recipe = entry.getAsJsonObject("recipe");
        String unid = recipe.get("Unid").getAsString();
        JsonObject source = new JsonObject();
        source.addProperty("unid", unid);
        source.addProperty("title", recipe.get("Title").getAsString());
        source.addProperty("description", entry.get("description").getAsString());
        source.addProperty("difficulty", recipe.get("Difficulty").getAsInt());
        source.addProperty("preparation_time", recipe.get("PreparationTime").getAsInt());
        source.add("occasion", recipe.get("Occasions"));
        source.add("keywords", recipe.get("Keywords"));
        source.add("category", recipe.get("Categories"));
        source.add("videos", entry.get("videos"));
        source.addProperty("has_video", entry.has("videos") && entry.getAsJsonArray("videos").size() > 0 ? "1" : "0");
        JsonArray eans = new JsonArray();
        for (JsonElement block : recipe.getAsJsonArray("IngredientBlocks")) {
            for (JsonElement ingredient : block.getAsJsonObject().getAsJsonArray("Ingredients")) {
                long ean = ingredient.getAsJsonObject().getAsJsonObject("Article").get("Ean").getAsLong();
                if (ean != 0) {
                    eans.add(String.valueOf(ean));
                }
            }
        }
        source.add("ean", eans);
        source.addProperty("recipe", base + "/recipes/" + unid + ".json");
        source.addProperty("image", base + "/images/" + unid + ".png");
        source.addProperty("image_medium", base + "/images/" + unid + ".png");
        source.addProperty("url", recipe.get("Url").getAsString());
        source.addProperty("created_at", entry.get("publication_date").getAsString());
        source.addProperty("publication_date", entry.get("publication_date").getAsString());
        source.addProperty("language", "de");
        source.addProperty("country", "at");
        return source;
    }

    private JsonObject find(String unid) {
        for (JsonElement element : recipes) {
            if (element.getAsJsonObject().getAsJsonObject("recipe").get("Unid").getAsString().equals(unid)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String key = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void sendJson(HttpExchange exchange, JsonObject json) throws IOException {
        if (json == null) {
            send(exchange, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + ("image/png".equals(type) ? "" : "; charset=UTF-8"));
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
