/*
 * Stand-in for the app's two back ends, which can't be had on this machine: the device
 * registration server (BuildConfig.REGISTRATION_URL, POST api/deviceinfo, called by
 * notifications/NotificationDataRegister) and the toolbox mail API (R.string.api_base_url,
 * POST toolbox/sendmail and toolbox/mailing, called by viewmodel/PdfUpLoadViewModel and
 * EmailLoadViewModel through service/FGToolsAppService). Written from those callers.
 *
 * Run:   java stubs/server/StandInServer.java [PORT] [OUTBOX]
 *        PORT defaults to 8585 (0 picks a free port); OUTBOX defaults to the system property
 *        "outbox", else ./outbox.
 * Prints "LISTENING <port>" once it accepts requests, then one line per request:
 *        "<method> <path> <status> <request body on one line>".
 *
 * POST /api/deviceinfo   form fields (Token required; DeviceId, Language, Model, Resolution,
 *                        IPAddress, Latitude, Longitude, IsTester, DeviceName). Devices are kept
 *                        in memory; a known DeviceId keeps its id, otherwise a new one is given.
 *                        Answers {"DeviceId": n}.
 * POST /toolbox/sendmail JSON {from, send_to, subject, message, content_type}
 * POST /toolbox/mailing  JSON {from, send_to, subject, name, email, company, telephone, language,
 *                        content_type}
 *                        Each mail is stored as a text file in OUTBOX; answers text.
 * Anything else: 404 (unknown path), 405 (not POST), 400 (missing fields or unreadable body).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    private static final List<String> SENDMAIL_FIELDS = List.of("from", "send_to", "subject", "message");
    private static final List<String> MAILING_FIELDS = List.of("from", "send_to", "subject", "name", "email");

    private final Map<Integer, Map<String, String>> devices = new LinkedHashMap<>();
    private final Path outbox;
    private int mailCount = 0;

    StandInServer(Path outbox) {
        this.outbox = outbox;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8585;
        Path outbox = Paths.get(args.length > 1 ? args[1] : System.getProperty("outbox", "outbox"));
        StandInServer standIn = new StandInServer(outbox);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", standIn::handle);
        server.start();
        System.out.println("LISTENING " + server.getAddress().getPort());
        System.out.flush();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status;
        String answer;
        String type = "text/plain; charset=utf-8";
        try {
            if (!path.equals("/api/deviceinfo") && !path.equals("/toolbox/sendmail") && !path.equals("/toolbox/mailing")) {
                status = 404;
                answer = "Unknown path " + path;
            } else if (!exchange.getRequestMethod().equals("POST")) {
                status = 405;
                answer = "Only POST";
            } else if (path.equals("/api/deviceinfo")) {
                answer = registerDevice(parseForm(body));
                status = 200;
                type = "application/json";
            } else {
                Map<String, String> mail = new JsonReader(body).readObject();
                answer = storeMail(path.substring(path.lastIndexOf('/') + 1), mail,
                        path.endsWith("sendmail") ? SENDMAIL_FIELDS : MAILING_FIELDS);
                status = 200;
            }
        } catch (IllegalArgumentException e) {
            status = 400;
            answer = e.getMessage();
        }
        System.out.println(exchange.getRequestMethod() + " " + path + " " + status + " " + body.replaceAll("[\r\n]+", " "));
        System.out.flush();
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String registerDevice(Map<String, String> fields) {
        String token = fields.get("Token");
        if (token == null || token.isEmpty()) {
            throw new IllegalArgumentException("Token is required");
        }
        int id;
        try {
            id = fields.containsKey("DeviceId") ? Integer.parseInt(fields.get("DeviceId")) : -1;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("DeviceId must be a number");
        }
        if (!devices.containsKey(id)) {
            id = devices.size() + 1;
        }
        devices.put(id, fields);
        return "{\"DeviceId\": " + id + "}";
    }

    private String storeMail(String kind, Map<String, String> mail, List<String> required) throws IOException {
        for (String field : required) {
            if (mail.get(field) == null || mail.get(field).isEmpty()) {
                throw new IllegalArgumentException(field + " is required");
            }
        }
        StringBuilder text = new StringBuilder()
                .append("From: ").append(mail.get("from")).append('\n')
                .append("To: ").append(mail.get("send_to")).append('\n')
                .append("Subject: ").append(mail.get("subject")).append('\n')
                .append("Content-Type: ").append(mail.get("content_type")).append("\n\n");
        for (Map.Entry<String, String> field : mail.entrySet()) {
            if (!List.of("from", "send_to", "subject", "content_type", "message").contains(field.getKey())) {
                text.append(field.getKey()).append(": ").append(field.getValue()).append('\n');
            }
        }
        if (mail.containsKey("message")) {
            text.append(mail.get("message")).append('\n');
        }
        Files.createDirectories(outbox);
        String name = String.format("%04d-%s.txt", ++mailCount, kind);
        while (Files.exists(outbox.resolve(name))) {
            name = String.format("%04d-%s.txt", ++mailCount, kind);
        }
        Files.writeString(outbox.resolve(name), text);
        return "Mail stored as " + name;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            if (eq < 0) throw new IllegalArgumentException("Not a form field: " + pair);
            fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** Reads one flat JSON object; values (string, number, true/false/null) are kept as text. */
    private static class JsonReader {
        private final String s;
        private int i = 0;

        JsonReader(String s) {
            this.s = s;
        }

        Map<String, String> readObject() {
            Map<String, String> object = new LinkedHashMap<>();
            expect('{');
            if (peek() == '}') {
                i++;
            } else {
                do {
                    String key = readString();
                    expect(':');
                    object.put(key, readValue());
                } while (next() == ',');
                i--;
                expect('}');
            }
            if (peek() != 0) throw new IllegalArgumentException("Unexpected text after the JSON object");
            return object;
        }

        private String readValue() {
            if (peek() == '"') return readString();
            int start = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String word = s.substring(start, i);
            if (word.equals("null")) return null;
            if (word.equals("true") || word.equals("false") || word.matches("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?")) return word;
            throw new IllegalArgumentException("Unreadable JSON value at " + start);
        }

        private String readString() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (i < s.length() && s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c == '\\') {
                    if (i >= s.length()) break;
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': out.append('\n'); break;
                        case 't': out.append('\t'); break;
                        case 'r': out.append('\r'); break;
                        case 'b': out.append('\b'); break;
                        case 'f': out.append('\f'); break;
                        case 'u':
                            if (i + 4 > s.length()) throw new IllegalArgumentException("Bad escape");
                            out.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                            i += 4;
                            break;
                        default: out.append(e);
                    }
                } else {
                    out.append(c);
                }
            }
            expect('"');
            return out.toString();
        }

        private char peek() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
            return i < s.length() ? s.charAt(i) : 0;
        }

        private char next() {
            char c = peek();
            i++;
            return c;
        }

        private void expect(char c) {
            if (next() != c) throw new IllegalArgumentException("JSON: expected '" + c + "' at " + (i - 1));
        }
    }
}
