/*
 * Checks the weather lookup screen against a local WeatherServer, reached through the JVM's HTTP
 * proxy properties. ask fills zip, city and state and presses submit, follow gives the detail
 * screen, and assertShows waits for its text to arrive, then compares each line and the radar
 * bitmap with the chosen Place. Each test gets a fresh server and proxy setting, cleared again
 * afterwards.
 */
package com.solrenor.launchpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvifen.es12.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import weatherstub.WeatherServer;

public class WeatherTest extends AppTestCase {

    private WeatherServer server;

    @Before
    public void startWeatherServer() throws Exception {
        // Port 0 takes any free port; the proxy port below is read back from the server.
        server = new WeatherServer(0);
        // These standard properties send plain HTTP requests through the local server, so the
        // app's lookups reach it whatever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopWeatherServer() {
        // Cleared before stopping, so later tests do not route HTTP through a server that is gone.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    private static Activity ask(String zip, String city, String state) throws Exception {
        // Opens the weather screen from the main screen and fills the three fields, blank ones
        // included, before submitting.
        Activity weather = follow(NotesTest.clickOnMain(R.id.btnWeatherMain));
        ((EditText) weather.findViewById(R.id.editTxtZipWeather)).setText(zip);
        ((EditText) weather.findViewById(R.id.editTxtCityWeather)).setText(city);
        ((EditText) weather.findViewById(R.id.editTxtStateWeather)).setText(state);
        weather.findViewById(R.id.btnSubmitWeather).performClick();
        return weather;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertShows(Activity detail, WeatherServer.Place place) throws Exception {
        // The lookup runs in the background; a non-empty current line means the answer has been
        // shown.
        waitFor(() -> text(detail, R.id.txtViewWeatherDetailCurrent).length() > 0);
        assertEquals("Current weather for " + place.city + " " + place.state,
                text(detail, R.id.txtViewWeatherDetailCurrent));
        assertEquals("Weather: " + place.weather, text(detail, R.id.txtViewWeatherDetailWeather));
        assertEquals("Temperature: " + place.temperature, text(detail, R.id.txtViewWeatherDetailTemperature));
        assertEquals("Relative humidity: " + place.humidity, text(detail, R.id.txtViewWeatherDetailHumidity));
        assertEquals("Wind (mph): " + place.windMph, text(detail, R.id.txtViewWeatherDetailWind));
        Bitmap radar = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.imgViewWeatherDetailMap))
                .getDrawable()).getBitmap();
        // The radar image must be the one the server sent, judged by its width.
        assertEquals(WeatherServer.RADAR_SIZE, radar.getWidth());
    }

    @Test
    public void aZipShowsThatPlacesWeatherAndRadar() throws Exception {
        WeatherServer.Place jupiter = WeatherServer.PLACES.get(1);
        assertShows(follow(ask(jupiter.zip, "", "")), jupiter);
    }

    @Test
    public void aCityWithASpaceAndItsStateWorkTheSameWay() throws Exception {
        WeatherServer.Place sanDiego = WeatherServer.PLACES.get(0);
        assertShows(follow(ask("", sanDiego.city, sanDiego.state)), sanDiego);
    }

    @Test
    public void nothingEnteredOrACityAloneAsksForAPlaceAndOpensNothing() throws Exception {
        for (String city : new String[] {"", "Phoenix"}) {
            // A zip of a single space counts as nothing entered; a city without a state is refused
            // the same way.
            Activity weather = ask(" ", city, "");
            assertEquals("Please enter a zip code, or a city and a state", ShadowToast.getTextOfLatestToast());
            // No detail screen is started when the input is refused.
            assertNull(shadowOf(weather).getNextStartedActivity());
        }
    }

    @Test
    public void anUnknownPlaceSaysNoCitiesMatch() throws Exception {
        // The detail screen still opens for an unknown place; the failure shows only as a toast,
        // and the current line stays empty.
        Activity detail = follow(ask("", "Nowhere", "ZZ"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No cities match your search", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(detail, R.id.txtViewWeatherDetailCurrent));
    }
}
