package com.belrolin.android.edin.testing;

import static com.belrolin.android.edin.testing.Screens.texts;
import static com.belrolin.android.edin.testing.Screens.waitUntil;

import com.belrolin.android.edin.ui.MainActivity;

import org.junit.After;
import org.junit.Before;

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

    /** Logs in to the stand-in's saved site and waits for the home's area tiles. */
    protected MainActivity logInToStandInHome() {
        MainActivity activity = logInToSavedSite(npu.address());
        waitUntil("the area tiles", () -> texts(activity.getWindow().getDecorView()).contains("Meeting Room"));
        return activity;
    }
}
