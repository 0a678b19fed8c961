package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import futures.FutureChain;

import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackTaskCameraTest {
    @Test
    public void resumeFlagOpensOnlyPendingCamera() {
        o.D_2 pending = new o.D_2();
        pending.L = 4;
        new CallbackTask(pending, true, 1).run();
        assertTrue(pending.G);
        assertEquals(6, pending.L);

        pending.L = 3;
        new CallbackTask(pending, true, 1).run();
        assertEquals(3, pending.L);

        o.D_2 reopening = new o.D_2();
        reopening.L = 5;
        reopening.G = true;
        new CallbackTask(reopening, false, 1).run();
        assertFalse(reopening.G);
        assertEquals(5, reopening.L);
    }

    @Test
    public void controlResumesPendingWorkAndFailsCompleter() throws Exception {
        o.o_2 impl = new o.o_2();
        u.c control = new u.c(impl, Runnable::run);
        control.b = true;
        new CallbackTask(control, true, 2).run();
        assertTrue(control.a);
        assertFalse(control.b);
        assertEquals(1, impl.submissions);
        new CallbackTask(control, true, 2).run();
        assertEquals(1, impl.submissions);

        FutureChain pending = new FutureChain();
        control.g = new V.i_2(pending);
        new CallbackTask(control, false, 2).run();
        assertFalse(control.a);
        assertNull(control.g);
        ExecutionException failure = assertThrows(ExecutionException.class, pending::get);
        assertEquals("The camera control has became inactive.", failure.getCause().getMessage());
    }
}
