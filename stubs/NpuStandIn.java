/*
 * NpuStandIn: a plain stand-in for one NPU (the lighting network processing unit the app talks
 * to over HTTP), for development and tests. It is NOT the device's firmware and knows nothing the
 * app's own code does not show: it answers from a site file and keeps a little state in memory.
 *
 * Run:   java stubs/NpuStandIn.java <site file> [address] [port] [--user=name:password]
 *        defaults: address 127.0.0.1, port 8080 (port 0 picks a free port).
 * Serves POST /gateway (the app posts to http://<host[:port]>/gateway?/ ). The body holds one or
 * more ';'-ended commands; the reply is the '!...;' messages for each, in order, as text/plain.
 * Every command received is printed to stdout on its own line, e.g. "$ScnRecall,5;".
 *
 * Site file: one NPU's reply messages, one or more "!BODY;" per line; lines starting with '#' are
 * comments. A line "USER,<name>,<password>" (no '!') turns on HTTP Basic auth for that user; more
 * than one USER line is allowed, and --user=name:password adds one (--user= with nothing clears
 * them all). With auth on, a body of exactly "?Version;?SystemID;" is still answered without it.
 * See stubs/sample-site.txt for the message layouts.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NpuStandIn {

    private static final Pattern MESSAGE = Pattern.compile("!([^!;]*);");
    private static final String OPEN_QUERY = "?Version;?SystemID;";
    private static final int NUDGE_STEP = 16;    // step used for the pre-2.04 $ScnNudgeUp/Dn

    // Every message of the site file, in file order, as comma fields; field 0 is the name.
    private final List<String[]> messages = new ArrayList<>();
    // Accepted "name:password" pairs; empty means no auth.
    private final Set<String> users = new HashSet<>();

    public static void main(String[] args) throws IOException {
        List<String> positional = new ArrayList<>();
        String userOption = null;
        for (String arg : args) {
            if (arg.startsWith("--user=")) {
                userOption = arg.substring("--user=".length());
            } else {
                positional.add(arg);
            }
        }
        if (positional.isEmpty()) {
            System.err.println("usage: java NpuStandIn.java <site file> [address] [port] [--user=name:password]");
            System.exit(2);
        }
        String address = positional.size() > 1 ? positional.get(1) : "127.0.0.1";
        int port = positional.size() > 2 ? Integer.parseInt(positional.get(2)) : 8080;

        NpuStandIn npu = new NpuStandIn();
        npu.load(Path.of(positional.get(0)));
        if (userOption != null) {
            npu.users.clear();
            if (!userOption.isEmpty()) {
                npu.users.add(userOption);
            }
        }

        HttpServer server = HttpServer.create(new InetSocketAddress(address, port), 0);
        server.createContext("/", npu::handle);
        server.start();
        System.out.println("NpuStandIn listening on http://" + address + ":" + server.getAddress().getPort());
        System.out.flush();
    }

    // ---- site file ----

    private void load(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.toUpperCase().startsWith("USER,")) {
                String[] parts = line.split(",", 3);
                users.add(parts[1] + ":" + (parts.length > 2 ? parts[2] : ""));
                continue;
            }
            Matcher matcher = MESSAGE.matcher(line);
            while (matcher.find()) {
                String[] fields = matcher.group(1).split(",", -1);
                fields[0] = fields[0].trim().toUpperCase();
                messages.add(fields);
            }
        }
        // Every named scene gets a status line, and every status line gets a level field.
        for (String[] name : named("SCNNAME")) {
            if (name.length > 3 && status(name[1]) == null) {
                messages.add(new String[] {"SCN", name[1], "0", "0", "0", "0"});
            }
        }
        for (int i = 0; i < messages.size(); i++) {
            String[] m = messages.get(i);
            if (m[0].equals("SCN") && m.length == 5) {
                messages.set(i, new String[] {m[0], m[1], m[2], m[3], m[4], m[4].equals("0") ? "0" : "255"});
            }
        }
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            exchange.getResponseHeaders().set("Cache-Control", "no-store");
            String path = exchange.getRequestURI().getPath();
            if (!path.equals("/gateway") && !path.equals("/gateway/")) {
                send(exchange, 404, "");
                return;
            }
            if (!exchange.getRequestMethod().equals("POST")) {
                exchange.getResponseHeaders().set("Allow", "POST");
                send(exchange, 405, "");
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!users.isEmpty() && !body.trim().equals(OPEN_QUERY)
                    && !users.contains(basicUser(exchange.getRequestHeaders().getFirst("Authorization")))) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"NPU\"");
                send(exchange, 401, "");
                return;
            }
            StringBuilder reply = new StringBuilder();
            for (String command : body.split(";")) {
                command = command.trim();
                if (!command.isEmpty()) {
                    System.out.println(command + ";");
                    System.out.flush();
                    reply.append(answer(command));
                }
            }
            send(exchange, 200, reply.toString());
        } catch (RuntimeException e) {
            System.err.println("NpuStandIn: " + e);
            send(exchange, 500, "");
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** "Basic base64(name:password)" -> "name:password", or null. */
    private static String basicUser(String header) {
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        try {
            return new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // ---- commands ----

    /** The reply text for one command without its ';', e.g. "?Scns,1". */
    private String answer(String command) {
        String[] a = command.substring(1).split(",", -1);
        String name = a[0].trim().toUpperCase();
        for (int i = 0; i < a.length; i++) {
            a[i] = a[i].trim();
        }
        try {
            if (command.startsWith("?")) {
                return query(name, a);
            } else if (command.startsWith("$")) {
                action(name, a);
                return "!OK;";
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            // a malformed command changes nothing
            return command.startsWith("$") ? "!OK;" : "";
        }
        return "";
    }

    private String query(String name, String[] a) {
        switch (name) {
            case "VERSION": return join(named("VERSION"));
            case "SYSTEMID": return join(named("SYSTEMID"));
            case "AREANAMES": return join(named("AREANAME"));
            case "AREATAGNAMES": return join(named("AREATAGNAME"));
            case "AREATAGS": return join(named("AREATAG"));
            case "SCNNAMES":    // "?ScnNames;" or "?ScnNames,<areaNo>;"
                return join(named("SCNNAME").stream()
                        .filter(m -> a.length < 2 || (m.length > 3 && m[3].equals(a[1]))).toList());
            case "SCNS":
                return join(messages.stream()
                        .filter(m -> m[0].equals("SCN") && a[1].equals(areaOf(m[1]))).toList());
            case "SCNSET":
                return join(channels(a[1], false));
            case "SCNSETNAMES":
                return join(channels(a[1], true));
            case "SCNCHANSTATES":    // 2.0 up to 2.04
            case "SCNCHANS":         // below 2.0
                return legacyValues(a[1]);
            case "SCNCHANNAMES":     // 2.0 up to 2.04
            case "CHANNAMES":        // below 2.0
                return legacyNames(a[1]);
            case "ERRORS":
                return join(messages.stream().filter(m -> m[0].endsWith("ERR")).toList());
            default:
                return "";
        }
    }

    private void action(String name, String[] a) {
        if (name.endsWith("RGBCOLRFADE")) {            // $ChanRgbColrFade,addr,dev,chan,#RRGGBB,ticks
            fade(typeOf(name), "RGB", a, "0", rgb(a[4]));
        } else if (name.endsWith("TWCOLRFADE")) {      // $ChanTwColrFade,addr,dev,chan,#<K>K,ticks
            fade(typeOf(name), "TW", a, "0", a[4]);
        } else if (name.equals("CHANFADE") || name.equals("DMXFADE") || name.equals("DMXLEVEL")
                || name.equals("DALIFADE")) {          // $ChanFade,addr,dev,chan,level,ticks
            fade(typeOf(name), "LEVEL", a, String.valueOf(clamp(Integer.parseInt(a[4]))), null);
        } else if (isChannelName(name)) {              // $ScnChan[RGBColr|TWColr],n,addr,dev,chan,value
            saveChannel(name, a);
        } else {
            switch (name) {
                case "SCNRECALL":
                case "SCNFAST":
                    recall(a[1], 255);
                    break;
                case "SCNRECALLX":                     // $ScnRecallX,n,level,ticks
                    recall(a[1], clamp(Integer.parseInt(a[2])));
                    break;
                case "SCNADJUSTLEVEL":                 // $ScnAdjustLevel,n,+-step
                    adjust(a[1], Integer.parseInt(a[2]));
                    break;
                case "SCNNUDGEUP":
                    adjust(a[1], NUDGE_STEP);
                    break;
                case "SCNNUDGEDN":
                    adjust(a[1], -NUDGE_STEP);
                    break;
                default:    // $ScnSetAdjust, $ScnEnd, $ScnSave, $OK and anything unknown
                    break;
            }
        }
    }

    /** Scene n on at level, the other scenes of its area off. */
    private void recall(String sceneNo, int level) {
        String area = areaOf(sceneNo);
        for (String[] m : messages) {
            if (!m[0].equals("SCN")) {
                continue;
            }
            if (m[1].equals(sceneNo)) {
                m[4] = level > 0 ? "1" : "0";
                m[5] = String.valueOf(level);
            } else if (area != null && area.equals(areaOf(m[1]))) {
                m[4] = "0";
                m[5] = "0";
            }
        }
    }

    private void adjust(String sceneNo, int step) {
        String[] m = status(sceneNo);
        if (m != null) {
            int level = clamp(Integer.parseInt(m[5]) + step);
            m[4] = level > 0 ? "1" : "0";
            m[5] = String.valueOf(level);
        }
    }

    /** Sets field 5 (and 6 if given) of every scene's channel of this type, kind and address. */
    private void fade(String type, String kind, String[] a, String value5, String value6) {
        for (String[] m : messages) {
            if (isChannel(m) && typeOf(m[0]).equals(type) && kindOf(m).equals(kind)
                    && m[2].equals(a[1]) && m[3].equals(a[2]) && m[4].equals(a[3])) {
                m[5] = value5;
                if (value6 != null) {
                    m[6] = value6;
                }
            }
        }
    }

    /** One channel of a scene save; only channels the scene already has are changed. */
    private void saveChannel(String name, String[] a) {
        String kind = name.endsWith("RGBCOLR") ? "RGB" : name.endsWith("TWCOLR") ? "TW" : "LEVEL";
        for (String[] m : messages) {
            if (isChannel(m) && m[1].equals(a[1]) && typeOf(m[0]).equals(typeOf(name))
                    && kindOf(m).equals(kind) && m[2].equals(a[2]) && m[3].equals(a[3]) && m[4].equals(a[4])) {
                if (kind.equals("LEVEL")) {
                    m[5] = String.valueOf(clamp(Integer.parseInt(a[5])));
                } else if (a[5].startsWith("#")) {      // raw colour / direct kelvin
                    m[5] = "0";
                    m[6] = kind.equals("RGB") ? rgb(a[5]) : a[5];
                } else {                                // palette / preset code
                    m[5] = String.valueOf(Integer.parseInt(a[5]));
                }
            }
        }
    }

    // ---- older (< 2.04) channel replies, derived from the scene-set messages ----

    private String legacyValues(String sceneNo) {
        StringBuilder out = new StringBuilder();
        for (String[] m : channels(sceneNo, false)) {
            String type = typeOf(m[0]);
            String where = "," + m[2] + "," + m[3] + "," + m[4] + ",";
            if (kindOf(m).equals("LEVEL")) {
                out.append('!').append(type).append("LEVEL").append(where).append(m[5]).append(",0,0;");
            } else if (!type.equals("DALI")) {          // the old parser has no DALI colour messages
                String colour = kindOf(m).equals("RGB") ? "RGBCOLR" : "TWCOLR";
                out.append('!').append(type).append(colour).append(where).append(m[5]).append(',').append(m[6]).append(';');
            }
        }
        return out.toString();
    }

    private String legacyNames(String sceneNo) {
        StringBuilder out = new StringBuilder();
        for (String[] m : channels(sceneNo, true)) {
            out.append('!').append(typeOf(m[0])).append("NAME,").append(m[2]).append(',').append(m[3])
                    .append(',').append(m[4]).append(",0,").append(String.join(",", List.of(m).subList(5, m.length)))
                    .append(';');
        }
        return out.toString();
    }

    // ---- helpers ----

    private List<String[]> named(String name) {
        return messages.stream().filter(m -> m[0].equals(name)).toList();
    }

    private String[] status(String sceneNo) {
        return messages.stream().filter(m -> m[0].equals("SCN") && m[1].equals(sceneNo)).findFirst().orElse(null);
    }

    /** The area number of a scene, from its SCNNAME message, or null. */
    private String areaOf(String sceneNo) {
        return named("SCNNAME").stream().filter(m -> m.length > 3 && m[1].equals(sceneNo))
                .map(m -> m[3]).findFirst().orElse(null);
    }

    /** Scene n's channel name messages, or its channel value messages. */
    private List<String[]> channels(String sceneNo, boolean names) {
        return messages.stream().filter(m -> isChannel(m) && m[1].equals(sceneNo)
                && kindOf(m).equals("NAME") == names).toList();
    }

    private static boolean isChannelName(String name) {
        return name.startsWith("SCNCHAN") || name.startsWith("SCNDMX") || name.startsWith("SCNDALI");
    }

    private static boolean isChannel(String[] m) {
        return isChannelName(m[0]) && m.length >= 6;
    }

    /** LEVEL (6 fields), RGB, TW (7 fields, by name) or NAME (7 or more fields, any other name). */
    private static String kindOf(String[] m) {
        if (m[0].endsWith("NAME")) {
            return "NAME";
        } else if (m[0].endsWith("RGBCOLR") && m.length == 7) {
            return "RGB";
        } else if (m[0].endsWith("TWCOLR") && m.length == 7) {
            return "TW";
        }
        return m.length == 6 ? "LEVEL" : "NAME";
    }

    /** CHAN, DMX or DALI from a message or command name such as SCNDMXRGBCOLR or DaliFade. */
    private static String typeOf(String name) {
        String n = name.toUpperCase();
        n = n.startsWith("SCN") ? n.substring(3) : n;
        return n.startsWith("CHAN") ? "CHAN" : n.startsWith("DMX") ? "DMX" : n.startsWith("DALI") ? "DALI" : "";
    }

    /** "#RRGGBB" as the app's parser reads it; the scene save sends eight digits, keep the last six. */
    private static String rgb(String value) {
        String hex = value.startsWith("#") ? value.substring(1).toUpperCase() : value.toUpperCase();
        return "#" + (hex.length() > 6 ? hex.substring(hex.length() - 6) : hex);
    }

    private static int clamp(int level) {
        return Math.max(0, Math.min(255, level));
    }

    private static String join(List<String[]> list) {
        StringBuilder out = new StringBuilder();
        for (String[] m : list) {
            out.append('!').append(String.join(",", m)).append(';');
        }
        return out.toString();
    }
}
