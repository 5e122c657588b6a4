/*
 * Stand-in for the Azure table service that TableStorageUserRepository writes to (no account can be
 * had here): a small in-memory server on this machine that answers the requests azure-storage-android
 * makes for the repository's calls. It keeps the entities for real:
 *   GET    /{account}/Tables('t')            table exists (200 with the table, 404)
 *   POST   /{account}/Tables                 create table (201, or 204 with Prefer: return-no-content;
 *                                            409 when it exists)
 *   MERGE  /{account}/t(PartitionKey='p',RowKey='r')  insert or merge (204), sent as POST with
 *                                            X-HTTP-Method: MERGE
 *   GET    /{account}/t(PartitionKey='p',RowKey='r')  retrieve (200 with the entity, 404)
 * Keys are not checked. Start it by itself with
 *   mvn -q compile exec:java -Dexec.mainClass=tableservice.TableService [-Dexec.args=PORT]
 * (10002, the table port that UseDevelopmentStorage=true names, by default).
 */
package tableservice;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TableService {
    public static final int DEFAULT_PORT = 10002;
    /** The service's time format, with seven digits of fraction */
    private static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'").withZone(ZoneOffset.UTC);
    private static final Pattern TABLE = Pattern.compile("/[^/]+/Tables\\('([^']+)'\\)");
    private static final Pattern TABLES = Pattern.compile("/[^/]+/Tables");
    private static final Pattern ENTITY = Pattern.compile("/[^/]+/([^/(]+)\\(PartitionKey='(.*)',RowKey='(.*)'\\)");

    /** table name -> "partitionKey/rowKey" -> the entity's properties */
    private final Map<String, Map<String, JsonObject>> tables = new ConcurrentHashMap<>();
    private final HttpServer server;

    public TableService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The stored entity, or null. */
    public JsonObject entity(String table, String partitionKey, String rowKey) {
        Map<String, JsonObject> rows = tables.get(table);
        return rows == null ? null : rows.get(partitionKey + "/" + rowKey);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method");
        if (override != null) {
            method = override;
        }
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
        Matcher m;
        if ((m = TABLE.matcher(path)).matches() && method.equals("GET")) {
            String name = m.group(1);
            if (tables.containsKey(name)) {
                JsonObject table = new JsonObject();
                table.addProperty("TableName", name);
                send(exchange, 200, table);
            } else {
                send(exchange, 404, error("TableNotFound"));
            }
        } else if (TABLES.matcher(path).matches() && method.equals("POST")) {
            // Any table name is accepted in this stub, while the Azure table service rejects names
            // that are not 3 to 63 letters and digits starting with a letter.
            String name = body(exchange).get("TableName").getAsString();
            if (tables.putIfAbsent(name, new ConcurrentHashMap<>()) != null) {
                send(exchange, 409, error("TableAlreadyExists"));
            } else if ("return-no-content".equals(exchange.getRequestHeaders().getFirst("Prefer"))) {
                send(exchange, 204, null);
            } else {
                JsonObject table = new JsonObject();
                table.addProperty("TableName", name);
                send(exchange, 201, table);
            }
        } else if ((m = ENTITY.matcher(path)).matches()) {
            Map<String, JsonObject> rows = tables.get(m.group(1));
            String key = unquote(m.group(2)) + "/" + unquote(m.group(3));
            if (rows == null) {
                send(exchange, 404, error("TableNotFound"));
            } else if (method.equals("GET")) {
                JsonObject entity = rows.get(key);
                if (entity == null) {
                    send(exchange, 404, error("ResourceNotFound"));
                } else {
                    // The Azure table service also sends the entity's ETag header on a retrieve;
                    // this stub returns only the stored properties.
                    send(exchange, 200, entity);
                }
            } else if (method.equals("MERGE")) {
                // If-Match is ignored here, so every MERGE inserts or merges. The Azure table
                // service, given If-Match, merges only into an existing entity (404 otherwise) and
                // answers 412 to a stale ETag.
                JsonObject entity = body(exchange);
                JsonObject stored = rows.get(key);
                if (stored != null) {
                    for (Map.Entry<String, JsonElement> property : entity.entrySet()) {
                        stored.add(property.getKey(), property.getValue());
                    }
                    entity = stored;
                }
                entity.addProperty("PartitionKey", unquote(m.group(2)));
                entity.addProperty("RowKey", unquote(m.group(3)));
                String now = TIMESTAMP.format(Instant.now());
                entity.addProperty("Timestamp", now);
                rows.put(key, entity);
                exchange.getResponseHeaders().add("ETag", "W/\"datetime'" + URLEncoder.encode(now, "UTF-8") + "'\"");
                send(exchange, 204, null);
            } else {
                send(exchange, 405, error("UnsupportedHttpVerb"));
            }
        } else {
            // Entity queries, table listing and table deletion get 400 in this stub, and entity
            // deletion gets 405, though the Azure table service supports them all.
            send(exchange, 400, error("InvalidUri"));
        }
    }

    private static String unquote(String key) {
        return key.replace("''", "'");
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        return JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject error(String code) {
        JsonObject message = new JsonObject();
        message.addProperty("lang", "en-US");
        message.addProperty("value", code);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.add("message", message);
        JsonObject body = new JsonObject();
        body.add("odata.error", error);
        return body;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        System.out.println("TableService: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        exchange.getResponseHeaders().add("x-ms-request-id", UUID.randomUUID().toString());
        exchange.getResponseHeaders().add("x-ms-version", "2017-04-17");
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;odata=minimalmetadata;streaming=true;charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new TableService(port).start();
        System.out.println("Table service stand-in on 127.0.0.1:" + port);
    }
}
