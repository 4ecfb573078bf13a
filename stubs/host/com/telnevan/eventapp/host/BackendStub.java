package com.telnevan.eventapp.host;

/*
 * STAND-IN for the event back end (api.example/InvestorsDay/API) and the chat server
 * (api.eventhub.example:9000/em-nt/twetee), which can't be had here. Written from the app's requests
 * and parsers: it listens on a loopback port, serves every path the app calls from stubs/backend.json,
 * serves stubs/image.png for every .png path, and keeps in memory what the app posts (time-slot
 * choices, attendance, feedback, chat posts and likes), so that later reads show it.
 * The app reaches it when the system property "eventapp.server" names it (see HttpStackAdapter).
 * Run alone: java ... com.telnevan.eventapp.host.BackendStub [port]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BackendStub {

    /** The chat server's timestamps run 5 h 30 min ahead of UTC; the app takes them back. */
    private static final long SERVER_CLOCK_OFFSET = 19800;

    private final HttpServer server;
    private final JSONObject data;
    private final byte[] image;
    private int nextChatId;

    private BackendStub(int port, Path dataDir) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(dataDir.resolve("backend.json")), StandardCharsets.UTF_8));
        image = Files.readAllBytes(dataDir.resolve("image.png"));
        JSONObject chat = data.getJSONObject("chat");
        for (Iterator<String> events = chat.keys(); events.hasNext(); ) {
            JSONArray entries = chat.getJSONArray(events.next());
            for (int i = 0; i < entries.length(); i++) {
                nextChatId = Math.max(nextChatId, entries.getJSONObject(i).getJSONObject("event_details").getInt("id"));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a stand-in with the data in stubs/ on a free loopback port. */
    public static BackendStub start() throws IOException, JSONException {
        return new BackendStub(0, Paths.get("stubs"));
    }

    /** The value for the "eventapp.server" property: http://127.0.0.1:PORT */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        BackendStub stub = new BackendStub(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Paths.get("stubs"));
        System.out.println("Stand-in back end at " + stub.url());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath().replaceAll("/+", "/").replaceAll("/$", "");
            Map<String, String> query = parseQuery(uri.getRawQuery());
            String[] parts = path.split("/");
            String last = parts[parts.length - 1];
            String route = parts.length > 1 ? parts[parts.length - 2] + "/" + last : last;
            boolean post = "POST".equals(exchange.getRequestMethod());
            JSONObject body = post ? new JSONObject(readAll(exchange.getRequestBody())) : null;
            if (path.endsWith(".png")) {
                send(exchange, 200, "image/png", image);
                return;
            }
            Object reply;
            if (path.contains("/em-nt/twetee/")) {
                reply = chat(parts[parts.length - 2], Integer.parseInt(last), query, body);
            } else if (post) {
                reply = post(route, body);
            } else {
                reply = get(route, query);
            }
            if (reply == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", String.valueOf(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException | RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object get(String route, Map<String, String> query) throws JSONException {
        switch (route) {
            case "Event/GetEventForUser":
                return eventsFor(intParam(query, "userID"));
            case "Agenda/GetAgendaList":
                return agenda(intParam(query, "eventID"), intParam(query, "userID"));
            case "UserRegister/GetAttendeeForEvent": {
                JSONObject event = find(data.getJSONArray("events"), "EventId", intParam(query, "eventid"));
                JSONArray attendees = new JSONArray();
                JSONArray ids = event != null ? event.getJSONArray("Users") : new JSONArray();
                for (int i = 0; i < ids.length(); i++) {
                    attendees.put(find(data.getJSONArray("users"), "UserId", ids.getInt(i)));
                }
                return attendees;
            }
            case "Speaker/GetSpeakers":
                return data.getJSONArray("speakers");
            case "Resources/GetResourcesDetail":
                return new JSONObject().put("ResourcesDetailsResponse", data.getJSONArray("resources"));
            default:
                return null;
        }
    }

    private Object post(String route, JSONObject body) throws JSONException {
        if ("UserRegister/CheckLogin".equals(route)) {
            JSONArray users = data.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                if (users.getJSONObject(i).getString("User_Email").equalsIgnoreCase(body.optString("EmailID"))) {
                    return users.getJSONObject(i);
                }
            }
            // No user object: the app reports an unauthorized user.
            return JSONObject.NULL;
        }
        int userId = body.optInt("UserID");
        int agendaId = body.optInt("AgendaID");
        JSONObject session = find(data.getJSONArray("sessions"), "AgendaId", agendaId);
        if (!"UserRegister/SavePrefrences".equals(route) && !"UserRegister/MarkAttendance".equals(route)
                && !"FeedBack/SubmitFeedBack".equals(route)) {
            return null;
        }
        if (session == null || session.getInt("EventId") != body.optInt("EventID")) {
            return status(false, "Session not found");
        }
        switch (route) {
            case "UserRegister/SavePrefrences": {
                int timingId = body.optInt("AgendaTimingMappingID");
                if (find(session.getJSONArray("Timing"), "AgendaTimingMappingID", timingId) == null) {
                    return status(false, "Time slot not found");
                }
                JSONObject chosen = findFor(data.getJSONArray("preferences"), userId, agendaId);
                remove(data.getJSONArray("preferences"), chosen);
                // Choosing the slot already chosen takes the choice back, as the app shows it.
                if (chosen != null && chosen.getInt("AgendaTimingMappingID") == timingId) {
                    return status(true, "Preference removed");
                }
                data.getJSONArray("preferences").put(new JSONObject().put("UserID", userId)
                        .put("AgendaID", agendaId).put("AgendaTimingMappingID", timingId));
                return status(true, "Preference saved");
            }
            case "UserRegister/MarkAttendance":
                if (findFor(data.getJSONArray("attendance"), userId, agendaId) == null) {
                    data.getJSONArray("attendance").put(new JSONObject().put("UserID", userId).put("AgendaID", agendaId));
                }
                return status(true, "Attendance marked");
            default:
                remove(data.getJSONArray("feedback"), findFor(data.getJSONArray("feedback"), userId, agendaId));
                data.getJSONArray("feedback").put(new JSONObject().put("UserID", userId).put("AgendaID", agendaId)
                        .put("FeedBack", body.optString("FeedBack")).put("Rating", body.optInt("Rating")));
                return status(true, "Feedback saved");
        }
    }

    private Object chat(String action, int id, Map<String, String> query, JSONObject body) throws JSONException {
        JSONObject chat = data.getJSONObject("chat");
        switch (action) {
            case "timeline": {
                JSONArray entries = chat.optJSONArray(String.valueOf(id));
                JSONArray after = new JSONArray();
                int from = intParam(query, "from");
                for (int i = 0; entries != null && i < entries.length(); i++) {
                    if (entries.getJSONObject(i).getJSONObject("event_details").getInt("id") > from) {
                        after.put(entries.getJSONObject(i));
                    }
                }
                return after;
            }
            case "posts": {
                if (!chat.has(String.valueOf(id))) {
                    chat.put(String.valueOf(id), new JSONArray());
                }
                JSONObject details = new JSONObject().put("id", ++nextChatId)
                        .put("created_on", System.currentTimeMillis() / 1000 + SERVER_CLOCK_OFFSET)
                        .put("display_name", body.optString("display_name")).put("text", body.optString("text"));
                chat.getJSONArray(String.valueOf(id)).put(new JSONObject().put("event_type", 0).put("event_details", details));
                return new JSONObject().put("id", nextChatId);
            }
            case "like": {
                for (Iterator<String> events = chat.keys(); events.hasNext(); ) {
                    JSONArray entries = chat.getJSONArray(events.next());
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        if (entry.getInt("event_type") == 0 && entry.getJSONObject("event_details").getInt("id") == id) {
                            int status = body.optInt("like_status");
                            JSONObject details = new JSONObject().put("id", ++nextChatId).put("post_id", id)
                                    .put("display_name", body.optString("display_name")).put("like_status", status);
                            entries.put(new JSONObject().put("event_type", status).put("event_details", details));
                            return new JSONObject().put("id", nextChatId);
                        }
                    }
                }
                return null;
            }
            default:
                return null;
        }
    }

    private JSONArray eventsFor(int userId) throws JSONException {
        JSONArray events = new JSONArray();
        JSONArray all = data.getJSONArray("events");
        for (int i = 0; i < all.length(); i++) {
            JSONArray users = all.getJSONObject(i).getJSONArray("Users");
            for (int u = 0; u < users.length(); u++) {
                if (users.getInt(u) == userId) {
                    events.put(all.getJSONObject(i));
                }
            }
        }
        return events;
    }

    private JSONArray agenda(int eventId, int userId) throws JSONException {
        JSONArray agenda = new JSONArray();
        JSONArray sessions = data.getJSONArray("sessions");
        for (int i = 0; i < sessions.length(); i++) {
            JSONObject source = sessions.getJSONObject(i);
            if (source.getInt("EventId") != eventId) {
                continue;
            }
            int agendaId = source.getInt("AgendaId");
            JSONObject session = new JSONObject(source.toString());
            JSONObject chosen = findFor(data.getJSONArray("preferences"), userId, agendaId);
            JSONArray timings = session.getJSONArray("Timing");
            for (int t = 0; t < timings.length(); t++) {
                JSONObject timing = timings.getJSONObject(t);
                timing.put("IsSelectedPreference", chosen != null
                        && chosen.getInt("AgendaTimingMappingID") == timing.getInt("AgendaTimingMappingID"));
            }
            JSONArray speakers = new JSONArray();
            JSONArray speakerIds = session.getJSONArray("Speakers");
            for (int s = 0; s < speakerIds.length(); s++) {
                speakers.put(find(data.getJSONArray("speakers"), "SpeakerID", speakerIds.getInt(s)));
            }
            session.put("SpeakerList", speakers);
            JSONArray feedback = new JSONArray();
            JSONObject given = findFor(data.getJSONArray("feedback"), userId, agendaId);
            if (given != null) {
                feedback.put(new JSONObject(given.toString()).put("FeedBackID", agendaId * 100 + userId).put("EventID", eventId));
            }
            session.put("FeedBack", feedback);
            session.put("IsAttending", chosen != null);
            session.put("IsAttended", findFor(data.getJSONArray("attendance"), userId, agendaId) != null);
            session.put("IsActive", true);
            agenda.put(session);
        }
        return agenda;
    }

    private static JSONObject status(boolean ok, String message) throws JSONException {
        return new JSONObject().put("Status", ok).put("Message", message);
    }

    private static JSONObject find(JSONArray array, String key, int value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getInt(key) == value) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject findFor(JSONArray array, int userId, int agendaId) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            if (entry.getInt("UserID") == userId && entry.getInt("AgendaID") == agendaId) {
                return entry;
            }
        }
        return null;
    }

    private static void remove(JSONArray array, JSONObject entry) {
        for (int i = 0; entry != null && i < array.length(); i++) {
            if (array.opt(i) == entry) {
                array.remove(i);
                return;
            }
        }
    }

    private static int intParam(Map<String, String> query, String name) {
        String value = query.get(name);
        return value == null ? 0 : Integer.parseInt(value);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return query;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
