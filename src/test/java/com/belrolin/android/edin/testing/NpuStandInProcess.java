package com.belrolin.android.edin.testing;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs stubs/NpuStandIn.java on 127.0.0.1 (at a free port unless told) as a separate process,
 * and collects the commands it prints.
 */
public class NpuStandInProcess implements AutoCloseable {
    private static final Pattern LISTENING = Pattern.compile("listening on http://([0-9.]+:[0-9]+)");

    private final Process process;
    private final String address;
    private final List<String> commands = new CopyOnWriteArrayList<>();

    public NpuStandInProcess(String... options) throws IOException {
        this(Paths.get("stubs/sample-site.txt"), 0, options);
    }

    /** Runs the stand-in on a site file at a port (0: a free one). */
    public NpuStandInProcess(Path siteFile, int port, String... options) throws IOException {
        List<String> command = new java.util.ArrayList<>(List.of(
                Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/NpuStandIn.java", siteFile.toString(), "127.0.0.1", String.valueOf(port)));
        command.addAll(List.of(options));
        // Errors go to this process's stderr; stdout is read here for the address and the
        // commands.
        process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        Matcher matcher = LISTENING.matcher(line != null ? line : "");
        if (!matcher.find()) {
            process.destroy();
            throw new IOException("the NPU stand-in did not start: " + line);
        }
        address = matcher.group(1);
        Thread reader = new Thread(() -> {
            try {
                for (String next; (next = out.readLine()) != null; ) {
                    commands.add(next);
                }
            } catch (IOException e) {
                // the process ended
            }
        });
        // As a daemon, a reader still waiting on the stream cannot keep the JVM running.
        reader.setDaemon(true);
        reader.start();
    }

    /** The NPU address a site gives to reach this stand-in: "127.0.0.1:port". */
    public String address() {
        return address;
    }

    /** Every command received so far, each ending with ';'. */
    public List<String> commands() {
        return commands;
    }

    @Override
    public void close() {
        process.destroy();
        process.onExit().join();
    }
}
