package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stands in for the Google Drive API v3 server as the served client (google-api-services-drive
 * v3-rev20210725-1.32.1, built with Drive.Builder(...).setRootUrl(url())) calls it for the app,
 * written from the API's public wire format:
 * <ul>
 * <li>GET drive/v3/files: files.list, filtered by q (see DriveQuery); all matches in one page.</li>
 * <li>POST drive/v3/files: files.create of metadata only (a folder).</li>
 * <li>POST upload/drive/v3/files?uploadType=resumable (files.create with media) and PATCH
 * upload/drive/v3/files/ID?uploadType=resumable (files.update with media; also as POST with
 * X-HTTP-Method-Override), then PUT of the content to the session URL they answer in Location,
 * whole or in Content-Range pieces (308 with Range until all is there).</li>
 * <li>GET drive/v3/files/ID (metadata) and ?alt=media (content, with Range), DELETE
 * drive/v3/files/ID (with what lies below it).</li>
 * </ul>
 * Answers carry the fields that "fields" asks for (Drive's defaults without it); errors are
 * Drive's {"error": {"errors": [...], "code", "message"}}. Any non-empty bearer token is accepted.
 * The files' metadata is kept in files.json in the data folder and their content in content/ID;
 * a file created without parents lies in "root".
 * Command line: server.DriveServer PORT DATA_DIR
 */
public final class DriveServer extends LoopbackServer {
    private static final String FILE_FIELDS = "kind,id,name,mimeType";
    private static final String LIST_FIELDS = "kind,incompleteSearch,nextPageToken,files(" + FILE_FIELDS + ")";
    private static final String FOLDER_TYPE = "application/vnd.google-apps.folder";

    private final File index;
    private final File contentDir;
    /** Each file's metadata by id, as the API writes it (all fields). */
    private final Map<String, JsonObject> files = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();

    /** A resumable upload under way. */
    private static final class Upload {
        final String fileId;
        final JsonObject metadata;
        final String fields;
        final ByteArrayOutputStream content = new ByteArrayOutputStream();

        Upload(String fileId, JsonObject metadata, String fields) {
            this.fileId = fileId;
            this.metadata = metadata;
            this.fields = fields;
        }
    }

    public DriveServer(File dataDir) throws IOException {
        super(dataDir);
        this.index = new File(dataDir, "files.json");
        this.contentDir = new File(dataDir, "content");
        if (index.exists()) {
            for (JsonElement file : JsonParser.parseString(Files.readString(index.toPath())).getAsJsonArray()) {
                files.put(file.getAsJsonObject().get("id").getAsString(), file.getAsJsonObject());
            }
        }
    }

    /** The metadata of every file (all fields), in the order they were created. */
    public synchronized List<JsonObject> files() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject file : files.values()) {
            list.add(file.deepCopy());
        }
        return list;
    }

    /** The content of a file, or null. */
    public synchronized byte[] content(String fileId) throws IOException {
        File file = new File(contentDir, fileId);
        return files.containsKey(fileId) && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    @Override
    protected synchronized void handle(HttpExchange exchange) throws IOException {
        if (!hasBearerToken(exchange)) {
            error(exchange, 401, "authError", "Invalid Credentials");
            return;
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = decodeForm(exchange.getRequestURI().getRawQuery());
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        String method = override != null ? override : exchange.getRequestMethod();
        byte[] body = readBody(exchange);
        String fileId = path.matches("/(upload/)?drive/v3/files/[^/]+") ? path.substring(path.lastIndexOf('/') + 1) : null;
        try {
            if (path.equals("/upload/drive/v3/files") && method.equals("PUT")) {
                uploadContent(exchange, params.get("upload_id"), body);
            } else if (path.startsWith("/upload/drive/v3/files") && (method.equals("POST") || method.equals("PATCH"))) {
                startUpload(exchange, fileId, params, body);
            } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
                list(exchange, params);
            } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
                JsonObject file = create(metadata(body), new byte[0]);
                sendJson(exchange, 200, select(file, fields(params, FILE_FIELDS)));
            } else if (fileId != null && !files.containsKey(fileId)) {
                error(exchange, 404, "notFound", "File not found: " + fileId + ".");
            } else if (fileId != null && method.equals("GET") && "media".equals(params.get("alt"))) {
                download(exchange, fileId);
            } else if (fileId != null && method.equals("GET")) {
                sendJson(exchange, 200, select(files.get(fileId), fields(params, FILE_FIELDS)));
            } else if (fileId != null && method.equals("DELETE")) {
                delete(fileId);
                saveIndex();
                send(exchange, 204, null, new byte[0]);
            } else {
                error(exchange, 404, "notFound", "Not Found: " + method + " " + path);
            }
        } catch (IllegalArgumentException e) {
            error(exchange, 400, "invalid", e.getMessage());
        }
    }

    /**
     * pageSize, pageToken and orderBy are not read. Every match comes in one page, in creation
     * order, without nextPageToken, whereas Drive returns at most 1000 files a page (100 without
     * pageSize).
     */
    private void list(HttpExchange exchange, Map<String, String> params) throws IOException {
        Predicate<JsonObject> query = DriveQuery.parse(params.get("q"));
        JsonArray found = new JsonArray();
        for (JsonObject file : files.values()) {
            if (query.test(file)) {
                found.add(file);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("kind", "drive#fileList");
        result.addProperty("incompleteSearch", false);
        result.add("files", found);
        sendJson(exchange, 200, select(result, fields(params, LIST_FIELDS)));
    }

    private void startUpload(HttpExchange exchange, String fileId, Map<String, String> params, byte[] body) throws IOException {
        // Drive also takes uploadType media and multipart; here anything but resumable is refused
        // with 400.
        if (!"resumable".equals(params.get("uploadType"))) {
            error(exchange, 400, "invalid", "Unsupported uploadType " + params.get("uploadType"));
            return;
        }
        if (fileId != null && !files.containsKey(fileId)) {
            error(exchange, 404, "notFound", "File not found: " + fileId + ".");
            return;
        }
        JsonObject metadata = metadata(body);
        if (fileId != null && metadata.has("parents")) {
            error(exchange, 403, "fieldNotWritable", "The parents field is not directly writable in update requests. Use the addParents and removeParents parameters instead.");
            return;
        }
        String contentType = exchange.getRequestHeaders().getFirst("X-Upload-Content-Type");
        if (!metadata.has("mimeType") && contentType != null) {
            metadata.addProperty("mimeType", contentType);
        }
        String uploadId = UUID.randomUUID().toString();
        uploads.put(uploadId, new Upload(fileId, metadata, fields(params, FILE_FIELDS)));
        exchange.getResponseHeaders().set("Location", url() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
        send(exchange, 200, null, new byte[0]);
    }

    private void uploadContent(HttpExchange exchange, String uploadId, byte[] body) throws IOException {
        Upload upload = uploads.get(uploadId);
        if (upload == null) {
            error(exchange, 404, "notFound", "No upload session " + uploadId);
            return;
        }
        // "bytes FIRST-LAST/TOTAL", "bytes */TOTAL" or "bytes FIRST-LAST/*"; none: the body is all of it
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        long total = body.length;
        if (range != null) {
            String[] parts = range.replace("bytes ", "").trim().split("/");
            if (!parts[0].equals("*") && Long.parseLong(parts[0].split("-")[0]) != upload.content.size()) {
                error(exchange, 400, "invalid", "Content-Range " + range + " does not follow the " + upload.content.size() + " bytes received");
                return;
            }
            total = parts[1].equals("*") ? -1 : Long.parseLong(parts[1]);
        }
        upload.content.write(body);
        if (upload.content.size() != total) {
            // not all there yet: 308 with what was received
            if (upload.content.size() > 0) {
                exchange.getResponseHeaders().set("Range", "bytes=0-" + (upload.content.size() - 1));
            }
            send(exchange, 308, null, new byte[0]);
            return;
        }
        uploads.remove(uploadId);
        JsonObject file = upload.fileId == null ? create(upload.metadata, upload.content.toByteArray())
                : update(upload.fileId, upload.metadata, upload.content.toByteArray());
        sendJson(exchange, 200, select(file, upload.fields));
    }

    private JsonObject create(JsonObject metadata, byte[] content) throws IOException {
        String id = UUID.randomUUID().toString().replace("-", "");
        String now = now();
        JsonObject file = new JsonObject();
        file.addProperty("kind", "drive#file");
        file.addProperty("id", id);
        // Only name, mimeType and parents are taken from the metadata, and a parent id is not
        // checked to exist. Drive keeps other fields such as description and appProperties, and
        // answers 404 for a parent it cannot find.
        file.addProperty("name", metadata.has("name") ? metadata.get("name").getAsString() : "Untitled");
        // Without a mimeType the file is application/octet-stream here, where Drive tries to
        // detect the type from the uploaded content.
        file.addProperty("mimeType", metadata.has("mimeType") ? metadata.get("mimeType").getAsString() : "application/octet-stream");
        JsonArray parents = metadata.has("parents") ? metadata.getAsJsonArray("parents") : new JsonArray();
        if (parents.size() == 0) {
            // Drive resolves the alias root to the root folder's own id, so parents there holds
            // that id and never the word root; here the word itself is stored and returned.
            parents.add("root");
        }
        file.add("parents", parents);
        file.addProperty("trashed", false);
        file.addProperty("createdTime", now);
        file.addProperty("modifiedTime", now);
        files.put(id, file);
        writeContent(file, content);
        return file;
    }

    private JsonObject update(String id, JsonObject metadata, byte[] content) throws IOException {
        JsonObject file = files.get(id);
        // Only name and mimeType change. Drive also writes fields such as description and starred,
        // and moves a file by the addParents and removeParents parameters, which are ignored here.
        for (String field : Arrays.asList("name", "mimeType")) {
            if (metadata.has(field)) {
                file.add(field, metadata.get(field));
            }
        }
        file.addProperty("modifiedTime", now());
        writeContent(file, content);
        return file;
    }

    private void writeContent(JsonObject file, byte[] content) throws IOException {
        if (!file.get("mimeType").getAsString().equals(FOLDER_TYPE)) {
            contentDir.mkdirs();
            Files.write(new File(contentDir, file.get("id").getAsString()).toPath(), content);
            file.addProperty("size", String.valueOf(content.length));
        }
        saveIndex();
    }

    private void download(HttpExchange exchange, String fileId) throws IOException {
        File file = new File(contentDir, fileId);
        if (!file.isFile()) {
            error(exchange, 403, "fileNotDownloadable", "Only files with binary content can be downloaded.");
            return;
        }
        byte[] content = Files.readAllBytes(file.toPath());
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range == null || content.length == 0) {
            send(exchange, 200, "application/octet-stream", content);
            return;
        }
        // "bytes=FIRST-LAST" or "bytes=FIRST-"
        String[] bounds = range.replace("bytes=", "").trim().split("-", -1);
        int first = Integer.parseInt(bounds[0]);
        int last = bounds[1].isEmpty() ? content.length - 1 : (int) Math.min(Long.parseLong(bounds[1]), content.length - 1);
        exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + content.length);
        send(exchange, 206, "application/octet-stream", Arrays.copyOfRange(content, first, last + 1));
    }

    /** Deletes the file and, for a folder, all that lies in it. */
    private void delete(String fileId) throws IOException {
        files.remove(fileId);
        Files.deleteIfExists(new File(contentDir, fileId).toPath());
        for (JsonObject child : new ArrayList<>(files.values())) {
            if (child.getAsJsonArray("parents").contains(new JsonPrimitive(fileId))) {
                delete(child.get("id").getAsString());
            }
        }
    }

    private void saveIndex() throws IOException {
        JsonArray all = new JsonArray();
        files.values().forEach(all::add);
        Files.write(index.toPath(), GSON.toJson(all).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject metadata(byte[] body) {
        JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static String fields(Map<String, String> params, String defaults) {
        String fields = params.get("fields");
        return fields == null || fields.isEmpty() ? defaults : fields;
    }

    /**
     * What a "fields" selector keeps of json: names separated by commas, each with a
     * sub-selector in parentheses or after a slash ("files(id,name),nextPageToken",
     * "files/id"); "*" keeps all.
     */
    static JsonElement select(JsonElement json, String fields) {
        if (json.isJsonArray()) {
            JsonArray array = new JsonArray();
            json.getAsJsonArray().forEach(element -> array.add(select(element, fields)));
            return array;
        }
        if (!json.isJsonObject()) {
            return json;
        }
        JsonObject object = json.getAsJsonObject();
        JsonObject kept = new JsonObject();
        int depth = 0;
        int start = 0;
        for (int i = 0; i <= fields.length(); i++) {
            char c = i < fields.length() ? fields.charAt(i) : ',';
            depth += c == '(' ? 1 : c == ')' ? -1 : 0;
            if (c != ',' || depth > 0) {
                continue;
            }
            String item = fields.substring(start, i).trim();
            start = i + 1;
            int paren = item.indexOf('(');
            int slash = item.indexOf('/');
            int cut = paren >= 0 && (slash < 0 || paren < slash) ? paren : slash;
            String name = cut < 0 ? item : item.substring(0, cut);
            String sub = cut < 0 ? null : cut == paren ? item.substring(paren + 1, item.length() - 1) : item.substring(slash + 1);
            if (name.equals("*")) {
                object.entrySet().forEach(entry -> kept.add(entry.getKey(), entry.getValue()));
            } else if (object.has(name)) {
                kept.add(name, sub == null ? object.get(name) : select(object.get(name), sub));
            }
        }
        return kept;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static void error(HttpExchange exchange, int code, String reason, String message) throws IOException {
        JsonObject detail = new JsonObject();
        detail.addProperty("domain", "global");
        detail.addProperty("reason", reason);
        detail.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(detail);
        JsonObject error = new JsonObject();
        error.add("errors", errors);
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        sendJson(exchange, code, body);
    }

    public static void main(String[] args) throws IOException {
        DriveServer server = new DriveServer(new File(args[1]));
        server.start(Integer.parseInt(args[0]));
        System.out.println("Google Drive API server at " + server.url());
    }
}
