/*
 * Stand-in for the map data servers of the air and water quality maps (com.lorleto.* Retrofit
 * managers, com.pelralia.watermap352 data/Config.kt):
 *  - 203.0.113.10:8080, the static water data: data/city.json and data/province.json (water quality
 *    of rivers per city and per province) and data/river.zip.json (a zip holding river.json, the
 *    river sections);
 *  - 203.0.113.10, the air pages air/*.html: the user's cities, hot cities and search, a city's
 *    readings, weather and forecast, the nationwide distribution; and setting/dict/list.html, the
 *    operators' dictionary (the X50S guide's link);
 *  - app.sample-host.example, third/water/quality: drinking water (TDS) per city and per district;
 *  - restsdk.amap.com, AMap's web service, which the search SDK's DistrictSearch asks by that name
 *    over HTTPS (v3/config/district): the cities of the air pages, with their adcode and centre.
 *
 * install() registers the four with StandIn. Everything served is built from the state the setup
 * methods below fill (cities with readings, river sections, drinking-water districts, users'
 * cities): the per-city and per-province river figures, the rankings and the per-city drinking
 * water are worked out from it on each request. It starts with the data the operators publish
 * (publish(): a few cities with readings, weather, forecast, stations, rivers and drinking water);
 * reset() forgets it, for tests that put in their own.
 */
package standin.maps;

import standin.StandIn;
import standin.StandIn.Reply;
import standin.StandIn.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class MapServers {

    /** Host of the static water data (data/*.json, the river zip). */
    public static final String WATER_DATA_HOST = "203.0.113.10:8080";
    /** Host of the air pages. */
    public static final String AIR_HOST = "203.0.113.10";
    /** Host of the drinking-water quality. */
    public static final String DRINK_HOST = "app.sample-host.example";
    /** Host of AMap's web service (district search). */
    public static final String DISTRICT_HOST = "restsdk.amap.com";

    /** River grades as the app spells them; index 5 is counted as VI and 6 as bad. */
    private static final String[] GRADES = {"I类", "Ⅱ类", "Ⅲ类", "Ⅳ类", "Ⅴ类", "劣Ⅴ类", "黑臭"};

    /** A city of the air pages. */
    public static final class City {
        public final String name;
        public final String province;
        /** The administrative code AMap's district search gives. */
        public String adcode = "";
        public double latitude;
        public double longitude;
        public boolean hot;
        /** Readings; hasAir is set once setAir gave them. */
        public boolean hasAir;
        public int aqi;
        public int pm25;
        public int pm10;
        public int so2;
        public int no2;
        public float co;
        public int o3;
        public long lastUpdate;
        /** Weather; hasWeather is set once setWeather gave it. */
        public boolean hasWeather;
        public int temperature;
        public int low;
        public int high;
        public String humidity = "";
        public String text = "";
        public float windDegrees;
        public int windKph;
        /** Forecast, one {minAqi, maxAqi} per day from today on. */
        public final List<int[]> forecast = new ArrayList<>();
        public final List<Station> stations = new ArrayList<>();

        City(String name, String province) {
            this.name = name;
            this.province = province;
        }
    }

    /** A measuring station of a city. */
    public static final class Station {
        public final String name;
        public final double latitude;
        public final double longitude;
        public final int aqi;
        public final int pm25;

        Station(String name, double latitude, double longitude, int aqi, int pm25) {
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
            this.aqi = aqi;
            this.pm25 = pm25;
        }
    }

    /** A measured section of a river. */
    public static final class RiverSection {
        public final String province;
        public final String city;
        public final String district;
        public final String riverName;
        public final int sectionId;
        public final double latitude;
        public final double longitude;
        public final String waterQuality;
        public final boolean out;
        public final boolean bad;
        public final String indexs;

        RiverSection(String province, String city, String district, String riverName, int sectionId, double latitude,
                     double longitude, String waterQuality, boolean out, boolean bad, String indexs) {
            this.province = province;
            this.city = city;
            this.district = district;
            this.riverName = riverName;
            this.sectionId = sectionId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.waterQuality = waterQuality;
            this.out = out;
            this.bad = bad;
            this.indexs = indexs;
        }
    }

    /** The drinking water of one district. */
    public static final class DrinkDistrict {
        public final String city;
        public final String district;
        public final double tds;
        public final double latitude;
        public final double longitude;

        DrinkDistrict(String city, String district, double tds, double latitude, double longitude) {
            this.city = city;
            this.district = district;
            this.tds = tds;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private static final Map<String, City> CITIES = new LinkedHashMap<>();
    private static final Map<String, Set<String>> USER_CITIES = new ConcurrentHashMap<>();
    private static final List<RiverSection> RIVERS = new ArrayList<>();
    private static final List<DrinkDistrict> DRINK = new ArrayList<>();
    /** How many times the river zip was fetched. */
    private static int riverDownloads;

    static {
        publish();
    }

    private MapServers() {
    }

    /** Five cities with their readings, weather, forecast, stations, river sections and drinking water. */
    private static void publish() {
        addCity("北京市", "北京市", 39.90, 116.41, true).adcode = "110000";
        setAir("北京市", 82, 58, 90, 6, 38, 900f, 70);
        setWeather("北京市", 18, 10, 22, "35%", "晴", 315f, 14);
        setForecast("北京市", 60, 90, 70, 110, 40, 75);
        addStation("北京市", "东城东四", 39.93, 116.42, 85, 60);
        addStation("北京市", "海淀万柳", 39.99, 116.29, 78, 55);
        addCity("上海市", "上海市", 31.23, 121.47, true).adcode = "310000";
        setAir("上海市", 48, 30, 45, 5, 25, 600f, 95);
        setWeather("上海市", 22, 17, 25, "72%", "多云", 135f, 11);
        setForecast("上海市", 30, 55, 40, 70, 35, 60);
        addStation("上海市", "静安监测站", 31.23, 121.45, 50, 32);
        addStation("上海市", "浦东张江", 31.20, 121.59, 45, 28);
        addCity("杭州市", "浙江省", 30.27, 120.15, true).adcode = "330100";
        setAir("杭州市", 57, 40, 60, 5, 20, 800f, 90);
        setWeather("杭州市", 21, 15, 24, "64%", "多云", 90f, 12);
        setForecast("杭州市", 30, 60, 80, 120, 40, 70);
        addStation("杭州市", "西溪", 30.28, 120.06, 62, 44);
        addStation("杭州市", "滨江", 30.21, 120.21, 45, 30);
        addCity("苏州市", "江苏省", 31.30, 120.58, false).adcode = "320500";
        setAir("苏州市", 135, 102, 120, 9, 41, 1250f, 70);
        setWeather("苏州市", 20, 14, 23, "70%", "阴", 45f, 9);
        setForecast("苏州市", 90, 135, 60, 90, 40, 70);
        addStation("苏州市", "姑苏", 31.31, 120.62, 135, 102);
        addCity("深圳市", "广东省", 22.54, 114.06, false).adcode = "440300";
        setAir("深圳市", 35, 20, 38, 4, 18, 500f, 60);
        setWeather("深圳市", 27, 23, 30, "80%", "阵雨", 180f, 16);
        setForecast("深圳市", 25, 40, 30, 50, 20, 45);
        addStation("深圳市", "福田荔园", 22.54, 114.08, 36, 21);
        addRiverSection("北京市", "北京市", "朝阳区", "温榆河", 1, 40.02, 116.55, "Ⅳ类", false, false, "化学需氧量");
        addRiverSection("上海市", "上海市", "黄浦区", "黄浦江", 2, 31.23, 121.49, "Ⅲ类", false, false, "");
        addRiverSection("浙江省", "杭州市", "西湖区", "钱塘江", 3, 30.20, 120.10, "Ⅱ类", false, false, "");
        addRiverSection("浙江省", "杭州市", "余杭区", "东苕溪", 4, 30.42, 119.90, "Ⅳ类", true, false, "总磷");
        addRiverSection("江苏省", "苏州市", "吴中区", "太湖", 5, 31.20, 120.40, "Ⅲ类", false, false, "");
        addRiverSection("广东省", "深圳市", "福田区", "深圳河", 6, 22.52, 114.07, "Ⅴ类", true, false, "氨氮");
        addDrinkWater("北京市", "东城区", 380.0, 39.93, 116.42);
        addDrinkWater("北京市", "海淀区", 350.0, 39.96, 116.30);
        addDrinkWater("上海市", "黄浦区", 210.0, 31.23, 121.49);
        addDrinkWater("上海市", "浦东新区", 190.0, 31.22, 121.54);
        addDrinkWater("杭州市", "西湖区", 120.4, 30.26, 120.13);
        addDrinkWater("杭州市", "上城区", 160.8, 30.24, 120.17);
        addDrinkWater("苏州市", "姑苏区", 260.0, 31.31, 120.62);
        addDrinkWater("深圳市", "福田区", 60.0, 22.54, 114.06);
    }

    public static void install() {
        StandIn.route(WATER_DATA_HOST, MapServers::waterData);
        StandIn.route(AIR_HOST, MapServers::air);
        StandIn.route(DRINK_HOST, MapServers::drink);
        StandIn.route(DISTRICT_HOST, MapServers::district);
        StandIn.byName(DISTRICT_HOST);
    }

    public static synchronized void reset() {
        CITIES.clear();
        USER_CITIES.clear();
        RIVERS.clear();
        DRINK.clear();
        riverDownloads = 0;
    }

    // ---- setup ----

    /** Adds a city the air pages know; hot cities are listed by air/citys.html without keyword. */
    public static synchronized City addCity(String name, String province, double latitude, double longitude, boolean hot) {
        City city = new City(name, province);
        city.latitude = latitude;
        city.longitude = longitude;
        city.hot = hot;
        CITIES.put(name, city);
        return city;
    }

    /** Sets the current readings of a city (co in µg/m³, as the app divides it by 1000 for mg/m³). */
    public static synchronized void setAir(String name, int aqi, int pm25, int pm10, int so2, int no2, float co, int o3) {
        City city = city(name);
        city.hasAir = true;
        city.aqi = aqi;
        city.pm25 = pm25;
        city.pm10 = pm10;
        city.so2 = so2;
        city.no2 = no2;
        city.co = co;
        city.o3 = o3;
        city.lastUpdate = System.currentTimeMillis();
    }

    public static synchronized void setWeather(String name, int temperature, int low, int high, String humidity,
                                               String text, float windDegrees, int windKph) {
        City city = city(name);
        city.hasWeather = true;
        city.temperature = temperature;
        city.low = low;
        city.high = high;
        city.humidity = humidity;
        city.text = text;
        city.windDegrees = windDegrees;
        city.windKph = windKph;
    }

    /** The forecast from today on: pairs of min and max AQI, e.g. setForecast("a", 30, 60, 80, 120). */
    public static synchronized void setForecast(String name, int... minMax) {
        City city = city(name);
        city.forecast.clear();
        for (int i = 0; i + 1 < minMax.length; i += 2) {
            city.forecast.add(new int[]{minMax[i], minMax[i + 1]});
        }
    }

    public static synchronized void addStation(String cityName, String station, double latitude, double longitude,
                                               int aqi, int pm25) {
        city(cityName).stations.add(new Station(station, latitude, longitude, aqi, pm25));
    }

    /** Adds a city to a user's list, as air/userUpdate.html operation 1 does. */
    public static synchronized void addUserCity(String userId, String cityName) {
        USER_CITIES.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add(cityName);
    }

    /** The user's cities in the order they were added. */
    public static synchronized List<String> userCities(String userId) {
        Set<String> set = USER_CITIES.get(userId);
        return set == null ? new ArrayList<>() : new ArrayList<>(set);
    }

    /** A river section; waterQuality is one of I类, Ⅱ类, Ⅲ类, Ⅳ类, Ⅴ类, 劣Ⅴ类, 黑臭. */
    public static synchronized void addRiverSection(String province, String city, String district, String riverName,
                                                    int sectionId, double latitude, double longitude,
                                                    String waterQuality, boolean out, boolean bad, String indexs) {
        RIVERS.add(new RiverSection(province, city, district, riverName, sectionId, latitude, longitude,
                waterQuality, out, bad, indexs));
    }

    /** The drinking water (TDS, ppm) of a district of a city. */
    public static synchronized void addDrinkWater(String city, String district, double tds, double latitude,
                                                  double longitude) {
        DRINK.add(new DrinkDistrict(city, district, tds, latitude, longitude));
    }

    /** The city of this name, or null. */
    public static synchronized City find(String name) {
        return name == null ? null : CITIES.get(name);
    }

    /** The city with readings nearest to a place, or null when none has readings. */
    public static synchronized City nearest(double latitude, double longitude) {
        City nearest = null;
        for (City city : CITIES.values()) {
            if (city.hasAir && (nearest == null || distance(latitude, longitude, city.latitude, city.longitude)
                    < distance(latitude, longitude, nearest.latitude, nearest.longitude))) {
                nearest = city;
            }
        }
        return nearest;
    }

    public static synchronized int riverDownloads() {
        return riverDownloads;
    }

    private static City city(String name) {
        City city = CITIES.get(name);
        if (city == null) {
            throw new IllegalArgumentException("no city " + name + ": addCity first");
        }
        return city;
    }

    // ---- 203.0.113.10:8080 ----

    private static synchronized Reply waterData(Request request) throws IOException {
        switch (request.path) {
            case "/data/city.json":
                return Reply.json(waterQuality(true));
            case "/data/province.json":
                return Reply.json(waterQuality(false));
            case "/data/river.zip.json":
                riverDownloads++;
                return Reply.bytes("application/zip", riverZip());
            default:
                return Reply.status(404, "no " + request.path);
        }
    }

    /** Per city (or per province): the number of sections and how many have each grade. */
    private static List<Map<String, Object>> waterQuality(boolean byCity) {
        Map<String, List<RiverSection>> groups = new LinkedHashMap<>();
        for (RiverSection section : RIVERS) {
            groups.computeIfAbsent(byCity ? section.city : section.province, k -> new ArrayList<>()).add(section);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<RiverSection>> group : groups.entrySet()) {
            int[] counts = new int[GRADES.length];
            double lat = 0;
            double lng = 0;
            for (RiverSection section : group.getValue()) {
                for (int i = 0; i < GRADES.length; i++) {
                    if (GRADES[i].equals(section.waterQuality)) {
                        counts[i]++;
                    }
                }
                lat += section.latitude;
                lng += section.longitude;
            }
            int n = group.getValue().size();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("count", n);
            item.put("name", group.getKey());
            item.put("I", counts[0]);
            item.put("II", counts[1]);
            item.put("III", counts[2]);
            item.put("IV", counts[3]);
            item.put("V", counts[4]);
            item.put("VI", counts[5]);
            item.put("bad", counts[6]);
            item.put("longitude", String.valueOf(lng / n));
            item.put("latitude", String.valueOf(lat / n));
            list.add(item);
        }
        return list;
    }

    /** The zip the app unpacks: one entry river.json with every section. */
    private static byte[] riverZip() throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (RiverSection section : RIVERS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("province", section.province);
            item.put("city", section.city);
            item.put("is_out", section.out ? "是" : "否");
            item.put("longitude", String.valueOf(section.longitude));
            item.put("latitude", String.valueOf(section.latitude));
            item.put("district", section.district);
            item.put("section_id", section.sectionId);
            item.put("river_name", section.riverName);
            item.put("is_bad", section.bad ? "是" : "否");
            item.put("water_quality", section.waterQuality);
            item.put("indexs", section.indexs);
            list.add(item);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("river.json"));
            zip.write(StandIn.GSON.toJson(list).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    // ---- 203.0.113.10 ----

    private static synchronized Reply air(Request request) {
        Map<String, String> params = request.params();
        switch (request.path) {
            case "/air/userCity.html":
                return userCityList(params.get("user_id"));
            case "/air/userUpdate.html":
                return userUpdate(params.get("user_id"), params.get("city_name"), params.get("operation"));
            case "/air/citys.html":
                return cities(params.get("keyword"));
            case "/air/cityAqi.html":
                return cityAqi(params.get("city_name"));
            case "/air/firstPage.html":
                return firstPage(params.get("city_name"), params.get("latitude"), params.get("longitude"));
            case "/air/distribution/all.html":
                return distribution();
            case "/setting/dict/list.html":   // the operators' dictionary: the X50S guide (a page of the air cloud)
                return ok(List.of(Map.of("id", "1", "name", "X50S说明书", "url", "https://api.purifier.example/page/x50sGuide")));
            default:
                return Reply.status(404, "no " + request.path);
        }
    }

    private static Reply ok(Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", 1);
        result.put("message", "");
        result.put("data", data);
        return Reply.json(result);
    }

    private static Reply fail(String message) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", 0);
        result.put("message", message);
        return Reply.json(result);
    }

    private static Reply userCityList(String userId) {
        if (userId == null || userId.isEmpty()) {
            return fail("缺少用户");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : userCities(userId)) {
            City city = CITIES.get(name);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("city_name", name);
            item.put("aqi", city == null ? 0 : city.aqi);
            list.add(item);
        }
        return ok(list);
    }

    /** operation 1 adds the city to the user's list, 2 removes it. */
    private static Reply userUpdate(String userId, String cityName, String operation) {
        if (userId == null || userId.isEmpty() || cityName == null) {
            return fail("参数错误");
        }
        City city = CITIES.get(cityName);
        if ("1".equals(operation)) {
            if (city == null) {
                return fail("城市不存在");
            }
            addUserCity(userId, cityName);
        } else if ("2".equals(operation)) {
            Set<String> set = USER_CITIES.get(userId);
            if (set == null || !set.remove(cityName)) {
                return fail("城市不在列表中");
            }
        } else {
            return fail("未知操作");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("city_name", cityName);
        data.put("aqi", city == null ? 0 : city.aqi);
        data.put("res", 1);
        data.put("user_id", userId);
        return ok(data);
    }

    /** Without keyword the hot cities; with one every city whose name or province holds it. */
    private static Reply cities(String keyword) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (City city : CITIES.values()) {
            boolean match = keyword == null ? city.hot
                    : city.name.contains(keyword) || city.province.contains(keyword);
            if (match) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("city_name", city.name);
                item.put("province_name", city.province);
                list.add(item);
            }
        }
        return ok(list);
    }

    private static Reply cityAqi(String name) {
        City city = name == null ? null : CITIES.get(name);
        if (city == null) {
            return fail("城市不存在");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar day = Calendar.getInstance();
        List<Map<String, Object>> daily = new ArrayList<>();
        for (int i = 0; i < city.forecast.size(); i++) {
            int[] minMax = city.forecast.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", i + 1);
            item.put("cityName", city.name);
            item.put("minAqi", minMax[0]);
            item.put("maxAqi", minMax[1]);
            item.put("level", levelName(minMax[1]));
            item.put("intDate", Integer.parseInt(format.format(day.getTime())));
            daily.add(item);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("aqi_form", "stand-in");
        data.put("daily", daily);
        return ok(data);
    }

    /** The city's readings with its rank (1 = lowest AQI), its nearest station, and its weather. */
    private static Reply firstPage(String name, String latitude, String longitude) {
        City city = name == null ? null : CITIES.get(name);
        if (city == null || !city.hasAir) {
            return fail("城市不存在");
        }
        Map<String, Object> local = readings(city);
        local.put("longitude", String.valueOf(city.longitude));
        local.put("latitude", String.valueOf(city.latitude));
        local.put("ranking", ranking(city));

        double fromLat = latitude == null || latitude.isEmpty() ? city.latitude : Double.parseDouble(latitude);
        double fromLng = longitude == null || longitude.isEmpty() ? city.longitude : Double.parseDouble(longitude);
        Station nearest = null;
        for (Station station : city.stations) {
            if (nearest == null || distance(fromLat, fromLng, station.latitude, station.longitude)
                    < distance(fromLat, fromLng, nearest.latitude, nearest.longitude)) {
                nearest = station;
            }
        }
        Map<String, Object> recent = readings(city);
        recent.put("station", nearest == null ? city.name : nearest.name);
        if (nearest != null) {
            recent.put("aqi", nearest.aqi);
            recent.put("pm25", nearest.pm25);
        }
        double stationLat = nearest == null ? city.latitude : nearest.latitude;
        double stationLng = nearest == null ? city.longitude : nearest.longitude;
        recent.put("longitude", String.valueOf(stationLng));
        recent.put("latitude", String.valueOf(stationLat));
        recent.put("distance", distance(fromLat, fromLng, stationLat, stationLng));

        List<Map<String, Object>> weather = new ArrayList<>();
        if (city.hasWeather) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", 1);
            item.put("cityName", city.name);
            item.put("temperature", city.temperature);
            item.put("low", city.low);
            item.put("high", city.high);
            item.put("humidity", city.humidity);
            item.put("text", city.text);
            item.put("windDegrees", city.windDegrees);
            item.put("windKph", city.windKph);
            weather.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("local_air", local);
        data.put("recent_air", recent);
        data.put("weather", weather);
        return ok(data);
    }

    private static Reply distribution() {
        List<Map<String, Object>> list = new ArrayList<>();
        int id = 0;
        for (City city : CITIES.values()) {
            if (!city.hasAir) {
                continue;
            }
            Map<String, Object> item = readings(city);
            item.put("id", ++id);
            item.put("latitude", city.latitude);
            item.put("longitude", city.longitude);
            item.put("station", city.stations.isEmpty() ? city.name : city.stations.get(0).name);
            List<Map<String, Object>> points = new ArrayList<>();
            for (Station station : city.stations) {
                Map<String, Object> point = readings(city);
                point.put("id", ++id);
                point.put("latitude", station.latitude);
                point.put("longitude", station.longitude);
                point.put("aqi", station.aqi);
                point.put("pm25", station.pm25);
                point.put("station", station.name);
                points.add(point);
            }
            item.put("airPoints", points);
            list.add(item);
        }
        return ok(list);
    }

    private static Map<String, Object> readings(City city) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", new ArrayList<>(CITIES.keySet()).indexOf(city.name) + 1);
        item.put("cityName", city.name);
        item.put("aqi", city.aqi);
        item.put("pm25", city.pm25);
        item.put("pm10", city.pm10);
        item.put("so2", city.so2);
        item.put("no2", city.no2);
        item.put("co", city.co);
        item.put("o3", city.o3);
        item.put("lastUpdate", city.lastUpdate);
        return item;
    }

    /** 1 for the city with the lowest AQI among the cities with readings; ties share a rank. */
    private static int ranking(City city) {
        int rank = 1;
        for (City other : CITIES.values()) {
            if (other.hasAir && other.aqi < city.aqi) {
                rank++;
            }
        }
        return rank;
    }

    /** The usual AQI bands: 0-50, 51-100, 101-150, 151-200, 201-300, above 300. */
    private static String levelName(int aqi) {
        if (aqi > 300) {
            return "严重";
        } else if (aqi > 200) {
            return "重度";
        } else if (aqi > 150) {
            return "中度";
        } else if (aqi > 100) {
            return "轻度";
        } else if (aqi > 50) {
            return "良";
        }
        return "优";
    }

    /** Metres on a sphere of the earth's mean radius. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- restsdk.amap.com ----

    /** The cities whose name starts with the keywords, as the district search lists them (centre "lng,lat"). */
    private static synchronized Reply district(Request request) {
        if (!"/v3/config/district".equals(request.path)) {
            return Reply.status(404, "no " + request.path);
        }
        // Only keywords is read; the key parameter is never checked. AMap's web service answers a
        // request that has no valid key with status "0" and an error info, but here every request
        // to this path gets status "1".
        String keywords = request.params().get("keywords");
        List<Map<String, Object>> districts = new ArrayList<>();
        for (City city : CITIES.values()) {
            // A city matches only when its name starts with keywords, so null keywords give an
            // empty list and an adcode given as keywords matches nothing. AMap also accepts an
            // adcode or citycode as keywords and finds the district it names.
            if (keywords != null && city.name.startsWith(keywords)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("adcode", city.adcode);
                item.put("name", city.name);
                item.put("center", city.longitude + "," + city.latitude);
                item.put("level", "city");
                // The subordinate list is always empty, whatever subdistrict asks for. AMap lists
                // the next level down here by default (subdistrict 1).
                item.put("districts", new ArrayList<>());
                districts.add(item);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", "1");
        result.put("info", "OK");
        result.put("infocode", "10000");
        result.put("count", String.valueOf(districts.size()));
        result.put("districts", districts);
        return Reply.json(result);
    }

    // ---- app.sample-host.example ----

    private static synchronized Reply drink(Request request) {
        if (!"/third/water/quality".equals(request.path)) {
            return Reply.status(404, "no " + request.path);
        }
        String type = request.query.get("type");
        if ("district".equals(type)) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (DrinkDistrict d : DRINK) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("district", d.district);
                item.put("TDS", d.tds);
                item.put("latitude", d.latitude);
                item.put("longitude", d.longitude);
                list.add(item);
            }
            return ok(list);
        }
        if ("city".equals(type)) {
            return ok(drinkCities());
        }
        return fail("未知类型");
    }

    /**
     * Per city: the mean TDS and position of its districts, and the share (percent) of its
     * districts in each hardness band (up to 70, 150, 250, 320, 420 ppm, and above).
     */
    private static List<Map<String, Object>> drinkCities() {
        Map<String, List<DrinkDistrict>> groups = new LinkedHashMap<>();
        for (DrinkDistrict d : DRINK) {
            groups.computeIfAbsent(d.city, k -> new ArrayList<>()).add(d);
        }
        String[] bands = {"TDSLevelVerySoft", "TDSLevelSoft", "TDSLevelSlightHard", "TDSLevelGeneralHard",
                "TDSLevelHard", "TDSLevelVeryHard"};
        double[] limits = {70, 150, 250, 320, 420};
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<DrinkDistrict>> group : groups.entrySet()) {
            int n = group.getValue().size();
            double tds = 0;
            double lat = 0;
            double lng = 0;
            int[] counts = new int[bands.length];
            for (DrinkDistrict d : group.getValue()) {
                tds += d.tds;
                lat += d.latitude;
                lng += d.longitude;
                int band = 0;
                while (band < limits.length && d.tds > limits[band]) {
                    band++;
                }
                counts[band]++;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("district", group.getKey());
            item.put("TDS", tds / n);
            item.put("latitude", lat / n);
            item.put("longitude", lng / n);
            for (int i = 0; i < bands.length; i++) {
                item.put(bands[i], counts[i] * 100f / n);
            }
            list.add(item);
        }
        return list;
    }
}
