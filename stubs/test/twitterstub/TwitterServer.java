/*
 * Stand-in for Twitter's servers (a sign-in service that can't be reached here), for the calls
 * twitter4j makes for this app: the OAuth request-token and access-token exchanges, the
 * authorisation page, and statuses/update_with_media.json, which keeps the text and image it
 * received and answers with a status. Signatures are not checked. The app reaches it through
 * twitter4j's system properties (see README and pointTwitter4jHere).
 * Run alone: java -cp target/test-classes twitterstub.TwitterServer [port]
 */
package twitterstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TwitterServer {

    /** A status posted with a picture. */
    public static final class Post {
        public final String text;
        public final byte[] image;

        Post(String text, byte[] image) {
            this.text = text;
            this.image = image;
        }
    }

    private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private final HttpServer server;
    /** Request tokens issued and not yet exchanged, with their secrets. */
    private final Map<String, String> requestTokens = new ConcurrentHashMap<>();
    /** Verifiers the authorisation page handed out, by request token. */
    private final Map<String, String> verifiers = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final List<Post> posts = new CopyOnWriteArrayList<>();
    private final AtomicLong nextStatusId = new AtomicLong(1000);

    public TwitterServer(int port) throws IOException {
        // Serves plain HTTP on the loopback address only, where Twitter is reached over HTTPS.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/oauth/request_token", this::requestToken);
        server.createContext("/oauth/authorize", this::authorize);
        server.createContext("/oauth/access_token", this::accessToken);
        server.createContext("/1.1/statuses/update_with_media.json", this::updateWithMedia);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Sets the system properties through which twitter4j finds this server. */
    public void pointTwitter4jHere() {
        System.setProperty("twitter4j.oauth.requestTokenURL", baseUrl() + "oauth/request_token");
        System.setProperty("twitter4j.oauth.accessTokenURL", baseUrl() + "oauth/access_token");
        System.setProperty("twitter4j.oauth.authorizationURL", baseUrl() + "oauth/authorize");
        System.setProperty("twitter4j.restBaseURL", baseUrl() + "1.1/");
    }

    public List<Post> getPosts() {
        return posts;
    }

    public boolean isAccessToken(String token) {
        return accessTokens.containsKey(token);
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Gives a token to any caller and keeps no record of the oauth_callback sent; Twitter stores
     * that callback for the later redirect.
     */
    private void requestToken(HttpExchange exchange) throws IOException {
        String token = "req-" + UUID.randomUUID();
        String secret = UUID.randomUUID().toString();
        requestTokens.put(token, secret);
        send(exchange, 200, "text/plain",
                "oauth_token=" + token + "&oauth_token_secret=" + secret + "&oauth_callback_confirmed=true");
    }

    /** The page a user signs in on: it sends the browser back to the app's callback with a verifier. */
    private void authorize(HttpExchange exchange) throws IOException {
        String token = form(exchange.getRequestURI().getRawQuery()).get("oauth_token");
        if (token == null || !requestTokens.containsKey(token)) {
            send(exchange, 401, "text/plain", "Invalid request token");
            return;
        }
        // No sign-in form is shown: the verifier is issued as soon as the token is known, where
        // Twitter first asks the user to log in and approve the app.
        String verifier = UUID.randomUUID().toString().substring(0, 8);
        verifiers.put(token, verifier);
        // The target is fixed, whereas Twitter returns to the callback recorded with the request
        // token.
        exchange.getResponseHeaders().set("Location",
                "callback://twitter?oauth_token=" + token + "&oauth_verifier=" + verifier);
        send(exchange, 302, "text/html", "<html><body>Signed in</body></html>");
    }

    private void accessToken(HttpExchange exchange) throws IOException {
        Map<String, String> oauth = oauthParameters(exchange);
        oauth.putAll(form(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        String requestToken = oauth.get("oauth_token");
        String verifier = oauth.get("oauth_verifier");
        if (requestToken == null || verifier == null || !verifier.equals(verifiers.get(requestToken))
                || requestTokens.remove(requestToken) == null) {
            send(exchange, 401, "text/plain", "Invalid request token or verifier");
            return;
        }
        verifiers.remove(requestToken);
        String token = "1-" + UUID.randomUUID();
        String secret = UUID.randomUUID().toString();
        accessTokens.put(token, secret);
        // Every access token belongs to one user, id 1, screen name golfer, where Twitter names
        // the account that approved the request.
        send(exchange, 200, "text/plain", "oauth_token=" + token + "&oauth_token_secret=" + secret
                + "&user_id=1&screen_name=golfer");
    }

    private void updateWithMedia(HttpExchange exchange) throws IOException {
        String token = oauthParameters(exchange).get("oauth_token");
        if (token == null || !accessTokens.containsKey(token)) {
            send(exchange, 401, "application/json", "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token\"}]}");
            return;
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = multipart(readAll(exchange.getRequestBody()),
                contentType.substring(contentType.indexOf("boundary=") + 9));
        // Accepts any text and media with no length, duplicate or file-type check, all of which
        // Twitter enforces.
        String text = new String(parts.getOrDefault("status", new byte[0]), StandardCharsets.UTF_8);
        posts.add(new Post(text, parts.get("media[]")));
        long id = nextStatusId.getAndIncrement();
        // The reply holds only ids, text, a fixed created_at and a bare user, not the full status
        // object Twitter returns with entities and media.
        send(exchange, 200, "application/json", "{\"id\":" + id + ",\"id_str\":\"" + id + "\",\"text\":\""
                + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\","
                + "\"created_at\":\"Wed Dec 16 10:00:00 +0000 2026\","
                + "\"user\":{\"id\":1,\"id_str\":\"1\",\"name\":\"Golfer\",\"screen_name\":\"golfer\","
                + "\"created_at\":\"Wed Dec 16 10:00:00 +0000 2026\"}}");
    }

    private static Map<String, String> oauthParameters(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header != null) {
            Matcher matcher = OAUTH_PARAM.matcher(header);
            while (matcher.find()) {
                params.put(matcher.group(1), URLDecoder.decode(matcher.group(2), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static Map<String, String> form(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    /** Splits a multipart/form-data body into its named parts. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                int contentStart = headersEnd + 4;
                int contentEnd = next - 2;
                byte[] content = new byte[contentEnd - contentStart];
                System.arraycopy(body, contentStart, content, 0, content.length);
                parts.put(name.group(1), content);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        TwitterServer server = new TwitterServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Twitter stand-in on " + server.baseUrl());
    }
}
