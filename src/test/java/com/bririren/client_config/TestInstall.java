package com.bririren.client_config;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.xml.ws.Endpoint;

import stubs.EpbWebServices;

/** A fresh installation folder made from the repository's install/, as the program works in. */
final class TestInstall {

    final Path base;

    private TestInstall(Path base) {
        this.base = base;
    }

    /**
     * Copies the shipped part of install/ into a temporary folder and points the program's globals
     * at it, as Main does.
     */
    static TestInstall create() throws IOException {
        return create("install");
    }

    /** The same in a folder whose name starts with the given prefix, such as one with a space. */
    static TestInstall create(String prefix) throws IOException {
        Path base = Files.createTempDirectory(prefix);
        for (String shipped : new String[] { "EPB.xml", "DB_TYPE.xml", "MODEL" }) {
            copy(Path.of("install", shipped), base.resolve(shipped));
        }
        CGlobal.m_BASE_PATH = base + "/";
        CGlobal.m_LOG_PATH = base + "/Tools/Log/";
        CGlobal.m_DB_TYPE = 0;
        CGlobal.m_App_Type = "";
        return new TestInstall(base);
    }

    static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    void write(String file, String content) throws IOException {
        Files.createDirectories(base.resolve(file).getParent());
        Files.writeString(base.resolve(file), content);
    }

    String read(String file) throws IOException {
        return Files.readString(base.resolve(file));
    }

    private static final List<Endpoint> started = new ArrayList<>();

    /** The Transfer and AP stand-ins on a free loopback port for the given home information. */
    static String services(String... home) throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        started.addAll(EpbWebServices.start(port, new ArrayList<>(Arrays.asList(home))));
        return "http://127.0.0.1:" + port;
    }

    /** Stops every stand-in that services started. */
    static void stopServices() {
        started.forEach(Endpoint::stop);
        started.clear();
    }

    record Run(String exit, String output) {
    }

    /**
     * Runs a main class in a new JVM from <base>/Tools/classes, a copy of the program's classes,
     * so that the program takes this folder as its installation folder.
     */
    Run run(String mainClass, String... args) throws Exception {
        Path classes = Path.of(CSetting.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        if (!Files.exists(base.resolve("Tools/classes"))) {
            copy(classes, base.resolve("Tools/classes"));
        }
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        List<String> entries = new ArrayList<>(List.of(base.resolve("Tools/classes").toString()));
        for (String entry : classPath.split(File.pathSeparator)) {
            if (!Path.of(entry).toAbsolutePath().equals(classes)) {
                entries.add(entry);
            }
        }
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", String.join(File.pathSeparator, entries), mainClass));
        command.addAll(List.of(args));
        File output = base.resolve("run.log").toFile();
        Process process = new ProcessBuilder(command).directory(base.toFile()).redirectErrorStream(true).redirectOutput(output).start();
        boolean ended = process.waitFor(60, TimeUnit.SECONDS);
        if (!ended) {
            process.destroyForcibly().waitFor();
        }
        return new Run(ended ? String.valueOf(process.exitValue()) : "still running", Files.readString(output.toPath()));
    }
}
