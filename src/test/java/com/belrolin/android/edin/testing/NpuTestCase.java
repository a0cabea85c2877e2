package com.belrolin.android.edin.testing;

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
}
