package com.ti.eps.nav.host.service;

import com.ti.eps.nav.host.navnet.NavnetAddress;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

/**
 * Sends messages to devices, each as one UDP datagram.
 */
public class MessageService implements Service {

	/**
	 * Null until start, so start must run before sendMessage or stop.
	 */
	private DatagramSocket socket;

	@Override
	public String getName() {
		return "MessageService";
	}

	/**
	 * Opens the UDP socket.
	 */
	@Override
	public void start() {
		try {
			// Bound to a free local port the system picks; every message goes out through this one
			// socket.
			socket = new DatagramSocket();
		} catch (SocketException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Closes the UDP socket.
	 */
	@Override
	public void stop() {
		socket.close();
	}

	/**
	 * Sends a message to a device.
	 *
	 * @param message the text of the message
	 * @param to the device's address
	 * @throws SocketException when it can't be sent
	 */
	public void sendMessage(String message, NavnetAddress to) throws SocketException {
		byte[] data = message.getBytes(StandardCharsets.UTF_8);
		try {
			socket.send(new DatagramPacket(data, data.length, to.ip(), to.port()));
		} catch (IOException e) {
			// Every IOException reaches callers as a SocketException with the original kept as the
			// cause, so they catch one type.
			throw e instanceof SocketException se ? se : (SocketException) new SocketException(e.getMessage()).initCause(e);
		}
	}
}
