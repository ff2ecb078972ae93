package com.evnorix.guitar.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evnorix.guitar.AppTestBase;
import com.evnorix.guitar.MainActivity;

import org.junit.Test;

public class WelcomeActivityTest extends AppTestBase {

    @Test
    public void startsWithLayoutBoundThenOpensHome() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertNotNull(welcome.imageBac);
        assertNotNull(welcome.time);
        final android.content.Intent[] next = new android.content.Intent[1];
        waitFor(() -> (next[0] = next(welcome)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
