package com.ti.eps.nav.host.navnet;

import java.net.InetAddress;

/**
 * The address of a device: its IP address and the port it hears messages on.
 */
public record NavnetAddress(InetAddress ip, int port) {

	@Override
	public String toString() {
		// Gives the host address and port joined by a colon. Record equality compares both parts.
		return ip.getHostAddress() + ":" + port;
	}
}
