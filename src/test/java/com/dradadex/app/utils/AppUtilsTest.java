/*
 * Checks AppUtils.isVpnConnected against interface lists supplied through Mockito's static mocking
 * of NetworkInterface.getNetworkInterfaces. A list holding only wlan0 must read as no VPN. Adding
 * either of two tunnel names reads as a VPN while that interface is up, and as none once it is
 * down.
 */
package com.dradadex.app.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;

import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;

/** The VPN check that gates the screens' requests. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * Mocks an interface that reports only the two values the test sets: a name and an up state.
     */
    private static NetworkInterface networkInterface(String name, boolean up) throws Exception {
        NetworkInterface networkInterface = mock(NetworkInterface.class);
        when(networkInterface.getName()).thenReturn(name);
        when(networkInterface.isUp()).thenReturn(up);
        return networkInterface;
    }

    /**
     * The check reads the names of the network interfaces that are up (java.net, which
     * Robolectric does not shadow, so the device's list is given here): a VPN shows as one of two
     * tunnel interfaces, whose names the code holds hidden.
     */
    @Test
    public void vpnIsSeenOnlyWhenATunnelInterfaceIsUp() throws Exception {
        NetworkInterface wifi = networkInterface("wlan0", true);
        // The static mock is in force only inside the try block and is undone on close, so other
        // tests see the real method.
        try (MockedStatic<NetworkInterface> device = mockStatic(NetworkInterface.class)) {
            // thenAnswer builds a fresh enumeration on each call, because an enumeration can be
            // walked only once.
            device.when(NetworkInterface::getNetworkInterfaces).thenAnswer(i -> Collections.enumeration(Arrays.asList(wifi)));
            assertFalse(AppUtils.isVpnConnected());

            for (String tunnel : new String[] {AppUtils.decryptString("7a061c59"), AppUtils.decryptString("7e070747")}) {
                NetworkInterface vpn = networkInterface(tunnel, true);
                device.when(NetworkInterface::getNetworkInterfaces).thenAnswer(i -> Collections.enumeration(Arrays.asList(wifi, vpn)));
                assertTrue(AppUtils.isVpnConnected());
                // Stubbing the same mock to report down flips the result without changing the
                // list.
                when(vpn.isUp()).thenReturn(false);
                assertFalse(AppUtils.isVpnConnected());
            }
        }
    }
}
