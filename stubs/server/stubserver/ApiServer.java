// Stand-in for the app's REST server, written for this build: answers BaseApiService from stubs/api-data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * Stands in for the app's REST server (UtilsApi.BASE_URL_API), which can't be had here. It answers
 * every BaseApiService path under /fifa2022/ on 127.0.0.1 from the tables in stubs/api-data.json
 * (each table a list of rows, the first row naming the columns: the models' field names, plus the
 * keys the routes filter on). Every answer is computed from the tables by the path's parameters. It
 * lives on the test class path only.
 */
public class ApiServer {

    /**
     * Path pattern, table, then fixed filters "column=value" ("column=!value": any other value) and
     * steps: "~column" sorts by that number, highest first; "+history" names a history row's teams
     * (t1, t2 are team ids) and judges its score; "+h2h" replaces the match found by the history rows
     * of its two teams and adds a summary counted from them. A "{column}" segment keeps the rows whose
     * column equals it; "{@from}"/"{@to}" bound a dateTime's day (yyyy-MM-dd, inclusive), "{@date}"
     * is a day dd-MM-yyyy ("0": any day), "{@team}" keeps history rows of that team id. Every route
     * that fits the path adds its rows to the answer.
     */
    private static final String[][] ROUTES = {
            {"matches/get-match-list/{groupId}", "matches", "comp=fifa", "matchLevel=1"},
            {"matches/get-knockout-match-list/{groupId}", "matches", "comp=fifa", "matchLevel=2"},
            {"matches/get-fifa-match-result/{noOfMatch}", "matches", "comp=fifa", "liveMatch=2"},
            {"matches/get-fifa-match-result/{id}", "matches", "comp=uefa", "liveMatch=2"},
            {"livescore/get-live-match", "matches", "comp=fifa", "liveMatch=1"},
            {"history/history-list/{noOfMatch}", "matches", "comp=fifa", "+h2h"},
            {"stadium/get-stadium-list", "stadiums", "comp=fifa"},
            {"teams/get-team-list", "teams", "comp=fifa"},
            {"teams/group-wise-team-list/{groupId}", "teams", "comp=fifa"},
            {"pointtable/point-table-list/{groupId}", "points", "comp=fifa"},
            {"players/get-player-list/{teamId}/{position}", "players"},
            {"records/top-goal-scorer-list", "scorers", "~goals"},
            {"teamhistory/team-history-list/{@team}", "history", "+history"},
            {"matches/get-fac-match-list/{groupId}", "matches", "comp=fac", "matchLevel=1"},
            {"matches/get-fac-knockout-match-list/{groupId}", "matches", "comp=fac", "matchLevel=2"},
            {"matches/get-fac-match-result/{noOfMatch}", "matches", "comp=fac", "liveMatch=2"},
            {"history/fac-history-list/{noOfMatch}", "matches", "comp=fac", "+h2h"},
            {"stadium/get-fac-stadium-list", "stadiums", "comp=fac"},
            {"teams/get-fac-team-list", "teams", "comp=fac"},
            {"pointtable/fac_point-table-list/{groupId}", "points", "comp=fac"},
            {"players/get-fac-player-list/{teamId}/{position}", "players"},
            {"uefa/uefa-match-list/{groupId}/{@date}", "matches", "comp=uefa"},
            {"uefa/uefa-team-list", "teams", "comp=uefa"},
            {"uefa/uefa-point-table/{groupId}", "points", "comp=uefa"},
            {"u20/under20-match-list/{groupId}", "matches", "comp=u20"},
            {"u20/get-u20-match-result/{noOfMatch}", "matches", "comp=u20", "liveMatch=2"},
            {"u20/under20-stadium-list", "stadiums", "comp=u20"},
            {"u20/under20-team-list", "teams", "comp=u20"},
            {"u20/under20-point-table/{groupId}", "points", "comp=u20"},
            {"women/women-match-list/{groupId}", "matches", "comp=women"},
            {"women/get-match-result/{noOfMatch}", "matches", "comp=women", "liveMatch=2"},
            {"women/women-stadium-list", "stadiums", "comp=women"},
            {"women/women-team-list", "teams", "comp=women"},
            {"women/women-point-table/{groupId}", "points", "comp=women"},
            {"women/get-player-list/{teamId}", "players"},
            {"women/get-coaching-stuff-list/{teamId}", "staff"},
            {"women/women-group-list", "groups"},
            {"records/top-women-goal-scorer-list", "womenScorers", "turnamentGoal=!0", "~turnamentGoal"},
            {"records/top-women-assist-scorer-list", "womenScorers", "tournamentAssists=!0", "~tournamentAssists"},
            {"women/world-cup-history-list/{type}", "pastCups"},
            {"groupleagues/league-list", "leagues"},
            {"teams/get-league-team-list/{leagueId}", "leagueTeams"},
            {"pointtable/league_point-table-list/{leagueId}", "leaguePoints"},
            {"matches/get-friendly-match-list/{@from}/{@to}", "friendlies"},
            {"players/get-favourite-player-list", "players", "favourite=1"},
            {"players/get-player-info/{id}", "players"},
    };

    private static Map<String, List<Map<String, String>>> tables;

    /** Held by a test, it keeps every answer back until released, as a slow network would. */
    public static final Semaphore GATE = new Semaphore(1);

    /** Starts the server once and points the setting fifa.api.url at it; returns that URL. */
    public static synchronized String start() {
        String url = System.getProperty("fifa.api.url", "");
        if (url.startsWith("http://127.0.0.1:")) {
            return url;
        }
        try {
            tables = load(new String(Files.readAllBytes(Paths.get("stubs", "api-data.json")), StandardCharsets.UTF_8));
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/fifa2022/", ApiServer::handle);
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/fifa2022/";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("fifa.api.url", url);
        return url;
    }

    private static Map<String, List<Map<String, String>>> load(String json) {
        Map<String, List<List<String>>> raw = new Gson().fromJson(json, new TypeToken<Map<String, List<List<String>>>>() {}.getType());
        Map<String, List<Map<String, String>>> loaded = new HashMap<>();
        for (Map.Entry<String, List<List<String>>> table : raw.entrySet()) {
            List<String> columns = table.getValue().get(0);
            List<Map<String, String>> rows = new ArrayList<>();
            for (List<String> values : table.getValue().subList(1, table.getValue().size())) {
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < values.size(); i++) {
                    row.put(columns.get(i), values.get(i));
                }
                rows.add(row);
            }
            loaded.put(table.getKey(), rows);
        }
        return loaded;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        GATE.acquireUninterruptibly();
        GATE.release();
        Map<String, Object> answer = answer(exchange.getRequestURI().getPath().substring("/fifa2022/".length()));
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders("Unknown path".equals(answer.get("message")) ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Map<String, Object> answer(String path) {
        List<Map<String, String>> result = new ArrayList<>();
        List<Map<String, String>> summary = new ArrayList<>();
        boolean known = false;
        for (String[] route : ROUTES) {
            Map<String, String> filters = bind(route, path);
            if (filters == null) {
                continue;
            }
            known = true;
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> row : tables.get(route[1])) {
                if (keep(row, filters)) {
                    rows.add(row);
                }
            }
            for (int i = 2; i < route.length; i++) {
                step(route[i], rows, summary);
            }
            result.addAll(rows);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", result.isEmpty() ? "false" : "true");
        answer.put("message", !known ? "Unknown path" : result.isEmpty() ? "No data found" : "Data found");
        if (!result.isEmpty()) {
            answer.put("result", result);
        }
        if (!summary.isEmpty()) {
            answer.put("summary", summary);
        }
        return answer;
    }

    /** The route's filters with the path's values in place, or null when the path does not fit it. */
    private static Map<String, String> bind(String[] route, String path) {
        String[] want = route[0].split("/"), got = path.split("/", -1);
        if (want.length != got.length) {
            return null;
        }
        Map<String, String> filters = new LinkedHashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{")) {
                filters.put(want[i].substring(1, want[i].length() - 1), got[i]);
            } else if (!want[i].equals(got[i])) {
                return null;
            }
        }
        for (int i = 2; i < route.length; i++) {
            String[] fixed = route[i].split("=", 2);
            if (fixed.length == 2) {
                filters.put(fixed[0], fixed[1]);
            }
        }
        return filters;
    }

    private static boolean keep(Map<String, String> row, Map<String, String> filters) {
        for (Map.Entry<String, String> filter : filters.entrySet()) {
            String value = filter.getValue(), dateTime = row.get("dateTime");
            boolean kept;
            switch (filter.getKey()) {
                case "@from":
                case "@to": // dd-MM-yyyy HH:mm as yyyy-MM-dd, compared as text
                    String day = dateTime.substring(6, 10) + "-" + dateTime.substring(3, 5) + "-" + dateTime.substring(0, 2);
                    int order = day.compareTo(value);
                    kept = filter.getKey().equals("@from") ? order >= 0 : order <= 0;
                    break;
                case "@date":
                    kept = value.equals("0") || dateTime.startsWith(value + " ");
                    break;
                case "@team":
                    kept = value.equals(row.get("t1")) || value.equals(row.get("t2"));
                    break;
                default:
                    kept = value.startsWith("!") ? !value.substring(1).equals(row.get(filter.getKey())) : value.equals(row.get(filter.getKey()));
            }
            if (!kept) {
                return false;
            }
        }
        return true;
    }

    private static void step(String step, List<Map<String, String>> rows, List<Map<String, String>> summary) {
        if (step.startsWith("~")) {
            String column = step.substring(1);
            rows.sort((a, b) -> Integer.parseInt(b.get(column)) - Integer.parseInt(a.get(column)));
        } else if (step.equals("+history")) {
            rows.replaceAll(ApiServer::named);
        } else if (step.equals("+h2h") && !rows.isEmpty()) {
            Map<String, String> match = rows.get(0);
            String team1 = teamValue("comp", match.get("comp"), "name", match.get("team1"), "id");
            String team2 = teamValue("comp", match.get("comp"), "name", match.get("team2"), "id");
            int[] counts = new int[3]; // team1 won, team2 won, drawn
            rows.clear();
            for (Map<String, String> row : tables.get("history")) {
                int side = team1.equals(row.get("t1")) && team2.equals(row.get("t2")) ? 1
                        : team1.equals(row.get("t2")) && team2.equals(row.get("t1")) ? -1 : 0;
                if (side != 0) {
                    rows.add(named(row));
                    int won = side * winner(row);
                    counts[won == 0 ? 2 : (1 - won) / 2]++;
                }
            }
            if (!rows.isEmpty()) {
                Map<String, String> total = new LinkedHashMap<>();
                total.put("team1", match.get("team1"));
                total.put("team2", match.get("team2"));
                total.put("totalMatch", String.valueOf(rows.size()));
                total.put("team1Result", String.valueOf(counts[0]));
                total.put("team2Result", String.valueOf(counts[1]));
                total.put("draw", String.valueOf(counts[2]));
                summary.add(total);
            }
        }
    }

    /** A history row with its teams' names and its result ("X won" or "Draw"). */
    private static Map<String, String> named(Map<String, String> row) {
        Map<String, String> named = new LinkedHashMap<>(row);
        String team1 = teamValue("id", row.get("t1"), null, null, "name"), team2 = teamValue("id", row.get("t2"), null, null, "name");
        int winner = winner(row);
        named.put("team1", team1);
        named.put("team2", team2);
        named.put("teams", team1 + " vs " + team2);
        named.put("result", winner == 0 ? "Draw" : (winner > 0 ? team1 : team2) + " won");
        return named;
    }

    /** 1 when t1 scored more in the row's "a-b" score, -1 when t2 did, 0 for a draw. */
    private static int winner(Map<String, String> row) {
        String[] goals = row.get("score").split("-");
        return Integer.compare(Integer.parseInt(goals[0].trim()), Integer.parseInt(goals[1].trim()));
    }

    private static String teamValue(String column, String value, String column2, String value2, String wanted) {
        for (Map<String, String> team : tables.get("teams")) {
            if (value.equals(team.get(column)) && (column2 == null || value2.equals(team.get(column2)))) {
                return team.get(wanted);
            }
        }
        return "";
    }
}
