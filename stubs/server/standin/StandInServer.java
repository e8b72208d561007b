/*
 * Stand-in for the app's servers, for running and testing the app on this machine: the form handler
 * (GRPPoliceHandler.ashx, by its "key" parameter), the two SOAP services (the citizen service and the
 * police desk service, by operation name), and the two upload addresses (UploadComplaintDoc.ashx for a
 * report, CitizenCopUploadImage.ashx for its files). The requests and replies are the ones the app's
 * code makes and reads. Reference data (states, districts, stations, contacts, trains, officers...) comes
 * from a plain data file, re-read when it changes; what the app sends (registrations, reports, feedback,
 * officers' actions, push tokens, verification codes) is kept in memory while the server runs.
 *
 * Run from the project root:  java stubs/server/standin/StandInServer.java [port] [data file]
 * (defaults 8080 and stubs/server/standin-data.txt). It binds 127.0.0.1 only.
 * Tests use: new StandInServer(port or 0, dataFile); start(); baseUrl(); verificationCode(n); stop().
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

public class StandInServer {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("M/d/yyyy h:mm:ss a", Locale.US);
    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    /** Fields each table of the data file must have; those in NUMERIC must be whole numbers. */
    static final Map<String, List<String>> SCHEMA = new HashMap<>();
    static final List<String> NUMERIC = List.of("id", "state", "district", "policestation", "zone");
    static {
        SCHEMA.put("helpline", List.of("number"));
        SCHEMA.put("state", List.of("id", "name"));
        SCHEMA.put("district", List.of("id", "state", "name"));
        SCHEMA.put("policestation", List.of("id", "district", "name"));
        SCHEMA.put("railwaystation", List.of("id", "policestation", "name"));
        SCHEMA.put("zone", List.of("id", "state", "name"));
        SCHEMA.put("division", List.of("id", "zone", "name"));
        SCHEMA.put("contact", List.of("id", "state", "name", "name_hi", "designation", "category", "phone", "email"));
        SCHEMA.put("sms", List.of("id", "type", "mobile"));
        SCHEMA.put("news", List.of("id", "title", "message", "time", "thumb", "image"));
        SCHEMA.put("train", List.of("id", "no", "no_hi", "name", "name_hi"));
        SCHEMA.put("guard", List.of("id", "train", "type", "name", "mobile", "from", "to", "via", "state"));
        SCHEMA.put("officer", List.of("email", "password", "first", "last", "contact", "state", "role", "username"));
    }

    /** A report or a feedback uploaded by a device, with the officers' actions on it. */
    static final class Report {
        int id;
        boolean feedback;
        Map<String, String> form;
        String state;
        String sendTime;
        String status;
        final List<Map<String, Object>> actions = new ArrayList<>();
    }

    private final int requestedPort;
    private final Path dataFile;
    private HttpServer server;

    // reference data, from the data file
    private Map<String, List<Map<String, String>>> tables = new HashMap<>();
    private FileTime loadedTime;
    private long loadedSize = -1;
    private int loads;
    private int maxCount;
    private String dataDate = "";

    // what arrives
    private final Map<String, Map<String, String>> registrations = new LinkedHashMap<>(); // by ImeiNo
    private final List<Report> reports = new ArrayList<>();                              // reports and feedback
    private final Map<String, byte[]> files = new LinkedHashMap<>();                    // by file name
    private final Map<String, String> pushTokens = new LinkedHashMap<>();               // token -> ImeiNo
    private final Map<String, String> codes = new HashMap<>();                          // number -> code
    private final SecureRandom random = new SecureRandom();
    private int nextReportId = 1, nextRegistrationId = 1, nextSummaryId = 1;

    public StandInServer(int port, Path dataFile) {
        this.requestedPort = port;
        this.dataFile = dataFile;
        try {
            load();
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read data file " + dataFile, e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/standin-data.txt");
        StandInServer s = new StandInServer(port, data);
        s.start();
        System.out.println("Stand-in server listening on " + s.baseUrl() + " (data: " + data + ")");
    }

    public synchronized void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on 127.0.0.1:" + requestedPort, e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public synchronized int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The code made for this number (made and "sent" now if it has none yet). */
    public synchronized String verificationCode(String number) {
        String n = number == null ? "" : number.trim();
        String code = codes.get(n);
        if (code == null) {
            code = String.valueOf(100000 + random.nextInt(900000));
            codes.put(n, code);
            System.out.println("SMS to " + n + ": Your verification Code is " + code);
        }
        return code;
    }

    /** The bytes of an uploaded file (CitizenCopUploadImage.ashx), or null. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "POST only");
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase(Locale.ROOT);
            synchronized (this) {
                reloadIfChanged();
                if (ex.getRequestHeaders().containsKey("SOAPAction") || type.startsWith("text/xml")) {
                    soap(ex, body);
                } else if (path.endsWith("CitizenCopUploadImage.ashx")) {
                    String name = form(ex.getRequestURI().getRawQuery()).getOrDefault("FileName", "").trim();
                    if (name.isEmpty()) {
                        send(ex, 400, "text/plain", "False");
                    } else {
                        files.put(name, body);
                        send(ex, 200, "text/plain", "True");
                    }
                } else {
                    Map<String, String> p = form(ex.getRequestURI().getRawQuery());
                    p.putAll(form(new String(body, StandardCharsets.UTF_8)));
                    if (path.endsWith("UploadComplaintDoc.ashx")) {
                        send(ex, 200, "text/plain", upload(p));
                    } else {
                        formHandler(ex, p);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "Server error: " + e);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---------------------------------------------------------------- form handler

    private void formHandler(HttpExchange ex, Map<String, String> p) throws IOException {
        String key = p.get("key");
        if (key == null) {
            if (!p.containsKey("regid")) {
                send(ex, 400, "text/plain", "No key");
                return;
            }
            String regid = p.get("regid").trim();
            if (!regid.isEmpty()) {
                pushTokens.put(regid, p.getOrDefault("ImeiNo", "").trim());
            }
            send(ex, 200, "text/plain", regid.isEmpty() ? "0" : "1");
            return;
        }
        List<Map<String, String>> rows = new ArrayList<>();
        switch (key) {
            case "getAllState":
                for (Map<String, String> r : rows("state")) {
                    rows.add(row("state_id", r.get("id"), "state_name", r.get("name")));
                }
                break;
            case "getContactList":
            case "GetStateContactList":
                String state = id(p.getOrDefault("stateid", ""));
                for (Map<String, String> r : rows("contact")) {
                    if (key.equals("getContactList") || r.get("state").equals(state)) {
                        rows.add(row("Contactid", r.get("id"), "Nameof_Contact", r.get("name"),
                                "Nameof_Contact_Hindi", r.get("name_hi"), "Designation", r.get("designation"),
                                "Category", r.get("category"), "ContactNo", r.get("phone"),
                                "EmailId", r.get("email"), "StateId", r.get("state")));
                    }
                }
                break;
            case "getSMSContact":
                for (Map<String, String> r : rows("sms")) {
                    rows.add(row("SMSId", r.get("id"), "ComplaintType", r.get("type"), "MobileNo", r.get("mobile")));
                }
                break;
            case "news":
                for (Map<String, String> r : rows("news")) {
                    rows.add(row("PushId", r.get("id"), "title", r.get("title"), "Message", r.get("message"),
                            "Time", r.get("time"), "ThumbImage", r.get("thumb"), "Image", r.get("image")));
                }
                break;
            case "helpnumber":
                List<Map<String, String>> h = rows("helpline");
                send(ex, 200, "text/plain", h.isEmpty() ? "" : h.get(0).get("number"));
                return;
            case "getMaxCount":
                send(ex, 200, "text/plain", String.valueOf(maxCount));
                return;
            case "varifyContactNumber":
                String number = p.getOrDefault("contactNumber", "").trim();
                String given = p.getOrDefault("accessCode", "").trim();
                boolean ok = false;
                if (!number.isEmpty()) {
                    String code = codes.get(number);
                    if (code == null) {
                        verificationCode(number); // first contact: make and "send" the code; this try is refused
                    } else {
                        ok = code.equals(given);
                    }
                }
                send(ex, 200, "application/json", "[{\"Result\":\"" + (ok ? "ok" : "Invalid") + "\"}]");
                return;
            default:
                send(ex, 400, "text/plain", "Unknown key: " + key);
                return;
        }
        StringBuilder sb = new StringBuilder("<NewDataSet>");
        for (Map<String, String> r : rows) {
            sb.append("<Table1>");
            r.forEach((k, v) -> sb.append('<').append(k).append('>').append(xml(v)).append("</").append(k).append('>'));
            sb.append("</Table1>");
        }
        send(ex, 200, "text/xml", rows.isEmpty() ? "<NewDataSet />" : sb.append("</NewDataSet>").toString());
    }

    // ---------------------------------------------------------------- report upload

    private String upload(Map<String, String> p) {
        String imei = p.getOrDefault("ImeiNo", "").trim();
        String category = p.getOrDefault("Category", "").trim();
        if (imei.isEmpty()) {
            return "Upload failed: ImeiNo is required";
        }
        if (category.isEmpty()) {
            return "Upload failed: Category is required";
        }
        Report r = new Report();
        r.id = nextReportId++;
        r.feedback = category.equalsIgnoreCase("Feedback");
        r.form = new LinkedHashMap<>(p);
        r.status = r.feedback ? "Received" : "Action Initiated";
        r.sendTime = sendTime(p.getOrDefault("CorpDate", ""), p.getOrDefault("CorpTime", ""));
        String state = id(p.getOrDefault("StateId", ""));
        if (state.isEmpty() || state.equals("0")) {
            Map<String, String> reg = registrations.get(imei);
            state = reg == null ? "" : id(reg.get("StateId"));
        }
        r.state = state.isEmpty() ? "0" : state;
        reports.add(r);
        return String.valueOf(r.id);
    }

    /** The device's date (MM/dd/yyyy) and time (HH:mm:ss, 24-hour, AM/PM ignored); now if they don't parse. */
    static String sendTime(String date, String time) {
        try {
            LocalDate d = LocalDate.parse(date.trim(), DateTimeFormatter.ofPattern("M/d/yyyy"));
            LocalTime t = LocalTime.parse(time.trim().split(" ")[0], DateTimeFormatter.ofPattern("H:mm:ss"));
            return DATE.format(LocalDateTime.of(d, t));
        } catch (RuntimeException e) {
            return now();
        }
    }

    static String now() {
        return DATE.format(LocalDateTime.now());
    }

    // ---------------------------------------------------------------- SOAP

    private void soap(HttpExchange ex, byte[] body) throws IOException {
        String op;
        String ns = "http://tempuri.org/";
        Map<String, String> p = new LinkedHashMap<>();
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder builder = f.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler()); // errors are thrown, not printed
            Document doc = builder.parse(new ByteArrayInputStream(body));
            Element opEl = firstElement(child(doc.getDocumentElement(), "Body"));
            op = opEl.getLocalName();
            if (opEl.getNamespaceURI() != null) {
                ns = opEl.getNamespaceURI();
            }
            for (Node n = opEl.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && !p.containsKey(n.getLocalName())) {
                    p.put(n.getLocalName(), isNil((Element) n) ? "" : n.getTextContent());
                }
            }
        } catch (Exception e) {
            fault(ex, "Not a SOAP request: " + e.getMessage());
            return;
        }
        Object reply = operation(op, p);
        if (reply == null) {
            fault(ex, "Unknown operation: " + op);
            return;
        }
        send(ex, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>"
                + "<" + op + "Response xmlns=\"" + xml(ns) + "\"><" + op + "Result>" + xml(json(reply))
                + "</" + op + "Result></" + op + "Response></soap:Body></soap:Envelope>");
    }

    private static void fault(HttpExchange ex, String text) throws IOException {
        send(ex, 500, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body><soap:Fault>"
                + "<faultcode>soap:Client</faultcode><faultstring>" + xml(text) + "</faultstring>"
                + "</soap:Fault></soap:Body></soap:Envelope>");
    }

    private static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(n.getLocalName())) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("no " + localName + " element");
    }

    private static Element firstElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("empty " + parent.getLocalName());
    }

    private static boolean isNil(Element e) {
        NamedNodeMap a = e.getAttributes();
        for (int i = 0; i < a.getLength(); i++) {
            String name = a.item(i).getLocalName();
            if (("nil".equals(name) || "null".equals(name)) && "true".equals(a.item(i).getNodeValue())) {
                return true;
            }
        }
        return false;
    }

    /** The JSON reply (as maps and lists) of a SOAP operation; null for an unknown operation. */
    private Object operation(String op, Map<String, String> p) {
        switch (op) {
            case "GetDistrict":
                return list("District", "district", "state", p.get("StateId"), "DistrictId", "DistrictName");
            case "GetPoliceStation":
                return list("PoliceStation", "policestation", "district", p.get("DistrictId"),
                        "GRPPoliceStationId", "GRPPoliceStationName");
            case "GetZone":
                return list("Zone", "zone", "state", p.get("StateId"), "ZoneId", "ZoneName");
            case "GetDivision":
                return list("Division", "division", "zone", p.get("ZoneId"), "DivisionId", "DivisionName");
            case "GetGRPRailwayStation":
                String ps = id(p.getOrDefault("GRPPoliceStationId", ""));
                return list("RailwayStation", "railwaystation", ps.equals("0") ? null : "policestation", ps,
                        "RailwayStationId", "RailwayStationName");
            case "AddUserRegistration":
                return addRegistration(p);
            case "GetUserRegistration":
                return getRegistration(p.getOrDefault("ImeiNo", "").trim());
            case "GetGRPComplaint":
                return myReports(p.getOrDefault("ImeiNo", "").trim(), false);
            case "GetGRPFeedbackComplaint":
                return myReports(p.getOrDefault("ImeiNo", "").trim(), true);
            case "GetQIRTLogin":
                return login(p.getOrDefault("EmailId", "").trim(), p.getOrDefault("Password", ""));
            case "GetQIRTComplaint":
                return stateReports(id(p.getOrDefault("state_id", "")));
            case "AddComplaintReportSummary":
                return addAction(p);
            case "GetTrainMaster":
                return trains();
            case "GetTrainGuardDetail":
                return guards(p.getOrDefault("TrainNo", "").trim(), p.getOrDefault("TrainName", "").trim());
            default:
                return null;
        }
    }

    static Map<String, Object> result(boolean ok) {
        return obj("Result", ok ? "True" : "False");
    }

    /** Rows of a table whose parent field equals the value (all rows when parentField is null). */
    private Object list(String arrayKey, String table, String parentField, String parent, String idKey, String nameKey) {
        String want = id(parent == null ? "" : parent);
        List<Object> items = new ArrayList<>();
        for (Map<String, String> r : rows(table)) {
            if (parentField == null || r.get(parentField).equals(want)) {
                items.add(obj(idKey, Integer.parseInt(r.get("id")), nameKey, r.get("name")));
            }
        }
        if (items.isEmpty()) {
            return result(false);
        }
        Map<String, Object> m = result(true);
        m.put(arrayKey, items);
        return m;
    }

    private Object addRegistration(Map<String, String> p) {
        String imei = p.getOrDefault("ImeiNo", "").trim();
        if (p.getOrDefault("Name", "").trim().isEmpty() || p.getOrDefault("MobileNo", "").trim().isEmpty()) {
            return obj("Result", "fail");
        }
        Map<String, String> old = registrations.get(imei);
        Map<String, String> reg = new LinkedHashMap<>();
        reg.put("UserRegistrationId", old != null ? old.get("UserRegistrationId") : String.valueOf(nextRegistrationId++));
        for (String k : List.of("ComplainantType", "Designation", "Name", "MobileNo", "RPFPost")) {
            reg.put(k, p.getOrDefault(k, "").trim());
        }
        for (String k : List.of("StateId", "DistrictId", "PoliceStationId", "ZoneId", "DivisionId")) {
            String v = id(p.getOrDefault(k, ""));
            reg.put(k, v.isEmpty() ? "0" : v);
        }
        reg.put("ImeiNo", imei);
        String now = now();
        reg.put("CreatedDate", old != null ? old.get("CreatedDate") : now);
        reg.put("UpdatedDate", now);
        registrations.put(imei, reg);
        return result(true);
    }

    private Object getRegistration(String imei) {
        Map<String, String> r = registrations.get(imei);
        if (r == null) {
            return result(false);
        }
        Map<String, Object> u = obj("UserRegistrationId", r.get("UserRegistrationId"),
                "ComplainantType", r.get("ComplainantType"), "Designation", r.get("Designation"),
                "Name", r.get("Name"), "MobileNo", r.get("MobileNo"), "StateId", r.get("StateId"),
                "DistrictName", name("district", r.get("DistrictId")),
                "GRPPoliceStationName", name("policestation", r.get("PoliceStationId")),
                "ZoneName", name("zone", r.get("ZoneId")), "DivisionName", name("division", r.get("DivisionId")),
                "DistrictId", r.get("DistrictId"), "PoliceStationId", r.get("PoliceStationId"),
                "ZoneId", r.get("ZoneId"), "DivisionId", r.get("DivisionId"), "RPFPost", r.get("RPFPost"),
                "ImeiNo", r.get("ImeiNo"), "CreatedDate", r.get("CreatedDate"), "UpdatedDate", r.get("UpdatedDate"));
        Map<String, Object> m = result(true);
        m.put("UserRegistration", List.of(u));
        return m;
    }

    /** A device's reports (GetGRPComplaint) or feedback (GetGRPFeedbackComplaint), newest first. */
    private Object myReports(String imei, boolean feedback) {
        List<Object> items = new ArrayList<>();
        for (int i = reports.size() - 1; i >= 0; i--) {
            Report r = reports.get(i);
            if (r.feedback != feedback || imei.isEmpty() || !imei.equals(r.form.get("ImeiNo").trim())) {
                continue;
            }
            if (feedback) {
                items.add(obj("FeedBackId", String.valueOf(r.id), "CategoryName", f(r, "Category"),
                        "Description", f(r, "Description"), "SendTime", r.sendTime, "SendTimeFormated", r.sendTime,
                        "Latitude", coordinate(f(r, "Lat")), "Longtitude", coordinate(f(r, "Longi")),
                        "Status", r.status, "FeedbackPush", List.of()));
            } else {
                items.add(obj("GRPId", String.valueOf(r.id), "CategoryName", f(r, "Category"),
                        "Description", f(r, "Description"), "SendTime", r.sendTime,
                        "Latitude", coordinate(f(r, "Lat")), "Longtitude", coordinate(f(r, "Longi")),
                        "Status", r.status, "ComplaintPush", r.actions, "ComplaintFeedback", List.of(),
                        "ComplaintAction", r.actions));
            }
        }
        if (items.isEmpty()) {
            return result(false);
        }
        Map<String, Object> m = result(true);
        m.put(feedback ? "GRPFeedbackComplaint" : "GRPComplaint", items);
        return m;
    }

    private Object login(String email, String password) {
        for (Map<String, String> o : rows("officer")) {
            if (o.get("email").equalsIgnoreCase(email) && o.get("password").equals(password)) {
                Map<String, Object> m = result(true);
                m.put("QIRTLogin", List.of(obj("FirstName", o.get("first"), "LastName", o.get("last"),
                        "Email", o.get("email"), "ContactNo", o.get("contact"), "state_id", o.get("state"),
                        "state_name", name("state", o.get("state")), "RoleName", o.get("role"),
                        "UserName", o.get("username"))));
                return m;
            }
        }
        return result(false);
    }

    /** Every report (not feedback) of a state, any status, newest first (GetQIRTComplaint). */
    private Object stateReports(String state) {
        List<Object> items = new ArrayList<>();
        for (int i = reports.size() - 1; i >= 0; i--) {
            Report r = reports.get(i);
            if (r.feedback || !r.state.equals(state)) {
                continue;
            }
            items.add(obj("GRPId", String.valueOf(r.id), "status", r.status, "Description", f(r, "Description"),
                    "SendTime", r.sendTime, "TrainNumber", f(r, "TrainNumber"), "TrainName", f(r, "TrainName"),
                    "Latitude", coordinate(f(r, "Lat")), "Longtitude", coordinate(f(r, "Longi")),
                    "Name", f(r, "Name"), "EmailId", f(r, "EmailId"), "CrimeType", f(r, "CrimeType"),
                    "CoachCode", f(r, "CoachCode"), "CoachNumber", f(r, "CoachNumber"),
                    "BerthNumber", f(r, "BerthNumber"), "CategoryName", f(r, "Category"),
                    "StationName_city", f(r, "StationName"), "lastStation", f(r, "LastStation"),
                    "nextStation", f(r, "NextStation"), "contactinfo", f(r, "ContactInfo"),
                    "imeiNo", f(r, "ImeiNo"), "state_id", r.state, "state_name", name("state", r.state),
                    "GRPImage", f(r, "ImageName"), "VideoPath", f(r, "VedioName"), "AudioPath", f(r, "AudioPath"),
                    "ComplaintPush", r.actions, "ComplaintAction", r.actions, "ComplaintFeedback", List.of()));
        }
        if (items.isEmpty()) {
            return result(false);
        }
        Map<String, Object> m = result(true);
        m.put("GRPComplaint", items);
        return m;
    }

    private Object addAction(Map<String, String> p) {
        String grpId = p.getOrDefault("GRPId", "").trim();
        for (Report r : reports) {
            if (!r.feedback && String.valueOf(r.id).equals(grpId)) {
                // The desk sends no crime flag, FIR number, section, police station, district,
                // officer, transfer or reason, so the action has none of those fields (null in the app).
                Map<String, Object> a = obj("GRPId", r.id, "GRPSummaryId", nextSummaryId++,
                        "Description", p.getOrDefault("Description", ""),
                        "DescriptionType", p.getOrDefault("DescriptionType", ""),
                        "ToName", p.getOrDefault("SendByName", ""), "ToWhom", p.getOrDefault("SendToName", ""),
                        "CreatedBy", p.getOrDefault("UserName", ""), "SummaryDateTimeFormated", now());
                r.actions.add(a);
                r.status = "Action Completed";
                return result(true);
            }
        }
        return result(false);
    }

    private Object trains() {
        List<Object> items = new ArrayList<>();
        for (Map<String, String> t : rows("train")) {
            items.add(obj("TrainId", Integer.parseInt(t.get("id")), "TrainNoEnglish", t.get("no"),
                    "TrainNoHindi", t.get("no_hi"), "TrainNameEnglish", t.get("name"),
                    "TrainNameHindi", t.get("name_hi"), "IsActive", true, "CreatedDate", dataDate));
        }
        if (items.isEmpty()) {
            return result(false);
        }
        Map<String, Object> m = result(true);
        m.put("TrainDetail", items);
        return m;
    }

    /** Guards of the trains matching the number (English or Hindi) or the name (English or Hindi, any case). */
    private Object guards(String no, String trainName) {
        List<Object> items = new ArrayList<>();
        for (Map<String, String> t : rows("train")) {
            boolean match = (!no.isEmpty() && (no.equals(t.get("no")) || no.equals(t.get("no_hi"))))
                    || (!trainName.isEmpty() && (trainName.equalsIgnoreCase(t.get("name"))
                    || trainName.equalsIgnoreCase(t.get("name_hi"))));
            if (!match) {
                continue;
            }
            for (Map<String, String> g : rows("guard")) {
                if (g.get("train").equals(t.get("no"))) {
                    items.add(obj("TrainGuardDetailId", Integer.parseInt(g.get("id")), "TrainGuardName", g.get("name"),
                            "TrainGuardMobileNo", g.get("mobile"), "TrainNo", t.get("no"), "Type", g.get("type"),
                            "GuardRunningFromStation", g.get("from"), "GuardRunningToStation", g.get("to"),
                            "ViaStation", g.get("via"), "TrainNameEnglish", t.get("name"),
                            "TrainNameHindi", t.get("name_hi"), "TrainNoEnglish", t.get("no"),
                            "TrainNoHindi", t.get("no_hi"), "IsActive", true, "CreatedDate", dataDate,
                            "TrainName", t.get("name"), "state_id", Integer.parseInt(g.get("state")),
                            "state_name", name("state", g.get("state"))));
                }
            }
        }
        if (items.isEmpty()) {
            return result(false);
        }
        Map<String, Object> m = result(true);
        m.put("GuardDetail", items);
        return m;
    }

    private static String f(Report r, String field) {
        String v = r.form.get(field);
        return v == null ? "" : v;
    }

    /** A latitude or longitude as sent, or "0.0" when it is not a number (the desk's map parses it). */
    static String coordinate(String v) {
        try {
            Double.parseDouble(v.trim());
            return v.trim();
        } catch (NumberFormatException e) {
            return "0.0";
        }
    }

    /** An id as text without spaces or leading zeros ("06" -> "6"); other text is only trimmed. */
    static String id(String v) {
        String t = v == null ? "" : v.trim();
        try {
            return String.valueOf(Integer.parseInt(t));
        } catch (NumberFormatException e) {
            return t;
        }
    }

    // ---------------------------------------------------------------- reference data

    private List<Map<String, String>> rows(String table) {
        return tables.getOrDefault(table, List.of());
    }

    /** The name of row id in a table, "" for id 0 or an unknown id. */
    private String name(String table, String rowId) {
        String want = id(rowId);
        for (Map<String, String> r : rows(table)) {
            if (r.get("id").equals(want)) {
                return r.get("name");
            }
        }
        return "";
    }

    private void reloadIfChanged() {
        try {
            if (!Files.getLastModifiedTime(dataFile).equals(loadedTime) || Files.size(dataFile) != loadedSize) {
                load();
            }
        } catch (IOException e) {
            System.err.println("Stand-in: cannot re-read " + dataFile + " (" + e + "); keeping the data held");
        }
    }

    private void load() throws IOException {
        FileTime time = Files.getLastModifiedTime(dataFile);
        long size = Files.size(dataFile);
        List<String> lines = Files.readAllLines(dataFile, StandardCharsets.UTF_8);
        Map<String, List<Map<String, String>>> t = new HashMap<>();
        int count = 0;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).strip();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\|", -1);
            String table = parts[0].trim();
            Map<String, String> row = new LinkedHashMap<>();
            for (int j = 1; j < parts.length; j++) {
                int eq = parts[j].indexOf('=');
                if (eq > 0) {
                    row.put(parts[j].substring(0, eq).trim(), parts[j].substring(eq + 1).trim());
                }
            }
            String problem = check(table, row);
            if (problem != null) {
                System.err.println(dataFile + ":" + (i + 1) + ": " + problem + "; line skipped");
                continue;
            }
            for (String k : NUMERIC) {
                if (row.containsKey(k)) {
                    row.put(k, id(row.get(k)));
                }
            }
            t.computeIfAbsent(table, k -> new ArrayList<>()).add(row);
            count++;
        }
        tables = t;
        maxCount = loads == 0 ? count : Math.max(maxCount + 1, count);
        loads++;
        loadedTime = time;
        loadedSize = size;
        dataDate = DATE.format(LocalDateTime.ofInstant(time.toInstant(), ZoneId.systemDefault()));
    }

    private static String check(String table, Map<String, String> row) {
        List<String> fields = SCHEMA.get(table);
        if (fields == null) {
            return "unknown table '" + table + "'";
        }
        for (String k : fields) {
            if (!row.containsKey(k)) {
                return "no field '" + k + "'";
            }
            if (NUMERIC.contains(k)) {
                try {
                    Integer.parseInt(row.get(k));
                } catch (NumberFormatException e) {
                    return "'" + k + "' is not a whole number";
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- JSON and XML writing

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return m;
    }

    static Map<String, String> row(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return m;
    }

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        json(sb, o, true);
        return sb.toString();
    }

    /**
     * Writes maps, lists, numbers, booleans and strings (null as ""). In values other than "Result" the
     * first letter of "fail" and "False" is written as a JSON unicode escape: the app judges a whole reply
     * by whether its text holds those words, and data the users sent must not trip that test.
     */
    private static void json(StringBuilder sb, Object o, boolean plain) {
        if (o instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                string(sb, String.valueOf(e.getKey()), true);
                sb.append(':');
                json(sb, e.getValue(), "Result".equals(e.getKey()));
            }
            sb.append('}');
        } else if (o instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object item : (List<?>) o) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                json(sb, item, false);
            }
            sb.append(']');
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else {
            string(sb, o == null ? "" : o.toString(), plain);
        }
    }

    private static void string(StringBuilder sb, String s, boolean plain) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c == '\t') {
                sb.append("\\t");
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029
                    || (!plain && (s.startsWith("fail", i) || s.startsWith("False", i)))) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('"');
    }

    /** Text escaped for XML content or attributes; characters XML 1.0 cannot hold are dropped. */
    static String xml(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default:
                    if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r') {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
}
