package testutil;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Android's numeric address parser (InetAddresses.isNumericAddress, which the OSS SDK asks whether its
 * endpoint is an IP address): only an IPv4 or IPv6 literal is one. Robolectric's own shadow resolves
 * any name and so takes a host name that resolves (the OSS stand-in's oss.localhost) for an address.
 * Every test and the start use it (src/test/resources/robolectric.properties).
 */
@Implements(className = "libcore.net.InetAddressUtils")
public class NumericAddress {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        try {
            return address.matches("[0-9.]+|.*:.*") ? InetAddress.getByName(address) : null;
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
