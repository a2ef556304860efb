package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's exchange-rate and e-mail server, the one behind R.string.server_url that
 * ExchangeRateApi calls (written from the app's calls, not from that server):
 * <ul>
 * <li>GET currencies_latest?apikey=KEY answers {"EUR": {"EUR": 1.0, "USD": 1.0842, ...}}: one
 * entry, the base currency, whose map gives for each currency code the units of it worth one unit
 * of the base (the app reads the first entry's map as code to rate). The rates are read on each
 * request from rates.json in the data folder, else from stubs/server/rates.json (relative to the
 * working directory, the project's root): {"base": "EUR", "rates": {"USD": 1.0842, ...}}.</li>
 * <li>POST send_email (form fields as the app sends them, header Accept-Language) keeps the mail:
 * in {@link #mails()} and as mails/mail-N.json in the data folder ({"language": ..., "fields":
 * {...}}), and answers {"result": true, "status": "sent"} (SendFeedbackResponse).</li>
 * </ul>
 * Both check the api key (field or query parameter "apikey") against the one the server was
 * started with; a missing or other key gets 401 {"result": false, "status": "invalid api key"}.
 * Command line: server.CurrencyServer PORT DATA_DIR API_KEY
 */
public final class CurrencyServer extends LoopbackServer {
    static final File DEFAULT_RATES = new File("stubs/server/rates.json");

    private final String apiKey;
    private final List<Mail> mails = Collections.synchronizedList(new ArrayList<>());

    public CurrencyServer(File dataDir, String apiKey) {
        super(dataDir);
        this.apiKey = apiKey;
    }

    /** The mails accepted since this server was created, oldest first. */
    public List<Mail> mails() {
        synchronized (mails) {
            return new ArrayList<>(mails);
        }
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Map<String, String> params = decodeForm(exchange.getRequestURI().getRawQuery());
        if (path.endsWith("/currencies_latest") && method.equals("GET")) {
            if (checkKey(exchange, params)) {
                sendJson(exchange, 200, latestRates());
            }
        } else if (path.endsWith("/send_email") && method.equals("POST")) {
            params.putAll(decodeForm(new String(readBody(exchange), StandardCharsets.UTF_8)));
            if (checkKey(exchange, params)) {
                params.remove("apikey");
                keepMail(new Mail(exchange.getRequestHeaders().getFirst("Accept-Language"), params));
                JsonObject answer = new JsonObject();
                answer.addProperty("result", true);
                answer.addProperty("status", "sent");
                sendJson(exchange, 200, answer);
            }
        } else {
            sendText(exchange, 404, "No such endpoint: " + method + " " + path);
        }
    }

    private boolean checkKey(HttpExchange exchange, Map<String, String> params) throws IOException {
        if (apiKey.equals(params.get("apikey"))) {
            return true;
        }
        JsonObject error = new JsonObject();
        error.addProperty("result", false);
        error.addProperty("status", "invalid api key");
        sendJson(exchange, 401, error);
        return false;
    }

    private JsonObject latestRates() throws IOException {
        File file = new File(dataDir, "rates.json");
        JsonObject data = JsonParser.parseString(Files.readString((file.exists() ? file : DEFAULT_RATES).toPath())).getAsJsonObject();
        String base = data.get("base").getAsString();
        JsonObject rates = new JsonObject();
        rates.addProperty(base, 1.0);
        for (Map.Entry<String, JsonElement> rate : data.getAsJsonObject("rates").entrySet()) {
            rates.addProperty(rate.getKey(), rate.getValue().getAsDouble());
        }
        JsonObject answer = new JsonObject();
        answer.add(base, rates);
        return answer;
    }

    private void keepMail(Mail mail) throws IOException {
        File dir = new File(dataDir, "mails");
        dir.mkdirs();
        JsonObject json = new JsonObject();
        json.addProperty("language", mail.language);
        json.add("fields", GSON.toJsonTree(mail.fields));
        synchronized (mails) {
            String[] names = dir.list();
            File file = new File(dir, "mail-" + ((names == null ? 0 : names.length) + 1) + ".json");
            Files.write(file.toPath(), GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
            mails.add(mail);
        }
    }

    public static void main(String[] args) throws IOException {
        CurrencyServer server = new CurrencyServer(new File(args[1]), args[2]);
        server.start(Integer.parseInt(args[0]));
        System.out.println("Currency and e-mail server at " + server.url());
    }
}
