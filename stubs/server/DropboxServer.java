/*
 * Answers Dropbox API v2 routes on loopback HTTP from the files under the data folder's files/
 * directory. handle first requires a bearer token. It then takes the JSON argument from the
 * Dropbox-API-Arg header, or from the body when that header is absent, and route passes it to one
 * method per route. Those methods map Dropbox paths to files case-insensitively through resolve
 * and reply with metadata JSON, or with a 409 body holding error_summary and a tagged error.
 * Deleted paths live in a shared map saved to deleted.json; delete adds to it, and written removes
 * a path and its parent folders once they are written again.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Stands in for the Dropbox API v2 server as the served Dropbox SDK (dropbox-core-sdk 5.4.4) calls
 * it for the app (written from the SDK's public wire format: JSON arguments, "Dropbox-API-Arg" /
 * "Dropbox-API-Result" headers for content routes, 409 route errors {"error_summary", "error"}).
 * Routes (api and content hosts are both this server): 2/users/get_current_account,
 * 2/files/list_folder, 2/files/get_metadata, 2/files/create_folder_v2, 2/files/delete_v2,
 * 2/files/search_v2, 2/files/upload, 2/files/download.
 * <p>
 * The Dropbox files are the files and folders under files/ in the data folder; paths are matched
 * case-insensitively and keep the case they were created with. Deleted paths are kept in
 * deleted.json there ({path_lower: path_display}) for include_deleted and deleted-file search.
 * Any non-empty bearer token is accepted (401 invalid_access_token otherwise); the account is the
 * name and e-mail the server was created with. Times have second precision, as Dropbox's; a file's
 * client_modified is its server_modified.
 * Command line: server.DropboxServer PORT DATA_DIR [NAME EMAIL]
 */
public final class DropboxServer extends LoopbackServer {
    private final File root;
    private final File deletedFile;
    /** path_lower to path_display of each deleted entry that was not written again. */
    private final Map<String, String> deleted = new TreeMap<>();
    private final String accountName;
    private final String accountEmail;

    public DropboxServer(File dataDir, String accountName, String accountEmail) throws IOException {
        super(dataDir);
        this.root = new File(dataDir, "files");
        this.deletedFile = new File(dataDir, "deleted.json");
        this.accountName = accountName;
        this.accountEmail = accountEmail;
        if (deletedFile.exists()) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(Files.readString(deletedFile.toPath())).getAsJsonObject().entrySet()) {
                deleted.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
    }

    /** The folder holding the Dropbox files. */
    public File root() {
        return root;
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        root.mkdirs();
        if (!hasBearerToken(exchange)) {
            JsonObject error = new JsonObject();
            error.addProperty("error_summary", "invalid_access_token/");
            error.add("error", tag("invalid_access_token"));
            sendJson(exchange, 401, error);
            return;
        }
        String route = exchange.getRequestURI().getPath();
        byte[] body = readBody(exchange);
        String headerArg = exchange.getRequestHeaders().getFirst("Dropbox-API-Arg");
        JsonElement argElement = JsonParser.parseString(headerArg != null ? headerArg : new String(body, StandardCharsets.UTF_8));
        JsonObject arg = argElement.isJsonObject() ? argElement.getAsJsonObject() : new JsonObject();
        try {
            route(exchange, route, arg, body);
        } catch (IllegalArgumentException e) {
            sendText(exchange, 400, "Error in call to " + route + ": " + e.getMessage());
        }
    }

    private void route(HttpExchange exchange, String route, JsonObject arg, byte[] body) throws IOException {
        switch (route) {
            case "/2/users/get_current_account":
                sendJson(exchange, 200, account());
                break;
            case "/2/files/list_folder":
                listFolder(exchange, arg);
                break;
            case "/2/files/get_metadata":
                getMetadata(exchange, arg);
                break;
            case "/2/files/create_folder_v2":
                createFolder(exchange, arg);
                break;
            case "/2/files/delete_v2":
                delete(exchange, arg);
                break;
            case "/2/files/search_v2":
                search(exchange, arg);
                break;
            case "/2/files/upload":
                upload(exchange, arg, body);
                break;
            case "/2/files/download":
                download(exchange, arg);
                break;
            default:
                sendText(exchange, 400, "Unknown API function: " + route);
        }
    }

    private void listFolder(HttpExchange exchange, JsonObject arg) throws IOException {
        String path = arg.get("path").getAsString();
        File dir = resolve(path);
        if (!dir.exists() || !dir.isDirectory()) {
            routeError(exchange, "path/" + (dir.exists() ? "not_folder" : "not_found"), tag("path", tag(dir.exists() ? "not_folder" : "not_found")));
            return;
        }
        boolean recursive = flag(arg, "recursive");
        JsonArray entries = new JsonArray();
        for (File file : children(dir, recursive)) {
            entries.add(metadata(file));
        }
        if (flag(arg, "include_deleted")) {
            String prefix = lower(display(dir)) + "/";
            for (Map.Entry<String, String> entry : deleted.entrySet()) {
                String rest = entry.getKey().startsWith(prefix) ? entry.getKey().substring(prefix.length()) : null;
                if (rest != null && (recursive || !rest.contains("/"))) {
                    entries.add(deletedMetadata(entry.getValue()));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("entries", entries);
        // list_folder/continue is not served, so the cursor only names the listing
        result.addProperty("cursor", Base64.getUrlEncoder().encodeToString((lower(display(dir)) + "@" + System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8)));
        // All entries come back in one response with has_more always false and the limit argument
        // ignored, unlike Dropbox, which pages large listings and serves the rest through
        // list_folder/continue.
        result.addProperty("has_more", false);
        sendJson(exchange, 200, result);
    }

    private void getMetadata(HttpExchange exchange, JsonObject arg) throws IOException {
        File file = resolve(arg.get("path").getAsString());
        String lower = lower(display(file));
        if (file.exists()) {
            sendJson(exchange, 200, metadata(file));
        } else if (flag(arg, "include_deleted") && deleted.containsKey(lower)) {
            sendJson(exchange, 200, deletedMetadata(deleted.get(lower)));
        } else {
            routeError(exchange, "path/not_found/", tag("path", tag("not_found")));
        }
    }

    private void createFolder(HttpExchange exchange, JsonObject arg) throws IOException {
        File dir = resolve(arg.get("path").getAsString());
        String conflict = conflict(dir);
        if (conflict != null && !conflict.equals("file_ancestor") && flag(arg, "autorename")) {
            dir = freeName(dir);
            conflict = null;
        }
        if (conflict != null) {
            routeError(exchange, "path/conflict/" + conflict + "/", tag("path", tag("conflict", tag(conflict))));
            return;
        }
        dir.mkdirs();
        written(dir);
        JsonObject result = new JsonObject();
        result.add("metadata", metadata(dir));
        sendJson(exchange, 200, result);
    }

    private void delete(HttpExchange exchange, JsonObject arg) throws IOException {
        File file = resolve(arg.get("path").getAsString());
        if (!file.exists() || file.equals(root)) {
            routeError(exchange, "path_lookup/not_found/", tag("path_lookup", tag("not_found")));
            return;
        }
        JsonObject result = new JsonObject();
        result.add("metadata", metadata(file));
        // a folder goes with its contents: the list holds each folder before what is in it, so
        // from its end each folder is empty when it is removed
        List<File> gone = children(file, true);
        gone.add(0, file);
        for (int i = gone.size() - 1; i >= 0; i--) {
            String display = display(gone.get(i));
            deleted.put(lower(display), display);
            Files.delete(gone.get(i).toPath());
        }
        saveDeleted();
        sendJson(exchange, 200, result);
    }

    private void search(HttpExchange exchange, JsonObject arg) throws IOException {
        JsonObject options = arg.has("options") ? arg.getAsJsonObject("options") : new JsonObject();
        File scope = resolve(options.has("path") ? options.get("path").getAsString() : "");
        if (!scope.isDirectory()) {
            routeError(exchange, "path/not_found/", tag("path", tag("not_found")));
            return;
        }
        String[] words = arg.get("query").getAsString().toLowerCase(Locale.ROOT).trim().split("\\s+");
        long max = options.has("max_results") ? options.get("max_results").getAsLong() : 100;
        List<String> extensions = strings(options, "file_extensions");
        extensions.remove("");
        List<String> categories = strings(options, "file_categories");
        boolean deletedOnly = options.has("file_status") && tagOf(options.get("file_status")).equals("deleted");
        List<JsonObject> found = new ArrayList<>();
        String prefix = lower(display(scope)) + "/";
        if (deletedOnly) {
            for (Map.Entry<String, String> entry : deleted.entrySet()) {
                String name = entry.getValue().substring(entry.getValue().lastIndexOf('/') + 1);
                // a deleted entry's kind is unknown, so the kind filters pass it
                if (entry.getKey().startsWith(prefix) && matches(name, words) && hasExtension(name, extensions)) {
                    found.add(deletedMetadata(entry.getValue()));
                }
            }
        } else {
            for (File file : children(scope, true)) {
                boolean folder = file.isDirectory();
                boolean kind = categories.isEmpty() || (folder ? categories.contains("folder") : categories.stream().anyMatch(c -> !c.equals("folder")));
                if (matches(file.getName(), words) && kind && (folder || hasExtension(file.getName(), extensions))) {
                    found.add(metadata(file));
                }
            }
        }
        JsonArray matches = new JsonArray();
        for (JsonObject metadata : found.subList(0, (int) Math.min(max, found.size()))) {
            JsonObject match = new JsonObject();
            match.add("metadata", tag("metadata", metadata));
            match.add("match_type", tag("filename"));
            matches.add(match);
        }
        JsonObject result = new JsonObject();
        result.add("matches", matches);
        result.addProperty("has_more", found.size() > max);
        sendJson(exchange, 200, result);
    }

    private void upload(HttpExchange exchange, JsonObject arg, byte[] content) throws IOException {
        File file = resolve(arg.get("path").getAsString());
        // Only path, mode and autorename are read from the argument, so a client_modified value is
        // ignored here, unlike Dropbox, which stores it as the file's client_modified.
        String mode = arg.has("mode") ? tagOf(arg.get("mode")) : "add";
        String conflict = conflict(file);
        boolean write = true;
        if ("file".equals(conflict)) {
            if (mode.equals("overwrite")) {
                conflict = null;
            } else if (mode.equals("add") && Arrays.equals(Files.readAllBytes(file.toPath()), content)) {
                // adding the same content again is no conflict, and writes nothing
                conflict = null;
                write = false;
            } else if (mode.equals("update") && rev(file).equals(arg.getAsJsonObject("mode").get("update").getAsString())) {
                conflict = null;
            }
        }
        if (conflict != null && !conflict.equals("file_ancestor") && flag(arg, "autorename")) {
            file = freeName(file);
            conflict = null;
        }
        if (conflict != null) {
            JsonObject failed = tag("path");
            failed.add("reason", tag("conflict", tag(conflict)));
            failed.addProperty("upload_session_id", "");
            routeError(exchange, "path/conflict/" + conflict + "/", failed);
            return;
        }
        if (write) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), content);
            written(file);
        }
        JsonObject metadata = metadata(file);
        metadata.remove(".tag");
        sendJson(exchange, 200, metadata);
    }

    private void download(HttpExchange exchange, JsonObject arg) throws IOException {
        File file = resolve(arg.get("path").getAsString());
        if (!file.isFile()) {
            String reason = file.exists() ? "not_file" : "not_found";
            routeError(exchange, "path/" + reason + "/", tag("path", tag(reason)));
            return;
        }
        JsonObject metadata = metadata(file);
        metadata.remove(".tag");
        exchange.getResponseHeaders().set("Dropbox-API-Result", headerSafe(GSON.toJson(metadata)));
        send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    private JsonObject account() {
        JsonObject name = new JsonObject();
        String[] parts = accountName.trim().split("\\s+", 2);
        name.addProperty("given_name", parts[0]);
        name.addProperty("surname", parts.length > 1 ? parts[1] : "");
        name.addProperty("familiar_name", parts[0]);
        name.addProperty("display_name", accountName);
        StringBuilder initials = new StringBuilder();
        for (String part : accountName.trim().split("\\s+")) {
            initials.append(part.isEmpty() ? "" : part.substring(0, 1).toUpperCase(Locale.ROOT));
        }
        name.addProperty("abbreviated_name", initials.toString());
        JsonObject rootInfo = tag("user");
        rootInfo.addProperty("root_namespace_id", "1");
        rootInfo.addProperty("home_namespace_id", "1");
        JsonObject account = new JsonObject();
        // account ids are "dbid:" and 35 more characters
        account.addProperty("account_id", "dbid:" + hash(accountEmail).substring(0, 35));
        account.add("name", name);
        account.addProperty("email", accountEmail);
        account.addProperty("email_verified", true);
        account.addProperty("disabled", false);
        account.addProperty("locale", "en");
        account.addProperty("referral_link", url() + "referrals");
        account.addProperty("is_paired", false);
        account.add("account_type", tag("basic"));
        account.add("root_info", rootInfo);
        return account;
    }

    /** The file at a Dropbox path ("" or "/a/b"), each name matched case-insensitively; a missing name keeps the case given. */
    private File resolve(String path) {
        File file = root;
        for (String name : path.split("/")) {
            if (name.isEmpty()) {
                continue;
            }
            if (name.equals(".") || name.equals("..")) {
                throw new IllegalArgumentException("malformed path: " + path);
            }
            File next = new File(file, name);
            String[] children = file.list();
            for (String child : children == null ? new String[0] : children) {
                if (lower(child).equals(lower(name))) {
                    next = new File(file, child);
                }
            }
            file = next;
        }
        return file;
    }

    /** "/A/b" for the file root/A/b, "" for the root. */
    private String display(File file) {
        String relative = root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        return relative.isEmpty() ? "" : "/" + relative;
    }

    private static String lower(String path) {
        return path.toLowerCase(Locale.ROOT);
    }

    /** What keeps a folder or file from being written at file: "file", "folder", "file_ancestor", or null. */
    private String conflict(File file) {
        if (file.equals(root)) {
            return "folder";
        }
        for (File parent = file.getParentFile(); !parent.equals(root); parent = parent.getParentFile()) {
            if (parent.isFile()) {
                return "file_ancestor";
            }
        }
        return file.isDirectory() ? "folder" : file.isFile() ? "file" : null;
    }

    /** "name (1).ext", "name (2).ext", ... beside file: the first that does not exist. */
    private File freeName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        File free = file;
        for (int i = 1; free.exists(); i++) {
            free = resolve(display(file.getParentFile()) + "/" + stem + " (" + i + ")" + extension);
        }
        return free;
    }

    /** A written file or folder and the folders above it are no longer deleted. */
    private void written(File file) throws IOException {
        for (File f = file; !f.equals(root); f = f.getParentFile()) {
            deleted.remove(lower(display(f)));
        }
        saveDeleted();
    }

    private void saveDeleted() throws IOException {
        Files.write(deletedFile.toPath(), GSON.toJson(GSON.toJsonTree(deleted)).getBytes(StandardCharsets.UTF_8));
    }

    /** The files and folders in dir, sorted by name, with everything below them when recursive. */
    private static List<File> children(File dir, boolean recursive) {
        List<File> list = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                list.add(file);
                if (recursive && file.isDirectory()) {
                    list.addAll(children(file, true));
                }
            }
        }
        return list;
    }

    private JsonObject metadata(File file) {
        String display = display(file);
        JsonObject metadata = tag(file.isDirectory() ? "folder" : "file");
        metadata.addProperty("name", file.getName());
        metadata.addProperty("id", "id:" + hash(lower(display)).substring(0, 22));
        metadata.addProperty("path_lower", lower(display));
        metadata.addProperty("path_display", display);
        // File metadata here has no content_hash, unlike Dropbox, which returns one for every
        // file.
        if (file.isFile()) {
            String time = timestamp(file.lastModified());
            metadata.addProperty("client_modified", time);
            metadata.addProperty("server_modified", time);
            metadata.addProperty("rev", rev(file));
            metadata.addProperty("size", file.length());
            metadata.addProperty("is_downloadable", true);
        }
        return metadata;
    }

    private static JsonObject deletedMetadata(String display) {
        JsonObject metadata = tag("deleted");
        metadata.addProperty("name", display.substring(display.lastIndexOf('/') + 1));
        metadata.addProperty("path_lower", lower(display));
        metadata.addProperty("path_display", display);
        return metadata;
    }

    /** A revision: at least 9 hex digits, new with each write. */
    private static String rev(File file) {
        return String.format("%011x", file.lastModified());
    }

    private static String timestamp(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean matches(String name, String[] words) {
        for (String word : words) {
            if (!lower(name).contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasExtension(String name, List<String> extensions) {
        int dot = name.lastIndexOf('.');
        return extensions.isEmpty() || (dot >= 0 && extensions.contains(lower(name.substring(dot + 1))));
    }

    private static boolean flag(JsonObject arg, String name) {
        return arg.has(name) && arg.get(name).getAsBoolean();
    }

    /** The tag of a union value, written as "tag" or {".tag": "tag", ...}. */
    private static String tagOf(JsonElement value) {
        return value.isJsonObject() ? value.getAsJsonObject().get(".tag").getAsString() : value.getAsString();
    }

    /** The values of a list of strings or of tags. */
    private static List<String> strings(JsonObject object, String name) {
        List<String> list = new ArrayList<>();
        if (object.has(name) && object.get(name).isJsonArray()) {
            for (JsonElement element : object.getAsJsonArray(name)) {
                list.add(lower(tagOf(element)));
            }
        }
        return list;
    }

    private static JsonObject tag(String tag) {
        JsonObject object = new JsonObject();
        object.addProperty(".tag", tag);
        return object;
    }

    /** {".tag": tag, tag: value}, as a union member that carries a value is written. */
    private static JsonObject tag(String tag, JsonElement value) {
        JsonObject object = tag(tag);
        object.add(tag, value);
        return object;
    }

    private static void routeError(HttpExchange exchange, String summary, JsonObject error) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error_summary", summary);
        body.add("error", error);
        sendJson(exchange, 409, body);
    }

    /** JSON fit for an HTTP header: every character past ASCII written as a \\u escape. */
    private static String headerSafe(String json) {
        StringBuilder out = new StringBuilder();
        for (char c : json.toCharArray()) {
            out.append(c < 0x7f ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        return out.toString();
    }

    public static void main(String[] args) throws IOException {
        DropboxServer server = new DropboxServer(new File(args[1]), args.length > 2 ? args[2] : "Dropbox User", args.length > 3 ? args[3] : "user@localhost");
        server.start(Integer.parseInt(args[0]));
        System.out.println("Dropbox API server at " + server.url());
    }
}
