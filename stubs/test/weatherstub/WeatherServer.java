/*
 * Stand-in for the weather web service that WeatherDetailActivity asks for current conditions and
 * a radar image (it can't be reached here). It answers GET /api/<key>/conditions/radar/q/<query>.json,
 * the query being a zip or STATE/City_Name, from a small table of places, in the JSON shape the
 * screen parses, and serves the radar picture it names as a PNG that it draws. The app reaches it
 * through the JVM's http.proxyHost/http.proxyPort (see README).
 * Run alone: java -cp target/test-classes weatherstub.WeatherServer [port]
 */
package weatherstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class WeatherServer {

    /** One place the stand-in knows, with its current conditions. */
    public static final class Place {
        public final String zip, city, state, weather, windMph, temperature, humidity;
        final Color radarColour;

        Place(String zip, String city, String state, String weather, String windMph,
                String temperature, String humidity, Color radarColour) {
            this.zip = zip;
            this.city = city;
            this.state = state;
            this.weather = weather;
            this.windMph = windMph;
            this.temperature = temperature;
            this.humidity = humidity;
            this.radarColour = radarColour;
        }
    }

    /**
     * Only these four places are known and their readings never change, where the real service
     * covers any location with live conditions.
     */
    public static final List<Place> PLACES = List.of(
            new Place("92101", "San Diego", "CA", "Clear", "6.0", "68 F (20 C)", "55%", new Color(0x2e7d32)),
            new Place("33458", "Jupiter", "FL", "Scattered Clouds", "11.5", "81 F (27 C)", "74%", new Color(0x1565c0)),
            new Place("85001", "Phoenix", "AZ", "Sunny", "4.0", "95 F (35 C)", "12%", new Color(0xef6c00)),
            new Place("10001", "New York", "NY", "Light Rain", "14.2", "52 F (11 C)", "88%", new Color(0x6a1b9a)));

    public static final int RADAR_SIZE = 64;

    /**
     * Any key is accepted, unlike the real service, which refuses an unknown key.
     */
    private static final Pattern QUERY = Pattern.compile("/api/[^/]+/conditions/radar/q/(.+)\\.json");
    private static final Pattern RADAR = Pattern.compile("/radar/(\\d+)\\.png");

    private final HttpServer server;

    public WeatherServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static Place find(String query) {
        for (Place place : PLACES) {
            if (query.equals(place.zip)
                    || query.equalsIgnoreCase(place.state + "/" + place.city.replace(' ', '_'))) {
                return place;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher query = QUERY.matcher(path);
        Matcher radar = RADAR.matcher(path);
        if (query.matches()) {
            Place place = find(query.group(1));
            String json = place == null
                    ? "{\"error\":{\"type\":\"querynotfound\","
                            + "\"description\":\"No cities match your search query\"}}"
                    : conditions(place);
            send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        } else if (radar.matches() && find(radar.group(1)) != null) {
            send(exchange, 200, "image/png", radarImage(find(radar.group(1))));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Carries only a handful of the fields the real service returns for a current observation.
     */
    private String conditions(Place place) {
        return "{\"current_observation\":{"
                + "\"display_location\":{\"city\":\"" + place.city + "\",\"state\":\"" + place.state
                + "\",\"zip\":\"" + place.zip + "\"},"
                + "\"weather\":\"" + place.weather + "\","
                + "\"wind_mph\":" + place.windMph + ","
                + "\"temperature_string\":\"" + place.temperature + "\","
                + "\"relative_humidity\":\"" + place.humidity + "\"},"
                + "\"radar\":{\"image_url\":\"http://127.0.0.1:" + getPort() + "/radar/" + place.zip + ".png\"}}";
    }

    /**
     * The radar picture is one flat colour per place, not a map of real radar returns.
     */
    private static byte[] radarImage(Place place) throws IOException {
        BufferedImage image = new BufferedImage(RADAR_SIZE, RADAR_SIZE, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < RADAR_SIZE; x++) {
            for (int y = 0; y < RADAR_SIZE; y++) {
                image.setRGB(x, y, place.radarColour.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        WeatherServer server = new WeatherServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Weather stand-in on 127.0.0.1:" + server.getPort());
    }
}
