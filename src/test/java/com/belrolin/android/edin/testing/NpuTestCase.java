package com.belrolin.android.edin.testing;

import static com.belrolin.android.edin.testing.Screens.texts;
import static com.belrolin.android.edin.testing.Screens.waitUntil;

import com.belrolin.android.edin.ui.MainActivity;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.UnaryOperator;

/** A test of the app with the NPU stand-in running for each test, user installer, password secret. */
public abstract class NpuTestCase extends AppTestCase {
    protected NpuStandInProcess npu;

    @Before
    public void startNpu() throws Exception {
        npu = new NpuStandInProcess("--user=installer:secret");
    }

    @After
    public void stopNpu() {
        npu.close();
    }

    /** A temporary copy of stubs/sample-site.txt with its text changed by edit, for another stand-in. */
    protected static Path sampleSiteWith(UnaryOperator<String> edit) throws IOException {
        Path siteFile = Files.createTempFile("site", ".txt");
        // The copy is removed when the JVM exits.
        siteFile.toFile().deleteOnExit();
        Files.writeString(siteFile, edit.apply(Files.readString(Path.of("stubs/sample-site.txt"))));
        return siteFile;
    }

    /** Logs in to the stand-in's saved site and waits for the home's area tiles. */
    protected MainActivity logInToStandInHome() {
        MainActivity activity = logInToSavedSite(npu.address());
        // The home counts as loaded once the area named Meeting Room shows.
        waitUntil("the area tiles", () -> texts(activity.getWindow().getDecorView()).contains("Meeting Room"));
        return activity;
    }
}
