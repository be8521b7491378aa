/*
 * Stand-in for the weather web service that unnamed.WeatherApi talks to (OpenWeatherMap-style
 * paths and fields): answers GET weather, forecast, forecast/daily (cnt days) and uvi with values
 * it computes from lat, lon and the current time. Sunrise, sunset and the sun's height come from
 * commons-suncalc; temperatures from latitude, season and the hour of the sun's day; the day's
 * condition, humidity, pressure and wind from a number drawn from place and day. Any appid is
 * accepted; units are metric. Run on its own:
 *   java -cp ~/.m2/repository/org/shredzone/commons/commons-suncalc/3.11/commons-suncalc-3.11.jar stubs/weatherserver/WeatherServer.java 8089
 */
package weatherserver;

import com.sun.net.httpserver.HttpServer;

import org.shredzone.commons.suncalc.SunPosition;
import org.shredzone.commons.suncalc.SunTimes;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

public final class WeatherServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("weather stand-in at http://localhost:" + port + "/");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        serve(server, "/weather", q -> current(new Place(q), Instant.now()));
        serve(server, "/forecast", q -> hourly(new Place(q), Instant.now()));
        serve(server, "/forecast/daily", q -> daily(new Place(q), Instant.now(), Integer.parseInt(q.getOrDefault("cnt", "7"))));
        serve(server, "/uvi", q -> uvi(new Place(q), Instant.now()));
        server.start();
        return server;
    }

    private static void serve(HttpServer server, String path, Function<Map<String, String>, String> answer) {
        server.createContext(path, exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            byte[] body = answer.apply(query).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /** The place asked for, and what is drawn for it on a day of its own solar time. */
    public static final class Place {
        public final double lat, lon;

        Place(Map<String, String> query) {
            this(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")));
        }

        public Place(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }

        /** The place's solar offset from UTC, a second per 1/240 degree of longitude. */
        ZoneOffset offset() {
            return ZoneOffset.ofTotalSeconds((int) Math.round(lon * 240));
        }

        public LocalDate day(Instant time) {
            return time.atOffset(offset()).toLocalDate();
        }

        /** A number in [0, 1) that stays the same for one place, day and salt. */
        double draw(LocalDate day, int salt) {
            double x = Math.sin(lat * 12.9898 + lon * 78.233 + day.toEpochDay() * 37.719 + salt * 4.581) * 43758.5453;
            return x - Math.floor(x);
        }

        /** Day mean: warm at the equator, colder and more seasonal toward the poles. */
        public double meanTemp(LocalDate day) {
            double season = Math.cos(2 * Math.PI * (day.getDayOfYear() - 196) / 365.25) * Math.signum(lat);
            return 27 - 0.4 * Math.abs(lat) + 0.25 * Math.abs(lat) * season + 4 * (draw(day, 1) - 0.5);
        }

        /** Mean plus a swing of 5 degrees that peaks at 15:00 of the sun's day. */
        public double temp(Instant time) {
            double hour = time.atOffset(offset()).toLocalTime().toSecondOfDay() / 3600.0;
            return meanTemp(day(time)) + 5 * Math.cos(2 * Math.PI * (hour - 15) / 24);
        }

        /** Dry below 0.6, then fog, drizzle, rain, thunder; snow instead when the day is cold. */
        public int conditionId(LocalDate day) {
            double w = draw(day, 0);
            boolean cold = meanTemp(day) < 1;
            if (w < 0.3) return 800;
            if (w < 0.45) return 801;
            if (w < 0.55) return 803;
            if (w < 0.6) return 804;
            if (w < 0.66) return 741;
            if (w < 0.76) return cold ? 600 : 300;
            if (w < 0.94) return cold ? 601 : 500;
            return cold ? 602 : 211;
        }

        public double pop(LocalDate day) {
            return round(Math.max(0, draw(day, 0) - 0.5) * 2, 2);
        }

        public SunTimes sun(LocalDate day) {
            return SunTimes.compute().on(day.atStartOfDay(offset())).at(lat, lon).oneDay().execute();
        }

        /** From the sun's height at noon, halved on cloudy and wet days. */
        public double uvIndex(LocalDate day) {
            ZonedDateTime noon = sun(day).getNoon();
            double altitude = SunPosition.compute().on(noon).at(lat, lon).execute().getAltitude();
            double clear = 12 * Math.pow(Math.max(0, Math.sin(Math.toRadians(altitude))), 2);
            return round(draw(day, 0) < 0.45 ? clear : clear / 2, 1);
        }
    }

    static String current(Place p, Instant now) {
        LocalDate day = p.day(now);
        SunTimes sun = p.sun(day);
        return String.format(Locale.ROOT, "{\"coord\":{\"lat\":%s,\"lon\":%s},\"weather\":[{\"id\":%d}],\"main\":%s,"
                        + "\"wind\":%s,\"dt\":%d,\"sys\":{\"sunrise\":%d,\"sunset\":%d},\"name\":\"%.2f, %.2f\",\"cod\":200}",
                p.lat, p.lon, p.conditionId(day), main(p, now), wind(p, day), now.getEpochSecond(),
                seconds(sun.getRise()), seconds(sun.getSet()), p.lat, p.lon);
    }

    /** Forty steps of 3 hours from the last full 3 hours (UTC) on. */
    static String hourly(Place p, Instant now) {
        long start = now.getEpochSecond() / 10800 * 10800;
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            Instant time = Instant.ofEpochSecond(start + i * 10800L);
            LocalDate day = p.day(time);
            list.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT,
                    "{\"dt\":%d,\"main\":%s,\"weather\":[{\"id\":%d}],\"clouds\":{\"all\":%d},\"wind\":%s,"
                            + "\"pop\":%s,\"dt_txt\":\"%s\"}",
                    time.getEpochSecond(), main(p, time), p.conditionId(day), (int) (p.draw(day, 0) * 100), wind(p, day),
                    p.pop(day),
                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(time.atOffset(ZoneOffset.UTC))));
        }
        return "{\"cod\":\"200\",\"message\":0,\"cnt\":40,\"list\":[" + list + "],\"city\":" + city(p) + "}";
    }

    /** cnt days from the place's today on, each stamped at its solar noon. */
    static String daily(Place p, Instant now, int count) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < count; i++) {
            LocalDate day = p.day(now).plusDays(i);
            ZonedDateTime noon = day.atTime(12, 0).atZone(p.offset());
            double mean = p.meanTemp(day);
            list.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT,
                    "{\"dt\":%d,\"temp\":{\"day\":%s,\"min\":%s,\"max\":%s,\"night\":%s,\"eve\":%s,\"morn\":%s},"
                            + "\"weather\":[{\"id\":%d}],\"pop\":%s}",
                    noon.toEpochSecond(), round(p.temp(noon.toInstant()), 2), round(mean - 5, 2), round(mean + 5, 2),
                    round(p.temp(noon.plusHours(12).toInstant()), 2), round(p.temp(noon.plusHours(6).toInstant()), 2),
                    round(p.temp(noon.minusHours(3).toInstant()), 2), p.conditionId(day), p.pop(day)));
        }
        return "{\"cod\":\"200\",\"message\":0,\"cnt\":" + count + ",\"list\":[" + list + "],\"city\":" + city(p) + "}";
    }

    static String uvi(Place p, Instant now) {
        LocalDate day = p.day(now);
        return String.format(Locale.ROOT, "{\"lat\":%s,\"lon\":%s,\"date_iso\":\"%s\",\"date\":%d,\"value\":%s}",
                p.lat, p.lon, now, now.getEpochSecond(), p.uvIndex(day));
    }

    private static String main(Place p, Instant time) {
        LocalDate day = p.day(time);
        double temp = p.temp(time), mean = p.meanTemp(day), w = p.draw(day, 0);
        return String.format(Locale.ROOT,
                "{\"temp\":%s,\"feels_like\":%s,\"temp_min\":%s,\"temp_max\":%s,\"pressure\":%d,\"humidity\":%d}",
                round(temp, 2), round(temp - 0.7 * windSpeed(p, day), 2), round(mean - 5, 2), round(mean + 5, 2),
                Math.round(1030 - 30 * w), Math.round(40 + 55 * w));
    }

    private static double windSpeed(Place p, LocalDate day) {
        return round(1 + 9 * p.draw(day, 2), 2);
    }

    private static String wind(Place p, LocalDate day) {
        return String.format(Locale.ROOT, "{\"speed\":%s,\"deg\":%d}", windSpeed(p, day), Math.round(360 * p.draw(day, 3)));
    }

    private static String city(Place p) {
        return String.format(Locale.ROOT, "{\"id\":0,\"name\":\"%.2f, %.2f\",\"coord\":{\"lat\":%s,\"lon\":%s},"
                + "\"country\":\"\",\"population\":0}", p.lat, p.lon, p.lat, p.lon);
    }

    private static long seconds(ZonedDateTime time) {
        return time == null ? 0 : time.toEpochSecond();
    }

    private static double round(double value, int decimals) {
        double scale = Math.pow(10, decimals);
        return Math.round(value * scale) / scale;
    }
}
