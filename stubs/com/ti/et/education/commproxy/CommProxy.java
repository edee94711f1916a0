// Stand-in for outside code: replaces the comm proxy library that links the host to the
// handhelds; here device requests are read as text lines and each node is a loopback UDP socket.
package com.ti.et.education.commproxy;

import com.ti.eps.nav.host.classlink.LoginRequestEvent;
import com.ti.eps.nav.host.classlink.ValidateSessionRequestEvent;
import com.ti.eps.nav.host.navnet.NavnetAddress;
import com.ti.et.education.commproxy.events.NodeRequestEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands device requests to its listeners, and shows what the host sends to the devices.
 */
public class CommProxy {

	/** How long a request waits for the host's answer to its node. */
	private static final int REPLY_WAIT_MILLIS = 2000;

	private final List<INodeRequestListener> listeners = new CopyOnWriteArrayList<>();

	/**
	 * Adds a listener of device requests.
	 */
	public void addNodeRequestListener(INodeRequestListener listener) {
		listeners.add(listener);
	}

	/**
	 * Removes a listener of device requests.
	 */
	public void removeNodeRequestListener(INodeRequestListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Reads device requests, one a line, until the input ends: {@code LOGIN <node> <user> <password>}
	 * or {@code VALIDATE <node> <user> <handle>}. Each node gets a UDP socket on the loopback
	 * address; after each request, what the host sent to the nodes is printed as
	 * {@code <node> <- <message>}. A line that can't be read is reported and skipped.
	 *
	 * @param in the request lines
	 * @param out where the nodes print
	 * @throws IOException when the input or a socket fails
	 */
	public void readRequests(InputStream in, PrintStream out) throws IOException {
		Map<String, DatagramSocket> nodes = new LinkedHashMap<>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] words = line.trim().split("\\s+");
				boolean login = words.length == 4 && words[0].equals("LOGIN");
				if (!login && !(words.length == 4 && words[0].equals("VALIDATE") && words[3].matches("\\d{1,9}"))) {
					out.println("Unreadable request, skipped: " + line);
					continue;
				}
				DatagramSocket socket = nodes.get(words[1]);
				if (socket == null) {
					socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
					nodes.put(words[1], socket);
				}
				NodeID node = new NodeID(words[1]);
				NavnetAddress address = new NavnetAddress(socket.getLocalAddress(), socket.getLocalPort());
				NodeRequestEvent event = login
						? new LoginRequestEvent(node, address, words[2], words[3])
						: new ValidateSessionRequestEvent(node, address, words[2], Integer.parseInt(words[3]));
				for (INodeRequestListener listener : listeners) {
					listener.requestFromDevice(event);
				}
				// The host answers the node that asked; what it sent to others is there by then.
				printReceived(words[1], socket, REPLY_WAIT_MILLIS, out);
				for (Map.Entry<String, DatagramSocket> other : nodes.entrySet()) {
					printReceived(other.getKey(), other.getValue(), 1, out);
				}
			}
		} finally {
			for (DatagramSocket socket : nodes.values()) {
				socket.close();
			}
		}
	}

	/**
	 * Prints the messages that a node's socket holds, waiting at most the given time for the first.
	 */
	private static void printReceived(String node, DatagramSocket socket, int waitMillis, PrintStream out) throws IOException {
		byte[] buffer = new byte[1024];
		socket.setSoTimeout(waitMillis);
		try {
			while (true) {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				socket.receive(packet);
				out.println(node + " <- " + new String(buffer, 0, packet.getLength(), StandardCharsets.UTF_8));
				socket.setSoTimeout(1);
			}
		} catch (SocketTimeoutException e) {
			// nothing more has come
		}
	}
}
